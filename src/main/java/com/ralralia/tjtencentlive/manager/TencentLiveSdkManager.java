/*
 * Sets the Tencent live SDK licence once per process: callers share the single instance and call
 * initTencentLiveSdk before pushing.
 */
package com.ralralia.tjtencentlive.manager;

import android.content.Context;

import com.tencent.rtmp.TXLiveBase;

/**
 * 腾讯直播推流 SDK 的初始化（licence），只做一次
 */
public class TencentLiveSdkManager {
    private static final String LICENCE_URL = "YOUR_LICENCE_URL";
    private static final String LICENCE_KEY = "YOUR_LICENCE_KEY";

    private static final TencentLiveSdkManager INSTANCE = new TencentLiveSdkManager();
    private boolean initialized;

    public static TencentLiveSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Being synchronized and checking the initialized flag, this sets the licence only on the
     * first call. Concurrent or repeated calls, and their contexts, are ignored after that.
     */
    public synchronized void initTencentLiveSdk(Context context) {
        if (!initialized) {
            TXLiveBase.getInstance().setLicence(context, LICENCE_URL, LICENCE_KEY);
            initialized = true;
        }
    }
}
