/*
 * Holds one video content as the server sends it, with no setters: Gson fills the fields by name,
 * and readers use only the getters.
 */
package com.tj.tjvideo.bean;

import java.util.List;

/**
 * The "data" of getVideoContentById, read with Gson; the names follow the server keys (shareUlr as
 * the server spells it).
 */
public class VideoContentBean {

    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private String imgUrl;
    private String publishTime;
    private String shareUlr;
    private int commentCount;
    private int topCount;
    /**
     * Gson fills this field only from the key isCollect; a missing key leaves it false.
     */
    private boolean isCollect;
    /**
     * Each entry is one video with its play addresses. Like ads, this is null when the response
     * lacks the key, since Gson sets only the keys it finds.
     */
    private List<VideoContentVideoListBean> videoList;
    /**
     * Ads of both AdType kinds share this list; each entry's adType tells a pre-roll ad from a
     * pause ad.
     */
    private List<VideoContentVideoAdsBean> ads;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public List<VideoContentVideoListBean> getVideoList() {
        return videoList;
    }

    public List<VideoContentVideoAdsBean> getAds() {
        return ads;
    }
}
