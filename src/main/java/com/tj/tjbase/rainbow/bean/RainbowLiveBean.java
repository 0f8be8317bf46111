/*
 * Holds the data for one live-stream feed item on top of RainbowBean and fixes its layout style to
 * a member of the live 1_4_X group. The constructors pass the style string up to RainbowBean;
 * setters then fill in the timing, state, link and stream fields.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowLiveBean extends RainbowBean {
    private String startTime;
    private String endTime;
    private String state;
    /**
     * The participant count is kept as a String rather than an int, so no numeric parsing happens
     * here.
     */
    private String joinNum;//参与人数
    private String videoPcLink;//直播PC端web网址
    /**
     * This defaults to false until setPartyMediaSystem is called.
     */
    private boolean isPartyMediaSystem = false;
    private String videoPictureUrl;
    private String publishDate;

    /**
     * This is an int that stays 0 until set.
     */
    private int liveParamType;
    private String livePlayUrl;//直播流地址

    /**
     * This constructor always uses LIVE_DEFAULT_STYLE and ignores any style the caller might
     * prefer.
     */
    public RainbowLiveBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag, RainbowContentTypeFactory.LIVE_DEFAULT_STYLE);
    }

    /**
     * The caller's type is kept only when it is non-empty and one of 1_4_0 to 1_4_4. For example,
     * 1_4_2 is kept, while 1_5_0, null or an empty string fall back to LIVE_DEFAULT_STYLE. The
     * isEmpty check runs first, so a null never reaches the switch inside isContainsLiveItemType.
     */
    public RainbowLiveBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsLiveItemType(type)) ? type
                        : RainbowContentTypeFactory.LIVE_DEFAULT_STYLE);
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getVideoPcLink() {
        return videoPcLink;
    }

    public void setVideoPcLink(String videoPcLink) {
        this.videoPcLink = videoPcLink;
    }

    public boolean isPartyMediaSystem() {
        return isPartyMediaSystem;
    }

    public void setPartyMediaSystem(boolean partyMediaSystem) {
        isPartyMediaSystem = partyMediaSystem;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }

    public void setVideoPictureUrl(String videoPictureUrl) {
        this.videoPictureUrl = videoPictureUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getLiveParamType() {
        return liveParamType;
    }

    public void setLiveParamType(int liveParamType) {
        this.liveParamType = liveParamType;
    }

    public String getLivePlayUrl() {
        return livePlayUrl;
    }

    public void setLivePlayUrl(String livePlayUrl) {
        this.livePlayUrl = livePlayUrl;
    }
}
