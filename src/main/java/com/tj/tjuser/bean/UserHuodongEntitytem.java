/*
 * Data holder for one activity in the member's list. UserHuodongActivity reads the id, name, start
 * and end times and status; the other fields can only be set.
 */
package com.tj.tjuser.bean;

import java.util.List;

/**
 * One activity in the user's activity list.
 */
public class UserHuodongEntitytem {

    /**
     * Passed as both leading arguments of BaseContent when the row is tapped to open the activity.
     */
    private int id;
    private String activityName;
    /**
     * Start and end times are shown as given, joined with " ~ ", with no parsing or formatting.
     */
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    /**
     * A string code: UserHuodongActivity.stateText maps "1", "2" and "3" to labels and shows
     * nothing for any other value, including null.
     */
    private String status;
    private String description;
    private String address;
    private String city;
    /**
     * A plain int, so a missing value stays 0.
     */
    private int participantsNumber;
    private String shareUrl;
    /**
     * Sponsor entries, each holding a sponsor name and its link.
     */
    private List<UserSponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setSponsorUrlList(List<UserSponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
