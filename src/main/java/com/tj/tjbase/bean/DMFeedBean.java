package com.tj.tjbase.bean;

/**
 * A feed ad of the DM ad SDK kept for a list position: its image and where a tap goes.
 */
public class DMFeedBean {

    private String imageUrl;
    private String clickUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
