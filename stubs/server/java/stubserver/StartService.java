// Stand-in for the start-up area of the app's backend (not the real server): config, start ad, install reports, versions, columns, feeds, 视点 channels.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * From start.json: the system config, the start ad of each node, the released versions (findNewVersion
 * answers the newest), the column catalogue with each member's (or device's) own columns (the catalogue's
 * fixed columns answered as recommended, subscribed 1, the others as the member's, 2), each local
 * column's contents paged by pageNo from 0 (the store's contents by id, ContentService, or an ad slot
 * given in full), the BB feeds paged by cursor (action 0 starts at 0, else at the offset sent;
 * offsetPlusValue is the count answered; the short-video feed is LiveService's short videos), the 视点
 * channels. Install reports, plays and picture reports are kept.
 */
public final class StartService implements StubServer.Service {

    private static final List<JsonObject> DOWNLOADS = new ArrayList<>();

    /** The install/upgrade reports received (statisticAppDownloads), oldest first. */
    public static synchronized List<JsonObject> downloads() {
        return new ArrayList<>(DOWNLOADS);
    }

    private JsonObject data;
    /** Column ids in order, by "m" + memberId or "d" + deviceId. */
    private final Map<String, List<Integer>> subscribed = new ConcurrentHashMap<>();
    private final Map<String, Integer> plays = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        data = StubServer.data("start.json").getAsJsonObject();
        // uploads go to UploadService on the host asked
        server.route("getSystemConfig", r -> {
            JsonObject config = data.getAsJsonObject("systemConfig").deepCopy();
            config.getAsJsonObject("objectStorageInfoAndFileUploadUrl").addProperty("fileUploadUrl",
                    "http://" + r.header("Host") + "/" + UploadService.PATH);
            return ok(config);
        });
        server.route("getStartAd", r -> {
            JsonObject ads = data.getAsJsonObject("startAds");
            JsonObject ad = ads.has(String.valueOf(r.param("code"))) ? ads.getAsJsonObject(r.param("code")) : new JsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("adType", ad.has("adType") ? ad.get("adType").getAsInt() : 1);
            d.add("startPics", ad.has("startPics") ? ad.get("startPics") : new JsonArray());
            d.add("startVideos", ad.has("startVideos") ? ad.get("startVideos") : new JsonArray());
            return ok(d);
        });
        server.route("statisticAppDownloads", r -> {
            JsonObject report = new JsonObject();
            r.params.forEach(report::addProperty);
            synchronized (StartService.class) {
                DOWNLOADS.add(report);
            }
            return ok(new JsonObject());
        });
        server.route("findNewVersion", r -> {
            JsonObject newest = null;
            for (JsonElement e : data.getAsJsonArray("versions")) {
                if (newest == null || e.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = e.getAsJsonObject();
                }
            }
            JsonObject root = new JsonObject();
            root.add("version", newest);
            return root;
        });
        server.route("listMemberSubscribe", r -> columns(r, true));
        server.route("listFreeMemberSubscribe", r -> columns(r, false));
        server.route("addMemberSubscribe", r -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.param("data")).getAsJsonObject().getAsJsonArray("array")) {
                int id = e.getAsJsonObject().get("columnId").getAsInt();
                if (column(id) != null) {
                    ids.add(id);
                }
            }
            subscribed.put(owner(r), ids);
            return ok(new JsonObject());
        });
        // the columns of start.json; a video column of video.json is paged by VideoService
        server.route("getColumnHomePageData", r -> {
            String column = String.valueOf(r.param("column"));
            if (!data.getAsJsonObject("columnContents").has(column) && VideoService.columnPage(r) != null) {
                return VideoService.columnPage(r);
            }
            JsonArray all = items(data.getAsJsonObject("columnContents"), column);
            int pageNo = r.intParam("pageNo", 0);
            int pageSize = r.intParam("pageSize", 20);
            JsonObject d = new JsonObject();
            d.addProperty("total", all.size());
            JsonArray page = new JsonArray();
            for (int i = pageNo * pageSize; i < Math.min(all.size(), (pageNo + 1) * pageSize); i++) {
                page.add(rainbow(entry(all.get(i))));
            }
            d.add("contentList", page);
            JsonArray focus = new JsonArray();
            JsonArray focusAll = items(data.getAsJsonObject("focus"), column);
            for (int i = 0; pageNo == 0 && i < Math.min(focusAll.size(), r.intParam("focusNo", 5)); i++) {
                JsonObject f = rainbow(entry(focusAll.get(i)));
                f.addProperty("fromFlag", 0);
                focus.add(f);
            }
            d.add("focusList", focus);
            d.add("templateStyle", new JsonObject());
            d.add("selfMediaFreChannelList", new JsonArray());
            return ok(d);
        });
        server.route("get_contents", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            int offset = body.get("action").getAsInt() == 0 ? 0 : body.get("offset").getAsInt();
            String rpKey = body.get("rpKey").getAsString();
            JsonArray all = rpKey.equals(data.get("shortVideoFeed").getAsString()) ? shortVideos() : items(data.getAsJsonObject("bbFeeds"), rpKey);
            return feed(all, offset, body.get("limit").getAsInt());
        });
        server.route("getStudioContents", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            int size = body.get("pageSize").getAsInt();
            return feed(items(data.getAsJsonObject("bbFeeds"), "studio"), (body.get("pageNum").getAsInt() - 1) * size, size);
        });
        server.route("getMpRecommendList", r -> {
            JsonObject fusion = StubServer.data("fusion.json").getAsJsonObject();
            JsonArray featured = fusion.getAsJsonObject("recommendLists").getAsJsonArray("featured");
            JsonArray list = new JsonArray();
            int size = r.intParam("pageSize", 10);
            for (JsonElement a : fusion.getAsJsonArray("accounts")) {
                JsonObject account = a.getAsJsonObject();
                if (featured.contains(account.get("id")) && list.size() < size) {
                    JsonObject mp = new JsonObject();
                    mp.add("id", account.get("id"));
                    mp.add("name", account.get("name"));
                    mp.add("icon", account.get("icon"));
                    mp.add("intro", account.get("intro"));
                    mp.add("mpId", account.get("id"));
                    mp.add("mpName", account.get("name"));
                    mp.add("mpIcon", account.get("icon"));
                    list.add(mp);
                }
            }
            JsonObject root = new JsonObject();
            root.add("mpRecommends", list);
            return root;
        });
        server.route("getViewPointChannel", r -> {
            JsonObject d = new JsonObject();
            d.add("list", data.getAsJsonArray("viewPointChannels"));
            return ok(d);
        });
        server.route("addPlayDataByContent", r -> {
            plays.merge(r.param("contentType") + ":" + r.param("contentId"), 1, Integer::sum);
            return ok(new JsonObject());
        });
        server.route("getDetailPageTemplate", r -> {
            JsonObject templates = data.getAsJsonObject("detailTemplates");
            JsonObject style = new JsonObject();
            style.addProperty("theme", templates.has(r.param("type")) ? templates.get(r.param("type")).getAsString() : "");
            JsonObject d = new JsonObject();
            d.add("templateStyle", style);
            return ok(d);
        });
        server.route("updatePicReportData", r -> {
            for (String id : String.valueOf(r.param("picIds")).split(",")) {
                plays.merge("pic:" + id, 1, Integer::sum);
            }
            return ok(new JsonObject());
        });
    }

    /** The member's (or device's) columns, else those the catalogue marks default; or the others. */
    private JsonObject columns(StubServer.Request r, boolean mine) {
        List<Integer> ids = subscribed.get(owner(r));
        if (ids == null) {
            ids = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("columns")) {
                if (e.getAsJsonObject().has("default")) {
                    ids.add(e.getAsJsonObject().get("columnId").getAsInt());
                }
            }
        }
        JsonArray array = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("columns")) {
            int id = e.getAsJsonObject().get("columnId").getAsInt();
            if (!mine && !ids.contains(id)) {
                array.add(columnBean(e.getAsJsonObject(), 0));
            }
        }
        for (int id : mine ? ids : new ArrayList<Integer>()) {
            array.add(columnBean(column(id), column(id).has("fixed") ? 1 : 2));
        }
        JsonObject d = new JsonObject();
        d.addProperty("isEdit", false);
        d.add("array", array);
        return ok(d);
    }

    private JsonObject columnBean(JsonObject c, int subscribed) {
        JsonObject bean = new JsonObject();
        bean.add("columnId", c.get("columnId"));
        bean.add("columnName", c.get("columnName"));
        bean.addProperty("existSubcolumn", false);
        bean.addProperty("isBStand", c.has("isBStand"));
        bean.addProperty("rpKey", c.has("rpKey") ? c.get("rpKey").getAsString() : "");
        bean.addProperty("rpListKey", c.has("rpListKey") ? c.get("rpListKey").getAsString() : "");
        bean.add("templateStyle", c.has("templateStyle") ? c.get("templateStyle") : new JsonObject());
        bean.addProperty("subscribed", subscribed);
        bean.add("columnType", c.get("columnType"));
        return bean;
    }

    private JsonObject column(int id) {
        for (JsonElement e : data.getAsJsonArray("columns")) {
            if (e.getAsJsonObject().get("columnId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String owner(StubServer.Request r) {
        String member = r.param("memberId");
        return member != null && !member.isEmpty() && !"0".equals(member) ? "m" + member : "d" + r.param("deviceId");
    }

    private static JsonArray items(JsonObject byKey, String key) {
        return byKey.has(key) ? byKey.getAsJsonArray(key) : new JsonArray();
    }

    /** A column's entry: the stored content of its id (the entry's own keys, e.g. stickStatus, over it), else the entry as given. */
    private static JsonObject entry(JsonElement e) {
        JsonObject ref = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        String id = e.isJsonObject() ? (ref.has("contentId") ? ref.get("contentId").getAsString() : null) : e.getAsString();
        JsonObject content = id == null ? null : ContentService.content(id);
        JsonObject item = content == null ? new JsonObject() : ContentService.listItem(content);
        ref.entrySet().forEach(kv -> item.add(kv.getKey(), kv.getValue()));
        return item;
    }

    /** LiveService's short videos as BB feed items (vertical videos of their publishers). */
    static JsonArray shortVideos() {
        JsonArray all = new JsonArray();
        for (JsonElement v : LiveService.shortVideos()) {
            JsonObject video = v.getAsJsonObject();
            if (video.has("pending")) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("trueId", "sv" + video.get("id").getAsString());
            item.addProperty("type", "video");
            item.add("title", video.get("title"));
            JsonArray covers = new JsonArray();
            if (!video.get("pictureUrl").getAsString().isEmpty()) {
                covers.add(video.get("pictureUrl"));
            }
            item.add("covers", covers);
            item.add("mpName", video.get("nickName"));
            item.add("mpIcon", video.get("avatar"));
            item.add("transCodingObjKey", video.get("url"));
            item.addProperty("vShowStyle", 1);
            item.addProperty("publishedAt", UserService.time(video.get("releaseDate").getAsString()) / 1000);
            all.add(item);
        }
        return all;
    }

    /** A list item with every key the rainbow parser reads (the data gives what differs). */
    private static JsonObject rainbow(JsonObject item) {
        JsonObject full = new JsonObject();
        full.addProperty("contentType", 5);
        full.add("contentId", item.get("id"));
        full.addProperty("style", "");
        full.addProperty("source", "");
        full.addProperty("publishTime", "");
        full.addProperty("playUrl", "");
        full.addProperty("imgUrl", "");
        full.addProperty("imgCount", 0);
        full.addProperty("status", 0);
        full.addProperty("sourceType", 0);
        full.addProperty("stickStatus", 0);
        full.addProperty("startTime", "");
        full.addProperty("endTime", "");
        full.addProperty("duration", "");
        full.addProperty("participantsNumber", 0);
        item.entrySet().forEach(e -> full.add(e.getKey(), e.getValue()));
        JsonArray imgList = new JsonArray();
        if (!full.get("imgUrl").getAsString().isEmpty()) {
            JsonObject img = new JsonObject();
            img.add("url", full.get("imgUrl"));
            img.add("bigUrl", full.get("imgUrl"));
            img.addProperty("pictureFlag", "");
            imgList.add(img);
        }
        full.add("imgList", imgList);
        if (!full.has("playInfo")) {
            full.add("playInfo", new JsonObject());
        }
        return full;
    }

    /** A BB feed page from offset: its items with every key the app reads, and the count as offsetPlusValue. */
    private static JsonObject feed(JsonArray all, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < Math.min(all.size(), offset + limit); i++) {
            JsonObject item = all.get(i).getAsJsonObject();
            JsonObject full = new JsonObject();
            full.add("trueId", item.get("trueId"));
            full.add("compositeId", item.get("trueId"));
            full.add("topId", item.get("trueId"));
            full.add("covers", new JsonArray());
            full.add("albums", new JsonArray());
            full.addProperty("externalUrl", "");
            full.addProperty("publishedAt", System.currentTimeMillis() / 1000 - 3600L * (i + 1));
            full.addProperty("mpIcon", "");
            full.addProperty("transCodingObjKey", "");
            full.addProperty("duration", 0);
            full.addProperty("vShowStyle", 0);
            full.addProperty("sourceId", 0);
            item.entrySet().forEach(e -> full.add(e.getKey(), e.getValue()));
            page.add(full);
        }
        JsonObject root = new JsonObject();
        root.add("data", page);
        root.add("topData", new JsonArray());
        root.addProperty("offsetPlusValue", page.size());
        root.add("styleCardData", new JsonArray());
        return root;
    }

    private static JsonObject ok(JsonObject d) {
        JsonObject root = new JsonObject();
        root.addProperty("suc", 1);
        root.addProperty("message", "");
        root.add("data", d);
        return root;
    }
}
