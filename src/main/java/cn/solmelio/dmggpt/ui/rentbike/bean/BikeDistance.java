/*
 * Holds one nearby rental point: its address, its distance from the chosen location, and its
 * latitude and longitude. NearDistanceListAdapter reads these to label a row and to open the rent
 * screen.
 */
package cn.solmelio.dmggpt.ui.rentbike.bean;

public class BikeDistance {
    private String address;//当前点位时的地址
    /**
     * NearDistanceListAdapter shows this value in metres below 1000 and in whole kilometres from
     * 1000 up.
     */
    private double bikeDistance;//距离当前所选位置的距离
    private double rentLat;
    private double rentLng;
    
    public double getRentLat() {
        return rentLat;
    }
    
    public void setRentLat(double rentLat) {
        this.rentLat = rentLat;
    }
    
    public double getRentLng() {
        return rentLng;
    }
    
    public void setRentLng(double rentLng) {
        this.rentLng = rentLng;
    }
    
    public String getAddress() {
        return address;
    }
    
    public void setAddress(String address) {
        this.address = address;
    }
    
    public double getBikeDistance() {
        return bikeDistance;
    }
    
    public void setBikeDistance(double bikeDistance) {
        this.bikeDistance = bikeDistance;
    }
    
    @Override
    public String toString() {
        // Prints every field, so parsed points can be checked in log output.
        return "BikeDistance{" +
                       "address='" + address + '\'' +
                       ", bikeDistance=" + bikeDistance +
                       ", rentLat=" + rentLat +
                       ", rentLng=" + rentLng +
                       '}';
    }
}
