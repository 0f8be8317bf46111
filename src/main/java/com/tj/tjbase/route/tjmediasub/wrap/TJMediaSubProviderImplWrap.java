package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * Singleton facade over the "/tjmediasub/meidasub" provider, injected once on the first getInstance call.
 * Without a registered provider the NullPointerException is caught and a call does nothing.
 */
public class TJMediaSubProviderImplWrap {

    @Autowired(name = "/tjmediasub/meidasub")
    TJMediaSubProvider tjMediaSubProvider;

    private TJMediaSubProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return TJMediaSubProviderImplWrapHolder.instance;
    }

    private static final class TJMediaSubProviderImplWrapHolder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }

    public void launchMediaDetailActivity(Context context, int channelId) {
        try {
            tjMediaSubProvider.launchMediaDetailActivity(context, channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
