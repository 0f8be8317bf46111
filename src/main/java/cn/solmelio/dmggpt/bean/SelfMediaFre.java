/*
 * Holds one article's source self-media channel and whether the user follows it. Values go in
 * through setters, and only the subscription flag and the channel id can be read back.
 */
package cn.solmelio.dmggpt.bean;

import java.io.Serializable;

/**
 * The self-media channel an article comes from, and whether the user subscribes to it.
 */
public class SelfMediaFre implements Serializable {

    private boolean selfMediaFre;
    private boolean subscribeStatus;
    /**
     * The source channel's id, read back by getSelfMediaFreChannelId; as an int it is zero until
     * set.
     */
    private int selfMediaFreChannelId;
    private String logoUrl;

    public void setSelfMediaFre(boolean selfMediaFre) {
        this.selfMediaFre = selfMediaFre;
    }

    public boolean isSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(boolean subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public int getSelfMediaFreChannelId() {
        return selfMediaFreChannelId;
    }

    public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
        this.selfMediaFreChannelId = selfMediaFreChannelId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
