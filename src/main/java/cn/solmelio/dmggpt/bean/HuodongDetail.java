/*
 * Holds one activity as a flat bean: each value is stored by its setter and returned unchanged by
 * its getter, with no parsing or cross-checks. Times, status and form are kept as raw Strings, and
 * the flags, raffle ids, vote limits and coordinates as primitives that fall back to false, 0 or
 * 0.0 when never set. The sponsor, backer, organizer and video lists and the vote object are held
 * by reference and stay null until set. Unlike HuodongListItem, the class does not implement
 * Serializable.
 */
package cn.solmelio.dmggpt.bean;

import cn.solmelio.dmggpt.ui.huodong.bean.AdVideoItem;
import cn.solmelio.dmggpt.ui.huodong.bean.BackerItem;
import cn.solmelio.dmggpt.ui.huodong.bean.HuodongVote;
import cn.solmelio.dmggpt.ui.huodong.bean.Organizers;

import java.util.List;

/**
 * One activity (huodong) in full: when and where, what it asks of the user (apply, sign up, vote),
 * its raffles, sponsors, backers, organizers, videos and vote.
 */
public class HuodongDetail {

    private int id;
    private String activityName;
    /**
     * applyFormType is an int code whose values are read by callers; applyCount is not tied to any
     * list here and is not checked for being negative.
     */
    private int applyFormType;
    private int applyCount;
    /**
     * startTime and endTime are stored as given; nothing here parses them or checks that the start
     * comes before the end, so any reader must parse them itself.
     */
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String address;
    /**
     * Both default to 0.0 when never set, so from this class alone a location at 0,0 cannot be
     * told apart from a missing one.
     */
    private double longitude;
    private double latitude;
    private String pictureUrl;
    private String shareUrl;
    /**
     * status and form are free Strings, not enums, so a value this class has never seen passes
     * through unchanged.
     */
    private String status;
    private String description;
    private String activityDetail;
    /**
     * These flags default to false when never set. Each keeps the is prefix in its field name, and
     * its accessors are named isX and setIsX, so tools that map by field name and tools that map
     * by accessor name see different property names.
     */
    private boolean isLiveSignUp;
    private boolean isNeedApply;
    private boolean isSupportSignUp;
    private boolean isApplyValid;
    private boolean isVoteValid;
    /**
     * liveRoomId is a String, while every raffle id below is an int.
     */
    private String liveRoomId;
    /**
     * Each raffle id and count reads 0 when never set, so a reader cannot tell "no raffle" from a
     * raffle with id 0 using only this object.
     */
    private int relatedSignedRaffleId;
    private int raffleId;
    private int raffleForm;
    private int signUpRaffleId;
    private int applyRaffleId;
    private int applyRaffleTimes;
    /**
     * An int rather than a boolean, so callers decide what each value means. multiselectNumber and
     * voteTimes sit beside it with no check binding them, for example that the number of choices
     * allowed is at least 1.
     */
    private int isMultiselect;
    private int multiselectNumber;
    private int voteTimes;
    /**
     * Each getter returns the stored list itself, not a copy, so adding to or clearing it through
     * a getter changes this object; each list is null until set.
     */
    private List<SponsorUrlListItem> sponsorUrlList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;
    private List<AdVideoItem> adVideo;
    /**
     * Null until setVote is called; callers reading the vote must handle that case.
     */
    private HuodongVote vote;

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

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public boolean isLiveSignUp() {
        return isLiveSignUp;
    }

    public void setIsLiveSignUp(boolean isLiveSignUp) {
        this.isLiveSignUp = isLiveSignUp;
    }

    public boolean isNeedApply() {
        return isNeedApply;
    }

    public void setIsNeedApply(boolean isNeedApply) {
        this.isNeedApply = isNeedApply;
    }

    public boolean isSupportSignUp() {
        return isSupportSignUp;
    }

    public void setIsSupportSignUp(boolean isSupportSignUp) {
        this.isSupportSignUp = isSupportSignUp;
    }

    public boolean isApplyValid() {
        return isApplyValid;
    }

    public void setIsApplyValid(boolean isApplyValid) {
        this.isApplyValid = isApplyValid;
    }

    public boolean isVoteValid() {
        return isVoteValid;
    }

    public void setIsVoteValid(boolean isVoteValid) {
        this.isVoteValid = isVoteValid;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getRelatedSignedRaffleId() {
        return relatedSignedRaffleId;
    }

    public void setRelatedSignedRaffleId(int relatedSignedRaffleId) {
        this.relatedSignedRaffleId = relatedSignedRaffleId;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getSignUpRaffleId() {
        return signUpRaffleId;
    }

    public void setSignUpRaffleId(int signUpRaffleId) {
        this.signUpRaffleId = signUpRaffleId;
    }

    public int getApplyRaffleId() {
        return applyRaffleId;
    }

    public void setApplyRaffleId(int applyRaffleId) {
        this.applyRaffleId = applyRaffleId;
    }

    public int getApplyRaffleTimes() {
        return applyRaffleTimes;
    }

    public void setApplyRaffleTimes(int applyRaffleTimes) {
        this.applyRaffleTimes = applyRaffleTimes;
    }

    public int getIsMultiselect() {
        return isMultiselect;
    }

    public void setIsMultiselect(int isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public int getVoteTimes() {
        return voteTimes;
    }

    public void setVoteTimes(int voteTimes) {
        this.voteTimes = voteTimes;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }

    public List<BackerItem> getBackers() {
        return backers;
    }

    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    public List<Organizers> getOrganizers() {
        return organizers;
    }

    public void setOrganizers(List<Organizers> organizers) {
        this.organizers = organizers;
    }

    public List<AdVideoItem> getAdVideo() {
        return adVideo;
    }

    public void setAdVideo(List<AdVideoItem> adVideo) {
        this.adVideo = adVideo;
    }

    public HuodongVote getVote() {
        return vote;
    }

    public void setVote(HuodongVote vote) {
        this.vote = vote;
    }
}
