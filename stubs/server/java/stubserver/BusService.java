// Stand-in for the bus query service (not the real server): lines by direction, a line's stations, stations by name, transfer plans.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The lines of bus.json, each entry one direction (updown) of a line with its stations in order.
 * BusApi's host is written in the code as http://live.tvstation.example:8090/bus/client/, so the
 * stub server also listens on port 8090 (stubs/server/hosts maps the name here).
 */
public final class BusService implements StubServer.Service {

    private static final String PATH = "bus/client/";

    private JsonArray lines;

    @Override
    public void register(StubServer server) {
        lines = StubServer.data("bus.json").getAsJsonObject().getAsJsonArray("lines");
        server.listenHttp(8090);
        server.route(PATH + "getAllLines", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                JsonObject bus = new JsonObject();
                bus.add("lineId", line.get("lineId"));
                bus.add("lineCode", line.get("lineCode"));
                bus.add("updown", line.get("updown"));
                bus.addProperty("firstStation", name(stations(line), 0));
                bus.addProperty("lastStation", name(stations(line), stations(line).size() - 1));
                all.add(bus);
            }
            return data("lines", all);
        });
        server.route(PATH + "getStationByLine", r -> {
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("lineId").getAsInt() == r.intParam("lineId", -1)
                        && line.get("updown").getAsInt() == r.intParam("upDown", -1)) {
                    JsonObject d = data("stations", stationList(stations(line), 0, stations(line).size()));
                    d.getAsJsonObject("data").add("firstTime", line.get("firstTime"));
                    d.getAsJsonObject("data").add("lastTime", line.get("lastTime"));
                    return d;
                }
            }
            return HuodongService.answer(0, "线路不存在", null);
        });
        server.route(PATH + "getStationsByName", r -> {
            JsonArray found = new JsonArray();
            String wanted = String.valueOf(r.param("stationName"));
            for (JsonElement e : lines) {
                JsonArray stations = stations(e.getAsJsonObject());
                for (int i = 0; i < stations.size(); i++) {
                    JsonObject station = stationList(stations, i, i + 1).get(0).getAsJsonObject();
                    if (name(stations, i).contains(wanted) && !found.contains(station)) {
                        found.add(station);
                    }
                }
            }
            return data("stations", found);
        });
        server.route(PATH + "transferSearch", r -> {
            int from = r.intParam("startStationId", -1);
            int to = r.intParam("endStationId", -1);
            JsonArray plans = new JsonArray();
            // direct lines first, then plans changing once at a shared station
            for (JsonElement e : lines) {
                JsonObject segment = segment(e.getAsJsonObject(), from, to);
                if (segment != null) {
                    plans.add(plan(segment));
                }
            }
            for (int pass = 0; plans.isEmpty() && pass < lines.size(); pass++) {
                JsonObject first = lines.get(pass).getAsJsonObject();
                int at = index(stations(first), from);
                for (int i = at + 1; at >= 0 && i < stations(first).size(); i++) {
                    int change = stations(first).get(i).getAsJsonArray().get(0).getAsInt();
                    for (JsonElement e : lines) {
                        JsonObject second = segment(e.getAsJsonObject(), change, to);
                        if (second != null && !e.getAsJsonObject().get("lineId").equals(first.get("lineId"))) {
                            plans.add(plan(segment(first, from, change), second));
                        }
                    }
                }
            }
            return data("lines", plans);
        });
    }

    private static JsonObject data(String key, JsonArray list) {
        JsonObject d = new JsonObject();
        d.add(key, list);
        return HuodongService.answer(1, "", d);
    }

    private static JsonArray stations(JsonObject line) {
        return line.getAsJsonArray("stations");
    }

    private static String name(JsonArray stations, int i) {
        return stations.get(i).getAsJsonArray().get(1).getAsString();
    }

    private static int index(JsonArray stations, int id) {
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).getAsJsonArray().get(0).getAsInt() == id) {
                return i;
            }
        }
        return -1;
    }

    private static JsonArray stationList(JsonArray stations, int from, int to) {
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject station = new JsonObject();
            station.add("stationId", stations.get(i).getAsJsonArray().get(0));
            station.addProperty("stationName", name(stations, i));
            list.add(station);
        }
        return list;
    }

    /** The ride on one line from station id from to station id to, if the line passes both in that order. */
    private static JsonObject segment(JsonObject line, int from, int to) {
        int a = index(stations(line), from);
        int b = index(stations(line), to);
        if (a < 0 || b <= a) {
            return null;
        }
        JsonObject segment = new JsonObject();
        segment.add("lineCode", line.get("lineCode"));
        segment.addProperty("direction", name(stations(line), stations(line).size() - 1));
        segment.addProperty("startStation", name(stations(line), a));
        segment.addProperty("endStation", name(stations(line), b));
        segment.addProperty("stationNumber", b - a);
        return segment;
    }

    private static JsonObject plan(JsonObject... segments) {
        JsonArray line = new JsonArray();
        for (JsonObject segment : segments) {
            line.add(segment);
        }
        JsonObject plan = new JsonObject();
        plan.add("line", line);
        return plan;
    }
}
