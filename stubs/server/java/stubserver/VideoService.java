// Stand-in for the video area of the app's backend (not the real server): video contents, the videos related to one, video columns page by page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The videos are the store's contents of type 9 (ContentService), the columns come from video.json,
 * under TJBase's host path. A video may belong to one column; the videos related to one
 * (listContentByEssenceChannel) are the other videos of its column. A content is looked up by its contentId.
 */
public final class VideoService implements StubServer.Service {


    private static VideoService current;

    private JsonObject data;

    @Override
    public void register(StubServer server) {
        data = StubServer.data("video.json").getAsJsonObject();
        current = this;
        server.route("getVideoContentById", r -> {
            JsonObject video = video(r.param("contentId"));
            if (video == null) {
                return answer(0, "稿件不存在", new JsonObject());
            }
            JsonObject d = item(video);
            d.addProperty("code", "");
            for (String key : new String[]{"subtitle", "summary", "source"}) {
                d.add(key, video.get(key));
            }
            d.add("text", video.get("summary"));
            d.addProperty("allowComment", true);
            d.addProperty("isCollect", false);
            d.addProperty("points", 0);
            JsonObject playUrl = new JsonObject();
            playUrl.addProperty("bitStreamName", "标清");
            playUrl.add("playUrl", video.get("playUrl"));
            JsonObject videoItem = new JsonObject();
            videoItem.add("title", video.get("title"));
            videoItem.add("playUrls", new JsonArray());
            videoItem.getAsJsonArray("playUrls").add(playUrl);
            d.add("videoList", new JsonArray());
            d.getAsJsonArray("videoList").add(videoItem);
            d.add("relatedList", related(video));
            d.add("ads", video.has("ads") ? video.get("ads") : new JsonArray());
            JsonObject style = new JsonObject();
            for (String key : new String[]{"isDisplayCollection", "isDisplayShare", "isSupportComment", "isSupportRelatedVideo", "isSupportDescription"}) {
                style.addProperty(key, true);
            }
            d.add("templateStyle", style);
            return answer(1, "", d);
        });
        server.route("listContentByEssenceChannel", r -> {
            JsonObject video = video(r.param("contentId"));
            JsonObject d = new JsonObject();
            d.addProperty("style", 0);
            d.add("contentList", video == null ? new JsonArray() : related(video));
            return answer(1, "", d);
        });
        server.route("getColumnByColumnId", r -> {
            JsonObject column = column(r.intParam("columnId", -1));
            return column == null ? answer(0, "栏目不存在", new JsonObject()) : answer(1, "", column);
        });
    }

    /**
     * One page (pageNo from 0) of a video column's videos, newest first as listed in the data, for
     * StartService's getColumnHomePageData; null for no such column.
     */
    static JsonObject columnPage(StubServer.Request r) {
        VideoService self = current;
        int columnId = r.intParam("column", -1);
        if (self == null || self.column(columnId) == null) {
            return null;
        }
        JsonArray all = new JsonArray();
        for (JsonObject video : ContentService.contents(9)) {
            if (video.has("columnId") && video.get("columnId").getAsInt() == columnId) {
                all.add(self.item(video));
            }
        }
        int size = r.intParam("pageSize", 20);
        JsonArray page = new JsonArray();
        for (int i = Math.max(r.intParam("pageNo", 0), 0) * size; i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        JsonObject column = self.column(columnId);
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        d.add("contentList", page);
        d.add("focusList", new JsonArray());
        d.add("templateStyle", new JsonObject());
        d.add("selfMediaFreChannelList", new JsonArray());
        d.addProperty("shareURL", column == null ? "" : column.get("shareURL").getAsString());
        return answer(1, "", d);
    }

    private JsonObject video(String contentId) {
        return ContentService.detail(9, contentId);
    }

    private JsonObject column(int columnId) {
        for (JsonElement column : data.getAsJsonArray("columns")) {
            if (column.getAsJsonObject().get("columnId").getAsInt() == columnId) {
                return column.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray related(JsonObject video) {
        JsonArray list = new JsonArray();
        for (JsonObject other : ContentService.contents(9)) {
            if (other != video && video.has("columnId") && video.get("columnId").equals(other.get("columnId"))) {
                list.add(item(other));
            }
        }
        return list;
    }

    /** A video as a list item (the shared item keys), which the detail extends. */
    private JsonObject item(JsonObject video) {
        JsonObject item = new JsonObject();
        item.addProperty("contentType", 9);
        item.addProperty("fromFlag", 0);
        item.addProperty("style", "");
        for (String key : new String[]{"id", "contentId", "title", "imgUrl", "publishTime", "duration", "source", "playUrl", "topCount", "commentCount", "playCount"}) {
            item.add(key, video.get(key));
        }
        item.add("subTitle", video.get("subtitle"));
        item.addProperty("shareUlr", data.get("shareUrl").getAsString() + video.get("contentId").getAsString());
        JsonObject playInfo = new JsonObject();
        playInfo.add("playUrl", video.get("playUrl"));
        playInfo.add("videoWidth", video.get("videoWidth"));
        playInfo.add("videoHeight", video.get("videoHeight"));
        item.add("playInfo", playInfo);
        return item;
    }

    private static JsonObject answer(int suc, String message, JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", suc);
        answer.addProperty("message", message);
        answer.add("data", body);
        return answer;
    }
}
