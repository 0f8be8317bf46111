/*
 * Holds one delivery address: its id, receiver, phone, the region split into province, city and
 * county, the street line and a default flag. It is a plain mutable holder with no checks; each
 * getter returns what its setter last stored, or null or false if that setter was never called.
 */
package com.tj.tjbase.bean;

/**
 * A delivery address of the member.
 */
public class UserReceiveAddress {

    private String addressId;
    private String receiverName;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String detailAddress;
    /**
     * Starts false, so an address built here is not the default until setIsDefaultAddress(true) is
     * called.
     */
    private boolean isDefaultAddress;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setIsDefaultAddress(boolean isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public boolean isDefaultAddress() {
        return isDefaultAddress;
    }
}
