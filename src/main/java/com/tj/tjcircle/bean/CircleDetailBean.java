/*
 * A read-only holder filled by Gson through the implicit no-arg constructor, so the field
 * initializers run before JSON values replace them. Getters return the stored lists and objects
 * themselves, so a caller's edits change this bean. Keys must match the field names.
 */
package com.tj.tjcircle.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情 (getCircleDynamicInfo data), read by Gson. The picture list, comments and video start
 * empty, since the detail screen reads them without null checks.
 */
public class CircleDetailBean {

    private int id;
    private String title;
    private String description;
    private String publishTime;
    private String shareUrl;
    private boolean existTopic;
    private String topicName;
    private String memberNickname;
    private String memberResourceUrl;
    private int topCount;
    /**
     * Declared as ArrayList, so Gson builds ArrayList instances. A JSON null for the key still
     * replaces the empty default with null.
     */
    private ArrayList<PicBean> pictureUrlList = new ArrayList<>();
    private ArrayList<CommentArrBean> commentArr = new ArrayList<>();
    /**
     * When the key is absent the default VideoBean has null fields, so code that checks for a
     * video must test the play URL, not the object.
     */
    private VideoBean streamInfo = new VideoBean();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isExistTopic() {
        return existTopic;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public List<PicBean> getPictureUrlList() {
        return pictureUrlList;
    }

    public List<CommentArrBean> getCommentArr() {
        return commentArr;
    }

    public VideoBean getStreamInfo() {
        return streamInfo;
    }
}
