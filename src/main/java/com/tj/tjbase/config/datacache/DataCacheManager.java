/*
 * Caches list JSON strings, sync times and flags in a private "data_cache_list" SharedPreferences
 * file under fixed keys, some with a column id, page position or suffix appended. init must run
 * before any read or write; until then writes do nothing and reads return null, 0 or false. Every
 * named setter and getter goes through putString, getString or putLong and getLong, and putString
 * and getString rename two specific keys by appending "hot_json". Every write is committed
 * synchronously, and the single instance is created when the nested holder class first loads.
 */
package com.tj.tjbase.config.datacache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 列表数据缓存管理
 */
public class DataCacheManager {
    /**
     * Both handles are set only by init; the one editor is reused for every write.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static DataCacheManager getInstance() {
        return DataCacheManagerWrap.sDataCacheManager;
    }

    /**
     * Returns true only when a non-empty old cache differs from the new data; an empty or null old
     * cache counts as unchanged. Examples: ("", "x") gives false, ("a", "b") gives true, ("a",
     * "a") gives false.
     */
    public static boolean compareCacheDataChanged(String oldCache, String newData) {
        if (TextUtils.isEmpty(oldCache)) {
            return false;
        } else {
            return !oldCache.equals(newData);
        }
    }

    /**
     * Calling init again replaces both handles with fresh ones for the same file.
     */
    public void init(Context context) {
        preferences = context.getSharedPreferences("data_cache_list", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void putString(String key, String value) {
        //热榜数据
        if ("5fb22184d0523c000194f615".equals(key) || "5fb221ce387a3a0001f045ea".equals(key)) {
            key = key + "hot_json";
        }
        // A null or empty key is skipped without writing anything.
        if (editor != null && !TextUtils.isEmpty(key)) {
            editor.putString(key, value);
            editor.commit();
        }
    }

    public String getString(String key, String defaultValue) {
        //热榜数据
        if ("5fb22184d0523c000194f615".equals(key) || "5fb221ce387a3a0001f045ea".equals(key)) {
            key = key + "hot_json";
        }
        // Before init, or with an empty key, this returns null rather than defaultValue, so
        // callers passing "" can still receive null.
        if (preferences != null && !TextUtils.isEmpty(key)) {
            return preferences.getString(key, defaultValue);
        }
        return null;
    }

    public void putLong(String key, long value) {
        // Unlike putString, there is no check for an empty key here.
        if (editor != null) {
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public long getLong(String key) {
        if (preferences != null && !TextUtils.isEmpty(key)) {
            // A key that was never written reads as 0.
            return preferences.getLong(key, 0L);
        }
        return 0;
    }

    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public boolean getBoolean(String key) {
        if (preferences != null && !TextUtils.isEmpty(key)) {
            // A key that was never written reads as false.
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * ==========================首页栏目数据=======================================
     */
    private static final String KEY_HOME_COLUMN_DATA = "key_home_column_data";

    public void setHomeColumnData(String json) {
        putString(KEY_HOME_COLUMN_DATA, json);
    }

    public String getHomeColumnData() {
        // After init this returns "" when nothing has been stored; getters that pass null as the
        // default return null instead.
        return getString(KEY_HOME_COLUMN_DATA, "");
    }
    /**
     * ==========================观点列表数据=======================================
     */
    private static final String KEY_VIEW_POINT_COLUMN_DATA = "key_view_point_column_data";

    public void setViewPointColumnData(String json) {
        putString(KEY_VIEW_POINT_COLUMN_DATA, json);
    }

    public String getViewPointColumnData() {
        return getString(KEY_VIEW_POINT_COLUMN_DATA, "");
    }
    /**
     * ==========================融合频道推荐数据=======================================
     */
    private static final String KEY_FUSION_RECOMMEND_LIST = "key_fusion_recommend_list_data";

    public void setFusionRecommendListData(String json) {
        putString(KEY_FUSION_RECOMMEND_LIST, json);
    }

    public String getFusionRecommendListData() {
        return getString(KEY_FUSION_RECOMMEND_LIST, "");
    }
    /**
     * ==========================融合频道普通形数据=======================================
     */
    private static final String KEY_FUSION_RECOMMEND_CONtENT_LIST = "key_fusion_recommend_content_list_data";

    public void setFusionRecommendContentListData(String json) {
        putString(KEY_FUSION_RECOMMEND_CONtENT_LIST, json);
    }

    public String getFusionRecommendContentListData() {
        return getString(KEY_FUSION_RECOMMEND_CONtENT_LIST, "");
    }
    /**
     * ==========================热榜最热频道普通形数据=======================================
     */
    private static final String KEY_SQUARE_HOT_TOPIC_LIST_DATA = "key_square_hot_topic_list_data";

    public void setSquareHotTopicListData(String json) {
        putString(KEY_SQUARE_HOT_TOPIC_LIST_DATA, json);
    }

    public String getSquareHotTopicListData() {
        return getString(KEY_SQUARE_HOT_TOPIC_LIST_DATA, "");
    }

    /**
     * ==========================热榜最新频道普通形数据=======================================
     */
    private static final String KEY_SQUARE_LATEST_TOPIC_LIST_DATA = "key_square_latest_topic_list_data";

    public void setSquareLatestTopicListData(String json) {
        putString(KEY_SQUARE_LATEST_TOPIC_LIST_DATA, json);
    }

    public String getSquareLatestTopicListData() {
        return getString(KEY_SQUARE_LATEST_TOPIC_LIST_DATA, "");
    }

    /**
     * ==========================圈子频道普通形数据=======================================
     */
    private static final String KEY_CIRCLE_CONTENT_LIST_DATA = "key_circle_content_list_data";

    /**
     * The key is the constant followed by the decimal position, for example position 2 gives
     * "key_circle_content_list_data2", so each page keeps its own cache.
     */
    public void setCircleContentListData(int pagePosition, String json) {
        putString(KEY_CIRCLE_CONTENT_LIST_DATA + pagePosition, json);
    }

    public String getCircleContentListData(int pagePosition) {
        return getString(KEY_CIRCLE_CONTENT_LIST_DATA + pagePosition, "");
    }

    /**
     * ==========================新闻列表频道普通形数据=======================================
     */
    private static final String KEY_GENERAL_COLUMN_CONTENT_LIST_DATA = "key_general_column_content_list_data";

    /**
     * Keyed like the circle data: column 15 reads "key_general_column_content_list_data15".
     */
    public String getGeneralColumnContentListData(int columnId) {
        return getString(KEY_GENERAL_COLUMN_CONTENT_LIST_DATA + columnId, "");
    }

    public void setGeneralColumnContentListData(int columnId, String json) {
        putString(KEY_GENERAL_COLUMN_CONTENT_LIST_DATA + columnId, json);
    }
    /**
     * ==========================轻视频频道普通形数据=======================================
     */
    public String getShortVideoListData() {
        // Uses the general column prefix, but the "_short_video" suffix cannot collide with a
        // numeric column id.
        return getString(KEY_GENERAL_COLUMN_CONTENT_LIST_DATA + "_short_video", "");
    }

    public void setShortVideoListData(String json) {
        putString(KEY_GENERAL_COLUMN_CONTENT_LIST_DATA + "_short_video", json);
    }


    /**
     * ==========================缓存同步时间数据=======================================
     */
    private static final String KEY_CACHE_SYNC_TIME = "key_cache_sync";

    /**
     * The column id string is appended as is, so "12" is stored under "key_cache_sync12"; a column
     * that was never synced reads 0.
     */
    public void setCacheSyncNetTime(String columnId, long time) {
        putLong(KEY_CACHE_SYNC_TIME + columnId, time);
    }

    public long getCacheSyncNetTime(String columnId) {
        return getLong(KEY_CACHE_SYNC_TIME + columnId);
    }


    private static final String KEY_HOT_RECOMMEND_FUSION = "key_hot_recommend_fusion_list";

    public String getHotFusionData() {
        // The default here is null, so a missing entry returns null rather than "".
        return getString(KEY_HOT_RECOMMEND_FUSION, null);
    }

    public void setHotFusionListData(String json) {
        putString(KEY_HOT_RECOMMEND_FUSION, json);
    }

    /**
     * ==========================收藏=======================================
     */
    private static final String KEY_COLLECT_DATA = "key_user_collect_data";

    public String getCollectData() {
        return getString(KEY_COLLECT_DATA, null);
    }

    public void setCollectData(String json) {
        putString(KEY_COLLECT_DATA, json);
    }


    /**
     * ==========================历史=======================================
     */
    private static final String KEY_HISTORY_DATA = "key_user_history_data";

    public String getHistoryData() {
        return getString(KEY_HISTORY_DATA, null);
    }

    public void setHistoryData(String json) {
        putString(KEY_HISTORY_DATA, json);
    }
    /**
     * ==========================小程序登录后的数据保存=======================================
     */
    private static final String  KEY_MP_LOGIN_INFO = "key_mp_login_data";

    public String getMpLoginData() {
        return getString(KEY_MP_LOGIN_INFO, "");
    }

    public void setMpLoginData(String json) {
        putString(KEY_MP_LOGIN_INFO, json);
    }





    /**
     * The JVM runs this static initializer once, on first access to sDataCacheManager, which makes
     * getInstance create the manager lazily.
     */
    public static class DataCacheManagerWrap {
        public static DataCacheManager sDataCacheManager = new DataCacheManager();
    }
}
