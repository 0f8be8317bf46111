/*
 * Holds one pause ad: its id, the image path to load, a title and the URL it links to. Each value
 * is filled through its setter, and nothing is checked or derived.
 */
package com.tj.tjplayer.video.vod;

/**
 * 暂停广告图片
 */
public class AdImg {
    private int id;
    private String imgPath;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
