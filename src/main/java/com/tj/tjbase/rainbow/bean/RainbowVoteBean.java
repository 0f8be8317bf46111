/*
 * Carries a vote item's state code, start and end times and participant count, all as strings. The
 * constructor restricts the style to vote styles, and RainbowViewHolder130 reads the state to
 * choose its label.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 投票内容，样式 1_3_X。state: "1" 即将开始, "2" 正在进行, "3" 已结束。
 * A null, empty or foreign style falls back to VOTE_DEFAULT_STYLE.
 */
public class RainbowVoteBean extends RainbowBean {

    /**
     * Compared as a string, not a number. RainbowViewHolder130 hides its label for any value other
     * than "1", "2" or "3", null included.
     */
    private String state;
    private String startTime;
    private String endTime;
    private String joinNum;//参与人数

    public RainbowVoteBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        // For example, a type of "1_3_1" is kept only if isContainsVoteItemType accepts it. A null
        // type or a video style falls back to VOTE_DEFAULT_STYLE.
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsVoteItemType(type)) ? type
                        : RainbowContentTypeFactory.VOTE_DEFAULT_STYLE);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }
}
