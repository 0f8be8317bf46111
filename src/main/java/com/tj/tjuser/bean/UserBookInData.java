package com.tj.tjuser.bean;

/**
 * One sign-in day of the user (getSigntime).
 */
public class UserBookInData {

    private String signtime;

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
