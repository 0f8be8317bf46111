package cn.solmelio.dmggpt.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: layouts sized in pt fit a design width of designWidth pt across the screen.
 * activate() sets the pt scale (xdpi) of the application and of every activity it creates.
 */
public class RudenessScreenHelper {

    private final Application application;
    private final float designWidth;

    public RudenessScreenHelper(Application application, int designWidth) {
        this.application = application;
        this.designWidth = designWidth;
    }

    private void resetDensity(DisplayMetrics metrics) {
        // 1pt is 1/72 inch: designWidth pt span the whole width.
        metrics.xdpi = metrics.widthPixels / designWidth * 72f;
    }

    public void activate() {
        resetDensity(application.getResources().getDisplayMetrics());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                resetDensity(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
