/*
 * Contract the shake module fulfils; its wrapper forwards all six arguments unchanged, in the same
 * order.
 */
package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 摇一摇模块需要实现的跳转接口
 */
public interface TJShakeProvider extends IBaseProvider {
    void launchShakeDetialActivity(Context context, int shakeTemplate, int id, int position, String shareUrl, int raffleId);
}
