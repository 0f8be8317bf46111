package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;

/**
 * 话题。Read by Gson from the topic services and passed between screens as JSON or as a
 * Serializable extra; shared by the rainbow cards, tjcircle and tjfusionsub.
 */
public class SquareTopicBean implements Serializable {

    private String id;
    private String title;
    private String displayTitle;
    private String desc;
    private String avatar;
    private String bgPic;
    private String mpName;
    private String mpIcon;
    private int contentNum;//文章数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBgPic() {
        return bgPic;
    }

    public String getMpName() {
        return mpName;
    }

    public String getMpIcon() {
        return mpIcon;
    }

    public int getContentNum() {
        return contentNum;
    }
}
