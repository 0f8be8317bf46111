// Stand-in for the we-media (self-media channel) area of the app's backend (not the real server): a channel's contents and each member's subscriptions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Channels of mediasub.json. A member (memberId) subscribes to a channel and unsubscribes again;
 * isSubscribe answers that member's state. The channel's contents come page by page (pageNo from 0;
 * the path is not named in the app's code: a guess).
 */
public final class MediaSubService implements StubServer.Service {

    private static JsonArray channels;

    /** Whether the member subscribes to the channel, as an article's we-media header shows it. */
    static boolean subscribed(String id, String memberId) {
        JsonObject channel = find(id);
        return channel != null && state(channel, memberId).get("isSubscribe").getAsBoolean();
    }

    @Override
    public void register(StubServer server) {
        channels = StubServer.data("mediasub.json").getAsJsonObject().getAsJsonArray("channels");
        server.route("isSubscribe", r -> {
            JsonObject channel = find(r.param("id"));
            return channel == null ? HuodongService.answer(0, "自媒体不存在", null)
                    : HuodongService.answer(1, "", state(channel, r.param("memberId")));
        });
        server.route("subscribeSelfMedia", r -> subscribe(r, true));
        server.route("unSubscribeSelfMedia", r -> subscribe(r, false));
        server.route("listSelfMediaFreChannelContent", r -> {
            JsonObject channel = find(r.param("id"));
            if (channel == null) {
                return HuodongService.answer(0, "自媒体不存在", null);
            }
            JsonArray contents = new JsonArray();
            for (JsonElement id : channel.getAsJsonArray("contentIds")) {
                contents.add(ContentService.listItem(ContentService.content(id.getAsString())));
            }
            JsonObject d = HuodongService.page(contents, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list");
            for (String key : new String[]{"id", "name", "logoUrl"}) {
                d.add(key, channel.get(key));
            }
            return HuodongService.answer(1, "", d);
        });
    }

    private Object subscribe(StubServer.Request r, boolean on) {
        JsonObject channel = find(r.param("id"));
        if (channel == null) {
            return HuodongService.answer(0, "自媒体不存在", null);
        }
        if (r.intParam("memberId", 0) <= 0) {
            return HuodongService.answer(0, "请先登录", null);
        }
        JsonArray subscribers = channel.getAsJsonArray("subscribers");
        synchronized (subscribers) {
            JsonPrimitive member = new JsonPrimitive(r.param("memberId"));
            if (on && !subscribers.contains(member)) {
                subscribers.add(member);
            } else if (!on) {
                subscribers.remove(member);
            }
        }
        return HuodongService.answer(1, on ? "订阅成功" : "已取消订阅", null);
    }

    private static JsonObject state(JsonObject channel, String memberId) {
        JsonObject d = new JsonObject();
        d.addProperty("isSubscribe", memberId != null && channel.getAsJsonArray("subscribers").contains(new JsonPrimitive(memberId)));
        return d;
    }

    private static JsonObject find(String id) {
        return CircleService.find(channels, "id", id);
    }
}
