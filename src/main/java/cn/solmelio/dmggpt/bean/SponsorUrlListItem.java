/*
 * Holds one sponsor entry of an activity: id, name, link, resource id and thumbnail. The fields
 * have only setters, so the shown code writes them but never reads them back.
 */
package cn.solmelio.dmggpt.bean;

import java.io.Serializable;

/**
 * A sponsor of an activity: name, logo and link.
 */
public class SponsorUrlListItem implements Serializable {

    /**
     * The int fields default to zero when they are not set.
     */
    private int id;
    private String sponsor;
    private String linkAddress;
    private int sponsorResourceId;
    private String sponsorThumbnail;

    public void setId(int id) {
        this.id = id;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setSponsorResourceId(int sponsorResourceId) {
        this.sponsorResourceId = sponsorResourceId;
    }

    public void setSponsorThumbnail(String sponsorThumbnail) {
        this.sponsorThumbnail = sponsorThumbnail;
    }
}
