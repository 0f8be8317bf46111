/*
 * Route-registered entry point of the survey module. Each launch method builds an explicit intent,
 * adds NEW_TASK so a non-activity context can start it, and starts it. The detail launch passes
 * the questionnaire id under SurveyDetailActivity.EXTRA_ID; init does nothing.
 */
package com.tj.tjsurvey;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * 问卷模块：问卷列表与问卷详情
 */
@Route(path = RoutePath.TJ_SURVEY)
public class TJSurveyProviderImpl implements TJSurveyProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchSurveyDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        // Using the detail screen's own constant keeps the writer and the reader on the same key.
        intent.putExtra(SurveyDetailActivity.EXTRA_ID, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchSurveyListActivity(Context context) {
        Intent intent = new Intent(context, SurveyListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
