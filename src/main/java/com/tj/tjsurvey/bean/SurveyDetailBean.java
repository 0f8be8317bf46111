/*
 * Read-only holder of a questionnaire's title and introduction, shown in the toolbar and info
 * fragment.
 */
package com.tj.tjsurvey.bean;

/**
 * 问卷详情（getQuestionnaireDetail，Gson 读取）
 */
public class SurveyDetailBean {
    private String title;
    private String introduction;

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }
}
