/*
 * Parses the theme block of a server JSON response into an AppThemeBean, preloads its pictures and
 * bottom tab icons through Glide, stores the bean as JSON in the "config" SharedPreferences and
 * keeps it in memory. getAppTheme returns the in-memory bean first and otherwise deserializes the
 * stored JSON, so a theme saved in an earlier run can be read back after a restart. isCustomTheme
 * and isGrayTheme build on getAppTheme: a theme counts as custom when any bean can be obtained,
 * and as gray when that bean's themeColor is 1. The single instance and the static preferences
 * handle are shared by every caller.
 */
package com.tj.tjbase.config.apptheme;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.config.apptheme.ben.BottomButtonBean;
import com.tj.tjbase.utils.GsonTool;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppThemeManager {
    private static AppThemeManager manager;
    /**
     * In-memory copy of the theme: null until a save finishes or a stored value is read back, and
     * cleared at the start of every save.
     */
    private AppThemeBean appThemeBean;
    /**
     * Opened lazily from the base application context, so reading or writing the stored theme
     * needs no Context from the caller.
     */
    private static SharedPreferences sp;
    private static String APP_THEME_JSON = "app_theme_json";
    private static final String TAG = AppThemeManager.class.getSimpleName();

    /**
     * Creates the one instance on first call; the second null check inside the class lock stops
     * two racing threads from each building an object.
     */
    public static AppThemeManager getInstance() {
        if (manager == null) {
            synchronized (AppThemeManager.class) {
                if (manager == null) {
                    manager = new AppThemeManager();
                }
            }
        }
        return manager;
    }

    public void saveAppTheme(Context context, JSONObject dataJsonObject) throws JSONException {
        if (appThemeBean != null) {
            appThemeBean = null;
        }
        // Without an "appTheme" key nothing is written and the in-memory copy stays cleared, so
        // the next getAppTheme reloads whatever an earlier save left in preferences.
        if (!dataJsonObject.has("appTheme")) {
            return;
        }
        // Options shared by the pull picture and tab icon preloads; the top picture preload below
        // loads a bitmap without them.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//只缓存解码后的资源
                .skipMemoryCache(false)
                .priority(Priority.NORMAL)
                .dontAnimate();
        //解析接口数据
        JSONObject appThemeJson = dataJsonObject.getJSONObject("appTheme");
        AppThemeBean appTheme = new AppThemeBean();
        // getInt and getString throw JSONException when a key is missing, so a partial appTheme
        // block aborts the save before anything is stored, leaving the old stored theme in place
        // and the memory copy null.
        appTheme.setThemeColor(appThemeJson.getInt("themeColor"));
        appTheme.setThemeName(appThemeJson.getString("themeName"));
        appTheme.setTopPictureId(appThemeJson.getInt("topPictureId"));
        appTheme.setTopPictureUrl(appThemeJson.getString("topPictureUrl"));
        // preload only fills Glide's cache so the picture is ready later; nothing is displayed
        // here.
        Glide.with(context).asBitmap().load(appThemeJson.getString("topPictureUrl")).preload();

        appTheme.setPullPictureId(appThemeJson.getInt("pullPictureId"));
        appTheme.setPullPictureUrl(appThemeJson.getString("pullPictureUrl"));
        Glide.with(context.getApplicationContext()).load(appThemeJson.getString("pullPictureUrl")).apply(requestOptions).preload();

        // The tab list is optional: without "BottomButton" the bean's appTabsArr stays null, while
        // an empty array gives an empty list.
        if (dataJsonObject.has("BottomButton")) {
            JSONArray appTabsArray = dataJsonObject.getJSONArray("BottomButton");
            List<BottomButtonBean> appTabsArr = new ArrayList<>();
            if (appTabsArray.length() > 0) {
                for (int i = 0; i < appTabsArray.length(); i++) {
                    JSONObject appTabsJson = appTabsArray.getJSONObject(i);
                    // Every tab field is optional; a missing string becomes "" and a missing type
                    // becomes 0.
                    String buttonName = "";
                    if (appTabsJson.has("buttonName")) {
                        buttonName = appTabsJson.getString("buttonName");
                    }
                    int type = 0;
                    if (appTabsJson.has("type")) {
                        type = appTabsJson.getInt("type");
                    }

                    String selectedResourceIdUrl = "";
                    if (appTabsJson.has("selectedResourceIdUrl")) {
                        selectedResourceIdUrl = appTabsJson.getString("selectedResourceIdUrl");
                    }
                    String unselectedResourceIdUrl = "";
                    if (appTabsJson.has("unselectedResourceIdUrl")) {
                        unselectedResourceIdUrl = appTabsJson.getString("unselectedResourceIdUrl");
                    }
                    BottomButtonBean bottomButtonBean = new BottomButtonBean();
                    bottomButtonBean.setButtonName(buttonName);
                    bottomButtonBean.setType(type);
                    bottomButtonBean.setSelectedResourceIdUrl(selectedResourceIdUrl);
                    bottomButtonBean.setUnselectedResourceIdUrl(unselectedResourceIdUrl);

                    Glide.with(context.getApplicationContext()).load(selectedResourceIdUrl).apply(requestOptions).preload();
                    Glide.with(context.getApplicationContext()).load(unselectedResourceIdUrl).apply(requestOptions).preload();

                    appTabsArr.add(bottomButtonBean);
                }
            }
            appTheme.setAppTabsArr(appTabsArr);
        }
        if (sp == null) {
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously, so the stored JSON is on disk before the bean becomes the
        // in-memory copy on the next line.
        editor.putString(APP_THEME_JSON, GsonTool.getGson().toJson(appTheme));
        editor.commit();
        appThemeBean = appTheme;
    }

    public AppThemeBean getAppTheme() {
        if (appThemeBean != null) {
            return appThemeBean;
        }
        // Reached only when nothing is in memory, for example after a restart or after a save that
        // returned early.
        if (sp == null) {
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Fields marked final, transient or static are skipped when the stored JSON is mapped onto
        // the bean.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        Gson gson = gsonBuilder.create();
        String appThemejson = sp.getString(APP_THEME_JSON, null);

        Log.e(TAG, "getAppTheme -->appThemejson==" + appThemejson);
        try {
            // With nothing stored the string is null and Gson returns null; a parse error is
            // printed and swallowed, so callers must expect a null result.
            appThemeBean = gson.fromJson(appThemejson, AppThemeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appThemeBean;
    }

    /**
     * 是否灰色
     */
    public boolean isGrayTheme() {
        // When isCustomTheme returns true it has just made sure a bean is loaded, so the fallback
        // call below normally finds one.
        if (!isCustomTheme()) {
            return false;
        }
        if (appThemeBean != null) {
            return appThemeBean.isGray();
        }
        return getAppTheme().isGray();
    }

    /**
     * 是否是个性化主题
     */
    public boolean isCustomTheme() {
        // getAppTheme is called only when nothing is in memory, and as a side effect it fills
        // appThemeBean from preferences.
        if (appThemeBean == null
                && getAppTheme() == null) {
            return false;
        }
        return true;
    }
}
