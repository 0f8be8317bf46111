package com.tj.integralshop.bean;

/**
 * One of the member's exchange orders (listOrderFormByMemberId), read with Gson. price is the
 * points of one commodity; status 1 未发货, 2 未兑换, 3 未提件, 4 已完成.
 */
public class UserOrder {

    private String commodityName;
    private String picUrl;
    private int price;
    private int commodityNumber;
    private int status;
    private String orderFormTime;

    public String getCommodityName() {
        return commodityName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderFormTime() {
        return orderFormTime;
    }
}
