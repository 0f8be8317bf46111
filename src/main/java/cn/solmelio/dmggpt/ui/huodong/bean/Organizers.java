/*
 * Holds the name, link, resource id and thumbnail of an organizer.
 */
package cn.solmelio.dmggpt.ui.huodong.bean;

/**
 * 承办方: one organizer of an activity ("organizers" in the activity detail).
 */
public class Organizers {
    /**
     * The fields have setters and no getters, so this class only receives values and never reads
     * them back.
     */
    private int id;
    private String organizerName;
    private String organizerURL;
    private int organizerResourceId;
    private String organizerThumbnail;

    public void setId(int id) {
        this.id = id;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public void setOrganizerURL(String organizerURL) {
        this.organizerURL = organizerURL;
    }

    public void setOrganizerResourceId(int organizerResourceId) {
        this.organizerResourceId = organizerResourceId;
    }

    public void setOrganizerThumbnail(String organizerThumbnail) {
        this.organizerThumbnail = organizerThumbnail;
    }
}
