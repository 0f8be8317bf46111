/*
 * Forwards info, debug and warning messages with their tag straight to android.util.Log at the
 * matching level.
 */
package cn.solmelio.dmggpt.utils;

import android.util.Log;

/**
 * Short names for android.util.Log.
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
