/*
 * Initializes the Umeng SDK from values supplied by a PlatformConfigInterface. It sets up the
 * common SDK and analytics with automatic page collection, then registers WeChat, Sina Weibo and
 * QQ, each only when its credentials are non-empty. The singleton holds no state of its own, so
 * calling init again repeats the whole setup.
 */
package com.tj.basesharelibrary;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Description：友盟初始化
 */
public class UmUtils {
    private static final String TAG = "UmUtils";
    static UmUtils instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static UmUtils getInstance() {
        if (instance == null) {
            instance = new UmUtils();
        }
        return instance;
    }

    public void init(PlatformConfigInterface platformConfigInterface) {
        UMConfigure.setLogEnabled(false);
        // Logging is turned off before init; the channel is fixed to "umeng" and the device type
        // to phone.
        UMConfigure.init(platformConfigInterface.getContext(), platformConfigInterface.getUMAppKey(), "umeng", UMConfigure.DEVICE_TYPE_PHONE, platformConfigInterface.getUMPushSecret());
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // A platform missing any credential is skipped and stays unconfigured; every registered
        // platform uses the same file provider name.
        if (!TextUtils.isEmpty(platformConfigInterface.getWXId()) && !TextUtils.isEmpty(platformConfigInterface.getWXSecret())) {
            /**设置微信*/
            PlatformConfig.setWeixin(platformConfigInterface.getWXId(), platformConfigInterface.getWXSecret());
            PlatformConfig.setWXFileProvider(platformConfigInterface.getProviderName());
        }

        if (!TextUtils.isEmpty(platformConfigInterface.getSinaKey()) && !TextUtils.isEmpty(platformConfigInterface.getSinaSecret()) && !TextUtils.isEmpty(platformConfigInterface.getSinaCallbackUrl())) {
            /**分享设置新浪*/
            PlatformConfig.setSinaWeibo(platformConfigInterface.getSinaKey(), platformConfigInterface.getSinaSecret(), platformConfigInterface.getSinaCallbackUrl());
            PlatformConfig.setSinaFileProvider(platformConfigInterface.getProviderName());
        }

        if (!TextUtils.isEmpty(platformConfigInterface.getQQId()) && !TextUtils.isEmpty(platformConfigInterface.getQQKey())) {
            //QQ
            PlatformConfig.setQQZone(platformConfigInterface.getQQId(), platformConfigInterface.getQQKey());
            PlatformConfig.setQQFileProvider(platformConfigInterface.getProviderName());
        }
    }
}
