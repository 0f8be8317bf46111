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

    /**
     * Null if no module registers the route. Every method below catches the resulting exception.
     */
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

    public void launchReportActivityForDetail(Context context, String imgUrl, int contentType, int newsId, int endX, int endY) {
        try {
            // Uses fixed constPosition 0 and fromType -1. endX and endY are passed as the
            // provider's startX and startY.
            tjReportProvider.launchReportImageActivity(context, imgUrl, contentType, newsId, 0, -1, endX, endY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchReportActivity(Context context, String imgUrl, int contentType, int newsId) {
        try {
            // Same defaults as the detail variant, with start coordinates 0, 0.
            tjReportProvider.launchReportImageActivity(context, imgUrl, contentType, newsId, 0, -1, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchReportActivity(Context context, String imgUrl, int contentType, int newsId, int constPosition, int fromType) {
        try {
            // Caller-supplied position and source type, with start coordinates fixed at 0, 0.
            tjReportProvider.launchReportImageActivity(context, imgUrl, contentType, newsId, constPosition, fromType, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchReportActivity(Context context, CommonShareInfo commonShareInfo) {
        try {
            tjReportProvider.launchReportImageActivity(context, commonShareInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
