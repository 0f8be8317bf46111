package com.tj.tjcircle.bean;

/**
 * A comment on a circle post, read by Gson; also passed as JSON to the reply screen.
 */
public class CommentArrBean {

    private String id;
    private String comment;
    private String memberName;
    private String memberImg;
    private String createdTime;
    private int topCount;
    private int replyCount;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
