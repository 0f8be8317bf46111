/*
 * Holds one collectable item. The constructor fixes its ids, type code, source flag and collected
 * state, and setters fill in the display fields. The int type is converted into a TypeContent on
 * each read, and isLiveModule builds on that result.
 */
package com.tj.tjbase.function.collection;

import com.tj.tjbase.bean.TypeContent;

import java.util.ArrayList;

/**
 * The content a CollectionLayout collects, with what the local collection list shows of it.
 */
public class CollectionBean {

    private int id;
    private int contentId;
    private int type;
    private int fromFlag;
    /**
     * The collected state at construction. setCollection updates it after a toggle, and
     * getIsCollection reads it back.
     */
    private boolean collection;
    private int rId;
    private String title;
    private String imageUrl;
    /**
     * images and imageUrl are separate fields; nothing in this class derives one from the other.
     */
    private ArrayList<String> images;
    private String source;
    private String publishTime;
    private String memberCollectId;

    public CollectionBean(int id, int contentId, int type, int fromFlag, boolean collection) {
        this.id = id;
        this.contentId = contentId;
        this.type = type;
        this.fromFlag = fromFlag;
        this.collection = collection;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        // The raw code is stored, and each call converts it again through TypeContent.valueOf.
        return TypeContent.valueOf(type);
    }

    /**
     * Live rooms are stored with type 1 in the local collection list.
     */
    public boolean isLiveModule() {
        return getTypeContent() == TypeContent.LIVEROOM;
    }

    public boolean getIsCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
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

    public String getMemberCollectId() {
        return memberCollectId;
    }

    public void setMemberCollectId(String memberCollectId) {
        this.memberCollectId = memberCollectId;
    }
}
