// Stand-in for the ballot (vote) area of the app's backend (not the real server): the node's ballots and a ballot's detail with its counts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Ballots of vote.json. The votes are ContentService's (addBallotData keeps each member's vote once
 * and counts its items): a ballot of vote.json that content.json lacks joins that store with its
 * starting counts, and the detail reads the counts and whether the member has voted from it.
 */
public final class VoteService implements StubServer.Service {

    private JsonArray ballots;

    @Override
    public void register(StubServer server) {
        ballots = StubServer.data("vote.json").getAsJsonObject().getAsJsonArray("ballots");
        JsonArray votes = ContentService.data.getAsJsonArray("ballots");
        for (JsonElement b : ballots) {
            if (votes(b.getAsJsonObject().get("id").getAsString()) == null) {
                JsonObject vote = new JsonObject();
                vote.add("ballotId", b.getAsJsonObject().get("id"));
                vote.add("voters", new JsonArray());
                vote.add("counts", b.getAsJsonObject().has("counts") ? b.getAsJsonObject().get("counts").deepCopy() : new JsonObject());
                votes.add(vote);
            }
        }
        server.route("listBallot", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement b : ballots) {
                JsonObject ballot = b.getAsJsonObject();
                if (r.param("nodeCode") == null || ballot.get("nodeCode").getAsString().equals(r.param("nodeCode"))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "title", "startTime", "endTime", "imgUrl", "status"}) {
                        row.add(key, ballot.get(key));
                    }
                    list.add(row);
                }
            }
            return HuodongService.answer(1, "", HuodongService.page(list, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list"));
        });
        server.route("ballotDetailed", r -> {
            JsonObject ballot = CircleService.find(ballots, "id", r.param("id"));
            if (ballot == null) {
                return HuodongService.answer(0, "投票不存在", null);
            }
            JsonObject vote = votes(r.param("id"));
            JsonObject counts = vote.getAsJsonObject("counts");
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"id", "title", "ballotImagePath", "description", "subtopicTitle", "startTime", "endTime",
                    "status", "multipleChoise", "multiselectNumber", "drawRaffleId"}) {
                detail.add(key, ballot.get(key));
            }
            JsonArray items = new JsonArray();
            int count = 0;
            for (JsonElement i : ballot.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                String itemId = item.get("itemId").getAsString();
                int amount = counts.has(itemId) ? counts.get(itemId).getAsInt() : 0;
                item.addProperty("amount", amount);
                count += amount;
                items.add(item);
            }
            detail.addProperty("count", count);
            detail.addProperty("sum", vote.getAsJsonArray("voters").size());
            detail.addProperty("isBalloted", r.param("memberId") != null
                    && vote.getAsJsonArray("voters").contains(new JsonPrimitive(r.param("memberId"))));
            detail.add("itemList", items);
            JsonObject d = new JsonObject();
            d.add("data", detail);
            return HuodongService.answer(1, "", d);
        });
    }

    private static JsonObject votes(String ballotId) {
        for (JsonElement vote : ContentService.data.getAsJsonArray("ballots")) {
            if (vote.getAsJsonObject().get("ballotId").getAsString().equals(ballotId)) {
                return vote.getAsJsonObject();
            }
        }
        return null;
    }
}
