// Stand-in for the node and old-home area of the app's backend (not the real server): the joined nodes with their hosts, and each node's home columns.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Nodes of home.json as listNode answers them (nodeCode, name, the node's MMS address mmsurl and
 * its mmsToken); getHomePageData lists the columns of the node asked, each content taken from the
 * content store (content.json) by its id.
 */
public final class HomeService implements StubServer.Service {

    private static JsonObject data;

    /** The nodes, for the MMS area (a node's token opens its TV system). */
    static JsonArray nodes() {
        return data.getAsJsonArray("nodes");
    }

    @Override
    public void register(StubServer server) {
        data = StubServer.data("home.json").getAsJsonObject();
        server.route("listNode", r -> {
            JsonObject d = new JsonObject();
            d.add("list", nodes());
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
                        contents.add(item(content, column.get("contentType").getAsInt()));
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

    private static JsonObject item(JsonObject content, int contentType) {
        JsonObject item = new JsonObject();
        item.addProperty("id", content.get("id").getAsInt());
        item.addProperty("contentId", content.get("id").getAsInt());
        item.addProperty("contentType", contentType);
        item.addProperty("commentCount", content.has("commentTotal") ? content.get("commentTotal").getAsInt() : 0);
        item.addProperty("playCount", 0);
        item.addProperty("title", content.get("title").getAsString());
        item.addProperty("summary", content.has("subtitle") ? content.get("subtitle").getAsString() : "");
        item.addProperty("appPublishTime", content.has("publishTime") ? content.get("publishTime").getAsString() : "");
        JsonArray images = new JsonArray();
        item.add("imgList", images);
        return item;
    }
}
