// Stand-in for the content-detail area of the app's backend (not the real server): articles, atlases, specials, ads, votes, comments written.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

/**
 * Details of content.json by id, under TJBase's host path (share urls under the app's key shareUlr).
 * A special's classifies list items of content.json's "items"; the detail carries the first pageSize
 * of each, listSpecialContentsByContentClassifyId pages them (currentPage from 1). Comments written
 * (by a member only) join BaseService's comments of the content and are read back by id. A member
 * votes once per ballot; the vote counts its items.
 */
public final class ContentService implements StubServer.Service {

    static JsonObject data;
    private int lastCommentId = 7000;

    @Override
    public void register(StubServer server) {
        data = StubServer.data("content.json").getAsJsonObject();
        server.route("getImageTextContentById", r -> detail("news", r.param("contentId")));
        server.route("getAtlasContentById", r -> detail("atlases", r.param("contentId")));
        server.route("getSpecialContentById", r -> {
            JsonObject special = find("specials", "id", r.param("contentId"));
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
                    JsonObject item = items.get(i).getAsJsonObject();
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
                JsonObject item = items.get(i).getAsJsonObject();
                JsonObject sub = new JsonObject();
                sub.add("originalId", item.get("contentId"));
                for (String key : new String[]{"id", "title", "contentType", "source"}) {
                    sub.add(key, item.get(key));
                }
                sub.add("appPublishedTime", item.get("publishTime"));
                sub.add("listThumbnail", item.get("imgUrl"));
                sub.addProperty("hits", 0);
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
            comment.addProperty("topCount", 0);
            comment.addProperty("replyCount", 0);
            BaseService.comments.add(comment);
            JsonObject d = new JsonObject();
            d.addProperty("points", 0);
            return answer(1, "评论成功", d);
        });
    }

    private JsonObject detail(String list, String id) {
        JsonObject item = find(list, "id", id);
        return item == null ? answer(0, "稿件不存在", null) : answer(1, "", item);
    }

    private JsonArray items(int classifyId) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("classifyId").getAsInt() == classifyId) {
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
