/*
 * Data holder for one lottery draw. UserLotteryRecordActivity reads the title, startTime, award,
 * awardName and status; id, awardid, resourceUrl and awardRule can only be set.
 */
package com.tj.tjuser.bean;

/**
 * One draw of the user (listAwardLogsByMemberId): the lottery, when it was drawn, the prize and
 * whether it won (status 1).
 */
public class UserLotteryRecordBean {

    private int id;
    private String title;
    private String startTime;
    /**
     * Set separately from awardName and never read for display.
     */
    private String awardid;
    private String awardName;
    /**
     * award and awardName appear in the row, joined by a space, only when status is 1.
     */
    private String award;
    private String resourceUrl;
    /**
     * An int whose default of 0 shows 未中奖, as does every value other than 1.
     */
    private int status;
    private String awardRule;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }
}
