/*
 * A read-only holder filled by Gson through the implicit no-arg constructor, so the defaults below
 * are in place whenever their keys are missing. CircleNewsListAdapter calls
 * getStreamInfo().getStreamPlayUrl() and passes getPictureUrlList() to the grid with no null
 * checks, and these defaults keep those calls working when the keys are absent.
 */
package com.tj.tjcircle.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle post in the lists (listAllCircleDynamic, searchCircleDynamic), read by Gson.
 */
public class CircleNewsListBean {

    private int id;
    private String description;
    private String publishTime;
    private boolean existTopic;
    private String topicName;
    private String memberNickname;
    private String memberResourceUrl;
    private int topCount;
    /**
     * Present here and not in the detail bean; the list rows show it next to topCount.
     */
    private int commentCount;
    private List<PicBean> pictureUrlList = new ArrayList<>();
    private VideoBean streamInfo = new VideoBean();

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishTime() {
        return publishTime;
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

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<PicBean> getPictureUrlList() {
        return pictureUrlList;
    }

    public VideoBean getStreamInfo() {
        return streamInfo;
    }
}
