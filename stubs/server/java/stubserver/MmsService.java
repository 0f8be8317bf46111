// Stand-in for a node's TV system (MMS; not the real server): channel info with what is on now, the live play urls, a day's programme list and a past programme's review streams.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Channels of tv.json, each on the MMS of one node (its token, as listNode gives it with the
 * node's mmsurl; a call with another token finds no channel). A channel repeats its daily lineup:
 * the programme list of a date is that lineup on that date, the one on air is the one whose time
 * holds now, and a programme that has ended can be played back (localProgramID = channel, date and
 * position).
 */
public final class MmsService implements StubServer.Service {

    private static final String PATH = "mms/";

    private JsonArray channels;

    @Override
    public void register(StubServer server) {
        channels = StubServer.data("tv.json").getAsJsonObject().getAsJsonArray("channels");
        server.route(PATH + "getChannelInfo", r -> {
            JsonObject channel = channel(r.param("token"), r.param("channel_id"));
            if (channel == null) {
                return error();
            }
            JsonObject info = new JsonObject();
            info.add("id", channel.get("id"));
            info.add("name", channel.get("name"));
            info.addProperty("currentProgram", onAir(channel).get("name").getAsString());
            info.add("amcShareUrl", channel.get("shareUrl"));
            info.add("commentCount", channel.get("commentCount"));
            info.add("streamList", channel.get("streams"));
            return info;
        });
        server.route(PATH + "CISGetLiveBroadcastPlayURL", r -> {
            JsonObject channel = channel(r.param("token"), r.param("channelId"));
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><streams>");
            for (JsonElement e : channel == null ? new JsonArray() : channel.getAsJsonArray("streams")) {
                JsonObject s = e.getAsJsonObject();
                xml.append("<stream><displayName>").append(s.get("displayName").getAsString())
                        .append("</displayName><streamURL>").append(s.get("streamURL").getAsString())
                        .append("</streamURL><isdefault>").append(s.get("isdefault").getAsBoolean())
                        .append("</isdefault></stream>");
            }
            return xml.append("</streams></response>").toString();
        });
        server.route(PATH + "getOneDayScheduleByChannelid", r -> {
            JsonObject channel = channel(r.param("token"), r.param("channel_id"));
            String date = r.param("date");
            if (channel == null || date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return error();
            }
            JsonObject day = new JsonObject();
            day.add("id", channel.get("id"));
            day.addProperty("date", date);
            JsonArray programs = new JsonArray();
            JsonArray lineup = channel.getAsJsonArray("lineup");
            for (int i = 0; i < lineup.size(); i++) {
                JsonObject slot = lineup.get(i).getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("startTime", date + " " + slot.get("time").getAsString());
                p.add("name", slot.get("name"));
                p.addProperty("programid", channel.get("id").getAsString() + date.replace("-", "") + i);
                p.addProperty("localProgramID", channel.get("id").getAsString() + "-" + date + "-" + i);
                p.addProperty("params", "");
                p.addProperty("mobileParams", "");
                p.addProperty("countParams", "");
                p.add("duration", slot.get("duration"));
                programs.add(p);
            }
            day.add("programList", programs);
            return day;
        });
        server.route(PATH + "getProgramInfo", r -> {
            String[] id = String.valueOf(r.param("id")).split("-", 2);
            JsonObject channel = id.length < 2 ? null : channel(r.param("token"), id[0]);
            int dash = id.length < 2 ? -1 : id[1].lastIndexOf('-');
            if (channel == null || dash < 0) {
                return error();
            }
            String date = id[1].substring(0, dash);
            int index = Integer.parseInt(id[1].substring(dash + 1));
            JsonObject slot = channel.getAsJsonArray("lineup").get(index).getAsJsonObject();
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date + " " + slot.get("time").getAsString());
            JsonObject program = new JsonObject();
            program.add("name", slot.get("name"));
            JsonArray streams = new JsonArray();
            if (start.getTime() + slot.get("duration").getAsLong() * 1000 <= System.currentTimeMillis()) {
                JsonObject stream = new JsonObject();
                stream.addProperty("displayName", "回看");
                stream.addProperty("streamUrl", channel.get("reviewUrl").getAsString() + date + "/" + index + ".m3u8");
                streams.add(stream);
            }
            program.add("streamList", streams);
            return program;
        });
    }

    /** The channel with this id on the MMS that the token opens. */
    private JsonObject channel(String token, String id) {
        for (JsonElement e : channels) {
            JsonObject channel = e.getAsJsonObject();
            if (channel.get("id").getAsString().equals(id) && channel.get("token").getAsString().equals(token)) {
                return channel;
            }
        }
        return null;
    }

    /** The slot of the lineup whose time holds now. */
    private static JsonObject onAir(JsonObject channel) {
        String now = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        JsonObject current = null;
        for (JsonElement slot : channel.getAsJsonArray("lineup")) {
            if (slot.getAsJsonObject().get("time").getAsString().compareTo(now) <= 0) {
                current = slot.getAsJsonObject();
            }
        }
        return current;
    }

    private static JsonObject error() {
        JsonObject error = new JsonObject();
        error.addProperty("error", "频道不存在");
        return error;
    }
}
