/*
 * Holds the four strings of one share in plain fields with no checks, so any field not assigned
 * stays null and its getter returns null.
 */
package com.tj.tjbase.bean;

/**
 * What a share carries: title, text, image and link.
 */
public class ShareBean {

    private String title;
    private String content;
    private String shareImgUrl;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
