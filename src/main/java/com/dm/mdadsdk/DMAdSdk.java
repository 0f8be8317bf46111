/*
 * Static entry point to the SDK. It holds one manager that is created when the class loads and
 * returned by both init and getAdManager. init must run on the main thread. It builds Hawk storage
 * first, then the logger, then stores app_key and, when present, user_id. isInitSuccess reports
 * the flag that init sets.
 */
package com.dm.mdadsdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.dm.mdadsdk.core.DMAdManagerImpl;
import com.dm.logger.AndroidLogAdapter;
import com.dm.logger.Logger;
import com.dm.logger.PrettyFormatStrategy;
import com.orhanobut.hawk.Hawk;

/**
 * SDK Start Entrance
 */
public class DMAdSdk {

  /**
   * Set by init right after the thread check passes; nothing in this class clears it.
   */
  private static boolean initialized;

  /**
   * Created at class load, so getAdManager returns this same object even before init has run.
   */
  private static final DMAdManager adManager = new DMAdManagerImpl();

  private DMAdSdk() {
  }

  public static boolean isInitSuccess() {
    return initialized;
  }

  public static DMAdManager getAdManager() {
    return adManager;
  }

  /**
   * init, call this synchronized
   * @param context
   * @param adConfig SDK Configuration
   * @return Ad Manager
   */
  public static DMAdManager init(Context context, DMAdConfig adConfig) {
    // only main thread can access this
    if (Looper.getMainLooper() != Looper.myLooper()) {
      // Thrown before any state changes, so a call from the wrong thread leaves initialized false.
      throw new RuntimeException("Wrong Thread ! Please exec DMAdSdk.init in main thread.");
    }
    initialized = true;
    // Local Storage
    initStorage(context);
    // Logger
    initLogger(adConfig.isDebug());
    // app_key is always stored
    Hawk.put("app_key", adConfig.getAppKey());
    // isEmpty covers both null and "", so either value skips the put.
    if (!TextUtils.isEmpty(adConfig.getUserId())) {
      Hawk.put("user_id", adConfig.getUserId());
    }
    return adManager;
  }

  private static void initStorage(Context context) {
    // Must run before the Hawk.put calls in init, which is why init calls it before storing any
    // value.
    Hawk.init(context).build();
  }

  private static void initLogger(final boolean debug) {

    final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
        .showThreadInfo(false)
        .methodCount(0)
        .methodOffset(7)
        .tag("DMAdSdk")
        .build();

    // isLoggable ignores priority and tag and returns the captured debug flag, so with debug false
    // this adapter prints nothing.
    Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
      @Override
      public boolean isLoggable(int priority, String tag) {
        return debug;
      }
    });

  }
}
