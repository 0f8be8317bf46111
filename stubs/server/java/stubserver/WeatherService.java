// Stand-in for the weather calls of the app's backend (not the real server): a city's code by its name, and today's weather of a city code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Cities of weather.json with their weather of today: getCityAddByName lists the cities whose name
 * holds the name asked (or is held by it); getCurrentWeatherByCityCode answers the low and high
 * temperature, the text and the icon code of the city with that code.
 */
public final class WeatherService implements StubServer.Service {

    @Override
    public void register(StubServer server) {
        JsonArray cities = StubServer.data("weather.json").getAsJsonObject().getAsJsonArray("cities");
        server.route("getCityAddByName", r -> {
            String name = r.param("cityName") == null ? "" : r.param("cityName").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : cities) {
                String cityName = e.getAsJsonObject().get("cityName").getAsString();
                if (!name.isEmpty() && (cityName.contains(name) || name.contains(cityName))) {
                    JsonObject city = new JsonObject();
                    city.add("cityCode", e.getAsJsonObject().get("cityCode"));
                    city.addProperty("cityName", cityName);
                    found.add(city);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", found);
            return HuodongService.answer(1, "", d);
        });
        server.route("getCurrentWeatherByCityCode", r -> {
            JsonObject city = CircleService.find(cities, "cityCode", r.param("cityCode"));
            if (city == null) {
                return HuodongService.answer(0, "城市不存在", null);
            }
            JsonObject today = new JsonObject();
            today.addProperty("cityName", city.get("cityName").getAsString());
            today.addProperty("mintemp1", city.get("low").getAsString());
            today.addProperty("temp1", city.get("high").getAsString());
            today.addProperty("now_text", city.get("text").getAsString());
            today.addProperty("code1", city.get("code").getAsString());
            return HuodongService.answer(1, "", today);
        });
    }
}
