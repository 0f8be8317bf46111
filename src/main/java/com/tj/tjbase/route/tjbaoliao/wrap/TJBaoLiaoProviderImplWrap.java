package com.tj.tjbase.route.tjbaoliao.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * Singleton facade over the "/tjbaoliao/baoliao" provider, injected once on the first getInstance call.
 * Without a registered provider the NullPointerException is caught and a call does nothing.
 */
public class TJBaoLiaoProviderImplWrap {

    @Autowired(name = "/tjbaoliao/baoliao")
    TJBaoLiaoProvider tjBaoLiaoProvider;

    private TJBaoLiaoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJBaoLiaoProviderImplWrap getInstance() {
        return TJBaoLiaoProviderImplWrapHolder.instance;
    }

    private static final class TJBaoLiaoProviderImplWrapHolder {
        private static final TJBaoLiaoProviderImplWrap instance = new TJBaoLiaoProviderImplWrap();
    }

    public void launchBaoLiaoDetialActivity(Context context, int id, String title) {
        try {
            tjBaoLiaoProvider.launchBaoLiaoDetialActivity(context, id, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
