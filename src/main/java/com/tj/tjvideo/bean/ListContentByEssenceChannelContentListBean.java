package com.tj.tjvideo.bean;

/**
 * One related content: its ids and source flag (which open it), and what its row shows.
 */
public class ListContentByEssenceChannelContentListBean {

    private int id;
    private int contentId;
    private int fromFlag;
    private String title;
    private String imgUrl;
    private String publishTime;
    private String duration;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getDuration() {
        return duration;
    }
}
