/*
 * Holds the name, link, resource id and thumbnail of a backer.
 */
package cn.solmelio.dmggpt.ui.huodong.bean;

/**
 * 主办方: one backer of an activity ("backers" in the activity detail).
 */
public class BackerItem {
    /**
     * Every field has only a setter in this class. Values can be stored here but are not read back
     * through it.
     */
    private int id;
    private String backerName;
    private String backerURL;
    private int backerResourceId;
    private String backerThumbnail;

    public void setId(int id) {
        this.id = id;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }
}
