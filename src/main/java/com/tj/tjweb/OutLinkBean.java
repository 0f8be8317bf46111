/*
 * Holds an external link's details as setters fill them from a response; of its five fields only
 * title, shareUrl and linkUrl can be read back.
 */
package com.tj.tjweb;

/**
 * 外链详情（getOuterLinkById），WebLinkActivity 打开 linkUrl，分享用 title 与 shareUrl
 */
public class OutLinkBean {
    private int id;
    private int contentType;
    private String title;
    private String shareUrl;
    private String linkUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
