package cn.solmelio.dmggpt.bean;

/**
 * A city of the weather service, found by name.
 */
public class WeatherCity {

    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }
}
