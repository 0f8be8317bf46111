// Stand-in for the live-pushing area of the live backend (not the real server): a host's push rooms, their streams, which stream is in use, start and stop.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Rooms of pushlive.json belong to a member (memberId). A stream url is in use while its room is
 * started (startLiveRoom, until stopLiveRoom) or while the data marks it so (another device pushes).
 */
public final class PushLiveService implements StubServer.Service {

    private JsonArray rooms;

    @Override
    public void register(StubServer server) {
        rooms = StubServer.data("pushlive.json").getAsJsonObject().getAsJsonArray("rooms");
        server.route("getPushLiveRoomList", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement room : rooms) {
                JsonObject o = room.getAsJsonObject();
                if (o.get("memberId").getAsString().equals(r.param("memberId"))
                        && String.valueOf(o.get("liveState").getAsInt()).equals(r.param("liveState"))) {
                    mine.add(o);
                }
            }
            return HuodongService.answer(1, "", HuodongService.page(mine, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list"));
        });
        // the 我的直播间 list: every room of the member, in any state
        server.route("getMyPushLiveRoomList", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement room : rooms) {
                if (room.getAsJsonObject().get("memberId").getAsString().equals(r.param("memberId"))) {
                    mine.add(room);
                }
            }
            return HuodongService.answer(1, "", HuodongService.page(mine, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list"));
        });
        server.route("getPushLiveRoomDetail", r -> {
            JsonObject room = room(r);
            return room == null ? HuodongService.answer(0, "直播间不存在", null) : HuodongService.answer(1, "", room);
        });
        server.route("getPushLiveStreamUrlUseStatus", r -> {
            JsonObject room = room(r);
            if (room == null) {
                return HuodongService.answer(0, "直播间不存在", null);
            }
            for (JsonElement stream : room.getAsJsonArray("publishStreamUrls")) {
                JsonObject s = stream.getAsJsonObject();
                if (s.get("url").getAsString().equals(r.param("url")) && (s.get("inUse").getAsBoolean() || room.get("started").getAsBoolean())) {
                    // no message: the app shows its own notice for a stream in use
                    return HuodongService.answer(0, "", null);
                }
            }
            return HuodongService.answer(1, "", new JsonObject());
        });
        server.route("startLiveRoom", r -> setStarted(r, true));
        server.route("stopLiveRoom", r -> setStarted(r, false));
    }

    private Object setStarted(StubServer.Request r, boolean started) {
        JsonObject room = room(r);
        if (room == null) {
            return HuodongService.answer(0, "直播间不存在", null);
        }
        room.addProperty("started", started);
        return HuodongService.answer(1, "", new JsonObject());
    }

    /** The caller's own room with the id asked for. */
    private JsonObject room(StubServer.Request r) {
        for (JsonElement room : rooms) {
            JsonObject o = room.getAsJsonObject();
            if (o.get("id").getAsString().equals(r.param("id")) && o.get("memberId").getAsString().equals(r.param("memberId"))) {
                return o;
            }
        }
        return null;
    }
}
