package cn.solmelio.dmggpt.bean;

import java.io.Serializable;

/**
 * Fields every piece of content shows: id, title, subtitle, summary, publish time, image, share
 * link and the collected flag. Serializable with Content, so these fields travel with it.
 */
public abstract class BaseContent implements Serializable {

    private int id;
    private String title;
    private String subtitle;
    private String summary;
    private String publishTime;
    private String imgUrl;
    private String shareUrl;
    private boolean collect;

    public abstract int getContentType();

    /**
     * Id the counting and statistics calls use.
     */
    public abstract int getCountID();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
