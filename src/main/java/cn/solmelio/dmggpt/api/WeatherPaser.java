package cn.solmelio.dmggpt.api;

import cn.solmelio.dmggpt.bean.Weather;
import cn.solmelio.dmggpt.bean.WeatherCity;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * Reads the weather answers: data.list holds the cities, data the weather.
 */
public class WeatherPaser {

    /**
     * null when the answer cannot be read.
     */
    public static List<WeatherCity> parseCityData(String result) {
        try {
            String listJson = new JSONObject(result).getJSONObject("data").getJSONArray("list").toString();
            return JsonParser.gson.fromJson(listJson, new TypeToken<List<WeatherCity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Never null: an empty Weather when the answer cannot be read.
     */
    public static Weather parseWeatherData(String result) {
        try {
            String data = new JSONObject(result).getJSONObject("data").toString();
            Weather weather = JsonParser.gson.fromJson(data, Weather.class);
            return weather == null ? new Weather() : weather;
        } catch (Exception e) {
            e.printStackTrace();
            return new Weather();
        }
    }
}
