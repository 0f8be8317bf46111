package com.tj.tjweather;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * ARouter path that callers use to look up this provider.
 */
@Route(path = "/tjweather/weather")
public class TJWeatherProviderImpl implements TJWeatherProvider {

    @Override
    public void launchWeather(Context context, String cityCode) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("cityCode", cityCode);
        // Needed because the context passed in may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
