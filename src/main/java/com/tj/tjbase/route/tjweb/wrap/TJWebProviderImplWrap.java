/*
 * Provides a single lazily created entry point that gets the web provider at "/tjweb/web" from
 * ARouter and forwards each launch request to it. Every public method is a thin pass-through that
 * catches any Exception, prints it and returns normally, so callers get no signal when a launch
 * fails or the provider is missing. The holder class builds the instance, and with it the
 * injection, only when getInstance is first called.
 */
package com.tj.tjbase.route.tjweb.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweb.TJWebProvider;

public class TJWebProviderImplWrap {

    /**
     * Filled by ARouter's inject in the constructor; if nothing is registered at that path it
     * stays null and the catch blocks below absorb the resulting exceptions.
     */
    @Autowired(name = "/tjweb/web")
    TJWebProvider tjWebProvider;

    private TJWebProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJWebProviderImplWrap getInstance() {
        return TJWebProviderImplWrapHolder.instance;
    }

    /**
     * The JVM initialises this nested class on first access, which gives a thread-safe lazy
     * singleton without explicit locking.
     */
    private static final class TJWebProviderImplWrapHolder {
        private static final TJWebProviderImplWrap instance = new TJWebProviderImplWrap();
    }

    /**
     * web加载
     *
     * @param context
     * @param url
     */
    public void launchWeb(Context context, String url) {
        try {
            tjWebProvider.launchWebActivity(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * web加载
     *
     * @param context
     * @param title
     * @param tag
     * @param clsName
     * @param url
     * @param needJS
     */
    public void launchWeb(Context context, String title, String tag, String clsName, String url, boolean needJS) {
        try {
            // Arguments are passed in the provider's order, url before title, not the order this
            // method receives them.
            tjWebProvider.launchWebActivity(context, url, title, tag, clsName, needJS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * web加载（带请求码）
     *
     * @param context
     * @param title
     * @param tag
     * @param clsName
     * @param url
     * @param parameter
     * @param requestCode
     */
    public void launchWebForResult(Context context, String title, String tag, String clsName, String url, String parameter, int requestCode) {
        try {
            // Goes to the seven-argument launchWebActivity overload rather than
            // launchWebActivityForResult, keeping the argument order unchanged.
            tjWebProvider.launchWebActivity(context, title, tag, clsName, url, parameter, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * web加载指定界面回调
     *
     * @param context
     * @param url
     * @param requestCode
     */
    public void launchWebForResult(Context context, String url, int requestCode) {
        try {
            // This shorter form calls launchWebActivityForResult, so the two launchWebForResult
            // overloads reach different provider methods.
            tjWebProvider.launchWebActivityForResult(context, url, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WebBox加载
     *
     * @param context
     * @param title
     * @param url
     */
    public void launchWebBox(Context context, String title, String url) {
        try {
            tjWebProvider.launchWebBoxActivity(context, title, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * web链接界面
     *
     * @param context
     * @param id
     * @param fromFlag
     * @param contentId
     */
    public void launchWebLinkActivity(Context context, int id, int fromFlag, int contentId) {
        try {
            tjWebProvider.launchWebLinkActivity(context, id, fromFlag, contentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排行榜
     *
     * @param context
     */
    public void launchRankActivity(Context context) {
        try {
            tjWebProvider.launchRankActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
