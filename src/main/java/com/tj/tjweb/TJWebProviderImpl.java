/*
 * Implements the TJWebProvider route by turning each launch request into an Intent for WebActivity
 * or WebLinkActivity and starting it through one helper. webIntent puts the url as the Intent's
 * data and the title as an extra; start picks startActivityForResult on an Activity or a new-task
 * start on any other context.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjweb.TJWebProvider;

/**
 * 网页模块：网页、排行榜、外链与富文本都在本模块的 WebActivity / WebLinkActivity 打开
 */
@Route(path = RoutePath.TJ_WEB)
public class TJWebProviderImpl implements TJWebProvider {

    /**
     * 排行榜页面（H5）
     */
    public static final String RANK_PAGE = "rank.html";

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchWebActivity(Context context, String url) {
        // -1 asks for no result.
        start(context, webIntent(context, url, null), -1);
    }

    @Override
    public void launchWebActivity(Context context, String url, String title, String tag, String clsName, boolean needJS) {
        start(context, webIntent(context, url, title), -1);
    }

    @Override
    public void launchWebActivity(Context context, String title, String tag, String clsName, String url, String parameter, int requestCode) {
        start(context, webIntent(context, url, title), requestCode);
    }

    @Override
    public void launchWebBoxActivity(Context context, String title, String url) {
        // the web box shows the ad's rich text itself, given here as url
        Intent intent = webIntent(context, null, title);
        // With no url given, webIntent adds no data, so the page gets only the title and this
        // rich-text extra.
        intent.putExtra(WebActivity.EXTRA_RICH_TEXT, url);
        start(context, intent, -1);
    }

    @Override
    public void launchWebActivityForResult(Context context, String url, int requestCode) {
        start(context, webIntent(context, url, null), requestCode);
    }

    @Override
    public void launchRankActivity(Context context) {
        // The H5 host and RANK_PAGE are joined with no separator added.
        start(context, webIntent(context, TJBase.getInstance().getH5Host() + RANK_PAGE, "热榜"), -1);
    }

    @Override
    public void launchWebLinkActivity(Context context, int id, int fromFlag, int contentId) {
        // callers pass the link id, its fromFlag and the special content id, in this order
        Intent intent = new Intent(context, WebLinkActivity.class);
        intent.putExtra(WebLinkActivity.EXTRA_ID, id);
        intent.putExtra(WebLinkActivity.EXTRA_fromFlag, fromFlag);
        intent.putExtra(WebLinkActivity.EXTRA_cId, contentId);
        start(context, intent, -1);
    }

    private static Intent webIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // An empty or null url leaves the data unset instead of parsing an empty Uri.
        if (!TextUtils.isEmpty(url)) {
            intent.setData(Uri.parse(url));
        }
        // The title extra is put even when null.
        intent.putExtra(WebActivity.EXTRA_TITLE, title);
        return intent;
    }

    /**
     * A request code of 0 or more asks the calling activity for a result.
     */
    private static void start(Context context, Intent intent, int requestCode) {
        // Activities always go through startActivityForResult, so the -1 that most launchers pass
        // gives a plain start.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context cannot receive a result, so the request code is dropped, and
            // NEW_TASK is needed to start from outside an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
