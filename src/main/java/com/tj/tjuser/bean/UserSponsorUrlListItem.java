package com.tj.tjuser.bean;

/**
 * A sponsor of an activity and its link.
 */
public class UserSponsorUrlListItem {

    private String sponsor;
    private String linkAddress;

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
