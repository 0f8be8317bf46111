// Stand-in for the external-link area of the app's backend (not the real server): an outer link's detail by id.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Links of web.json; the share url is sent under the app's key shareUlr.
 */
public final class WebService implements StubServer.Service {

    @Override
    public void register(StubServer server) {
        JsonObject data = StubServer.data("web.json").getAsJsonObject();
        server.route("getOuterLinkById", r -> {
            for (JsonElement link : data.getAsJsonArray("links")) {
                if (link.getAsJsonObject().get("id").getAsString().equals(r.param("contentId"))) {
                    return HuodongService.answer(1, "", link);
                }
            }
            return HuodongService.answer(0, "内容不存在", null);
        });
    }
}
