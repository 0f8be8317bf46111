/*
 * Holds one public bike station's status, identity, location and bike counts, and orders stations
 * by distance. Coordinates arrive as a "lat,lng" string through setCoordinate, which calls
 * setLatitude and setLongitude; each of those also stores its value scaled to integer
 * microdegrees, and getGeoPoint builds its point from that integer pair. compareTo picks which
 * distance to compare from the static compareType, which every instance shares, so set it before
 * sorting. The online label is worked out from status on each read rather than taken from input.
 */
package cn.solmelio.dmggpt.bean;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.Serializable;

/**
 * 接口：公共自行车站点信息
 */
public class BikePoint  implements Serializable, Comparable<BikePoint> {
    private static final long serialVersionUID = 1L;

    //当前站点状态，2为启用（在线）
    private int status;
    //站点ID
    private int stationId;
    //站点编号
    private int stationNo;
    //站点编号
    private String number;

    //站点名称
    private String name;

    //站点地址
    private String address;

    /**
     * Kept in step with longitude and latitude by their setters; calling setLon or setLat directly
     * does not update the double fields.
     */
    private int lon;// 经度乘以1E6后的值
    private int lat;// 纬度乘以1E6后的值
    private double longitude;
    private double latitude;
    // 站到我的步行距离
    private Double walkDistance;
    // 直线距离
    private Double lineDistance;
    // 空锁数
    private int lockCount;
    // 可借数
    private int bikeCount;
    // 可还数
    private int freeCount;
    // 故障数
    private int badNum;
	/**
     * 刷新时间：app刷新的最后时间。
     */
    private String lastRefreshTime;

    /**
     * Starting value only; getIsOnLine overwrites it from status on every call.
     */
    private String isOnLine = "不在线";

    public int getStatus() {
        return status;
    }

    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsOnLine() {
        // Status 2 maps to the online label, and any other value, including the default 0, maps to
        // the offline one.
        if (status == 2) {
            isOnLine = "在线";
        } else {
            isOnLine = "不在线";
        }
        return isOnLine;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationNo() {
        return stationNo;
    }

    public void setStationNo(int stationNo) {
        this.stationNo = stationNo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 站点坐标，格式：纬度,经度
     */
    public void setCoordinate(String coordinate) {

        // A null string is ignored. The first part is latitude and the second is longitude, each
        // trimmed, so "32.5, 120.25" gives latitude 32.5 (lat 32500000) and longitude 120.25 (lon
        // 120250000). A missing comma or a bad number is caught and printed; if only the second
        // part fails, latitude has already been updated.
        if(null!=coordinate){
            try {
                String[] cmp = coordinate.split(",");
                setLatitude(Double.parseDouble(cmp[0].trim()));
                setLongitude(Double.parseDouble(cmp[1].trim()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        // The cast truncates toward zero after scaling, so digits past the sixth decimal place are
        // dropped.
        setLon((int) (longitude * 1E6));
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        setLat((int) (latitude * 1E6));
    }

    public int getLon() {
        return lon;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }

    public int getLat() {
        return lat;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public Double getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(Double walkDistance) {
        this.walkDistance = walkDistance;
    }

    public Double getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(Double lineDistance) {
        this.lineDistance = lineDistance;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public int getBikeCount() {
        return bikeCount;
    }

    public void setBikeCount(int bikeCount) {
        this.bikeCount = bikeCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public String getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(String lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }
    /**
     * @return 名称:马连道  步行:300  车:19  位:0
     */
    @Override
    public String toString() {
        // walkDistance is a boxed Double and prints as null when unset.
        return "名称:" + name + "  " + "步行:" + walkDistance + "  " + "车:" + bikeCount + "  " + "位:" + freeCount;
    }

    /**
     * Shared by all instances: 0 sorts by lineDistance, and any other value sorts by walkDistance.
     */
    public static int compareType;

    @Override
    public int compareTo(BikePoint another) {
        // Both stations must have the chosen distance set, because Double.compareTo throws
        // NullPointerException on a null field. The smaller distance sorts first.
        if (compareType==0) {
            return lineDistance.compareTo(another.lineDistance);
        } else {
            return walkDistance.compareTo(another.walkDistance);
        }
    }

    public GeoPoint getGeoPoint(){
        // Arguments are latitude then longitude, both in integer microdegrees; both are 0 if no
        // coordinate was ever set.
        return new GeoPoint(getLat(),getLon());
    }
}
