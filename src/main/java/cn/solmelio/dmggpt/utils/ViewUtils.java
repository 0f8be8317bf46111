package cn.solmelio.dmggpt.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solmelio.dmggpt.R;

/**
 * View helpers of the app: aspect ratios, rounded backgrounds and the theme colour and images.
 */
public class ViewUtils {

    /**
     * Sizes the view to widthRate:heightRate of its width (see the tjbase helper).
     */
    public static void setViewRate(View view, int widthRate, int heightRate) {
        com.tj.tjbase.utils.ViewUtils.setViewRate(view, widthRate, heightRate);
    }

    /**
     * A rounded background: fill colour, stroke width and colour (px), corner radius (dp).
     */
    public static void setDrawableBgColor(TextView view, int fillColor, int strokeWidth, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius * view.getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
    }

    /**
     * A background in the theme colour: with a stroke width it is an outline (text in the theme
     * colour), without one it is filled. The radius is in dp.
     */
    public static void setDrawableThemeColor(Context context, TextView view, int strokeWidth, int radius) {
        int color = themeColor(context);
        GradientDrawable drawable = new GradientDrawable();
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, color);
            view.setTextColor(color);
        } else {
            drawable.setColor(color);
        }
        drawable.setCornerRadius(radius * context.getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
    }

    /**
     * The theme's colorPrimary; its resourceId is the colour resource.
     */
    public static TypedValue getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value;
    }

    private static int themeColor(Context context) {
        TypedValue value = getThemeColor(context);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /**
     * The image of that name, looked up among mipmaps then drawables; 0 when there is none.
     */
    public static int getThemeImgResId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }

    /**
     * Tints the image in the given colour.
     */
    public static void setThemeImageBackGroundColorResource(ImageView view, int color) {
        view.setColorFilter(color);
    }
}
