/*
 * Keeps a few small app settings in SharedPreferences and in static caches: the upload
 * configuration as a parsed ConfigFileUploadUrlBean, an app key, per-appid home page JSON and a
 * score description. Every save and get method opens preferences lazily through the one static sp
 * field, so whichever method runs first picks the preferences file that all later calls use. Only
 * the upload bean and app key are answered from memory once loaded; the home JSON and score
 * description are reread from preferences on each get.
 */
package com.tj.tjbase.config.uploadfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;

public class ConfigManager {
	private static final String TAG = "ConfigManager";
	private static ConfigManager manager;
	private static SharedPreferences sp;
	// 文件上传配置信息
	private static ConfigFileUploadUrlBean configBeanFileUpload;

	private static String UPLOAD_FILE_JSON = "congfigJson";
	private static String UPLOAD_FILE_JSON_UP = "congfigJsonupload";
	private static String BB_APPKEY = "congfigbbappaky";
	public static String BBLIST = "bblist";
	public static String BBREDMMEND = "bbrecommend";

	public static String HDBLIST = "hdblist";
	private static String HOME_FIRST_JSON = "hfjson";
	private static String configBBAppKey;
	// 首页第一页缓存数据
	private static String configHomeFirstJson;

	private static String KEY_SCORE_DESCRIPTION = "key_score_description";
	private static String sScoreDescription;

	/**
	 * Double-checked lazy singleton; all state is static, so every caller shares it.
	 */
	public static ConfigManager getInstance() {
		if (manager == null) {
			synchronized (ConfigManager.class) {
				if (manager == null) {
					manager = new ConfigManager();
				}
			}
		}
		return manager;
	}

	/**
	 * 保存文件上传的配置
	 * @param json
	 */
	public void saveConfigFileUploadUrl(String json) {

		// Only an empty string returns early here; a null json still goes on to parsing and
		// saving.
		if (TextUtils.isEmpty(json) && "".equals(json)) {
			return;
		}
        // 保存构造好的上传文件信息
		configBeanFileUpload = new Gson().fromJson(json, ConfigFileUploadUrlBean.class);

		if (sp == null) {
			sp = TJBase.getInstance().getContext().getSharedPreferences("configupload", Context.MODE_PRIVATE);
		}

		SharedPreferences.Editor editor = sp.edit();
		Log.e(TAG, "savaConfigFileUploadUrl -->json==" + json);
		// The raw JSON is stored rather than the bean, so getConfigFileUpload reparses it after a
		// restart.
		editor.putString(UPLOAD_FILE_JSON_UP, json);
		editor.apply();

	}

	/**
	 * Returns the cached bean when one exists; otherwise it parses the stored JSON, and if nothing
	 * was stored Gson yields null, the cache stays null and the next call reads preferences again.
	 */
	public ConfigFileUploadUrlBean getConfigFileUpload() {

		// 上传回来的更新数据
		if (configBeanFileUpload != null) {
			return configBeanFileUpload;
		}
		if (sp == null) {
			sp = TJBase.getInstance().getContext().getSharedPreferences("configupload", Context.MODE_PRIVATE);
		}
		// 从缓存中获取
		Gson gson = new Gson();
		String json = sp.getString(UPLOAD_FILE_JSON_UP, null);
		Log.e(TAG, "getConfigFileUploadUrl -->json==" + json);
		configBeanFileUpload = gson.fromJson(json, ConfigFileUploadUrlBean.class);
		return configBeanFileUpload;
	}

	/**
	 * 保存 BB AppKey
	 * @param appkey
	 */
	public void savaConfigBBAppKey(String appkey) {

		if (!TextUtils.isEmpty(appkey) && !"null".equals(appkey)) {
			if (sp == null) {
				sp = TJBase.getInstance().getContext().getSharedPreferences("bbappkey", Context.MODE_PRIVATE);
			}
			SharedPreferences.Editor editor = sp.edit();
			Log.e(TAG, "savaConfigBBAppKey -->mBBAppKey==" + appkey);
			editor.putString(BB_APPKEY, appkey);
			editor.apply();
		}
	}

	/**
	 * 获取 BB AppKey，未保存时返回默认值
	 * @return
	 */
	public String getConfigBBAppKey() {

		// Once a non-empty key is cached, later calls to savaConfigBBAppKey only write
		// preferences, and this method keeps returning the cached value.
		if (!TextUtils.isEmpty(configBBAppKey)) {
			return configBBAppKey;
		}
		if (sp == null) {
			sp = TJBase.getInstance().getContext().getSharedPreferences("bbappkey", Context.MODE_PRIVATE);
		}
		// With nothing saved, this caches and returns the fixed default string.
		configBBAppKey = sp.getString(BB_APPKEY, "YOUR_BB_APP_KEY");
		return configBBAppKey;
	}

	public void savaConfigHomeJson(String json, String appid) {

		// Empty text and the literal string null are not saved.
		if (!TextUtils.isEmpty(json) && !"null".equals(json)) {

			if (sp == null) {
				sp = TJBase.getInstance().getContext().getSharedPreferences("homefjson" + appid, Context.MODE_PRIVATE);
			}
			SharedPreferences.Editor editor = sp.edit();

			// The key carries appid, so entries for different appids stay apart even within the
			// same preferences file.
			editor.putString(HOME_FIRST_JSON + appid, json);
			editor.apply();
		}
		}

	public String getConfigHomeJson(String appid) {

		if (sp == null) {
			sp = TJBase.getInstance().getContext().getSharedPreferences("homefjson" + appid, Context.MODE_PRIVATE);
		}
		configHomeFirstJson = sp.getString(HOME_FIRST_JSON + appid, "");
		Log.e(TAG, HOME_FIRST_JSON + appid+"===getConfigHomeJson -->json==" + configHomeFirstJson);
		return configHomeFirstJson;
	}

	public void saveScoreDescription(String scoreDescription) {
		if (!TextUtils.isEmpty(scoreDescription)) {
			if (sp == null)
				sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(KEY_SCORE_DESCRIPTION, scoreDescription);
			editor.apply();
		}
	}

	public String getScoreDescription() {
		if (sp == null)
			sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
		sScoreDescription = sp.getString(KEY_SCORE_DESCRIPTION, "");
		return sScoreDescription;
	}
}
