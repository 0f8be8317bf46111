// Stand-in for the file upload of the app's backend (not the real server): an uploaded picture is kept by id with the URL it is served at, an uploaded video by its path.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * httpUploadPicture sits under PATH (the fileUploadUrl of StartService's system config, on the host
 * asked), takes the file and answers where it lies; saveHttpUploadPicture (TJBase's host) records it
 * and gives it an id that profiles name as resourceId. A video is announced first (prepareUpload, under
 * PATH: the app puts a slash of its own before it) and then sent under the source id that gives.
 */
public final class UploadService implements StubServer.Service {

    public static final String PATH = "upload/";

    private static final Map<String, String> PICTURES = new ConcurrentHashMap<>();
    /** Videos announced by prepareUpload, by source id: the file name announced. */
    private static final Map<String, String> PREPARED = new ConcurrentHashMap<>();
    /** Uploaded videos: their path on the file server and the URL they are served at. */
    private static final Map<String, String> VIDEOS = new ConcurrentHashMap<>();

    /** The URL of the video uploaded to this path, or null. */
    public static String videoUrl(String fileRealpath) {
        return fileRealpath == null ? null : VIDEOS.get(fileRealpath);
    }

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
        server.route(PATH + "prepareUpload", r -> {
            if (r.param("filename") == null || !"video".equals(r.param("type"))) {
                return envelope(0, "参数错误", new JsonObject());
            }
            String sourceid = "src" + next();
            PREPARED.put(sourceid, r.param("filename"));
            JsonObject d = new JsonObject();
            d.addProperty("sourceid", sourceid);
            return envelope(1, "", d);
        });
        server.route(PATH + "httpUploadServlet", r -> {
            String announced = r.param("sourceid") == null ? null : PREPARED.remove(r.param("sourceid"));
            if (announced == null || r.param("file") == null || !r.param("file").startsWith("file:")) {
                return envelope(0, "没有文件", new JsonObject());
            }
            String path = "videos/" + r.param("sourceid") + "/" + announced;
            VIDEOS.put(path, data.get("videoUrl").getAsString() + path);
            JsonObject d = new JsonObject();
            d.addProperty("fileSize", Long.parseLong(r.param("file").substring(5)));
            d.addProperty("fileRealpath", path);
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
