/*
 * Forwards audio navigation calls to the provider that ARouter injects into tjAudioProvider.
 * Injection happens once, in the constructor, so the route must already be registered with ARouter
 * when getInstance is first called. A provider registered later is never picked up.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

/**
 * Singleton facade over the "/tjaudio/audio" provider, injected once on the first getInstance call.
 * Without a registered provider the NullPointerException is caught and a call does nothing.
 */
public class TJAudioProviderImplWrap {

    @Autowired(name = "/tjaudio/audio")
    TJAudioProvider tjAudioProvider;

    private TJAudioProviderImplWrap() {
        // Runs the generated Autowired class, which assigns the navigation result directly. The
        // field stays null if "/tjaudio/audio" does not resolve.
        ARouter.getInstance().inject(this);
    }

    public static TJAudioProviderImplWrap getInstance() {
        return TJAudioProviderImplWrapHolder.instance;
    }

    private static final class TJAudioProviderImplWrapHolder {
        /**
         * Created when the holder class is first initialised, which happens on the first
         * getInstance call. Java class initialisation makes this creation happen once even across
         * threads.
         */
        private static final TJAudioProviderImplWrap instance = new TJAudioProviderImplWrap();
    }

    public void launchAudioDetail(Context context, int contentId, int realId, int fromFlag) {
        try {
            // The catch covers both a null provider and any exception thrown by the provider
            // itself. Both are only printed, so the caller gets no signal that navigation did not
            // happen.
            tjAudioProvider.launchAudioDetail(context, contentId, realId, fromFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchAudioStandDetail(Context context, BaseContent content) {
        try {
            tjAudioProvider.launchAudioStandDetail(context, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
