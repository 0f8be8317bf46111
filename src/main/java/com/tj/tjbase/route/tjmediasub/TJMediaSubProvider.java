/*
 * Contract the media module fulfils; its wrapper passes the channel id through unchanged.
 */
package com.tj.tjbase.route.tjmediasub;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 媒体模块需要实现的跳转接口
 */
public interface TJMediaSubProvider extends IBaseProvider {
    void launchMediaDetailActivity(Context context, int channelId);
}
