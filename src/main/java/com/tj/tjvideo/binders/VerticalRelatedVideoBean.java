/*
 * Carries one related-video row as a BaseContent. It is a separate type from RelatedVideoBean,
 * though its fields are the same: title, cover, publish time and duration.
 */
package com.tj.tjvideo.binders;

import com.tj.tjbase.bean.BaseContent;

/**
 * A related-video row: the content it opens, with the title, cover, time and duration it shows.
 */
public class VerticalRelatedVideoBean extends BaseContent {

    private String title;
    private String imgUrl;
    private String publishTime;
    private String duration;

    /**
     * The ids and types go straight to BaseContent; title, cover, time and duration stay null
     * until their setters run.
     */
    public VerticalRelatedVideoBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
