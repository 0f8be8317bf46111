/*
 * Holds one template's display settings as a Serializable bean: a style string, on/off switches
 * for description, comments, share, collection, related video, thumbs-up, title and a "more"
 * entry, and a content count. Each field has a plain getter and setter with no checks or side
 * effects. Booleans start false and the count starts at 0 until set.
 */
package cn.solmelio.dmggpt.styletype;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape;
 * changing fields or members makes earlier serialized copies fail to read back with
 * InvalidClassException.
 */
public class TemplateStyle implements Serializable{
    /**
     * Kept as the raw string; nothing here converts it to a StyleType code.
     */
    private String style;/** 样式类型，用字符串表示*/
    private boolean isSupportDescription ;/** 是否支持简介显示*/
    private boolean isSupportComment; /** 是否支持评论*/
    private boolean isDisplayShare; /** 是否支持显示分享*/
    private boolean isDisplayCollection; /** 是否支持显示收藏*/
    private boolean isSupportRelatedVideo; /** 是否支持关联视频*/
    private boolean isSupportThumbup;/** 是否支持赞操作*/
    /**
     * No range is enforced, so negative values are stored as given.
     */
    private int contentCount; /** 主体内容显示数量值*/
    private boolean isDisplayTitle; /** 是否支持显示主题*/
    private boolean isDisplayMore; /** 是否支持显示更多*/

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isSupportDescription() {
        return isSupportDescription;
    }

    /**
     * Setters use a setIs prefix while the fields keep the is prefix, so tools that map by field
     * name see names such as isSupportDescription.
     */
    public void setIsSupportDescription(boolean supportDescription) {
        isSupportDescription = supportDescription;
    }

    public boolean isSupportComment() {
        return isSupportComment;
    }

    public void setIsSupportComment(boolean supportComment) {
        isSupportComment = supportComment;
    }

    public boolean isDisplayShare() {
        return isDisplayShare;
    }

    public void setIsDisplayShare(boolean displayShare) {
        isDisplayShare = displayShare;
    }

    public boolean isDisplayCollection() {
        return isDisplayCollection;
    }

    public void setIsDisplayCollection(boolean displayCollection) {
        isDisplayCollection = displayCollection;
    }

    public boolean isSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }

    public void setIsSupportRelatedVideo(boolean supportRelatedVideo) {
        isSupportRelatedVideo = supportRelatedVideo;
    }

    public boolean isSupportThumbup() {
        return isSupportThumbup;
    }

    public void setIsSupportThumbup(boolean supportThumbup) {
        isSupportThumbup = supportThumbup;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public boolean isDisplayTitle() {
        return isDisplayTitle;
    }

    public void setIsDisplayTitle(boolean displayTitle) {
        isDisplayTitle = displayTitle;
    }

    public boolean isDisplayMore() {
        return isDisplayMore;
    }

    public void setIsDisplayMore(boolean displayMore) {
        isDisplayMore = displayMore;
    }
}
