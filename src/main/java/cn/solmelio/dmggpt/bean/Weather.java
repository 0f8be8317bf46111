package cn.solmelio.dmggpt.bean;

/**
 * Today's weather of a city: low and high temperature, text and icon code.
 */
public class Weather {

    private String mintemp1;
    private String temp1;
    private String now_text;
    private String code1;

    public String getMintemp1() {
        return mintemp1;
    }

    public String getTemp1() {
        return temp1;
    }

    public String getNow_text() {
        return now_text;
    }

    public String getCode1() {
        return code1;
    }
}
