// Stand-in for the fusion-account (融合号) backend (not the real service): accounts by class, their content, recommendations, follows per member, search.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Paths are FusionApi's method names. Lists page from pageNo 1 (the fusion screens start there).
 * Follows are kept per memberId, newest first; the content type of a detail tab: 0 all (with
 * evidence works), 1 articles, galleries and links, 2 videos, 3 evidence works and products.
 */
public final class FusionService implements StubServer.Service {

    /** The ids each member follows, newest first. */
    private static final Map<String, List<String>> FOLLOWS = new ConcurrentHashMap<>();

    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final List<JsonObject> contents = new ArrayList<>();
    private final List<JsonObject> works = new ArrayList<>();
    private JsonObject data;

    private static List<String> follows(String memberId) {
        return FOLLOWS.computeIfAbsent(memberId, k -> new CopyOnWriteArrayList<>());
    }

    @Override
    public void register(StubServer server) {
        data = StubServer.data("fusion.json").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            accounts.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("contents")) {
            JsonObject content = e.getAsJsonObject().deepCopy();
            JsonObject mp = accounts.get(content.get("mpId").getAsString());
            content.addProperty("mpName", mp.get("name").getAsString());
            content.addProperty("mpIcon", mp.get("icon").getAsString());
            contents.add(content);
        }
        contents.sort(Comparator.comparingLong((JsonObject c) -> c.get("publishedAt").getAsLong()).reversed());
        for (JsonElement e : data.getAsJsonArray("works")) {
            works.add(e.getAsJsonObject());
        }

        // own host: follow state, {suc,message,data}
        server.route("mySubscribeMPIds", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("mpIds", empty(r.param("memberId")) ? "" : String.join(",", follows(r.param("memberId"))));
            return envelope(1, "ok", d);
        });
        server.route("memberSubscribeMP", r -> {
            String member = r.param("memberId");
            String mpId = r.param("mpId");
            if (empty(member)) {
                return envelope(0, "请先登录", null);
            }
            if (!accounts.containsKey(mpId)) {
                return envelope(0, "融合号不存在", null);
            }
            List<String> ids = follows(member);
            if (!ids.contains(mpId)) {
                if (ids.size() >= data.get("followLimit").getAsInt()) {
                    return envelope(0, "您关注上限了！", null);
                }
                ids.add(0, mpId);
            }
            return envelope(1, "关注成功", new JsonObject());
        });
        server.route("memberUnSubscribeMP", r -> {
            if (empty(r.param("memberId"))) {
                return envelope(0, "请先登录", null);
            }
            follows(r.param("memberId")).remove(r.param("mpId"));
            return envelope(1, "取消关注成功", new JsonObject());
        });

        // BB host: lists under mpData / mps / contents / data / list
        server.route("getSubscribeList", r -> {
            JsonArray list = new JsonArray();
            for (String id : ids(r.param("ids"))) {
                if (accounts.containsKey(id)) {
                    list.add(follow(accounts.get(id)));
                }
            }
            return answer("mpData", list);
        });
        server.route("getRecommendFusionList", r -> {
            String group = empty(r.param("recommendId")) ? "featured" : r.param("recommendId");
            List<String> ids = group(group);
            int type = r.intParam("type", 0);
            String key = r.param("keyword");
            return paged(r, "mpData", follows(a -> ids.contains(a.get("id").getAsString())
                    && (type == 0 || a.get("type").getAsInt() == type) && matches(a, key)));
        });
        server.route("searchFusionList", r -> {
            String key = r.param("keyword");
            return paged(r, "mps", follows(a -> !empty(key) && matches(a, key)));
        });
        server.route("getMatrixClasses", r -> answer("mpData", data.getAsJsonArray("matrixClasses")));
        server.route("getMatrixChildClasses", r -> {
            String tenantId = empty(r.param("tenantId")) ? tenantByName(r.param("name")) : r.param("tenantId");
            String key = r.param("keyword");
            return paged(r, "mpData", follows(a -> !empty(tenantId)
                    && tenantId.equals(a.get("tenantId").getAsString()) && matches(a, key)));
        });
        server.route("getFollowFusionContent", r -> {
            List<String> ids = ids(r.param("mpIds"));
            return paged(r, "contents", contents(c -> ids.contains(c.get("mpId").getAsString())));
        });
        server.route("getRecommendFusionContent", r -> {
            List<String> ids = group(r.param("recommendId"));
            String key = r.param("keyword");
            return paged(r, "contents", contents(c -> ids.contains(c.get("mpId").getAsString())
                    && (empty(key) || c.get("title").getAsString().contains(key))));
        });
        server.route("searchNews", r -> {
            String key = r.param("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : contents(c -> !empty(key) && c.get("title").getAsString().contains(key))) {
                JsonObject hit = c.deepCopy();
                hit.addProperty("title", c.get("title").getAsString().replace(key, "<em>" + key + "</em>"));
                found.add(hit);
            }
            return paged(r, "data", found);
        });
        server.route("getFusionDetailContent", r -> detail(r));
        server.route("getMediaInfos", r -> {
            JsonObject answer = new JsonObject();
            JsonArray matrix = new JsonArray();
            for (JsonObject a : accounts.values()) {
                if (a.get("name").getAsString().equals(r.param("source"))) {
                    answer.add("mpData", media(a));
                    for (JsonObject other : accounts.values()) {
                        if (other != a && !empty(a.get("tenantId").getAsString())
                                && other.get("tenantId").equals(a.get("tenantId"))) {
                            matrix.add(media(other));
                        }
                    }
                }
            }
            answer.add("matrixMps", matrix);
            return answer;
        });
        server.route("getMediaIcons", r -> {
            List<String> names = ids(r.param("names"));
            JsonArray list = new JsonArray();
            for (JsonObject a : accounts.values()) {
                if (names.contains(a.get("name").getAsString())) {
                    list.add(media(a));
                }
            }
            return answer("mpData", list);
        });
        server.route("getPartyPlusChannel", r -> answer("list", data.getAsJsonArray("partyChannels")));
    }

    /** MediaDetailNewsListResponse: the account's head fields and one page of {type,timestamp,data}. */
    private JsonObject detail(StubServer.Request r) {
        JsonObject answer = new JsonObject();
        String mpId = r.param("mpId");
        JsonObject mp = accounts.get(mpId);
        answer.addProperty("errCode", mp == null ? 1 : 0);
        answer.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        List<JsonObject> items = new ArrayList<>();
        if (mp != null) {
            answer.addProperty("mpId", mpId);
            answer.addProperty("mpName", mp.get("name").getAsString());
            answer.addProperty("mpIcon", mp.get("icon").getAsString());
            answer.addProperty("mpIntro", mp.get("intro").getAsString());
            answer.addProperty("settledEntity", mp.get("org").getAsString());
            int type = r.intParam("type", 0);
            Set<String> kinds = type == 1 ? Set.of("article", "album", "link") : type == 2 ? Set.of("video") : Set.of();
            if (type != 3) {
                for (JsonObject c : contents) {
                    if (c.get("mpId").getAsString().equals(mpId) && (type == 0 || kinds.contains(c.get("type").getAsString()))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("type", c.get("type").getAsString());
                        item.addProperty("timestamp", c.get("publishedAt").getAsLong());
                        item.add("data", c);
                        items.add(item);
                    }
                }
            }
            for (JsonObject w : works) {
                if (w.get("mpId").getAsString().equals(mpId)
                        && (type == 3 || (type == 0 && "evidenceWork".equals(w.get("type").getAsString())))) {
                    items.add(w);
                }
            }
        }
        items.sort(Comparator.comparingLong((JsonObject i) -> i.get("timestamp").getAsLong()).reversed());
        // the cursor is the timestamp of the last item already shown (-1 for the first page)
        long last = Long.parseLong(empty(r.param("lastContentId")) ? "-1" : r.param("lastContentId"));
        JsonArray page = new JsonArray();
        for (JsonObject item : items) {
            if ((last <= 0 || item.get("timestamp").getAsLong() < last) && page.size() < r.intParam("pageSize", 20)) {
                page.add(item);
            }
        }
        answer.add("data", page);
        return answer;
    }

    private List<JsonObject> follows(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : accounts.values()) {
            if (filter.test(a)) {
                list.add(follow(a));
            }
        }
        return list;
    }

    private List<JsonObject> contents(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : contents) {
            if (filter.test(c)) {
                list.add(c);
            }
        }
        return list;
    }

    /** FusionFollowBean: id, name, icon, intro; mpName carries the settled organisation. */
    private static JsonObject follow(JsonObject a) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "name", "icon", "intro"}) {
            bean.add(key, a.get(key));
        }
        bean.add("mpName", a.get("org"));
        return bean;
    }

    /** MediaBean of the live room: id, name, imagePath, intro, tenantId, type. */
    private static JsonObject media(JsonObject a) {
        JsonObject bean = new JsonObject();
        bean.add("id", a.get("id"));
        bean.add("name", a.get("name"));
        bean.add("imagePath", a.get("icon"));
        bean.add("intro", a.get("intro"));
        bean.add("tenantId", a.get("tenantId"));
        bean.addProperty("type", a.get("type").getAsString());
        return bean;
    }

    private List<String> group(String id) {
        List<String> ids = new ArrayList<>();
        JsonArray group = data.getAsJsonObject("recommendLists").getAsJsonArray(String.valueOf(id));
        if (group != null) {
            group.forEach(e -> ids.add(e.getAsString()));
        }
        return ids;
    }

    private String tenantByName(String name) {
        for (JsonElement e : data.getAsJsonArray("matrixClasses")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject account, String key) {
        return empty(key) || account.get("name").getAsString().contains(key) || account.get("intro").getAsString().contains(key);
    }

    /** One page (pageNo from 1) under key, with the total of the whole list. */
    private static JsonObject paged(StubServer.Request r, String key, List<JsonObject> all) {
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        JsonObject answer = answer(key, page);
        answer.addProperty("total", all.size());
        return answer;
    }

    private static List<String> ids(String csv) {
        return empty(csv) ? new ArrayList<>() : Arrays.asList(csv.split(","));
    }

    /** xUtils sends a null value as the text "null". */
    private static boolean empty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    private static JsonObject answer(String key, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("total", list.size());
        answer.add(key, list);
        return answer;
    }

    private static JsonObject envelope(int suc, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", suc);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }
}
