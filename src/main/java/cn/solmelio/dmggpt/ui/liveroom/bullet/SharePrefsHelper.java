package cn.solmelio.dmggpt.ui.liveroom.bullet;

import android.content.Context;

/**
 * Small string store of the barrage (弹幕) feature in the app's shared preferences.
 */
public class SharePrefsHelper {
    private static final String NAME = "bullet_prefs";

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
