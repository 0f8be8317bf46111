/*
 * Contract the weather module fulfils; its wrapper passes the city code through unchanged.
 */
package com.tj.tjbase.route.tjweather;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 天气模块需要实现的跳转接口
 */
public interface TJWeatherProvider extends IBaseProvider {
    void launchWeather(Context context, String cityCode);
}
