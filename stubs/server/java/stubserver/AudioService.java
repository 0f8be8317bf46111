// Stand-in for the audio area of the app's backend (not the real server): an audio content with its audio list, by content id.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Audio contents of audio.json (getAudionContentById, by contentId).
 */
public final class AudioService implements StubServer.Service {

    @Override
    public void register(StubServer server) {
        JsonObject data = StubServer.data("audio.json").getAsJsonObject();
        server.route("getAudionContentById", r -> {
            JsonObject audio = CircleService.find(data.getAsJsonArray("audios"), "contentId", r.param("contentId"));
            return audio == null ? HuodongService.answer(0, "稿件不存在", null) : HuodongService.answer(1, "", audio);
        });
    }
}
