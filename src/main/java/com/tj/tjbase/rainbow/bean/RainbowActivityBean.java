/*
 * Activity item of the rainbow list, carrying state and start and end times as the server's
 * strings. The constructor checks the style before passing it to RainbowBean. It tests for
 * emptiness first, so a null style never reaches isContainsActivityItemType.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 活动内容，样式 1_1_X。state: "1" 即将开始, "2" 正在进行, "3" 已结束。
 * A null, empty or foreign style falls back to ACTIVITY_DEFAULT_STYLE.
 */
public class RainbowActivityBean extends RainbowBean {

    private String state;
    private String startTime;
    private String endTime;

    /**
     * For example, a style from another content family fails the activity check and is replaced,
     * so the bean always holds an activity style or the default.
     */
    public RainbowActivityBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsActivityItemType(type)) ? type
                        : RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE);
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
}
