package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 功能：举报
 */
public interface TJReportProvider extends IBaseProvider {
    /**
     * 启动举报
     */
    void launchReportImageActivity(Context context, String title, int contentId, int contentType, int channelId, int position, int fromFlag, int specialContentId);

    /**
     * 启动举报
     */
    void launchReportImageActivity(Context context, CommonShareInfo commonShareInfo);
}
