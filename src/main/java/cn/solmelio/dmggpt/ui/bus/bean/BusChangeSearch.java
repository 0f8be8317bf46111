package cn.solmelio.dmggpt.ui.bus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One transfer plan: the line segments ridden one after another (Gson reads it from the
 * transfer search's "lines" array).
 */
public class BusChangeSearch implements Serializable {
    private List<Line> line;

    public List<Line> getLine() {
        return line;
    }

    /**
     * One segment: board at startStation, ride lineCode towards direction for stationNumber
     * stations, get off at endStation.
     */
    public static class Line implements Serializable {
        private String lineCode;
        private String direction;
        private String startStation;
        private String endStation;
        private int stationNumber;

        public String getLineCode() {
            return lineCode;
        }

        public String getDirection() {
            return direction;
        }

        public String getStartStation() {
            return startStation;
        }

        public String getEndStation() {
            return endStation;
        }

        public int getStationNumber() {
            return stationNumber;
        }
    }
}
