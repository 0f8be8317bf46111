/*
 * Contract the video module fulfils; its wrapper hands the BaseContent to the routed
 * implementation unchanged.
 */
package com.tj.tjbase.route.tjvideo;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 视频模块需要实现的跳转接口
 */
public interface TJVideoProvider extends IBaseProvider {
    void launchVideoVertical(Context context, BaseContent content);
}
