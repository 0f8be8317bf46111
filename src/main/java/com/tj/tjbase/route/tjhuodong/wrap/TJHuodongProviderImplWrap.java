/*
 * Singleton wrap that ARouter injects with the provider at its route path; it then forwards the
 * home-screen launch to that provider. Any exception, including one from a provider left null, is
 * caught and printed, so the launch just does nothing.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap {

    @Autowired(name = "/tjhuodong/tjhuodong")
    TJHuodongProvider tjHuodongProvider;

    /**
     * The JVM initializes this nested class on the first getInstance call, so injection runs once.
     */
    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }

    private TJHuodongProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return TJHuodongProviderImplWrapHolder.instance;
    }

    public void launchHuodongHomeActivity(Context mContext) {
        try {
            tjHuodongProvider.launchHuodongHomeActivity(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
