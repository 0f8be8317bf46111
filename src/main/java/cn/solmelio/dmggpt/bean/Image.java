package cn.solmelio.dmggpt.bean;

import java.io.Serializable;

/**
 * A picture of an article, gallery or splash ad: its small and big url, caption, and for ads the
 * link or content a tap opens and how many seconds it shows.
 */
public class Image implements Serializable {

    private String imgUrl;
    private String imgUrlBig;
    private String desc;
    private String linkUrl;
    private Content content;
    private int duration;
    private int type;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * How long the picture shows, in milliseconds.
     */
    public int getDurationMS() {
        return duration * 1000;
    }
}
