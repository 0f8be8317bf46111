/*
 * Declares the web navigation calls a provider routed through ARouter must implement;
 * TJWebProviderImplWrap forwards each of its public methods to one of these.
 */
package com.tj.tjbase.route.tjweb;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJWebProvider extends IBaseProvider {

    void launchWebActivity(Context context, String url);

    /**
     * Here url comes second, while the wrapper's six-argument launchWeb receives it fifth and
     * reorders before calling.
     */
    void launchWebActivity(Context context, String url, String title, String tag, String clsName, boolean needJS);

    /**
     * This overload is the one the wrapper's launchWebForResult calls, passing its requestCode
     * through.
     */
    void launchWebActivity(Context context, String title, String tag, String clsName, String url, String parameter, int requestCode);

    void launchWebBoxActivity(Context context, String title, String url);

    /**
     * Reached only from the three-argument launchWebForResult, not from the seven-argument one.
     */
    void launchWebActivityForResult(Context context, String url, int requestCode);

    void launchRankActivity(Context context);

    void launchWebLinkActivity(Context context, int id, int fromFlag, int contentId);
}
