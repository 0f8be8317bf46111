/*
 * Keeps the one in-process record of the logged-in member: profile, invitation data, token, login
 * flag and bound third-party accounts. getInstance creates it lazily, and every caller then reads
 * and writes that same object, so a field set by one part of the app is seen by all the others.
 * Logging out goes through logout, which empties this object with clearUserInfo and then has
 * SharedUser clear the stored copy. On top of the plain accessors, two helpers decide whether a
 * phone is bound and which bound account is usable.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * The logged-in member. One shared instance: the json parsers fill it in place, SharedUser writes it
 * to and reads it back from the "user_info" preferences.
 */
public class User {

    /**
     * volatile makes the unlocked null check in getInstance see either null or a fully built User,
     * never a half-built one.
     */
    private static volatile User instance;

    private int userId;
    private int anchorId;
    private int startLive;
    private String username;
    private String password;
    private String phone;
    private String email;
    private String photoUrl;
    private String pictureId;
    private String gender;
    private int age;
    private String province;
    private String city;
    private String county;
    private String invitationCode;
    private String inviterInvitationCode;
    private String shareUlr;
    private String invitationUrl;
    private String token;
    private boolean thirdPartyUser;
    private boolean isLogined;
    private List<ThirdPlatform> bindThirdPlatforms;

    /**
     * Private, so getInstance is the only source of User objects.
     */
    private User() {
    }

    public static User getInstance() {
        // Checked once without the lock to keep later calls cheap, then again inside it, so two
        // threads arriving together still create only one User.
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    instance = new User();
                }
            }
        }
        return instance;
    }

    /**
     * Shortcut for getInstance().isLogined(); it creates the instance if none exists yet.
     */
    public static boolean isAlreadyLogined() {
        return getInstance().isLogined();
    }

    /**
     * Clears the shared user in memory and in the stored preferences.
     */
    public static void logout(Context context) {
        // The shared instance is emptied in place rather than replaced, so references other code
        // already holds also show the logged-out state.
        getInstance().clearUserInfo();
        new SharedUser(context).clearUserInfo();
    }

    /**
     * Resets every field of the shared instance to its logged-out value.
     */
    public void clearUserInfo() {
        // Any field added to the class must also be reset here, or its value survives logout into
        // the next login.
        userId = 0;
        anchorId = 0;
        startLive = 0;
        username = null;
        password = null;
        phone = null;
        email = null;
        photoUrl = null;
        pictureId = null;
        gender = null;
        age = 0;
        province = null;
        city = null;
        county = null;
        invitationCode = null;
        inviterInvitationCode = null;
        shareUlr = null;
        invitationUrl = null;
        token = null;
        thirdPartyUser = false;
        isLogined = false;
        bindThirdPlatforms = null;
    }

    /**
     * A member registered with (or bound to) a phone number.
     */
    public boolean isBindPhone() {
        // Both an empty phone and the four-letter text "null" count as unbound: phone "null" gives
        // false, while "123" gives true.
        return !TextUtils.isEmpty(phone) && !"null".equals(phone);
    }

    /**
     * The first bound platform that has a type and an openid, or null.
     */
    public ThirdPlatform getFirstValidThirdPlatform() {
        // A null list and an empty list both give null. Entries that are null, have no type or
        // lack an openid are skipped, so for [no type, QQ with empty openid, Weibo with openid]
        // the Weibo entry is returned.
        if (bindThirdPlatforms == null) {
            return null;
        }
        for (ThirdPlatform p : bindThirdPlatforms) {
            if (p != null && p.getPlatformType() != null && !TextUtils.isEmpty(p.getOpenid())) {
                return p;
            }
        }
        return null;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getStartLive() {
        return startLive;
    }

    public void setStartLive(int startLive) {
        this.startLive = startLive;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public boolean isLogined() {
        return isLogined;
    }

    /**
     * isAlreadyLogined reads this flag, and clearUserInfo sets it back to false.
     */
    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    /**
     * Returns the stored list itself, so changes made through it change the shared user.
     */
    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    /**
     * Gender as the server sends it: "1" male, "2" female.
     */
    public enum Sex {
        Male("1"), Female("2");

        private final String value;

        Sex(String value) {
            this.value = value;
        }

        public String valueStr() {
            return value;
        }

        /**
         * Null for an empty or unknown value.
         */
        public static Sex parse(String value) {
            // The constant's value is the receiver of equals, so a null argument matches nothing
            // and returns null without throwing; parse("2") gives Female, and parse("0") gives
            // null.
            for (Sex sex : values()) {
                if (sex.value.equals(value)) {
                    return sex;
                }
            }
            return null;
        }
    }
}
