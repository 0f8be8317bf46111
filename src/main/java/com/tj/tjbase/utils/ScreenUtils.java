package com.tj.tjbase.utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion from the context's display metrics.
 */
public class ScreenUtils {

    /**
     * Rounds to the nearest pixel: 15dp at density 2.75 is 41.25, giving 41.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
