// Stand-in for the circle backend (not the real service): circle topics and posts with comments and likes, post publishing, the topic square of the BB host with per-member follows, and its articles' text.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class CircleService implements StubServer.Service {

    /** Posts sent by members; they wait for review and stay out of the lists. */
    private static final List<JsonObject> PENDING = new ArrayList<>();
    /** Followed square topic ids per member, latest first. */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Likes received per "contentType:contentId" (content) or "comment:id". */

    private JsonObject data;

    /** The posts members have sent for review, oldest first. */
    public static List<JsonObject> pendingPosts() {
        synchronized (PENDING) {
            return new ArrayList<>(PENDING);
        }
    }

    @Override
    public void register(StubServer server) {
        data = StubServer.data("circle.json").getAsJsonObject();

        server.route("listCircleTopic", request -> ok(page(data.getAsJsonArray("circleTopics"), request, "pageNo", 0)));
        server.route("listAllCircleDynamic", request -> {
            int topicId = request.intParam("topicId", 0);
            JsonArray posts = posts(post -> topicId == 0 || post.get("topicId").getAsInt() == topicId,
                    request.intParam("sortType", 0) == 1 ? "topCount" : "publishTime", request);
            return ok(page(posts, request, "pageNo", 0));
        });
        server.route("searchCircleDynamic", request -> {
            String keyword = String.valueOf(request.param("keyword")).toLowerCase();
            JsonArray posts = posts(post -> text(post, "description").toLowerCase().contains(keyword), "publishTime", request);
            return ok(page(posts, request, "pageNo", 0));
        });
        server.route("getCircleDynamicInfo", request -> {
            JsonObject post = find(data.getAsJsonArray("posts"), "id", String.valueOf(request.param("id")));
            if (post == null) {
                return answer(0, "内容不存在", null);
            }
            JsonObject detail = postView(post, request);
            detail.addProperty("title", text(post, "title"));
            detail.addProperty("shareUrl", "https://h5.portal.example/circle.html?id=" + post.get("id").getAsInt());
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement comment : post.getAsJsonArray("comments")) {
                JsonObject copy = comment.getAsJsonObject().deepCopy();
                copy.addProperty("topCount", copy.get("topCount").getAsInt() + BaseService.likes("comment:" + text(copy, "id")));
                comments.add(copy);
            }
            // commentSortType 2: most liked first, otherwise newest first
            comments.sort(request.intParam("commentSortType", 1) == 2
                    ? Comparator.comparingInt((JsonObject c) -> -c.get("topCount").getAsInt())
                    : Comparator.comparing((JsonObject c) -> text(c, "createdTime")).reversed());
            JsonArray commentArr = new JsonArray();
            comments.stream().limit(request.intParam("commentSize", comments.size())).forEach(commentArr::add);
            detail.add("commentArr", commentArr);
            return answer(1, "", detail);
        });
        server.route("addCircleDynamic", request -> {
            if (request.param("memberId") == null) {
                return answer(0, "请先登录", null);
            }
            JsonObject post = JsonParser.parseString(request.body).getAsJsonObject();
            if (text(post, "description").trim().isEmpty()) {
                return answer(0, "请输入发布内容", null);
            }
            post.addProperty("memberId", request.param("memberId"));
            post.addProperty("nodeCode", request.param("nodeCode"));
            synchronized (PENDING) {
                PENDING.add(post);
            }
            return answer(1, "发布成功", null);
        });

        // topic square: follows per member (own host), topics and their articles (BB host)
        server.route("subscribeTopic", request -> {
            String member = request.param("memberId");
            String topicId = String.valueOf(request.param("topicId"));
            if (member == null) {
                return answer(0, "请先登录", null);
            }
            Set<String> followed = follows.computeIfAbsent(member, key -> new LinkedHashSet<>());
            synchronized (followed) {
                if (request.intParam("flag", 1) == 0) {
                    followed.remove(topicId);
                    return answer(1, "已取消关注", followList(followed));
                }
                if (find(data.getAsJsonArray("squareTopics"), "id", topicId) == null) {
                    return answer(0, "话题不存在", null);
                }
                if (!followed.contains(topicId) && followed.size() >= data.get("followLimit").getAsInt()) {
                    return answer(0, "您关注上限了！", null);
                }
                followed.remove(topicId);
                List<String> latestFirst = new ArrayList<>(followed);
                followed.clear();
                followed.add(topicId);
                followed.addAll(latestFirst);
                return answer(1, "关注成功", followList(followed));
            }
        });
        server.route("listSubscribeTopicLog", request -> {
            String member = request.param("memberId");
            if (member == null) {
                return answer(0, "请先登录", null);
            }
            Set<String> followed = follows.computeIfAbsent(member, key -> new LinkedHashSet<>());
            synchronized (followed) {
                JsonObject list = followList(followed);
                return answer(1, "", page(list.getAsJsonArray("list"), request, "pageNo", 0));
            }
        });
        server.route("topics", request -> {
            String keyword = request.param("kw") == null ? "" : request.param("kw");
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("squareTopics")) {
                JsonObject topic = element.getAsJsonObject();
                if ((text(topic, "title") + text(topic, "displayTitle") + text(topic, "desc")).contains(keyword)) {
                    topics.add(topic);
                }
            }
            // hot: most followers first; new: latest first
            topics.sort("hot".equals(request.param("type"))
                    ? Comparator.comparingInt((JsonObject t) -> -followers(t))
                    : Comparator.comparingLong((JsonObject t) -> -t.get("createdAt").getAsLong()));
            JsonArray views = new JsonArray();
            for (JsonObject topic : topics) {
                views.add(topicView(topic, request.intParam("withContents", 0) == 1, request));
            }
            return bb("topics", views, request);
        });
        server.route("topics/details", request -> {
            JsonArray views = new JsonArray();
            for (String id : String.valueOf(request.param("ids")).split(",")) {
                JsonObject topic = find(data.getAsJsonArray("squareTopics"), "id", id);
                if (topic != null) {
                    views.add(topicView(topic, false, request));
                }
            }
            JsonObject result = new JsonObject();
            result.add("topics", views);
            result.addProperty("total", views.size());
            JsonObject answer = new JsonObject();
            answer.add("data", result);
            return answer;
        });
        // an article's text for reading aloud: a square topic's content by trueId, with its detail
        server.route("contentText", request -> {
            JsonObject answer = new JsonObject();
            for (JsonElement topic : data.getAsJsonArray("squareTopics")) {
                JsonObject content = find(topic.getAsJsonObject().getAsJsonArray("contents"), "trueId",
                        String.valueOf(request.param("contentId")));
                if (content != null) {
                    answer.add("data", content);
                }
            }
            return answer;
        });
        server.route("topics/contents", request -> {
            JsonObject topic = find(data.getAsJsonArray("squareTopics"), "title", String.valueOf(request.param("tag")));
            JsonArray contents = new JsonArray();
            if (topic != null) {
                for (JsonElement content : topic.getAsJsonArray("contents")) {
                    contents.add(absolute(content.getAsJsonObject().deepCopy(), request));
                }
            }
            return bb("contents", contents, request);
        });
    }

    /** Posts matching the filter, sorted descending by the key, shaped as list rows. */
    private JsonArray posts(Predicate<JsonObject> filter, String sortKey, StubServer.Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("posts")) {
            if (filter.test(element.getAsJsonObject())) {
                rows.add(postView(element.getAsJsonObject(), request));
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get(sortKey).getAsString(),
                "topCount".equals(sortKey) ? Comparator.comparingInt(Integer::parseInt) : Comparator.<String>naturalOrder()).reversed());
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private JsonObject postView(JsonObject post, StubServer.Request request) {
        JsonObject view = new JsonObject();
        int id = post.get("id").getAsInt();
        view.addProperty("id", id);
        view.addProperty("description", text(post, "description"));
        view.addProperty("publishTime", text(post, "publishTime"));
        JsonObject topic = find(data.getAsJsonArray("circleTopics"), "id", String.valueOf(post.get("topicId").getAsInt()));
        view.addProperty("existTopic", topic != null);
        view.addProperty("topicName", topic == null ? "" : text(topic, "name"));
        view.addProperty("memberNickname", text(post, "memberNickname"));
        view.addProperty("memberResourceUrl", url(text(post, "memberResourceUrl"), request));
        view.addProperty("topCount", post.get("topCount").getAsInt() + BaseService.likes("13:" + id));
        view.addProperty("commentCount", post.getAsJsonArray("comments").size());
        JsonArray pictures = new JsonArray();
        if (post.has("pictures")) {
            for (JsonElement picture : post.getAsJsonArray("pictures")) {
                pictures.add(absolute(picture.getAsJsonObject().deepCopy(), request));
            }
        }
        view.add("pictureUrlList", pictures);
        JsonObject video = post.has("video") ? absolute(post.getAsJsonObject("video").deepCopy(), request) : new JsonObject();
        view.add("streamInfo", video);
        return view;
    }

    private JsonObject topicView(JsonObject topic, boolean withContents, StubServer.Request request) {
        JsonObject view = absolute(topic.deepCopy(), request);
        view.remove("followers");
        view.remove("createdAt");
        view.addProperty("contentNum", topic.getAsJsonArray("contents").size());
        if (withContents) {
            JsonArray first = new JsonArray();
            for (JsonElement content : view.getAsJsonArray("contents")) {
                if (first.size() < 3) {
                    first.add(content);
                }
            }
            view.add("contents", first);
        } else {
            view.remove("contents");
        }
        return view;
    }

    private int followers(JsonObject topic) {
        int count = topic.get("followers").getAsInt();
        for (Set<String> followed : follows.values()) {
            if (followed.contains(text(topic, "id"))) {
                count++;
            }
        }
        return count;
    }

    private JsonObject followList(Set<String> followed) {
        JsonArray list = new JsonArray();
        for (String id : followed) {
            JsonObject topic = find(data.getAsJsonArray("squareTopics"), "id", id);
            JsonObject log = new JsonObject();
            log.addProperty("topicId", id);
            log.addProperty("topicName", topic == null ? "" : text(topic, "title"));
            list.add(log);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** BB answer: one page (pageNum from 1) of the list under key, with the total. */
    private static JsonObject bb(String key, JsonArray all, StubServer.Request request) {
        JsonObject paged = page(all, request, "pageNum", 1);
        JsonObject result = new JsonObject();
        result.add(key, paged.get("list"));
        result.add("total", paged.get("total"));
        JsonObject answer = new JsonObject();
        answer.add("data", result);
        return answer;
    }

    private static JsonObject page(JsonArray all, StubServer.Request request, String pageKey, int firstPage) {
        int size = Math.max(1, request.intParam("pageSize", 20));
        int from = Math.max(0, request.intParam(pageKey, firstPage) - firstPage) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.add("list", list);
        return result;
    }

    /** The object of the array whose key holds this value, or null (the other areas' data too). */
    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** Image paths in the data are routes of this server; made absolute for the host asked. */
    private static JsonObject absolute(JsonObject object, StubServer.Request request) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                entry.setValue(new JsonPrimitive(url(value.getAsString(), request)));
            } else if (value.isJsonArray()) {
                JsonArray array = value.getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i).isJsonObject()) {
                        absolute(array.get(i).getAsJsonObject(), request);
                    } else if (array.get(i).isJsonPrimitive()) {
                        array.set(i, new JsonPrimitive(url(array.get(i).getAsString(), request)));
                    }
                }
            }
        }
        return object;
    }

    private static String url(String value, StubServer.Request request) {
        return value.startsWith("ad_image?") ? "http://" + request.header("Host") + "/" + value : value;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonObject answer(int suc, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", suc);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject ok(JsonObject data) {
        return answer(1, "", data);
    }
}
