/*
 * Talks to the ad service over HTTP in two ways: it fetches ad material with a signed GET request,
 * and it posts show and click events as JSON logs. Material requests parse the reply with Gson and
 * hand the result or the failure to the caller on the main thread through a Handler. Log posts are
 * fire-and-forget and only write failures to the logger. One OkHttpClient and one Gson instance
 * serve every call made through this provider.
 */
package com.dm.mdadsdk.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dm.mdadsdk.DMAdSdk;
import com.dm.logger.Logger;
import com.dm.mdadsdk.utils.MediumAdUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AdServiceProvider {
    /**
     * Sent as the event_id of a log entry; SplashAdView posts the show value from bindData and the
     * click value on click.
     */
    public final static String EVENT_TYPE_SHOW = "100016";
    public final static String EVENT_TYPE_CLICK = "100017";

    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so every getAdMaterial callback runs on the UI thread whatever
     * OkHttp thread received the response.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * callTimeout caps the whole call at 30 s, while connecting is limited to 15 s and each read
     * or write to 20 s.
     */
    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .callTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .build();

    private static final String MEDIA_TYPE = "application/json; charset=utf-8";

    /**
     * Builds one log entry from the event, the click URL and an ext map holding the ad id and the
     * app key, then sends it as a one-element batch.
     */
    public void postLog(String eventType, String adId, String clickUrl) {
        List<Map<String, Object>> logs = new ArrayList<>();

        Map<String, Object> log = new HashMap<>();
        Map<String, Object> ext = new HashMap<>();
        ext.put("ad_id", adId);
        ext.put("ad_client_id", DMAdSdk.getAdManager().getAppKey());

        log.put("url", clickUrl);
        log.put("event_id", eventType);
        log.put("ext", ext);
        logs.add(log);
        postOpLog(logs);
    }

    /**
     * Stamps each entry in place with platform, client type, user id, a fresh random UUID as
     * log_id and the current time in milliseconds as a string, then wraps the entries as
     * {"logs":[...]}. The caller's maps are mutated. Example: one click entry becomes
     * {"logs":[{"event_id":"100017","url":...,"ext":{...},"os":"android",...}]}.
     */
    private JsonObject appendLogs(List<Map<String, Object>> logs) {
        JsonArray array = new JsonArray();
        for (Map<String, Object> item : logs) {
            item.put("os", "android");
            item.put("client_type", "app");
            item.put("user_id", MediumAdUtils.getUId());
            item.put("log_id", UUID.randomUUID().toString());
            item.put("event_time", String.valueOf(System.currentTimeMillis()));
            array.add(gson.toJsonTree(item));
        }
        JsonObject jo = new JsonObject();
        jo.add("logs", array);
        return jo;
    }

    private void postOpLog(List<Map<String, Object>> logs) {
        JsonObject json = appendLogs(logs);
        Logger.d("send rec click log: %s", json.toString());

        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE), json.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .url("https://api.adservice.example/op_log")
                .post(body)
                .build();

        // The result is only logged; no callback reaches the caller, and a lost log is not
        // retried.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.e("error: %s", e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String result = response.body().string();
                        Logger.d("The result of [%s]: {%s}", response.request().toString(), result);
                    }
                } catch (IOException e) {
                    Logger.e("error: %s", e.getMessage());
                } finally {
                    // Closing in finally releases the connection whether or not the body was read.
                    response.close();
                }
            }
        });
    }

    /**
     * A null callback means no request is sent at all.
     */
    public void getAdMaterial(int type, AdCallback<Ad> callback) {
        if (callback == null) {
            return;
        }

        // Seconds since the epoch. The same string goes into the signed text and into the
        // timestamp query parameter, so both must come from this one variable.
        String timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        // The signed string repeats type, key and timestamp in this order and format. Any change
        // to either yields a different sign, e.g. "type=1&key=K&timestamp=1700000000".
        String from = String.format("type=%s&key=%s&timestamp=%s", type, DMAdSdk.getAdManager().getAppKey(),
                timestamp);

        // stringToMD5 yields lowercase hex, so the sign that is sent is the uppercase 32-character
        // form.
        String sign = stringToMD5(from).toUpperCase();

        // The query carries the same three values that were signed, plus the sign itself.
        HttpUrl uri = new HttpUrl.Builder()
                .scheme("https")
                .host("api.adservice.example")
                .addPathSegment("ad_sdk")
                .addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("key", DMAdSdk.getAdManager().getAppKey())
                .addQueryParameter("timestamp", timestamp)
                .addQueryParameter("sign", sign)
                .build();

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .url(uri)
                .get()
                .build();
        Logger.d("request url: %s", uri.toString());
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.d("onFailure: %s", e.getMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read here, before the finally block closes the response, and
                        // it is parsed on the OkHttp thread; only the callback is moved to the
                        // main thread.
                        String result = response.body().string();
                        Logger.d("result: %s", result);

                        AdStream adStream = gson.fromJson(result, AdStream.class);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-zero errCode becomes an IOException carrying the server's
                                // message, so callers see a single failure path for transport
                                // errors and service errors. data.ad is passed on as is and may be
                                // null, which is why the loaders check for it.
                                if (adStream.errCode == 0) {
                                    callback.onResponse(adStream.data.ad);
                                } else {
                                    callback.onFailure(new IOException(adStream.errMsg));
                                }
                            }
                        });
                    } else {
                        // A non-2xx status or an empty body puts the status code in the failure
                        // message, for example "HTTP 500".
                        final IOException error = new IOException("HTTP " + response.code());
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(error);
                            }
                        });
                    }
                } catch (IOException e) {
                    Logger.e("error: %s", e.getMessage());
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Hex-encodes the MD5 digest of the UTF-8 bytes, turning 16 bytes into 32 lowercase hex
     * digits. b & 0xFF maps a signed byte into 0..255, for example (byte) -1 becomes 255 and then
     * "ff". Returns null if MD5 is unavailable.
     */
    private String stringToMD5(String data) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Values below 0x10 get a leading zero, so byte 0x0A yields "0a" rather than "a" and
            // every byte takes exactly two digits.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
