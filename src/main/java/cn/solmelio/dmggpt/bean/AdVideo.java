/*
 * Holds a splash video ad as plain mutable data, filled through its setters and read through its
 * getters. It keeps no rules of its own: strings stay null and ints stay 0 until they are set, and
 * nothing here checks them against each other.
 */
package cn.solmelio.dmggpt.bean;

/**
 * A splash video ad: video, cover picture, how long it shows, and where a tap leads (linkUrl or
 * content).
 */
public class AdVideo {

    private String videoUrl;
    private String videoPicUrl;
    /**
     * duration and videoDuration are two separate values with no link between them; nothing here
     * converts or checks them, so their unit is whatever the caller stores.
     */
    private int duration;
    private int videoDuration;
    private int type;
    private String linkUrl;
    /**
     * Held by reference: getContent returns the very object that was set, so changes made through
     * it show up in this ad too.
     */
    private Content content;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setType(int type) {
        this.type = type;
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
}
