package cn.solmelio.dmggpt.api;

import cn.solmelio.dmggpt.listener.CallBack;

import com.tj.tjbase.TJBase;

/**
 * Weather of the node's city, through the app's backend: the city code by name, then the
 * weather by code.
 */
public class WeatherApi {

    public static void getCityAddByName(String cityName, CallBack<String> callback) {
        Api.ReqParams reqParams = new Api.ReqParams(TJBase.getInstance().getHost() + "getCityAddByName");
        reqParams.addQueryStringParameter("cityName", cityName);
        Api.get(reqParams, callback);
    }

    public static void getCurrentWeatherByCityCode(String cityCode, CallBack<String> callback) {
        Api.ReqParams reqParams = new Api.ReqParams(TJBase.getInstance().getHost() + "getCurrentWeatherByCityCode");
        reqParams.addQueryStringParameter("cityCode", cityCode);
        Api.get(reqParams, callback);
    }
}
