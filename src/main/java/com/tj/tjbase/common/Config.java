package com.tj.tjbase.common;

/**
 * Build-time switches of this app and its fixed links.
 */
public class Config {

    public static final String URL_ABOUT_US = "file:///android_asset/about_us.html";
    public static final String URL_USER_AGREEMENT = "https://www.portal.example/user_agreement.html";
    public static final String URL_PRIVACY = "https://www.portal.example/privacy.html";

    public static boolean isSupportShortVideo() {
        return true;
    }

    public static boolean isSupportLiveModel() {
        return true;
    }

    /**
     * Lists shown from cache reload from the network once the cache is old enough.
     */
    public static boolean isSupportCacheSyncNet() {
        return true;
    }

    /**
     * Whether a column whose first item is a carousel draws under the status bar.
     */
    public static boolean isSupportCompositeImmersive() {
        return false;
    }
}
