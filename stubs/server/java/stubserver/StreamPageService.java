// Stand-in for the stream service's H5 detail page (not the real pages): details?id=… on the H5 host, for the BB items the server lists.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The page of a BB item, looked up by its stream id (trueId|topId|interruptId, or its composite id) among
 * the items the feeds list: start.json's BB feeds, the short videos of the 视点 feed, circle.json's square
 * topics and fusion.json's contents, else ContentService's content of that id. It shows the title, source
 * and time, an article's text and pictures or a video item's video, and tells the app, through the bridge
 * BBNewsDetailActivity registers, its share info (updateShareInfo), that its text can be read aloud
 * (setBroadcast) and whether it is a video (tellDetailInfo). An id it doesn't have gets a plain "not
 * found" page.
 */
public final class StreamPageService implements StubServer.Service {

    private final List<JsonObject> items = new ArrayList<>();
    private final Gson gson = new Gson();

    @Override
    public void register(StubServer server) {
        for (Map.Entry<String, JsonElement> feed : StubServer.data("start.json").getAsJsonObject().getAsJsonObject("bbFeeds").entrySet()) {
            feed.getValue().getAsJsonArray().forEach(item -> items.add(item.getAsJsonObject()));
        }
        for (JsonElement topic : StubServer.data("circle.json").getAsJsonObject().getAsJsonArray("squareTopics")) {
            topic.getAsJsonObject().getAsJsonArray("contents").forEach(item -> items.add(item.getAsJsonObject()));
        }
        JsonObject fusion = StubServer.data("fusion.json").getAsJsonObject();
        for (JsonElement content : fusion.getAsJsonArray("contents")) {
            JsonObject item = content.getAsJsonObject().deepCopy();
            JsonObject account = CircleService.find(fusion.getAsJsonArray("accounts"), "id", item.get("mpId").getAsString());
            item.add("mpName", account == null ? null : account.get("name"));
            items.add(item);
        }
        server.route("details", r -> {
            JsonObject item = find(String.valueOf(r.param("id")).split("\\|")[0]);
            return item == null ? "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>not found</title></head>"
                    + "<body><p>内容不存在</p></body></html>" : page(item);
        });
    }

    /**
     * The listed item whose trueId, composite id or id this is (the short videos as the feed lists them now),
     * else the stored content of this contentId (a 我的评论 row opens the content commented on), as an item.
     */
    private JsonObject find(String id) {
        List<JsonObject> all = new ArrayList<>(items);
        StartService.shortVideos().forEach(video -> all.add(video.getAsJsonObject()));
        for (JsonObject item : all) {
            for (String key : new String[]{"trueId", "compositeId", "id"}) {
                if (item.has(key) && item.get(key).getAsString().equals(id)) {
                    return item;
                }
            }
        }
        JsonObject content = ContentService.content(id);
        if (content == null) {
            return null;
        }
        JsonObject listed = ContentService.listItem(content);
        JsonObject item = new JsonObject();
        item.add("title", listed.get("title"));
        item.add("mpName", listed.get("source"));
        long published = UserService.time(listed.get("publishTime").getAsString());
        if (published > 0) {
            item.addProperty("publishedAt", published / 1000);
        }
        item.add("text", content.get("text"));
        JsonArray covers = new JsonArray();
        if (!listed.get("imgUrl").getAsString().isEmpty()) {
            covers.add(listed.get("imgUrl"));
        }
        item.add("covers", covers);
        item.add("transCodingObjKey", listed.get("playUrl"));
        return item;
    }

    private String page(JsonObject item) {
        String title = text(item, "title");
        // the text read aloud is the one contentText answers (an item's detail); a stored content's text
        // is only shown
        String aloud = text(item, "detail");
        String body = aloud.isEmpty() ? text(item, "text") : aloud;
        boolean video = !text(item, "transCodingObjKey").isEmpty();
        List<String> pictures = new ArrayList<>();
        for (String key : new String[]{"covers", "albums"}) {
            for (JsonElement picture : item.has(key) ? item.getAsJsonArray(key) : new JsonArray()) {
                pictures.add(picture.isJsonObject() ? picture.getAsJsonObject().get("objKey").getAsString() : picture.getAsString());
            }
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1><p>")
                .append(escape(text(item, "mpName")));
        if (item.has("publishedAt")) {
            html.append(" ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.get("publishedAt").getAsLong() * 1000)));
        }
        html.append("</p>");
        if (video) {
            html.append("<video src=\"").append(escape(text(item, "transCodingObjKey"))).append("\" controls playsinline")
                    .append(pictures.isEmpty() ? "" : " poster=\"" + escape(pictures.get(0)) + "\"").append(" width=\"100%\"></video>");
        } else {
            if (!body.isEmpty()) {
                html.append("<p>").append(escape(body)).append("</p>");
            }
            for (String picture : pictures) {
                html.append("<img src=\"").append(escape(picture)).append("\" width=\"100%\">");
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", title);
        share.addProperty("shareContent", body.isEmpty() ? title : body);
        share.addProperty("shareImageUrl", pictures.isEmpty() ? "" : pictures.get(0));
        JsonObject audio = new JsonObject();
        audio.addProperty("showAudio", true);
        JsonObject info = new JsonObject();
        info.addProperty("video", video);
        // the app's bridge takes each call's data as URL-encoded JSON
        html.append("<script>function call(name, data) {\n"
                + "  if (window.EasyBridgeNative) EasyBridgeNative.callHandler(name, encodeURIComponent(JSON.stringify(data)), null);\n"
                + "}\n")
                .append("var share = ").append(gson.toJson(share)).append(";\nshare.shareWebUrl = location.href;\n")
                // a picture given relative to the page (circle.json's) is shared as a full url
                .append("if (share.shareImageUrl) share.shareImageUrl = new URL(share.shareImageUrl, location.href).href;\n")
                .append("call('updateShareInfo', share);\n")
                .append(aloud.isEmpty() ? "" : "call('setBroadcast', " + gson.toJson(audio) + ");\n")
                .append("call('tellDetailInfo', ").append(gson.toJson(info)).append(");\n</script></body></html>");
        return html.toString();
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
