package cn.solmelio.dmggpt.ui.bus.bean;

import java.io.Serializable;

/**
 * One bus line as the bus service lists it (Gson reads it from the "lines" array). updown picks
 * the direction when the line's stations are requested.
 */
public class BusLine implements Serializable {
    private int lineId;
    private String lineCode;
    private String firstStation;
    private String lastStation;
    private int updown;

    public int getLineId() {
        return lineId;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getFirstStation() {
        return firstStation;
    }

    public String getLastStation() {
        return lastStation;
    }

    public int getUpdown() {
        return updown;
    }
}
