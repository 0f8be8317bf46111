// Stand-in for the raffle (draw) area of the app's backend (not the real server): a raffle, its awards, each member's tries and draws.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Raffles of raffle.json. Each member has the raffle's "times" tries, and one more for each content
 * that earns a chance (getDrawRaffleChance, once per member and content); a draw uses one and wins
 * the awards in turn (the member's first draw the first award, and so on); with none left it is refused.
 */
public final class RaffleService implements StubServer.Service {

    /** Draws made, by raffle id and member id. */
    private static final Map<String, Integer> DRAWS = new ConcurrentHashMap<>();
    /** Chances earned: raffle id and member id, to the contents (type:id) that earned one. */
    private static final Map<String, Set<String>> CHANCES = new ConcurrentHashMap<>();

    private JsonArray raffles;

    @Override
    public void register(StubServer server) {
        raffles = StubServer.data("raffle.json").getAsJsonObject().getAsJsonArray("raffles");
        server.route("findOneDrawRaffleById", r -> {
            JsonObject raffle = find(r.param("id"));
            if (raffle == null) {
                return HuodongService.answer(0, "抽奖不存在", null);
            }
            JsonObject d = raffle.deepCopy();
            d.remove("awards");
            d.remove("times");
            return HuodongService.answer(1, "", d);
        });
        server.route("listAwardByDrawRaffleId", r -> {
            JsonObject raffle = find(r.param("drawRaffleId"));
            if (raffle == null) {
                return HuodongService.answer(0, "抽奖不存在", null);
            }
            JsonObject d = new JsonObject();
            d.add("awards", raffle.get("awards"));
            return HuodongService.answer(1, "", d);
        });
        server.route("getDrawRaffleTimes", r -> {
            JsonObject raffle = find(r.param("drawRaffleId"));
            if (raffle == null) {
                return HuodongService.answer(0, "抽奖不存在", null);
            }
            return HuodongService.answer(1, "", times(raffle, r.param("memberId")));
        });
        server.route("getDrawRaffleChance", r -> {
            JsonObject raffle = find(r.param("drawRaffleId"));
            if (raffle == null || r.intParam("memberId", 0) <= 0) {
                return HuodongService.answer(0, raffle == null ? "抽奖不存在" : "请先登录", null);
            }
            boolean earned = CHANCES.computeIfAbsent(raffle.get("id").getAsString() + ":" + r.param("memberId"),
                    k -> ConcurrentHashMap.newKeySet()).add(r.param("contentType") + ":" + r.param("contentId"));
            JsonObject d = new JsonObject();
            d.addProperty("result", earned ? "1" : "0");
            d.addProperty("daffleForm", raffle.get("raffleForm").getAsString());
            return HuodongService.answer(1, earned ? "获得一次抽奖机会" : "已获得过抽奖机会", d);
        });
        server.route("doDrawRaffle", r -> {
            JsonObject raffle = find(r.param("drawRaffleId"));
            if (raffle == null) {
                return HuodongService.answer(0, "抽奖不存在", null);
            }
            if (r.intParam("memberId", 0) <= 0) {
                return HuodongService.answer(0, "请先登录", null);
            }
            String key = raffle.get("id").getAsString() + ":" + r.param("memberId");
            JsonObject award;
            synchronized (DRAWS) {
                int drawn = DRAWS.getOrDefault(key, 0);
                if (drawn >= tries(raffle, r.param("memberId"))) {
                    return HuodongService.answer(0, "您的抽奖次数已用完", null);
                }
                DRAWS.put(key, drawn + 1);
                JsonArray awards = raffle.getAsJsonArray("awards");
                award = awards.get(drawn % awards.size()).getAsJsonObject();
            }
            JsonObject d = times(raffle, r.param("memberId"));
            d.addProperty("result", 1);
            d.add("raffleType", raffle.get("raffleType"));
            d.add("raffleForm", raffle.get("raffleForm"));
            for (String field : new String[]{"awardid", "awardName", "awardType", "coins"}) {
                d.add(field, award.get(field));
            }
            return HuodongService.answer(1, "恭喜您抽中" + award.get("awardName").getAsString(), d);
        });
    }

    private static JsonObject times(JsonObject raffle, String memberId) {
        JsonObject d = new JsonObject();
        d.add("drawRaffleId", raffle.get("id"));
        d.addProperty("surplusTimes", tries(raffle, memberId)
                - DRAWS.getOrDefault(raffle.get("id").getAsString() + ":" + memberId, 0));
        return d;
    }

    private static int tries(JsonObject raffle, String memberId) {
        Set<String> earned = CHANCES.get(raffle.get("id").getAsString() + ":" + memberId);
        return raffle.get("times").getAsInt() + (earned == null ? 0 : earned.size());
    }

    private JsonObject find(String id) {
        return CircleService.find(raffles, "id", id);
    }
}
