package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * Singleton facade over the "/tjsurvey/tjsurvey" provider, injected once on the first getInstance call.
 * Without a registered provider the NullPointerException is caught and a call does nothing.
 */
public class TJSurveyProviderImplWrap {

    @Autowired(name = "/tjsurvey/tjsurvey")
    TJSurveyProvider tjSurveyProvider;

    private TJSurveyProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJSurveyProviderImplWrap getInstance() {
        return TJSurveyProviderImplWrapHolder.instance;
    }

    private static final class TJSurveyProviderImplWrapHolder {
        private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();
    }

    public void launchSurveyDetailActivity(Context context, int id) {
        try {
            tjSurveyProvider.launchSurveyDetailActivity(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchSurveyListActivity(Context context) {
        try {
            tjSurveyProvider.launchSurveyListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
