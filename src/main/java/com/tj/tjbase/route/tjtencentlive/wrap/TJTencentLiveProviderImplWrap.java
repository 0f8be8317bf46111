/*
 * Singleton that resolves the live provider through ARouter once and forwards calls to it. The
 * holder class defers construction, and with it the injection in the constructor, until the first
 * getInstance call.
 */
package com.tj.tjbase.route.tjtencentlive.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjtencentlive.TJTencentLiveProvider;

/**
 * 腾讯直播模块相关的服务
 */

public class TJTencentLiveProviderImplWrap {
    private TJTencentLiveProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }
    private static final class TJTencentLiveImplWrapHolder{
        private static final TJTencentLiveProviderImplWrap instance=new TJTencentLiveProviderImplWrap();
    }
    public static TJTencentLiveProviderImplWrap getInstance() {
        return TJTencentLiveImplWrapHolder.instance;
    }
    @Autowired(name = "/tjtencentlive/tjtencentlive")
    TJTencentLiveProvider tjTencentLiveProvider;

    public void launchMineLiveActivity(Context context) {
        try {
            // Any Exception, including the NullPointerException from an unresolved provider, is
            // printed and swallowed, so the caller returns normally.
            tjTencentLiveProvider.launchMineLiveActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
