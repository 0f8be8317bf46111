package com.tj.tjbase.route.tjvideo.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

/**
 * Singleton facade over the "/tjvideo/video" provider, injected once on the first getInstance call.
 * Without a registered provider the NullPointerException is caught and a call does nothing.
 */
public class TJVideoProviderImplWrap {

    @Autowired(name = "/tjvideo/video")
    TJVideoProvider tjVideoProvider;

    private TJVideoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVideoProviderImplWrap getInstance() {
        return TJVideoProviderImplWrapHolder.instance;
    }

    private static final class TJVideoProviderImplWrapHolder {
        private static final TJVideoProviderImplWrap instance = new TJVideoProviderImplWrap();
    }

    public void launchVideoVertical(Context context, BaseContent content) {
        try {
            tjVideoProvider.launchVideoVertical(context, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
