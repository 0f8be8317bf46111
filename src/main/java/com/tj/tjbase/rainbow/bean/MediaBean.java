package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

/**
 * 媒体号（自媒体）。Read by Gson from the media services and from the page JS "openMediaPage",
 * so the field names follow their keys.
 */
public class MediaBean {

    private String id;
    private String name;
    private String imagePath;
    private String intro;
    /**
     * A tenant other than "", "0" and "1" marks a normal media account; those three mark the
     * platform's own.
     */
    private String tenantId;
    /**
     * List kind asked by the page JS: "gov" or "matrix".
     */
    private String type;
    private int isSubscribe;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getIntro() {
        return intro;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getType() {
        return type;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * Contents name their media by its name (the source), so that is what is matched.
     */
    public boolean isSameMedia(String source) {
        return !TextUtils.isEmpty(name) && name.equals(source);
    }

    /**
     * The page asks for one media account's home by giving its id.
     */
    public boolean isMediaDetail() {
        return !TextUtils.isEmpty(id);
    }

    /**
     * Without an id, the page asks for a list of media accounts of the given kind.
     */
    public boolean isMediaList() {
        return !TextUtils.isEmpty(type);
    }
}
