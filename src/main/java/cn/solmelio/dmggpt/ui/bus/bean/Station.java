package cn.solmelio.dmggpt.ui.bus.bean;

import java.io.Serializable;

/**
 * One bus station (Gson reads it from a "stations" array).
 */
public class Station implements Serializable {
    private int stationId;
    private String stationName;

    public int getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }
}
