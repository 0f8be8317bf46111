/*
 * Questionnaire item of the rainbow list, carrying state, start and end times as the server's
 * strings, and whether a prize draw is linked. The constructor checks the style against the
 * questionnaire styles before passing it to RainbowBean. Emptiness is tested first, so a null
 * style never reaches isContainsQuestionnaireItemType.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 问卷内容，样式 1_10_X。state: "1" 即将开始, "2" 正在进行, "3" 已结束。
 * A null, empty or foreign style falls back to QUESTIONNAIRE_DEFAULT_STYLE.
 */
public class RainbowQueationnaireBean extends RainbowBean {

    private String state;
    private String startTime;
    private String endTime;
    /**
     * Stays false unless setHasPrize is called.
     */
    private boolean hasPrize;//是否关联抽奖

    public RainbowQueationnaireBean(int id, int contentId, int typeContent, int typeFlag, String type) {
        // For example, a style from another content family, or an empty one, is replaced, so the
        // bean always holds a questionnaire style or the default.
        super(id, contentId, typeContent, typeFlag,
                (!TextUtils.isEmpty(type) && RainbowItemType.isContainsQuestionnaireItemType(type)) ? type
                        : RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE);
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

    public boolean isHasPrize() {
        return hasPrize;
    }

    public void setHasPrize(boolean hasPrize) {
        this.hasPrize = hasPrize;
    }
}
