package com.tj.tjvideo.bean;

import com.tj.tjvideo.binders.RelatedVideoBean;

import java.util.List;

/**
 * One page of a video column: its videos, the count of all of them and the column's share link.
 */
public class VideoColumnPageData {

    private final List<RelatedVideoBean> relatedVideoBeans;
    private final int total;
    private final String shareURL;

    public VideoColumnPageData(List<RelatedVideoBean> relatedVideoBeans, int total, String shareURL) {
        this.relatedVideoBeans = relatedVideoBeans;
        this.total = total;
        this.shareURL = shareURL;
    }

    public List<RelatedVideoBean> getRelatedVideoBeans() {
        return relatedVideoBeans;
    }

    public int getTotal() {
        return total;
    }

    public String getShareURL() {
        return shareURL;
    }
}
