// Stand-in for the live-room and short-video area of the backend (not the real server): live rooms by tag, room info with its barrage server, guests and their speeches, short videos (feed, mine, detail, likes, forwards, delete, publishing).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Rooms of live.json carry their tag labels (what LiveFragment sends as tags) and publishFlag; a room that supports barrage answers
 * BarrageService.url() as its barrageServerUrl. Short videos belong to a member (memberId); one
 * deleted with type 0 is gone, with type 1 or 2 it leaves only its owner's list (hidden). A video a
 * member publishes (uploadShortVideo: an uploaded video and cover of UploadService) is listed as
 * theirs at once and waits for review (pending) before the feed shows it.
 */
public final class LiveService implements StubServer.Service {

    private static JsonObject data;

    /** The published rooms, for the search area's live tab. */
    static JsonArray rooms() {
        JsonArray published = new JsonArray();
        for (JsonElement room : data.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("publishFlag").getAsInt() == 1) {
                published.add(room);
            }
        }
        return published;
    }

    /** The short videos, for the 视点 short-video feed (StartService). */
    static JsonArray shortVideos() {
        return data.getAsJsonArray("shortVideos");
    }

    @Override
    public void register(StubServer server) {
        data = StubServer.data("live.json").getAsJsonObject();
        server.route("listLiveroomTags", r -> HuodongService.answer(1, "", list(data.getAsJsonArray("tags"))));
        server.route("listLiveroomsByTags", r -> {
            String tag = r.param("tags") == null ? "" : r.param("tags");
            JsonArray found = new JsonArray();
            for (JsonElement room : data.getAsJsonArray("rooms")) {
                JsonObject o = room.getAsJsonObject();
                if (String.valueOf(o.get("publishFlag").getAsInt()).equals(r.param("publishFlag"))
                        && (tag.isEmpty() || o.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))) {
                    found.add(o);
                }
            }
            return HuodongService.answer(1, "", HuodongService.page(found, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list"));
        });
        server.route("getLiveroomInfo", r -> {
            JsonObject room = find("rooms", "id", r.param("liveroomId"));
            if (room == null) {
                return HuodongService.answer(0, "直播间不存在", null);
            }
            JsonObject info = room.deepCopy();
            info.addProperty("barrageServerUrl", info.has("supportBarrage") && info.get("supportBarrage").getAsBoolean() ? BarrageService.url() : "");
            info.addProperty("points", 0);
            return HuodongService.answer(1, "", info);
        });
        server.route("getGuestInfoByGuestid", r -> {
            JsonObject guest = find("guests", "guestId", r.param("guestId"));
            return guest == null ? HuodongService.answer(0, "嘉宾不存在", null) : HuodongService.answer(1, "", guest);
        });
        // a room's guest speeches, newest first, older than the speechId cursor ("0": from the newest)
        server.route("listGuestReviewByLiveroomidAndSpeechId", r -> {
            int before = r.intParam("speechId", 0);
            JsonArray page = new JsonArray();
            for (JsonElement review : data.getAsJsonArray("reviews")) {
                JsonObject o = review.getAsJsonObject();
                if (o.get("liveroomId").getAsString().equals(r.param("liveroomid")) && page.size() < r.intParam("pageSize", 20)
                        && (before <= 0 || o.get("speechId").getAsInt() < before)) {
                    page.add(o);
                }
            }
            return HuodongService.answer(1, "", list(page));
        });
        server.route("shortVideoList", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement v : data.getAsJsonArray("shortVideos")) {
                if (!v.getAsJsonObject().has("pending")) {
                    all.add(listItem(v.getAsJsonObject()));
                }
            }
            return HuodongService.answer(1, "", HuodongService.page(all, r.intParam("page", 0), r.intParam("size", 20), "list"));
        });
        server.route("myShortVideoList", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement v : data.getAsJsonArray("shortVideos")) {
                JsonObject o = v.getAsJsonObject();
                if (o.get("memberId").getAsString().equals(r.param("memberId")) && !o.has("hidden")) {
                    mine.add(listItem(o));
                }
            }
            return HuodongService.answer(1, "", HuodongService.page(mine, r.intParam("page", 0), r.intParam("size", 20), "list"));
        });
        server.route("previewShortVideo", r -> {
            JsonObject video = find("shortVideos", "id", r.param("id"));
            return video == null ? HuodongService.answer(0, "短视频不存在", null) : HuodongService.answer(1, "", video);
        });
        server.route("upTopCount", r -> count(r, "topCount", "1".equals(r.param("type")) ? 1 : -1));
        server.route("upForwardCount", r -> count(r, "forwardCount", 1));
        server.route("uploadShortVideo", r -> {
            JsonObject sent = JsonParser.parseString(String.valueOf(r.param("data"))).getAsJsonObject();
            JsonObject video = sent.getAsJsonObject("videoJson");
            String videoUrl = video == null || !video.has("fileRealpath") ? null : UploadService.videoUrl(video.get("fileRealpath").getAsString());
            String cover = UploadService.url(sent.has("coverMapPictureId") ? sent.get("coverMapPictureId").getAsString() : null);
            JsonObject member = sent.has("nodeUserId") ? UserService.current.byId(sent.get("nodeUserId").getAsInt()) : null;
            if (member == null) {
                return HuodongService.answer(0, "请先登录", null);
            }
            if (!sent.has("title") || sent.get("title").getAsString().trim().isEmpty() || videoUrl == null || cover == null) {
                return HuodongService.answer(0, "参数错误", null);
            }
            JsonArray videos = data.getAsJsonArray("shortVideos");
            synchronized (videos) {
                int id = 0;
                for (JsonElement v : videos) {
                    id = Math.max(id, v.getAsJsonObject().get("id").getAsInt());
                }
                JsonObject published = new JsonObject();
                published.addProperty("id", id + 1);
                published.add("memberId", member.get("id"));
                published.add("title", sent.get("title"));
                published.addProperty("releaseDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                published.addProperty("pictureUrl", cover);
                published.add("nickName", member.get("nickName"));
                published.add("avatar", member.get("resourceUrl"));
                published.addProperty("url", videoUrl);
                published.addProperty("shareUlr", data.get("shareUrl").getAsString() + (id + 1));
                published.addProperty("topCount", 0);
                published.addProperty("commentCount", 0);
                published.addProperty("forwardCount", 0);
                JsonArray details = new JsonArray();
                JsonObject detail = new JsonObject();
                detail.addProperty("accessUrl", videoUrl);
                details.add(detail);
                published.add("videoDetails", details);
                published.addProperty("pending", true);
                videos.add(published);
            }
            return HuodongService.answer(1, "发布成功", null);
        });
        server.route("deleteShortVideo", r -> {
            List<String> ids = Arrays.asList(r.param("ids") == null ? new String[0] : r.param("ids").split(","));
            boolean all = "0".equals(r.param("deleteType"));
            JsonArray videos = data.getAsJsonArray("shortVideos");
            for (int i = videos.size() - 1; i >= 0; i--) {
                JsonObject o = videos.get(i).getAsJsonObject();
                if (o.get("memberId").getAsString().equals(r.param("memberId"))
                        && (ids.contains(o.get("id").getAsString()) || all && r.param("ids").isEmpty())) {
                    if (all) {
                        videos.remove(i);
                    } else {
                        o.addProperty("hidden", true);
                    }
                }
            }
            return HuodongService.answer(1, "删除成功", new JsonObject());
        });
    }

    private static JsonObject listItem(JsonObject video) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "title", "pictureUrl", "nickName", "avatar", "shareUlr"}) {
            item.add(key, video.get(key));
        }
        item.add("details", video);
        return item;
    }

    private static Object count(StubServer.Request r, String key, int step) {
        JsonObject video = find("shortVideos", "id", r.param("id"));
        if (video == null) {
            return HuodongService.answer(0, "短视频不存在", null);
        }
        video.addProperty(key, Math.max(0, video.get(key).getAsInt() + step));
        JsonObject counted = new JsonObject();
        counted.add(key, video.get(key));
        return HuodongService.answer(1, "", counted);
    }

    private static JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject d = new JsonObject();
        d.add("list", items);
        return d;
    }
}
