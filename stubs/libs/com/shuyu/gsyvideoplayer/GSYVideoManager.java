// Stand-in for GSYVideoPlayer (not the library): the shared manager of the ordinary players.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void onPause() {
        pauseListener(INSTANCE);
    }

    public static void onResume() {
        resumeListener(INSTANCE, true);
    }

    public static void onResume(boolean seek) {
        resumeListener(INSTANCE, seek);
    }

    public static void releaseAllVideos() {
        releaseAll(INSTANCE);
    }

    /** Leaves the full-window player of the activity, if one is shown; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromFull(context);
    }

    public static boolean isFullState(Activity activity) {
        return GSYBaseVideoPlayer.findFull(activity) != null;
    }
}
