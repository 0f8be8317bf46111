// Stand-in for GSYVideoPlayer (not the library): the manager of the ad players, apart from the
// ordinary ones so an ad and a video keep their own state.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager extends GSYVideoBaseManager {

    private static final GSYVideoADManager INSTANCE = new GSYVideoADManager();

    public static GSYVideoADManager instance() {
        return INSTANCE;
    }

    public static void onPause() {
        pauseListener(INSTANCE);
    }

    public static void onResume() {
        resumeListener(INSTANCE, true);
    }

    public static void releaseAllVideos() {
        releaseAll(INSTANCE);
    }
}
