package com.torvevo.update.utils;

import android.content.Context;

/**
 * Looks resources up by name in the host app's package, so the update dialog needs no R class of
 * its own. A missing name gives 0.
 */
public class ResUtils {

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return get(context, name, "style");
    }
}
