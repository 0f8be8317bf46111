/*
 * Exposes the live-push module through the router: a caller gets this provider by its route path
 * and asks it to open the user's own live-room list, with nothing to set up first because init
 * does no work.
 */
package com.ralralia.tjtencentlive;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralralia.tjtencentlive.minelive.MineLiveListActivity;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjtencentlive.TJTencentLiveProvider;

/**
 * 直播推流模块：我的直播间
 */
@Route(path = RoutePath.TJ_I_LIVE)
public class TJTencentLiveProviderImpl implements TJTencentLiveProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchMineLiveActivity(Context context) {
        Intent intent = new Intent(context, MineLiveListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application
        // context, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
