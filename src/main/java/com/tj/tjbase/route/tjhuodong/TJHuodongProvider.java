/*
 * Single navigation call for the huodong module, resolved at "/tjhuodong/tjhuodong" by
 * TJHuodongProviderImplWrap injection.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 活动模块需要实现的跳转接口
 */
public interface TJHuodongProvider extends IBaseProvider {
    void launchHuodongHomeActivity(Context context);
}
