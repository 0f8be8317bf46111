/*
 * Route-registered provider that opens MediaDetailActivity for a channel id, passed as the
 * "channelId" extra.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * 媒体模块：自媒体频道
 */
@Route(path = RoutePath.TJ_MEDIASUB)
public class TJMediaSubProviderImpl implements TJMediaSubProvider {

    @Override
    public void launchMediaDetailActivity(Context context, int channelId) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra("channelId", channelId);
        // NEW_TASK lets the start work when the context is not an Activity, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
