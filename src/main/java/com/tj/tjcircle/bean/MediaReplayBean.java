/*
 * Holds a flag, a numeric channel id, a channel name and a logo URL, each with a plain getter and
 * setter and no checks, so unset fields read as false, zero or null.
 */
package com.tj.tjcircle.bean;

public class MediaReplayBean {


    private boolean isSelfMediaFre;
    private int selfMediaFreChannelId;
    private String selfMediaFreChannelName;
    private String logoUrl;

    /**
     * The doubled "Is" pairs with setIsSelfMediaFre, so JavaBeans naming sees one boolean property
     * called isSelfMediaFre.
     */
    public boolean isIsSelfMediaFre() {
        return isSelfMediaFre;
    }

    public void setIsSelfMediaFre(boolean selfMediaFre) {
        isSelfMediaFre = selfMediaFre;
    }

    public int getSelfMediaFreChannelId() {
        return selfMediaFreChannelId;
    }

    public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
        this.selfMediaFreChannelId = selfMediaFreChannelId;
    }

    public String getSelfMediaFreChannelName() {
        return selfMediaFreChannelName;
    }

    public void setSelfMediaFreChannelName(String selfMediaFreChannelName) {
        this.selfMediaFreChannelName = selfMediaFreChannelName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
