package com.tj.tjbase.route.tjweather.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * Singleton facade over the "/tjweather/weather" provider, injected once on the first getInstance call.
 * Without a registered provider the NullPointerException is caught and a call does nothing.
 */
public class TJWeatherProviderImplWrap {

    @Autowired(name = "/tjweather/weather")
    TJWeatherProvider tjWeatherProvider;

    private TJWeatherProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJWeatherProviderImplWrap getInstance() {
        return TJWeatherProviderImplWrapHolder.instance;
    }

    private static final class TJWeatherProviderImplWrapHolder {
        private static final TJWeatherProviderImplWrap instance = new TJWeatherProviderImplWrap();
    }

    public void launchWeather(Context context, String cityCode) {
        try {
            tjWeatherProvider.launchWeather(context, cityCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
