/*
 * Contract of the SDK-wide manager: version, app key, service provider and a factory for
 * per-context ad loaders.
 */
package com.dm.mdadsdk;

import android.content.Context;

import com.dm.mdadsdk.core.AdServiceProvider;

/**
 * AdManager
 * Outer Object
 *
 */
public interface DMAdManager {

  String getSDKVersion();

  String getAppKey();

  AdServiceProvider getAdServiceProvider();

  DMAdNative createAdNative(Context context);
}
