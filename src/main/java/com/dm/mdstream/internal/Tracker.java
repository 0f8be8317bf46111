/*
 * Builds and sends operation log records. Three parameter maps are filled once at construction:
 * app, device and user/session values. Setters and set() then update the user map. send merges all
 * three maps with per-event parameters, wraps the result in a one-element list, turns it into JSON
 * through MediumUtils.appendLogs and posts it through MediumReporter's service provider. The inner
 * ActivityTracker registers with MediumReporter as a lifecycle listener. It detects when the app
 * returns after a background period longer than the session timeout, and then sends a session
 * start or marks the next sent event.
 */
package com.dm.mdstream.internal;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dm.logger.Logger;
import com.dm.mdstream.utils.MediumUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * md op 日志 Tracker
 */
public class Tracker {
    private Context context;
    // md app base params
    private final Map<String, String> appBaseParams = new HashMap<>();
    // md device params, contains os/sdk/device model etc
    private final Map<String, String> deviceParams = new HashMap<>();
    // op log 默认参数, client_type、session_id、user_id、client_id etc
    private final Map<String, String> userParams = new HashMap<>();
    // Gson
    private Gson gson;
    // activity track
    private ActivityTracker activityTracker;

    /**
     * The three append calls run once, so session_id starts as the construction time in
     * milliseconds, and the device values, including network type, are not refreshed on later
     * sends.
     */
    public Tracker(Context context) {
        this.context = context;
        gson = new Gson();
        activityTracker = new ActivityTracker();
        appendAppParams();
        appendUserParams();
        appendDeviceParams();
    }

    private void appendUserParams() {
        userParams.put("client_type", "app");
        userParams.put("session_id", String.valueOf(System.currentTimeMillis()));
    }

    private void appendAppParams() {
        appBaseParams.put("ai", getMdPackageName());
    }

    private void appendDeviceParams() {
        deviceParams.put("os", "android");
        deviceParams.put("device_model", MediumUtils.getDeviceModel());
        deviceParams.put("device_brand", MediumUtils.getDeviceBrand());
        deviceParams.put("sdk", "0.9.5");
        deviceParams.put("net", MediumUtils.getNetworkType(context));
    }

    public Context getContext() {
        return context;
    }

    public String getMdPackageName() {
        return context.getPackageName();
    }

    /**
     * A null or empty id falls back to the value from MediumUtils.getUId().
     */
    public void setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            set("user_id", MediumUtils.getUId());
        } else {
            set("user_id", userId);
        }
    }

    public void setAppKey(String appKey) {
        set("client_id", appKey);
    }

    public String getAppKey() {
        return userParams.get("client_id");
    }

    public void updateSessionId(String sessionId) {
        set("session_id", sessionId);
    }

    /**
     * A null or empty key is ignored. A null value is stored as is.
     */
    public void set(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            userParams.put(key, value);
        }
    }

    /**
     * Converts seconds to milliseconds. For example -1 becomes -1000, which is still negative, so
     * the tracker unregisters unless auto tracking is on.
     */
    public void setSessionTimeout(long timeoutSeconds) {
        activityTracker.setSessionTimeout(timeoutSeconds * 1000L);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        activityTracker.enableAutoActivityTracking(enabled);
    }

    /**
     * Merge order differs from send: app params are put last, so on a key clash they win here. The
     * Boolean flag is read live from MediumReporter on each call.
     */
    public Map<String, Object> getContextInfo() {
        Map<String, Object> contextInfo = new HashMap<>();
        contextInfo.putAll(userParams);
        contextInfo.putAll(deviceParams);
        contextInfo.putAll(appBaseParams);
        contextInfo.put("app_key_checked", MediumReporter.getInstance().isAppKeyChecked());
        return contextInfo;
    }

    /**
     * Mutates the caller's map: it may remove "&t" and may add event_id.
     */
    public void send(Map<String, String> userOpParams) {
        // A case-insensitive "start" marker starts a new session, whose id is the current time in
        // milliseconds. The marker is removed so it is not sent as a field.
        if ("start".equalsIgnoreCase(userOpParams.get("&t"))) {
            String startSessionId = String.valueOf(System.currentTimeMillis());
            userParams.put("session_id", startSessionId);
            userOpParams.remove("&t");
            Logger.d("Start new session : %s", startSessionId);
        }
        // Read-and-clear: only the first send after a detected expiry gets this event_id.
        if (activityTracker.needStartNewSession()) {
            userOpParams.put("event_id", "100001");
        }

        // op log 参数
        Map<String, Object> opParams = new HashMap<>();
        // Later putAll calls overwrite earlier keys, so precedence runs per-event params over user
        // params, user over device, and device over app.
        opParams.putAll(appBaseParams);
        opParams.putAll(deviceParams);
        opParams.putAll(userParams);
        opParams.putAll(userOpParams);
        List<Map<String, Object>> logList = new ArrayList<>();
        logList.add(opParams);
        JsonObject dest = MediumUtils.appendLogs(gson, logList);
        Logger.d("send op log: %s", dest.toString());
        MediumReporter.getInstance().getServiceProvider().postOpLog(dest.toString());
    }

    /**
     * Counts started activities to tell foreground from background. It records the time when the
     * count drops to zero and compares that time with the timeout on the next first start.
     */
    class ActivityTracker implements ActivityTrackListener {
        private int lifecycleCount;
        private long activityStoppedTime;
        /**
         * Timeout is in milliseconds once passed through Tracker.setSessionTimeout.
         */
        private long sessionTimeout = -1; // 小于0 表示不设置会话超时
        private boolean enabled;
        private boolean isSessionExpired;

        private ActivityTracker() {

        }

        public void setSessionTimeout(long timeout) {
            sessionTimeout = timeout;
            trackListener();
        }

        public void enableAutoActivityTracking(boolean enabled) {
            this.enabled = enabled;
            trackListener();
        }

        public boolean needStartNewSession() {
            boolean needStartSession = isSessionExpired;
            isSessionExpired = false;
            return needStartSession;
        }

        /**
         * The tracker stays registered while either a timeout of zero or more is set or auto
         * tracking is enabled. It is removed only when both are off.
         */
        private void trackListener() {
            // 不进行 activity lifecycle 监听
            if (sessionTimeout < 0 && !enabled) {
                MediumReporter.getInstance().removeActivityTrackListener(this);
            } else {
                MediumReporter.getInstance().addActivityTrackListener(this);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Expiry is checked only when no activity was started. Switching between activities
            // while one is visible never expires the session.
            if (lifecycleCount == 0 && isSessionExpired()) {
                isSessionExpired = true;
            }
            lifecycleCount++;
            // Relies on the stream builder having been set on MediumReporter. Elements of the list
            // are cast to Class.
            final List<?> features = MediumReporter.getInstance().getStreamBuilder().getNativeStreamActivityClasses(); // might be null
            boolean isMdStreamActivity = false;
            if (features != null) { // 只有 native stream 才进行上报
                for (Object cls : features) {
                    // Matching is by simple name, so classes with the same simple name in
                    // different packages also match.
                    if (TextUtils.equals(((Class<?>) cls).getSimpleName(), activity.getClass().getSimpleName())) {
                        isMdStreamActivity = true;
                        break;
                    }
                }
            }
            // 只在 feature activity 启动时，才进行新 session 的创建
            if (isSessionExpired && isMdStreamActivity) {
                Map<String, String> params = new HashMap<>();
                params.put("&t", "start");
                send(params);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            lifecycleCount--;
            // Clamped at zero so that stop events for activities started before this listener
            // registered cannot push the count negative.
            lifecycleCount = Math.max(0, lifecycleCount);

            if (lifecycleCount == 0) {
                activityStoppedTime = SystemClock.elapsedRealtime();
            }
            Logger.d("Activity is in background [%s]", activity.getClass().getSimpleName());
        }

        /**
         * The timeout has a floor of 1000 ms. With timeout -1 and a stop at elapsed 50000, a start
         * at 51000 or later is expired. With 30000, expiry begins at 80000. Before any stop,
         * activityStoppedTime is 0, so the first start after the floor counts as expired.
         */
        private boolean isSessionExpired() {
            return SystemClock.elapsedRealtime() >= activityStoppedTime + Math.max(1000, sessionTimeout);
        }
    }
}
