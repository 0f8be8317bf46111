/*
 * Holds the fields of one uploaded file: its size, resource, transcode state, url and cover.
 */
package cn.solmelio.dmggpt.ui.huodong.bean;

/**
 * A file (picture or video) given as the value of a custom form field of type 5.
 */
public class CustomeItemFile {
    private int videoWidth;
    private int videoHeight;
    private int resourceId;
    private int transcodeStatus;
    /**
     * url is the only field with a getter. The join entry page shows it in place of the file
     * itself.
     */
    private String url;
    private String coverUrl;

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
