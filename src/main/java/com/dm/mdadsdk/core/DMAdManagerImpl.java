/*
 * Implements the SDK manager. It owns a single AdServiceProvider, which it shares with every
 * DMAdNativeImpl it creates and with callers of getAdServiceProvider. It reads the app key from
 * Hawk storage on each call.
 */
package com.dm.mdadsdk.core;

import android.content.Context;

import com.dm.mdadsdk.DMAdManager;
import com.dm.mdadsdk.DMAdNative;
import com.orhanobut.hawk.Hawk;

public class DMAdManagerImpl implements DMAdManager {
    private final AdServiceProvider adServiceProvider;

    public DMAdManagerImpl() {
        adServiceProvider = new AdServiceProvider();
    }

    @Override
    public String getSDKVersion() {
        return "0.9.1";
    }

    @Override
    public DMAdNative createAdNative(Context context) {
        return new DMAdNativeImpl(context, adServiceProvider);
    }

    @Override
    public AdServiceProvider getAdServiceProvider() {
        return adServiceProvider;
    }

    @Override
    public String getAppKey() {
        return Hawk.get("app_key");
    }
}
