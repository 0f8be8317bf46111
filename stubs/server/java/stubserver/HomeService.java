// Stand-in for the node and old-home area of the app's backend (not the real server): the joined nodes with their hosts, and each node's home columns.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Nodes of home.json as listNode answers them (nodeCode, name, the node's MMS address mmsurl and
 * its mmsToken); getHomePageData lists the columns of the node asked, each content taken from the
 * content store (content.json) by its id.
 */
public final class HomeService implements StubServer.Service {

    private static JsonObject data;

    @Override
    public void register(StubServer server) {
        data = StubServer.data("home.json").getAsJsonObject();
        server.route("listNode", r -> {
            JsonObject d = new JsonObject();
            d.add("list", data.getAsJsonArray("nodes"));
            return HuodongService.answer(1, "", d);
        });
        server.route("getHomePageData", r -> {
            JsonArray columns = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("columns")) {
                JsonObject column = c.getAsJsonObject();
                if (!column.get("nodeCode").getAsString().equals(r.param("nodeCode"))) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.add("columnId", column.get("columnId"));
                out.add("columnName", column.get("columnName"));
                out.add("style", column.get("style"));
                out.add("templateStyle", new JsonObject());
                JsonArray contents = new JsonArray();
                for (JsonElement id : column.getAsJsonArray("contentIds")) {
                    JsonObject content = ContentService.content(id.getAsString());
                    if (content != null) {
                        contents.add(item(content));
                    }
                }
                out.add("contentList", contents);
                columns.add(out);
            }
            JsonObject d = new JsonObject();
            d.add("list", columns);
            return HuodongService.answer(1, "", d);
        });
    }

    private static JsonObject item(JsonObject content) {
        JsonObject item = ContentService.listItem(content);
        item.addProperty("commentCount", ContentService.articleComments(content.get("id").getAsString()).size());
        item.add("playCount", content.has("playCount") ? content.get("playCount") : new JsonPrimitive(0));
        item.add("summary", content.get("subtitle"));
        item.add("appPublishTime", content.get("publishTime"));
        JsonArray images = new JsonArray();
        item.add("imgList", images);
        return item;
    }
}
