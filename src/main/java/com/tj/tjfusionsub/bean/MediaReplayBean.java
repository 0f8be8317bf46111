/*
 * Holds a boolean flag, a logo URL, and a channel id and channel name, exposed through plain
 * getters and setters.
 */
package com.tj.tjfusionsub.bean;

public class MediaReplayBean {

    private boolean isSelfMediaFre;
    private String logoUrl;
    private int selfMediaFreChannelId;
    private String selfMediaFreChannelName;

    /**
     * The accessors are named isIsSelfMediaFre and setIsSelfMediaFre after the field
     * isSelfMediaFre; renaming either one changes the bean property name they expose.
     */
    public boolean isIsSelfMediaFre() {
        return isSelfMediaFre;
    }

    public void setIsSelfMediaFre(boolean isSelfMediaFre) {
        this.isSelfMediaFre = isSelfMediaFre;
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
