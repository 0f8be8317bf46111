package com.tj.integralshop.bean;

import com.tj.tjbase.utils.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * A commodity of the points shop, read with Gson from listCommodity and getCommodityDetailed.
 * price is in points, moneyStr in yuan; exchangeMode 1 points, 2 money, 3 both. A flash sale
 * (panicBuyingFlag) runs from startDate to endDate; currentTime is the server's clock, so the sale
 * state does not depend on the phone's.
 */
public class Product implements Serializable {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private int id;
    private String name;
    private String discription;
    private String picUrl;
    private List<String> pics;
    private int price;
    private String moneyStr;
    private int exchangeMode;
    private int remain;
    private int exchangeNumber;
    private String detail;
    private String merchantName;
    private int deliveryType;
    private String pickUpAddress;
    private boolean panicBuyingFlag;
    private String startDate;
    private String endDate;
    private String currentTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDiscription() {
        return discription;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getPrice() {
        return price;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public int getExchangeMode() {
        return exchangeMode;
    }

    public int getRemain() {
        return remain;
    }

    public int getExchangeNumber() {
        return exchangeNumber;
    }

    public String getDetail() {
        return detail;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * 是否是抢购商品
     */
    public boolean IsPanicBuyingFlag() {
        return panicBuyingFlag;
    }

    /**
     * 抢购进行中: started and not yet ended
     */
    public boolean IsSnapUp() {
        long now = time(currentTime);
        return now >= time(startDate) && now < time(endDate);
    }

    /**
     * 抢购已结束
     */
    public boolean IsSnapUpEnd() {
        return time(currentTime) >= time(endDate);
    }

    /**
     * 抢购尚未开始
     */
    public boolean IstoSnapUp() {
        return time(currentTime) < time(startDate);
    }

    private static long time(String date) {
        return Utils.getLongTime(date, DATE_TIME);
    }
}
