/*
 * Static helpers for the stream SDK's reports and layout: device and network descriptors, a stored
 * anonymous user id, the {"logs": [...]} envelope for op logs, and screen measurements. The class
 * keeps no state of its own. The user id lives in Hawk under USER_ID, so Hawk has to be
 * initialized before getUId runs.
 */
package com.dm.mdstream.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MediumUtils {

    public static final String USER_ID = "user_id";

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g", "mobile" for another mobile type, "none" when offline.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A null info covers both a missing ConnectivityManager and no active network. A network
        // that exists but is not connected also reports none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only Wi-Fi is picked out by type. Every other connected type falls into the subtype
        // switch, and an unlisted subtype reports mobile.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    /**
     * Anonymous id, made once and kept in Hawk (initialized by MdStream.initStorage).
     */
    public static String getUId() {
        String uid = Hawk.get(USER_ID);
        // Nothing stored yet (null) or an empty value both lead to a new random UUID being stored,
        // and later calls return that stored id.
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString();
            Hawk.put(USER_ID, uid);
        }
        return uid;
    }

    /**
     * Adds a fresh log_id and the event time in milliseconds to each entry and wraps them as
     * {"logs": [...]}.
     */
    public static JsonObject appendLogs(Gson gson, List<Map<String, Object>> logs) {
        JsonArray array = new JsonArray();
        for (Map<String, Object> item : logs) {
            // The caller's maps are changed in place, so they must be mutable, since put on an
            // unmodifiable map throws. Afterwards they keep log_id and event_time.
            item.put("log_id", UUID.randomUUID().toString());
            // The time is taken as each entry is appended, so entries in one batch carry nearly
            // equal values, stored as strings.
            item.put("event_time", String.valueOf(System.currentTimeMillis()));
            array.add(gson.toJsonTree(item));
        }
        JsonObject jo = new JsonObject();
        jo.add("logs", array);
        return jo;
    }

    public static float dipToPixels(Context context, int dip) {
        // Scales by the display density: 16 dip at density 2.0 gives 32.0 px, returned as a float
        // that the caller must round.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * True when the screen is larger than the window area, the rest being taken by a navigation bar.
     */
    public static boolean isNavigationBarExist(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // getRealMetrics covers the whole display and getMetrics only the app's area. For example,
        // 2400 real against 2280 usable height gives true, and the width check catches a bar at
        // the side.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimen, which yields 0. The height comes back
        // whether or not a bar is shown, so pair it with isNavigationBarExist.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
