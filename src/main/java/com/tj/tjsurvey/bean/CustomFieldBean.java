/*
 * Wraps the parsed field list of one questionnaire. SurveyDetailActivity copies
 * getCustomFieldBeanList into its own list, and its adapter gives every row the SingleText
 * ordinal.
 */
package com.tj.tjsurvey.bean;

import java.util.List;

/**
 * 问卷提交前要填写的会员信息项（只列服务端要求显示的项）
 */
public class CustomFieldBean {

    /**
     * 填写项的条目类型；列表按 ordinal 找到对应的 ItemProvider
     */
    public enum ViewType {
        SingleText
    }

    private int questionnaireId;
    private List<CustomFieldEntityItem> customFieldBeanList;

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public List<CustomFieldEntityItem> getCustomFieldBeanList() {
        return customFieldBeanList;
    }

    public void setCustomFieldBeanList(List<CustomFieldEntityItem> customFieldBeanList) {
        this.customFieldBeanList = customFieldBeanList;
    }
}
