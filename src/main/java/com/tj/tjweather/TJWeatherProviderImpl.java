/*
 * Registers the weather module with ARouter under RoutePath.TJ_WEATHER; launchWeather opens
 * WeatherActivity for the given city code.
 */
package com.tj.tjweather;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * 天气模块：天气
 */
@Route(path = RoutePath.TJ_WEATHER)
public class TJWeatherProviderImpl implements TJWeatherProvider {

    @Override
    public void launchWeather(Context context, String cityCode) {
        Intent intent = new Intent(context, WeatherActivity.class);
        // WeatherActivity reads this extra and passes it to the weather request as is.
        intent.putExtra("cityCode", cityCode);
        // NEW_TASK lets a non-Activity context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
