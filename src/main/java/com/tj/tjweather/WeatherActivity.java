/*
 * Fetches one city's current weather from WeatherApi when the screen opens and writes it into
 * three views; the views are held in final locals so the callback can fill them.
 */
package com.tj.tjweather;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solmelio.dmggpt.api.WeatherApi;
import cn.solmelio.dmggpt.api.WeatherPaser;
import cn.solmelio.dmggpt.bean.Weather;
import cn.solmelio.dmggpt.listener.CallBack;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * Today's weather of the city code it is opened with (extra "cityCode"): the icon, the low and
 * high temperature and the text; N/A when the city has no weather.
 */
public class WeatherActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjweather_activity_weather;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        // The toolbar's left image closes the screen.
        toolbar.setLeftImgClickListenter(this::finish);
        final ImageView icon = findViewById(R.id.iv_weather_icon);
        final TextView temperature = findViewById(R.id.tv_weather_temperature);
        final TextView text = findViewById(R.id.tv_weather_text);
        WeatherApi.getCurrentWeatherByCityCode(getIntent().getStringExtra("cityCode"), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Weather weather = WeatherPaser.parseWeatherData(result);
                // An empty minimum temperature counts as no data: both texts show N/A and the icon
                // is left unset.
                if (TextUtils.isEmpty(weather.getMintemp1())) {
                    temperature.setText("N/A");
                    text.setText("N/A");
                    return;
                }
                // For example, getMintemp1 of 12 and getTemp1 of 20 give 12/20°.
                temperature.setText(weather.getMintemp1() + "/" + weather.getTemp1() + "°");
                text.setText(weather.getNow_text());
                // The icon is looked up by name in mipmap, the code appended to the prefix;
                // getIdentifier returns 0 when no such drawable exists.
                icon.setImageResource(getResources().getIdentifier("torvevo" + weather.getCode1(), "mipmap", getPackageName()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request also shows N/A and leaves the icon alone.
                temperature.setText("N/A");
                text.setText("N/A");
            }
        });
    }
}
