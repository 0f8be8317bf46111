/*
 * Singleton front for the report provider, which ARouter injects from its route path. Its
 * overloads fill the provider's eight-argument launch with defaults for values the caller leaves
 * out, or pass a share-info object straight through. Any exception, including one from a null
 * provider, is caught and printed.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * 功能：举报
 */
public class TJReportProviderImplWrap {

    @Autowired(name = "/tjreport/tjreport")
    TJReportProvider tjReportProvider;

    private static final class TJReportProviderImplWrapHolder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJReportProviderImplWrap getInstance() {
        return TJReportProviderImplWrapHolder.instance;
    }

    /**
     * Keeps the caller's fromFlag and specialContentId. For example, contentId 5, type 2, fromFlag
     * 1 and specialContentId 0 reach the provider as (title, 5, 2, 0, -1, 1, 0).
     */
    public void launchReportActivityForDetail(Context context, String title, int contentId, int contentType, int fromFlag, int specialContentId) {
        try {
            // Uses fixed channelId 0 and position -1.
            tjReportProvider.launchReportImageActivity(context, title, contentId, contentType, 0, -1, fromFlag, specialContentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shortest form, taking only the content identity; contentId 5 and type 2 become (title, 5, 2,
     * 0, -1, 0, 0).
     */
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        try {
            // Same defaults as the detail variant, with fromFlag and specialContentId 0.
            tjReportProvider.launchReportImageActivity(context, title, contentId, contentType, 0, -1, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * channelId 3 and position 7 pass through as given, so position here is 7 rather than the -1
     * default.
     */
    public void launchReportActivity(Context context, String title, int contentId, int contentType, int channelId, int position) {
        try {
            // Caller-supplied channel id and position, with fromFlag and specialContentId fixed at 0.
            tjReportProvider.launchReportImageActivity(context, title, contentId, contentType, channelId, position, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the whole share-info object to the provider's other overload, so no defaults are
     * filled in here.
     */
    public void launchReportActivity(Context context, CommonShareInfo commonShareInfo) {
        try {
            tjReportProvider.launchReportImageActivity(context, commonShareInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
