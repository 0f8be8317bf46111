// Stand-in for GSYVideoPlayer (not the library): its log helper.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    public static void printfWarning(String log) {
        Log.w("GSYVideoPlayer", log);
    }
}
