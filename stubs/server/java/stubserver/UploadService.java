// Stand-in for the file upload of the app's backend (not the real server): an uploaded picture is kept by id with the URL it is served at.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * httpUploadPicture sits under PATH (the fileUploadUrl of StartService's system config, on the host
 * asked), takes the file and answers where it lies; saveHttpUploadPicture (TJBase's host) records it
 * and gives it an id that profiles name as resourceId.
 */
public final class UploadService implements StubServer.Service {

    public static final String PATH = "upload/";

    private static final Map<String, String> PICTURES = new ConcurrentHashMap<>();

    /** The URL of the picture saved under this id, or null. */
    public static String url(String pictureId) {
        return pictureId == null ? null : PICTURES.get(pictureId);
    }

    private JsonObject data;
    private int count;

    @Override
    public void register(StubServer server) {
        data = StubServer.data("upload.json").getAsJsonObject();
        server.route(PATH + "httpUploadPicture", r -> {
            if (r.param("file") == null || !r.param("file").startsWith("file:")) {
                return envelope(0, "没有文件", new JsonObject());
            }
            JsonObject d = new JsonObject();
            String name = next() + ".png";
            d.addProperty("fileName", name);
            d.addProperty("size", Long.parseLong(r.param("file").substring(5)));
            d.addProperty("fileRealpath", "pictures/" + name);
            d.addProperty("picUrl", data.get("accessUrl").getAsString() + name);
            d.addProperty("width", 0);
            d.addProperty("height", 0);
            return envelope(1, "上传成功", d);
        });
        server.route("saveHttpUploadPicture", r -> {
            if (r.param("picUrl") == null) {
                return envelope(0, "图片不存在", new JsonObject());
            }
            String id = String.valueOf(next());
            PICTURES.put(id, r.param("picUrl"));
            JsonObject d = new JsonObject();
            d.addProperty("pictureId", Integer.parseInt(id));
            d.addProperty("accessUrl", r.param("picUrl"));
            return envelope(1, "保存成功", d);
        });
    }

    private synchronized int next() {
        return data.get("firstId").getAsInt() + count++;
    }

    private static JsonObject envelope(int suc, String message, JsonObject d) {
        JsonObject root = new JsonObject();
        root.addProperty("suc", suc);
        root.addProperty("message", message);
        root.add("data", d);
        return root;
    }
}
