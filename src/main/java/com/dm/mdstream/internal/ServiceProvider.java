/*
 * Sends the stream SDK's two HTTP calls through one shared OkHttp client with a 15 s connect
 * timeout and 20 s read and write timeouts. Each request is enqueued, so its callback runs on an
 * OkHttp worker thread, not the caller's. verifyAppKey reads the app key and package name from the
 * MediumReporter singleton and writes the verdict back to it, while postOpLog only logs what comes
 * back.
 */
package com.dm.mdstream.internal;

import androidx.annotation.NonNull;

import com.dm.logger.Logger;
import com.dm.mdstream.BuildConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls of the stream API (BuildConfig.MEDIUM_API_HOST): app key check and op logs. Every call is
 * asynchronous; answers come as {"errCode": 0, "errMsg": ""}.
 */
public class ServiceProvider {
    private static final String MEDIA_TYPE = "application/json; charset=utf-8";

    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * GET /app/verify with the app key and package name; errCode 0 marks the app as verified.
     */
    public void verifyAppKey() {
        MediumReporter reporter = MediumReporter.getInstance();
        HttpUrl url = HttpUrl.parse(BuildConfig.MEDIUM_API_HOST + "/app/verify").newBuilder()
                .addQueryParameter("client_id", reporter.getAppKey())
                .addQueryParameter("ai", reporter.getTracker().getMdPackageName())
                .build();
        send(new Request.Builder().url(url).get().build(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.e("verify app key error: %s", e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A response body can be read only once, so it is read into result here. A missing
                // body becomes the empty string, which fails to parse into an object and lands in
                // the catch below.
                String result = response.body() == null ? "" : response.body().string();
                Logger.d("verify app key result: %s", result);
                try {
                    JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                    // {"errCode": 0} marks the app verified; {"errCode": 3}, or an object without
                    // errCode, marks it not verified.
                    MediumReporter.getInstance().setAppVerified(json.has("errCode") && json.get("errCode").getAsInt() == 0);
                } catch (RuntimeException e) {
                    Logger.e("verify app key error: %s", e.getMessage());
                }
            }
        });
    }

    /**
     * POST /op_log with the logs as built by MediumUtils.appendLogs; the outcome is only logged.
     */
    public void postOpLog(String logs) {
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE), logs);
        send(new Request.Builder().url(BuildConfig.MEDIUM_API_HOST + "/op_log").post(body).build(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.e("post op log error: %s", e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // HTTP error codes arrive here, not in onFailure, which OkHttp calls only when the
                // request itself fails; both paths only log.
                Logger.d("post op log result: %s %s", response.code(), response.body() == null ? "" : response.body().string());
            }
        });
    }

    private void send(Request request, Callback callback) {
        httpClient.newCall(request).enqueue(callback);
    }
}
