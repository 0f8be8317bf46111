package cn.solmelio.dmggpt.ui.jingbo.bean;

import java.io.Serializable;

/**
 * One entry of a short-video list (read by Gson from the list's items). details carries the full
 * detail when the list already has it; otherwise the detail page loads it by id.
 */
public class ShortVideoBean implements Serializable {
    private int id;
    private String title;
    private String pictureUrl;
    private String nickName;
    private String avatar;
    private String shareUlr;
    private ShortVideoDetailBean details;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public ShortVideoDetailBean getDetails() {
        return details;
    }
}
