package com.tj.tjbase.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.tj.tjbase.R;

/**
 * View sizing and text helpers. Sizes come from ScreenUtils.
 */
public class ViewUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    /**
     * Colours every occurrence of key in text with the theme colour. Without a key the text is
     * returned plain.
     */
    public static CharSequence getHighLightText(Context context, String text, String key) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(context, R.color.color_theme);
        int start = text.indexOf(key);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
        return spannable;
    }

    /**
     * Gives the view the height widthRate:heightRate of its width, e.g. 16:9 on a 1080px wide
     * view makes it 607px high. A view not laid out yet is taken as screen wide.
     */
    public static void setViewRate(View view, int widthRate, int heightRate) {
        int width = view.getWidth() > 0 ? view.getWidth() : getScreenWidth(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = width * heightRate / widthRate;
        view.setLayoutParams(lp);
    }

    /**
     * True for a light (浅) colour, one whose luminance is at least half.
     */
    public static boolean isQianColorFlag(int color) {
        return ColorUtils.calculateLuminance(color | Color.BLACK) >= 0.5;
    }
}
