/*
 * Route-registered report launcher that opens ReportImageActivity either from separate fields or
 * from a CommonShareInfo. Both entry points require a logged-in user and otherwise open login
 * instead; extras are written under the keys the activity reads, and FLAG_ACTIVITY_NEW_TASK lets a
 * non-activity Context start it.
 */
package com.tj.tjreport;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjreport.TJReportProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

@Route(path = "/tjreport/tjreport")
public class TJReportProviderImpl implements TJReportProvider {

    /**
     * Passes each field as its own extra; the activity treats a contentId of 0 as missing and
     * stops its setup.
     */
    @Override
    public void launchReportImageActivity(Context context, String title,
                                          int contentId, int contentType,
                                          int channelId, int position,
                                          int fromFlag, int specialContentId) {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, ReportImageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentType", contentType);
        intent.putExtra("channelId", channelId);
        intent.putExtra("position", position);
        intent.putExtra("fromFlag",fromFlag);
        intent.putExtra("specialContentId",specialContentId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Sends the whole CommonShareInfo as the "share" extra, which the activity reads in preference
     * to the separate extras.
     */
    @Override
    public void launchReportImageActivity(Context context, CommonShareInfo commonShareInfo) {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, ReportImageActivity.class);
        intent.putExtra("share", commonShareInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void init(Context context) {

    }
}
