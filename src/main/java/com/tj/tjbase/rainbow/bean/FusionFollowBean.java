package com.tj.tjbase.rainbow.bean;

/**
 * 融合号（媒体号）。Read by Gson from the fusion services: the follow lists give id/name/icon,
 * the recommend lists mpId/mpName/mpIcon, so both sets of keys are kept.
 */
public class FusionFollowBean {

    private String id;
    private String name;
    private String icon;
    private String intro;
    private String mpId;
    private String mpName;
    private String mpIcon;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getMpId() {
        return mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public String getMpIcon() {
        return mpIcon;
    }
}
