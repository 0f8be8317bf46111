/*
 * Holds one favourite: its ids, content type, module and origin flags, title, source, publish
 * time, cover, link, image list and a selection mark. getItemType returns contentType, so the
 * adapter picks each row's layout straight from that number. All fields start at zero, null or
 * false and are filled by Gson or by the setters.
 */
package com.tj.tjbase.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * One row of the member's favourites list (read with Gson, or converted from the local
 * MyCollectionCache entries). selectState is the row's check mark in edit mode.
 */
public class UserCollectBean implements MultiItemEntity {

    private int id;
    private int contentId;
    private int contentType;
    private int type;
    /**
     * Gson fills this field by its name. The number reads as a TypeFlag: TypeFlag.valueOf(1) is
     * SPECIAL, while a number outside 0 to 2 gives null.
     */
    private int isSpecial;
    private String title;
    private String source;
    private String publishTime;
    private String picUrl;
    private String webUrl;
    private String memberCollectId;
    private ArrayList<String> images;
    /**
     * Kept only in memory: it starts false on each new row and changes only through
     * setSelectState.
     */
    private boolean selectState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * The list row type (UserCollectAdapter) is the content type.
     */
    @Override
    public int getItemType() {
        return contentType;
    }

    /**
     * 1 for an item of the live module.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The item's fromFlag.
     */
    public int getIsSpecial() {
        return isSpecial;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setMemberCollectId(String memberCollectId) {
        this.memberCollectId = memberCollectId;
    }

    /**
     * Returns the stored list itself, so edits made through it change this row.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
