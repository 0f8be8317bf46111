/*
 * Holds one points-shop good as plain mutable fields with no checks: each setter stores its
 * argument as given, so nothing here bounds price or remain or ties picUrl to pics. Every int
 * defaults to 0 and every reference to null until its setter is called.
 */
package cn.solmelio.dmggpt.ui.integral.bean;

import java.util.List;

/**
 * A points-shop good: price in points, number left and, in its detail, pictures, seller, delivery
 * and purchase limits.
 */
public class Product {
    private int id;
    private String name;
    /**
     * Price in points as a whole number; no fraction of a point can be held.
     */
    private int price;
    /**
     * Number left; the setter accepts any int, negative included.
     */
    private int remain;
    private String picUrl;
    /**
     * The detail pictures, kept apart from the single picUrl; the setter stores the passed list
     * reference itself, so later changes to that list show here.
     */
    private List<String> pics;
    private String merchantName;
    private int commodityType;
    private int deliveryType;
    private String detail;
    private String pickUpAddress;
    /**
     * The three restriction fields are set independently; restrictionTime and restrictionNum keep
     * their values, 0 if never set, whether or not this flag is true.
     */
    private boolean restriction;
    private int restrictionTime;
    private int restrictionNum;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    public void setRestrictionTime(int restrictionTime) {
        this.restrictionTime = restrictionTime;
    }

    public void setRestrictionNum(int restrictionNum) {
        this.restrictionNum = restrictionNum;
    }
}
