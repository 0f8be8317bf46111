// Stand-in for the search area of the backend (not the real server): hot words and the day ranking (BB v2), and searchContent's live-room tab.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * searchContent finds the published live rooms (contentType 4, the 直播 tab) whose title holds the
 * word; the other tabs search through the fusion and circle areas.
 */
public final class SearchService implements StubServer.Service {

    @Override
    public void register(StubServer server) {
        JsonObject data = StubServer.data("search.json").getAsJsonObject();
        server.route("v2/hotWords", r -> words(data, "hotWords"));
        server.route("v2/rankings", r -> words(data, "dayRanks"));
        server.route("searchContent", r -> {
            String word = r.param("word") == null ? "" : r.param("word");
            JsonArray found = new JsonArray();
            for (JsonElement item : LiveService.rooms()) {
                JsonObject o = item.getAsJsonObject();
                if (r.intParam("contentType", 0) == 4 && !word.isEmpty() && o.get("title").getAsString().contains(word)) {
                    o = o.deepCopy();
                    o.addProperty("contentType", 4);
                    o.addProperty("appPublishTime", o.get("publishTime").getAsString());
                    found.add(o);
                }
            }
            // pages count from 1 (PageOne)
            return HuodongService.answer(1, "", HuodongService.page(found, r.intParam("pageNo", 1) - 1, r.intParam("pageSize", 20), "list"));
        });
    }

    private static JsonObject words(JsonObject data, String key) {
        JsonObject d = new JsonObject();
        d.add(key, data.get(key));
        return HuodongService.answer(1, "", d);
    }
}
