/*
 * Declares the one navigation call for the baoliao module. TJBaoLiaoProviderImplWrap resolves its
 * implementation at "/tjbaoliao/baoliao".
 */
package com.tj.tjbase.route.tjbaoliao;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 报料模块需要实现的跳转接口
 */
public interface TJBaoLiaoProvider extends IBaseProvider {
    void launchBaoLiaoDetialActivity(Context context, int id, String title);
}
