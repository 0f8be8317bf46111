package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A column's list styles per content kind (layout codes as strings), read with Gson from the
 * column's templateStyle.
 */
public class TemplateStyleBean implements Serializable {

    private String news;
    private String video;
    private String gallery;
    private String link;
    private boolean isDisplayRecommended;

    public String getNews() {
        return news;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getGallery() {
        return gallery;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isIsDisplayRecommended() {
        return isDisplayRecommended;
    }
}
