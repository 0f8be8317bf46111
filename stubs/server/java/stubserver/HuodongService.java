// Stand-in for the activities (huodong) area of the app's backend (not the real server): the node's activity list, page by page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Activities of huodong.json (the one store of activities: a member's activities, UserService, are of
 * these), newest first as stored, filtered by nodeCode; pageNo counts from 0. An activity's detail
 * (getActivityById) is the stored activity with the lists and vote the app reads.
 */
public final class HuodongService implements StubServer.Service {

    private static JsonObject data;

    /** The stored activity with this id, or null. */
    static JsonObject activity(String id) {
        return CircleService.find(data.getAsJsonArray("activities"), "id", id);
    }

    @Override
    public void register(StubServer server) {
        data = StubServer.data("huodong.json").getAsJsonObject();
        server.route("listActivity", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement a : data.getAsJsonArray("activities")) {
                if (a.getAsJsonObject().get("nodeCode").getAsString().equals(r.param("nodeCode"))) {
                    mine.add(a);
                }
            }
            JsonObject d = page(mine, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "activityList");
            d.add("templateStyle", data.get("templateStyle"));
            return answer(1, "", d);
        });
        server.route("getActivityById", r -> {
            JsonObject activity = activity(r.param("activityId"));
            if (activity == null) {
                return answer(0, "活动不存在", null);
            }
            JsonObject d = activity.deepCopy();
            for (String key : new String[]{"sponsorUrlList", "backers", "organizers", "adVideo"}) {
                if (!d.has(key)) {
                    d.add(key, new JsonArray());
                }
            }
            if (!d.has("vote")) {
                d.add("vote", new JsonObject());
            }
            return answer(1, "", d);
        });
    }

    /** One page of the list under key, with the total of the whole list (also used by the other module areas). */
    static JsonObject page(JsonArray all, int pageNo, int pageSize, String key) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(pageNo * pageSize, 0); i < Math.min((pageNo + 1) * pageSize, all.size()); i++) {
            page.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        d.add(key, page);
        return d;
    }

    /** The backend's {suc, message, data} envelope. */
    static JsonObject answer(int suc, String message, JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", suc);
        answer.addProperty("message", message);
        if (body != null) {
            answer.add("data", body);
        }
        return answer;
    }
}
