/*
 * Static helpers for the SDK. One returns an anonymous user id that persists in Hawk storage, one
 * opens a URL through a view intent, and one converts dp to whole pixels.
 */
package com.dm.mdadsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import com.orhanobut.hawk.Hawk;

import java.util.UUID;

public class MediumAdUtils {

    public static final String APP_KEY = "app_key";

    public static final String USER_ID = "user_id";

    public static String getUId() {
        // 生成一个匿名Id
        String uid = Hawk.get(USER_ID);
        // An absent or empty stored id is replaced by a new random UUID, which is saved so that
        // later calls return the same value.
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString();
            Hawk.put(USER_ID, uid);
        }
        return uid;
    }


    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static int dipToPixels(Context context, int dip) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip,
                r.getDisplayMetrics()
        );
        // The cast truncates toward zero. For example, at density 1.5, 3 dp gives 4.5 px and
        // returns 4.
        return (int) px;
    }
}
