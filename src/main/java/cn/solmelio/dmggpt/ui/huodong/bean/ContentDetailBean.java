/*
 * Holds one join-list entry. HuodongJoinItemDetailActivity reads the title, profile, apply time,
 * nickname and custom fields to build its text. The remaining fields have setters only.
 */
package cn.solmelio.dmggpt.ui.huodong.bean;

import java.util.List;

/**
 * One entry (作品) submitted to an activity's join list, with the custom form fields the member
 * filled in.
 */
public class ContentDetailBean {
    /**
     * id, memberId, topTimes and memberProfile have setters and no getters, so nothing shown here
     * reads them.
     */
    private int id;
    private int memberId;
    private int topTimes;
    private String title;
    private String profile;
    private String applyTime;
    private String memberNickName;
    private String memberProfile;
    /**
     * Each element's value type depends on that element's customType, so a reader must check the
     * type before using the value.
     */
    private List<CustomeItem> custom;

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setTopTimes(int topTimes) {
        this.topTimes = topTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setMemberProfile(String memberProfile) {
        this.memberProfile = memberProfile;
    }

    public List<CustomeItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomeItem> custom) {
        this.custom = custom;
    }
}
