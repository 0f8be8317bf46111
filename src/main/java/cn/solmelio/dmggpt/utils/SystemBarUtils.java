package cn.solmelio.dmggpt.utils;

import android.content.Context;

/**
 * System bar sizes.
 */
public class SystemBarUtils {

    /**
     * Height of the status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
