package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * Singleton facade over the "/tjshake/tjshake" provider, injected once on the first getInstance call.
 * Without a registered provider the NullPointerException is caught and a call does nothing.
 */
public class TJShakeProviderImplWrap {

    @Autowired(name = "/tjshake/tjshake")
    TJShakeProvider tjShakeProvider;

    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShakeProviderImplWrap getInstance() {
        return TJShakeProviderImplWrapHolder.instance;
    }

    private static final class TJShakeProviderImplWrapHolder {
        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }

    public void launchShakeDetialActivity(Context context, int shakeTemplate, int id, int position, String shareUrl, int raffleId) {
        try {
            tjShakeProvider.launchShakeDetialActivity(context, shakeTemplate, id, position, shareUrl, raffleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
