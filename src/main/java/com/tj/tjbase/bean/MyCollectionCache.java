/*
 * Plain holder for one cached favourite. Every field has a getter and a setter, and no method
 * checks or converts a value, so the stored JSON alone decides the contents, including nulls and
 * zeros.
 */
package com.tj.tjbase.bean;

import java.util.ArrayList;

/**
 * One favourite kept in the local collection cache (stored as JSON in MyCollectionList). id is the
 * item's id as text; rId is the id the favourites list opens.
 */
public class MyCollectionCache {

    /**
     * Kept as text, unlike the int rId beside it; the two are separate values and are not
     * converted into each other here.
     */
    private String id;
    private int rId;
    private int contentId;
    private int contentType;
    private int type;
    private String title;
    /**
     * Stored as text in whatever form the cache holds; nothing here parses or formats it.
     */
    private String time;
    private String source;
    private String imgUrl;
    private String webUrl;
    private String memberCollectIds;
    /**
     * Declared as ArrayList in both accessors. setImages keeps the caller's list object itself, so
     * later changes to that list show up here.
     */
    private ArrayList<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor is spelled getrId/setrId, with a lowercase r after get and set.
     */
    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getMemberCollectIds() {
        return memberCollectIds;
    }

    public void setMemberCollectIds(String memberCollectIds) {
        this.memberCollectIds = memberCollectIds;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
