/*
 * Route-registered provider that opens ShakeDetailActivity for a raffle. Of
 * launchShakeDetialActivity's arguments, only id is passed on, as the "id" extra; init does
 * nothing.
 */
package com.tj.tjshake;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * 摇一摇模块：抽奖
 */
@Route(path = RoutePath.TJ_SHAKE)
public class TJShakeProviderImpl implements TJShakeProvider {

    @Override
    public void launchShakeDetialActivity(Context context, int shakeTemplate, int id, int position, String shareUrl, int raffleId) {
        Intent intent = new Intent(context, ShakeDetailActivity.class);
        intent.putExtra("id", id);
        // NEW_TASK lets a non-activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
