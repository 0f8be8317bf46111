// Stand-in for the content-detail area of the app's backend (not the real server): the one store of contents, articles, atlases, specials, videos' data, ads, votes, comments written.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * content.json's "contents" is the one store of contents (news 5, atlases 6, specials 7, videos 9), looked
 * up by contentId (the id when the data gives none); every area that lists contents (StartService's
 * columns, VideoService, the specials here) makes its items from it, and the detail calls answer the
 * stored content of their type (share urls under the app's key shareUlr), an article with every key the
 * app reads. A special's classifies list contents of content.json's "items"; the detail carries the
 * first pageSize of each, listSpecialContentsByContentClassifyId pages them (currentPage from 1).
 * Comments written (by a member only) join BaseService's comments of the content with the writer's name
 * and time, are read back by id and listed as the member's own (commentsBy). A member votes once per
 * ballot; the vote counts its items.
 */
public final class ContentService implements StubServer.Service {

    private static final String SHARE = "https://www.portal.example/";
    static JsonObject data;
    private int lastCommentId = 7000;

    /** The stored content with this contentId, or null. */
    static JsonObject content(String contentId) {
        for (JsonElement c : data.getAsJsonArray("contents")) {
            if (c.getAsJsonObject().get("contentId").getAsString().equals(contentId)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stored contents of this type, as stored. */
    static List<JsonObject> contents(int type) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("contents")) {
            if (c.getAsJsonObject().get("contentType").getAsInt() == type) {
                all.add(c.getAsJsonObject());
            }
        }
        return all;
    }

    /** A content as a list item: its type, ids, title, source, time and picture, a video's length and play info. */
    static JsonObject listItem(JsonObject content) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"contentType", "id", "contentId", "source", "publishTime", "imgUrl"}) {
            item.add(key, content.get(key));
        }
        item.add("title", content.has("title") ? content.get("title") : content.get("specialTitle"));
        if (content.get("contentType").getAsInt() == 9) {
            JsonObject playInfo = new JsonObject();
            for (String key : new String[]{"playUrl", "videoWidth", "videoHeight"}) {
                playInfo.add(key, content.get(key));
            }
            item.add("playInfo", playInfo);
            item.add("playUrl", content.get("playUrl"));
            item.add("duration", content.get("duration"));
        }
        return item;
    }

    /** An article's comments, oldest first, as its detail lists them. */
    static JsonArray articleComments(String contentId) {
        JsonArray rows = new JsonArray();
        for (JsonElement c : BaseService.comments()) {
            JsonObject comment = c.getAsJsonObject();
            if (comment.get("contentId").getAsString().equals(contentId) && comment.get("type").getAsInt() == 5) {
                JsonObject row = new JsonObject();
                row.addProperty("id", comment.get("id").getAsString());
                row.addProperty("memberId", comment.has("memberId") ? comment.get("memberId").getAsInt() : 0);
                for (String key : new String[]{"contentId", "type", "topCount", "memberName", "memberImg", "comment"}) {
                    row.add(key, comment.get(key));
                }
                row.add("createTime", comment.get("createdTime"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The comments this member wrote, newest first, as the member's comment list shows them. */
    static JsonArray commentsBy(int memberId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement c : BaseService.comments()) {
            JsonObject comment = c.getAsJsonObject();
            if (comment.has("memberId") && comment.get("memberId").getAsInt() == memberId) {
                JsonObject content = content(comment.get("contentId").getAsString());
                JsonObject row = new JsonObject();
                row.add("detail", comment.get("comment"));
                // in seconds, as the BB host's other times are
                row.addProperty("publishAt", String.valueOf(time(comment.get("createdTime").getAsString()) / 1000));
                row.addProperty("contentId", comment.get("contentId").getAsString());
                row.add("contentTitle", content == null ? new JsonPrimitive("") : listItem(content).get("title"));
                row.add("contentType", comment.get("type"));
                mine.add(row);
            }
        }
        mine.sort((a, b) -> Long.compare(Long.parseLong(b.get("publishAt").getAsString()), Long.parseLong(a.get("publishAt").getAsString())));
        JsonArray list = new JsonArray();
        mine.forEach(list::add);
        return list;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    @Override
    public void register(StubServer server) {
        data = StubServer.data("content.json").getAsJsonObject();
        for (JsonElement c : data.getAsJsonArray("contents")) {
            complete(c.getAsJsonObject());
        }
        server.route("getImageTextContentById", r -> {
            JsonObject news = detail(5, r.param("contentId"));
            if (news == null) {
                return answer(0, "稿件不存在", null);
            }
            JsonObject d = news.deepCopy();
            if (d.has("SelfMediaFre")) {
                JsonObject media = d.getAsJsonObject("SelfMediaFre");
                media.addProperty("subscribeStatus", MediaSubService.subscribed(media.get("selfMediaFreChannelId").getAsString(), r.param("memberId")));
            }
            // the page shows the article's newest comments, from the one store of comments
            JsonArray commentList = articleComments(r.param("contentId"));
            d.addProperty("commentTotal", commentList.size());
            JsonArray newest = new JsonArray();
            for (int i = commentList.size() - 1; i >= Math.max(0, commentList.size() - 5); i--) {
                newest.add(commentList.get(i));
            }
            d.add("commentList", newest);
            return answer(1, "", d);
        });
        server.route("getAtlasContentById", r -> {
            JsonObject atlas = detail(6, r.param("contentId"));
            return atlas == null ? answer(0, "稿件不存在", null) : answer(1, "", atlas);
        });
        server.route("getSpecialContentById", r -> {
            JsonObject special = detail(7, r.param("contentId"));
            if (special == null) {
                return answer(0, "专题不存在", null);
            }
            JsonObject d = special.deepCopy();
            JsonArray classifys = new JsonArray();
            for (JsonElement c : special.getAsJsonArray("contentClassifys")) {
                JsonObject classify = c.getAsJsonObject().deepCopy();
                JsonArray items = items(classify.get("classifyId").getAsInt());
                JsonArray contents = new JsonArray();
                for (int i = 0; i < Math.min(items.size(), special.get("pageSize").getAsInt()); i++) {
                    JsonObject item = item(items.get(i).getAsJsonObject());
                    JsonObject content = new JsonObject();
                    for (String key : new String[]{"id", "contentId", "contentType", "imgUrl", "source", "style"}) {
                        content.add(key, item.get(key));
                    }
                    content.add("contentTitle", item.get("title"));
                    content.add("appPublishTime", item.get("publishTime"));
                    content.add("imgList", new JsonArray());
                    contents.add(content);
                }
                classify.addProperty("total", items.size());
                classify.add("contents", contents);
                classifys.add(classify);
            }
            d.add("contentClassifys", classifys);
            return answer(1, "", d);
        });
        server.route("listSpecialContentsByContentClassifyId", r -> {
            JsonArray items = items(r.intParam("contentClassifyId", -1));
            int size = r.intParam("pageSize", 10);
            JsonArray list = new JsonArray();
            for (int i = (Math.max(r.intParam("currentPage", 1), 1) - 1) * size; i < items.size() && list.size() < size; i++) {
                JsonObject item = item(items.get(i).getAsJsonObject());
                JsonObject sub = new JsonObject();
                sub.add("originalId", item.get("contentId"));
                for (String key : new String[]{"id", "title", "contentType", "source"}) {
                    sub.add(key, item.get(key));
                }
                sub.add("appPublishedTime", item.get("publishTime"));
                sub.add("listThumbnail", item.get("imgUrl"));
                sub.addProperty("hits", 0);
                sub.add("subhead", content(item.get("contentId").getAsString()).get("subtitle"));
                sub.add("imgList", new JsonArray());
                sub.add("style", item.get("style"));
                // a video's length and play info, as its list item has them
                for (String key : new String[]{"duration", "playInfo", "playUrl"}) {
                    if (item.has(key)) {
                        sub.add(key, item.get(key));
                    }
                }
                list.add(sub);
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", items.size());
            d.add("list", list);
            return answer(1, "", d);
        });
        server.route("getPlAdInfo", r -> {
            JsonObject ad = find("ads", "adId", r.param("adId"));
            return ad == null ? answer(0, "广告不存在", null) : answer(1, "", ad);
        });
        server.route("addBallotData", r -> {
            JsonObject ballot = find("ballots", "ballotId", r.param("ballotId"));
            JsonObject d = new JsonObject();
            d.addProperty("points", 0);
            if (ballot == null || r.intParam("memberId", 0) <= 0) {
                d.addProperty("suc", 0);
                d.addProperty("message", ballot == null ? "投票不存在" : "请先登录");
            } else if (ballot.getAsJsonArray("voters").contains(new JsonPrimitive(r.param("memberId")))) {
                d.addProperty("suc", 0);
                d.addProperty("message", "您已经投过票了");
            } else {
                ballot.getAsJsonArray("voters").add(r.param("memberId"));
                JsonObject counts = ballot.getAsJsonObject("counts");
                for (String item : r.param("itemIds").split(",")) {
                    counts.addProperty(item, (counts.has(item) ? counts.get(item).getAsInt() : 0) + 1);
                }
                d.addProperty("suc", 1);
                d.addProperty("message", "投票成功");
            }
            return answer(1, "", d);
        });
        server.route("listCommentByCommentIds", r -> {
            List<String> ids = Arrays.asList(String.valueOf(r.param("commentIds")).split(","));
            JsonArray list = new JsonArray();
            for (JsonElement comment : BaseService.comments) {
                if (ids.contains(comment.getAsJsonObject().get("id").getAsString())) {
                    list.add(comment);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return answer(1, "", d);
        });
        server.route("addCommentData", r -> {
            if (r.intParam("memberId", 0) <= 0) {
                return answer(0, "请先登录", null);
            }
            if ((r.param("comment") == null || r.param("comment").trim().isEmpty()) && r.param("audioStreamId") == null) {
                return answer(0, "评论内容不能为空", null);
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", ++lastCommentId);
            comment.addProperty("contentId", r.intParam("contentId", 0));
            comment.addProperty("type", r.intParam("contentType", 0));
            comment.addProperty("comment", r.param("comment"));
            comment.addProperty("parentId", r.param("parentId"));
            comment.addProperty("memberId", r.intParam("memberId", 0));
            JsonObject writer = UserService.current == null ? null : UserService.current.byId(r.intParam("memberId", 0));
            comment.addProperty("memberName", writer == null ? "" : writer.get("nickName").getAsString());
            comment.addProperty("memberImg", writer == null ? "" : writer.get("resourceUrl").getAsString());
            comment.addProperty("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.addProperty("topCount", 0);
            comment.addProperty("replyCount", 0);
            BaseService.comments.add(comment);
            JsonObject d = new JsonObject();
            d.addProperty("points", 0);
            return answer(1, "评论成功", d);
        });
    }

    /** The stored content of this type with this contentId, or null. */
    static JsonObject detail(int type, String contentId) {
        JsonObject content = content(contentId);
        return content != null && content.get("contentType").getAsInt() == type ? content : null;
    }

    /** A special's item: the stored content's list keys with the item's style. */
    private static JsonObject item(JsonObject ref) {
        JsonObject content = content(ref.get("contentId").getAsString());
        JsonObject item = listItem(content);
        item.add("style", ref.get("style"));
        return item;
    }

    /** Gives a stored content the keys its detail answers with, where the data leaves them out. */
    private static void complete(JsonObject c) {
        int type = c.get("contentType").getAsInt();
        String id = c.get("id").getAsString();
        fill(c, "contentId", new JsonPrimitive(c.get("id").getAsInt()));
        for (String key : new String[]{"imgUrl", "source", "subtitle", "publishTime"}) {
            fill(c, key, new JsonPrimitive(""));
        }
        fill(c, "topCount", new JsonPrimitive(0));
        fill(c, "points", new JsonPrimitive(0));
        fill(c, "allowComment", new JsonPrimitive(true));
        fill(c, "isCollect", new JsonPrimitive(false));
        if (type == 5) {
            fill(c, "code", new JsonPrimitive("N" + id));
            fill(c, "text", new JsonPrimitive(""));
            fill(c, "shareUlr", new JsonPrimitive(SHARE + "news/" + id + ".html"));
            JsonObject style = new JsonObject();
            style.addProperty("theme", "");
            fill(c, "templateStyle", style);
            for (String key : new String[]{"ads", "relatedList"}) {
                fill(c, key, new JsonArray());
            }
        } else if (type == 9) {
            for (String key : new String[]{"summary", "duration", "playUrl"}) {
                fill(c, key, new JsonPrimitive(""));
            }
            for (String key : new String[]{"videoWidth", "videoHeight", "commentCount", "playCount"}) {
                fill(c, key, new JsonPrimitive(0));
            }
        }
    }

    private static void fill(JsonObject c, String key, JsonElement value) {
        if (!c.has(key)) {
            c.add(key, value);
        }
    }

    private JsonArray items(int classifyId) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("classifyId").getAsInt() == classifyId && content(item.getAsJsonObject().get("contentId").getAsString()) != null) {
                items.add(item);
            }
        }
        return items;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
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
