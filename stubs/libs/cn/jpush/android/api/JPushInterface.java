// Stand-in for the JPush Android SDK (not the library): no push service; init makes a local registration id.
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {

    private static String registrationId;
    private static boolean stopped;

    public static void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setLinkMergeEnable(Context context, boolean enable) {
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /**
     * "" before init.
     */
    public static String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }
}
