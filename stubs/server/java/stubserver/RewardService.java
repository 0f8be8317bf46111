// Stand-in for the live rooms' flowers and rewards of the app's backend (not the real server): gifts logged, WeChat Pay orders made, the room's counts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Flowers and rewards (donations) given in live rooms, from reward.json. A free flower counts at once;
 * one paid by WeChat gets a WeChat Pay prepay order back and counts only once paid, which no payment
 * here ever is. getRewardLogByliveroomId gives the room's counts (likes from BaseService).
 */
public final class RewardService implements StubServer.Service {

    private static JsonArray flowers;
    private static JsonArray donations;
    private int lastOrder = 7000;

    /** The counted (free or paid) flowers of a room. */
    public static synchronized int flowers(int liveroomId) {
        return counted(flowers, liveroomId).size();
    }

    /** The logs of a room, paid or not. */
    public static synchronized int logs(int liveroomId) {
        int n = 0;
        for (JsonElement e : flowers) {
            n += e.getAsJsonObject().get("liveroomId").getAsInt() == liveroomId ? 1 : 0;
        }
        for (JsonElement e : donations) {
            n += e.getAsJsonObject().get("liveroomId").getAsInt() == liveroomId ? 1 : 0;
        }
        return n;
    }

    @Override
    public void register(StubServer server) {
        JsonObject data = StubServer.data("reward.json").getAsJsonObject();
        flowers = data.getAsJsonArray("flowers");
        donations = data.getAsJsonArray("donations");
        server.route("addFlowersLog", r -> {
            if (r.param("memberId") == null) {
                return HuodongService.answer(0, "请先登录", null);
            }
            JsonObject log = log(r);
            log.add("flowerJson", JsonParser.parseString(r.param("flowerJson")));
            log.addProperty("number", r.intParam("number", 1));
            return add(flowers, log, r.param("payType"));
        });
        server.route("addDonationLog", r -> {
            if (r.param("memberId") == null) {
                return HuodongService.answer(0, "请先登录", null);
            }
            JsonObject log = log(r);
            log.addProperty("title", r.param("title"));
            log.addProperty("amount", r.param("amount"));
            return add(donations, log, r.param("payType"));
        });
        server.route("listFlowersLog", r -> list(flowers, r));
        server.route("listDonationLog", r -> list(donations, r));
        server.route("getRewardLogByliveroomId", r -> {
            int room = r.intParam("liveroomId", 0);
            JsonObject d = new JsonObject();
            synchronized (RewardService.class) {
                d.addProperty("flowerTimes", counted(flowers, room).size());
                d.addProperty("donationTimes", counted(donations, room).size());
            }
            d.addProperty("topTimes", BaseService.likes("4:" + room));
            JsonElement views = data.getAsJsonObject("views").get(String.valueOf(room));
            d.addProperty("viewTimes", views == null ? 0 : views.getAsInt());
            return HuodongService.answer(1, "", d);
        });
    }

    private static JsonObject log(StubServer.Request r) {
        JsonObject log = new JsonObject();
        log.addProperty("liveroomId", r.intParam("liveroomId", 0));
        log.addProperty("memberId", r.intParam("memberId", 0));
        log.addProperty("memberNickname", String.valueOf(r.param("memberNickname")));
        log.addProperty("portraitUrl", "");
        return log;
    }

    private JsonObject add(JsonArray logs, JsonObject log, String payType) {
        boolean free = payType == null || payType.isEmpty();
        if (!free && !"WeChat".equals(payType)) {
            return HuodongService.answer(0, "不支持的支付方式", null);
        }
        // Unlike WeChat Pay, which reports each payment's result back to the merchant, nothing
        // here ever sets a WeChat log's paid to true, so such logs are never counted or listed.
        log.addProperty("paid", free);
        int no;
        synchronized (RewardService.class) {
            logs.add(log);
            no = ++lastOrder;
        }
        if (free) {
            return HuodongService.answer(1, "", new JsonObject());
        }
        // the WeChat Pay prepay order the app hands to WeChat
        JsonObject order = new JsonObject();
        order.addProperty("appid", "YOUR_WECHAT_APP_ID");
        order.addProperty("partnerid", "1900000109");
        // WeChat Pay's prepayid comes from its unified order call, but here it is wx plus a local
        // counter, so the first order gives wx7001.
        order.addProperty("prepayid", "wx" + no);
        order.addProperty("package", "Sign=WXPay");
        order.addProperty("noncestr", "n" + no);
        order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay expects a signature over the other fields made with the merchant key, but
        // this stub sends the fixed text unsigned.
        order.addProperty("sign", "unsigned");
        return HuodongService.answer(1, "", order);
    }

    private static synchronized JsonObject list(JsonArray logs, StubServer.Request r) {
        JsonArray newestFirst = new JsonArray();
        JsonArray room = counted(logs, r.intParam("liveroomId", 0));
        for (int i = room.size() - 1; i >= 0; i--) {
            newestFirst.add(room.get(i));
        }
        return HuodongService.answer(1, "", HuodongService.page(newestFirst, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list"));
    }

    private static JsonArray counted(JsonArray logs, int liveroomId) {
        JsonArray room = new JsonArray();
        for (JsonElement e : logs) {
            JsonObject log = e.getAsJsonObject();
            if (log.get("liveroomId").getAsInt() == liveroomId && log.get("paid").getAsBoolean()) {
                room.add(log);
            }
        }
        return room;
    }
}
