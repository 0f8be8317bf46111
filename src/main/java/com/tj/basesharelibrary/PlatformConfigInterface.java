package com.tj.basesharelibrary;

import android.content.Context;

/**
 * Keys UmUtils needs to set up Umeng and the share platforms.
 */
public interface PlatformConfigInterface {
    Context getContext();

    String getUMAppKey();

    String getUMPushSecret();

    String getProviderName();

    String getWXId();

    String getWXSecret();

    String getSinaKey();

    String getSinaSecret();

    String getSinaCallbackUrl();

    String getQQId();

    String getQQKey();
}
