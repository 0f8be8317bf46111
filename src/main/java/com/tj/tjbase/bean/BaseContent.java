/*
 * Serializable record of a content item: ids and type codes are fixed at construction, while the
 * vertical-video and live-module flags start false and are set afterwards.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

public class BaseContent implements Serializable {

    private int id;
    private int contentId;
    private TypeContent typeContent;
    private TypeFlag typeFlag;
    private boolean isVerticalVideo = false;
    private boolean isLiveModule=false;

    public BaseContent(int id, int contentId, int typeContent, int typeFlag) {
        this.id = id;
        this.contentId = contentId;
        // The raw int codes are turned into TypeContent and TypeFlag values here, so the getters
        // return those types rather than the ints passed in.
        this.typeContent = TypeContent.valueOf(typeContent);
        this.typeFlag = TypeFlag.valueOf(typeFlag);
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    public boolean isLiveModule() {
        return isLiveModule;
    }

    public void setLiveModule(boolean liveModule) {
        isLiveModule = liveModule;
    }
}
