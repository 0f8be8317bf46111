package com.tj.tjcircle.bean;

/**
 * 圈子图片: the list picture, the original for the big view, and the size in pixels as text.
 */
public class PicBean {

    private String picUrl;
    private String originalPicUrl;
    private String picWidth;
    private String picHeight;

    public String getPicUrl() {
        return picUrl;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public String getPicHeight() {
        return picHeight;
    }
}
