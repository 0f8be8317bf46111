/*
 * Holds the fields of an activity's advertising video.
 */
package cn.solmelio.dmggpt.ui.huodong.bean;

/**
 * An advertising video of an activity ("adVideo" in the activity detail).
 */
public class AdVideoItem {
    /**
     * Each field here has a setter and no getter, so nothing in this class reads the values back.
     */
    private int resourceId;
    private String url;
    private int transcodeStatus;
    private String coverUrl;

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
