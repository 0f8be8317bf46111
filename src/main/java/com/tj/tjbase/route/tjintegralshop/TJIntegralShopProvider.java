/*
 * Contract the integral shop module fulfils; its wrapper forwards launchIntegralShopHome to the
 * routed implementation.
 */
package com.tj.tjbase.route.tjintegralshop;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 积分商城模块需要实现的跳转接口
 */
public interface TJIntegralShopProvider extends IBaseProvider {
    void launchIntegralShopHome(Context context);
}
