package com.tj.tjbase.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;

/**
 * Settings kept across starts, in TJBase's shared-preferences file. init only keeps the context:
 * the file is opened on first use, once TJBase has its sp file name.
 */
public class ConfigKeep {

    private static final String KEY_NODE = "key_node";
    private static final String KEY_ALLOW_DOWNLOAD = "key_allow_download";
    private static final String KEY_ALLOW_PUSH = "key_allow_push";
    private static final String KEY_RECOMMEND_OPEN = "key_recommend_open";
    private static final String KEY_TEXT_ZOOM = "key_text_zoom";
    private static final String KEY_LOCAL_APP_VERSION = "key_local_app_version";
    private static final String KEY_HOME_PERMISSION_REFUSED_TIME = "key_home_permission_refused_time";
    private static final String KEY_LOCATION_PERMISSION_REFUSED_TIME = "key_location_permission_refused_time";
    private static final String KEY_SYNC_MESSAGE_TIME_INTERVAL = "key_sync_message_time_interval";
    private static final String KEY_SYNC_MESSAGE_TIMESTAMP = "key_sync_message_timestamp_";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences sp() {
        Context context = sContext != null ? sContext : TJBase.getInstance().getContext();
        return context.getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * The node picked in the city list; until one is picked, a node holding TJBase's node code.
     */
    public static Node getNode() {
        String json = sp().getString(KEY_NODE, null);
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, Node.class);
        }
        Node node = new Node();
        node.setNodeCode(TJBase.getInstance().getNodeCode());
        node.setName("");
        return node;
    }

    public static void setNode(Node node) {
        sp().edit().putString(KEY_NODE, new Gson().toJson(node)).apply();
    }

    public static String getNodeCode() {
        return getNode().getNodeCode();
    }

    /**
     * Whether media may load on a mobile network (not only on wifi).
     */
    public static boolean isAllowDownload(boolean defValue) {
        return sp().getBoolean(KEY_ALLOW_DOWNLOAD, defValue);
    }

    public static void setAllowDownload(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_DOWNLOAD, allow).apply();
    }

    public static boolean isAllowPush(boolean defValue) {
        return sp().getBoolean(KEY_ALLOW_PUSH, defValue);
    }

    public static void setAllowPush(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_PUSH, allow).apply();
    }

    public static boolean isRecommendOpen(boolean defValue) {
        return sp().getBoolean(KEY_RECOMMEND_OPEN, defValue);
    }

    public static void setRecommendOpen(boolean open) {
        sp().edit().putBoolean(KEY_RECOMMEND_OPEN, open).apply();
    }

    public static int getTextZoom(int defValue) {
        return sp().getInt(KEY_TEXT_ZOOM, defValue);
    }

    public static void setTextZoom(int textZoom) {
        sp().edit().putInt(KEY_TEXT_ZOOM, textZoom).apply();
    }

    /**
     * The version code last reported; -1 before the first report (a fresh install).
     */
    public static int getLocalAppVersion() {
        return sp().getInt(KEY_LOCAL_APP_VERSION, -1);
    }

    public static void setLocalAppVersion(int versionCode) {
        sp().edit().putInt(KEY_LOCAL_APP_VERSION, versionCode).apply();
    }

    /**
     * When the home screen's permission request was last refused (ms); 0 if never.
     */
    public static long getHomePermissionRefusedTime() {
        return sp().getLong(KEY_HOME_PERMISSION_REFUSED_TIME, 0L);
    }

    public static void setHomePermissionRefusedTime(long time) {
        sp().edit().putLong(KEY_HOME_PERMISSION_REFUSED_TIME, time).apply();
    }

    public static long getLocationPermissionRefusedTime() {
        return sp().getLong(KEY_LOCATION_PERMISSION_REFUSED_TIME, 0L);
    }

    public static void setLocationPermissionRefusedTime(long time) {
        sp().edit().putLong(KEY_LOCATION_PERMISSION_REFUSED_TIME, time).apply();
    }

    /**
     * When the member's messages were last synced (ms); 0 if never.
     */
    public static long getSyncMessageTimeInterval() {
        return sp().getLong(KEY_SYNC_MESSAGE_TIME_INTERVAL, 0L);
    }

    public static void setSyncMessageTimeInterval(long time) {
        sp().edit().putLong(KEY_SYNC_MESSAGE_TIME_INTERVAL, time).apply();
    }

    /**
     * The newest message time loaded for this member, the point the next sync starts from; 0 if none.
     */
    public static long getSyncMessageTimestamp(int userId) {
        return sp().getLong(KEY_SYNC_MESSAGE_TIMESTAMP + userId, 0L);
    }

    public static void setSyncMessageTimestamp(long timestamp, int userId) {
        sp().edit().putLong(KEY_SYNC_MESSAGE_TIMESTAMP + userId, timestamp).apply();
    }
}
