/*
 * Holds a points-shop order: the good it is for, its amounts, its status code, its serial and
 * authentication codes, its delivery details and its times. Every field has a setter and no
 * getter, so this class only stores the values. Nothing here reads them back or checks them
 * against each other.
 */
package cn.solmelio.dmggpt.ui.integral.bean;

/**
 * A points-shop order (兑换订单): the good, its state and, in its detail, codes, delivery and times.
 */
public class Order {
    private int id;
    private String commodityName;
    private String picUrl;
    /**
     * price and commodityNumber are stored separately, and nothing in this class multiplies them
     * into a total.
     */
    private int price;
    private int commodityNumber;
    /**
     * status, deliveryType and commodityType are plain int codes; this class does not define their
     * values.
     */
    private int status;
    private String orderFormTime;
    private String serialNumber;
    private String authenticationCode;
    private int commodityId;
    private String commodityDetail;
    private int deliveryType;
    private int commodityType;
    private String deliveryAddress;
    private String pickUpAddress;
    private String linkMan;
    private String phoneNumber;
    private String expressName;
    private String expressSerialNumber;
    /**
     * The times are stored as plain strings, and nothing here parses or compares them.
     */
    private String deliveryTime;
    private String exchangeTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderFormTime(String orderFormTime) {
        this.orderFormTime = orderFormTime;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityDetail(String commodityDetail) {
        this.commodityDetail = commodityDetail;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setExpressSerialNumber(String expressSerialNumber) {
        this.expressSerialNumber = expressSerialNumber;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }
}
