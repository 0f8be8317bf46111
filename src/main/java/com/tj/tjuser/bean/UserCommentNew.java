package com.tj.tjuser.bean;

/**
 * One of the user's own comments (comments/byUser, read by Gson): the text, when it was published
 * (ms) and the content it belongs to.
 */
public class UserCommentNew {

    private String detail;
    private String publishAt;
    private String contentId;
    private String contentTitle;
    private int contentType;

    public String getDetail() {
        return detail;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getContentType() {
        return contentType;
    }
}
