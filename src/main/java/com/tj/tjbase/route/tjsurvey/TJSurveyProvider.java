/*
 * Contract the survey module fulfils; its wrapper forwards both calls, swallowing failures from
 * either.
 */
package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 问卷模块需要实现的跳转接口
 */
public interface TJSurveyProvider extends IBaseProvider {
    void launchSurveyDetailActivity(Context context, int id);

    void launchSurveyListActivity(Context context);
}
