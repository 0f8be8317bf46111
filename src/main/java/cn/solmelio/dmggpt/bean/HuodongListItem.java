/*
 * Holds one activity row for a list as a Serializable bean. Each field is set through its own
 * setter with no checks, and only the name, start time and picture can be read back through
 * getters. The remaining values (status, place, city, participants, share link, sponsors,
 * checkStatus) are stored but not exposed here.
 */
package cn.solmelio.dmggpt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One activity (huodong) of a list: name, time, place, picture and its state.
 */
public class HuodongListItem implements Serializable {

    /**
     * The whole item serializes only if the sponsorUrlList List and every SponsorUrlListItem in it
     * are serializable; otherwise writeObject throws NotSerializableException.
     */
    private int id;
    private String activityName;
    private String startTime;
    private String endTime;
    private String pictureUrl;
    /**
     * status is a String and checkStatus an int; the two are stored separately and neither is
     * derived from the other.
     */
    private String status;
    private String subject;
    private String form;
    private String description;
    private String address;
    private String city;
    /**
     * Reads 0 when never set, so "nobody joined" and "not filled" look the same.
     */
    private int participantsNumber;
    private String shareUrl;
    private List<SponsorUrlListItem> sponsorUrlList;
    private int checkStatus;

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
