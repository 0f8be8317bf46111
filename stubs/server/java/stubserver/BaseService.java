// Stand-in for the own backend's calls of tjbase's BaseApi (not the real server): comments of a content, likes, member collects.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes are the suffixes after TJBase's host (the server drops the amc/client/ of HOST). Likes and
 * collects change the data held in memory; every answer is the {suc, message, data} envelope.
 */
public final class BaseService implements StubServer.Service {

    private static final Map<String, Integer> LIKES = new ConcurrentHashMap<>();
    /** Every content's comments; ContentService adds the ones written. */
    static JsonArray comments;

    public static JsonArray comments() {
        return comments;
    }

    private JsonObject data;
    private int lastCollectId = 9900;

    @Override
    public void register(StubServer server) {
        data = StubServer.data("base.json").getAsJsonObject();
        comments = data.getAsJsonArray("comments");
        // one page of a content's comments; pageNo counts from 0, total is the count of all of them
        server.route("newListCommentByContentIdAndType", request -> {
            JsonArray all = new JsonArray();
            for (JsonElement comment : data.getAsJsonArray("comments")) {
                if (matches(comment, "contentId", request.param("contentId")) && matches(comment, "type", request.param("type"))) {
                    all.add(comment);
                }
            }
            int size = request.intParam("pageSize", 20);
            int from = request.intParam("pageNo", 0) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
                page.add(all.get(i));
            }
            JsonObject list = new JsonObject();
            list.addProperty("total", all.size());
            list.addProperty("count", all.size());
            list.add("list", page);
            return answer(1, "ok", list);
        });
        // likes of any content or comment, counted here for every area (likes(key) adds them to its own counts)
        server.route("addTopDataByContent", request -> like(request.param("contentType") + ":" + request.param("contentId"),
                ContentService.detail(request.intParam("contentType", 0), request.param("contentId"))));
        server.route("addTopDataComment", request -> like("comment:" + request.param("commentId"),
                find("comments", "id", request.param("commentId"), null, null)));
        // a member's collects: by memberId when logged in, else by the device
        server.route("checkMemberCollect", request -> {
            JsonObject collect = collectOf(request);
            JsonObject state = new JsonObject();
            state.addProperty("state", collect != null);
            if (collect != null) {
                state.add("memberCollectId", collect.get("memberCollectId"));
            }
            return answer(1, "ok", state);
        });
        server.route("addMemberCollect", request -> {
            if (collectOf(request) == null) {
                JsonObject collect = new JsonObject();
                collect.addProperty("memberId", member(request));
                collect.addProperty("contentType", request.intParam("contentType", 0));
                collect.addProperty("contentId", request.intParam(request.param("rId") != null ? "rId" : "contentId", 0));
                collect.addProperty("memberCollectId", String.valueOf(++lastCollectId));
                data.getAsJsonArray("collects").add(collect);
            }
            return answer(1, "收藏成功", new JsonObject());
        });
        server.route("cancelMemberCollect", request -> {
            JsonObject collect = collectOf(request);
            data.getAsJsonArray("collects").remove(collect);
            return collect == null ? answer(0, "未收藏", null) : answer(1, "取消收藏", new JsonObject());
        });
    }


    /** Likes given so far to the content or comment of that key ("type:id" or "comment:id"). */
    public static int likes(String key) {
        return LIKES.getOrDefault(key, 0);
    }

    private JsonObject like(String key, JsonObject item) {
        LIKES.merge(key, 1, Integer::sum);
        JsonObject counted = new JsonObject();
        counted.addProperty("topCount", (item == null ? 0 : item.get("topCount").getAsInt()) + likes(key));
        counted.addProperty("points", 0);
        return answer(1, "点赞成功", counted);
    }

    private JsonObject collectOf(StubServer.Request request) {
        String id = request.param("rId") != null ? request.param("rId") : request.param("contentId");
        for (JsonElement collect : data.getAsJsonArray("collects")) {
            if (matches(collect, "memberId", member(request)) && matches(collect, "contentId", id)
                    && matches(collect, "contentType", request.param("contentType"))) {
                return collect.getAsJsonObject();
            }
        }
        return null;
    }

    private static String member(StubServer.Request request) {
        return request.param("memberId") != null ? request.param("memberId") : "device:" + request.param("deviceId");
    }

    private JsonObject find(String list, String key, String value, String key2, String value2) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (matches(item, key, value) && (key2 == null || matches(item, key2, value2))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(JsonElement item, String key, String value) {
        return item.getAsJsonObject().get(key).getAsString().equals(value);
    }

    private static JsonObject answer(int suc, String message, JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", suc);
        answer.addProperty("message", message);
        if (body != null) {
            answer.add("data", body);
        }
        return answer;
    }
}
