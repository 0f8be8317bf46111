// Stand-in for the external ad service api.adservice.example (not the real service): signed ad_sdk, op_log, ad_image.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public final class AdService implements StubServer.Service {

    private static final List<JsonObject> EVENTS = Collections.synchronizedList(new ArrayList<>());

    /** The event log entries received on op_log, oldest first. */
    public static List<JsonObject> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    @Override
    public void register(StubServer server) {
        JsonObject ads = StubServer.data("ads.json").getAsJsonObject();
        server.route("ad_sdk", request -> {
            String from = String.format("type=%s&key=%s&timestamp=%s", request.param("type"),
                    request.param("key"), request.param("timestamp"));
            String sign = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(from.getBytes(StandardCharsets.UTF_8))));
            JsonObject stream = new JsonObject();
            stream.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            JsonElement ad = ads.get(String.valueOf(request.param("type")));
            if (!sign.toUpperCase(Locale.ROOT).equals(request.param("sign"))) {
                stream.addProperty("errCode", 1001);
                stream.addProperty("errMsg", "sign error");
            } else if (ad == null) {
                stream.addProperty("errCode", 1002);
                stream.addProperty("errMsg", "no ad for type " + request.param("type"));
            } else {
                stream.addProperty("errCode", 0);
                stream.addProperty("errMsg", "ok");
                JsonObject data = new JsonObject();
                data.add("ad", ad);
                stream.add("data", data);
            }
            return stream;
        });
        server.route("op_log", request -> {
            for (JsonElement log : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("logs")) {
                EVENTS.add(log.getAsJsonObject());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("errCode", 0);
            answer.addProperty("errMsg", "ok");
            return answer;
        });
        // a small solid PNG in the colour asked for, for the ad images
        server.route("ad_image", request -> {
            BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(Integer.parseInt(String.valueOf(request.param("color")), 16));
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
    }
}
