/*
 * Collects text in one SpannableStringBuilder through chained calls, in the order added, colouring
 * some runs, and shows the whole builder in a TextView through showIn.
 */
package com.tj.tjbase.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a text from sections, each optionally coloured, and shows it in a TextView.
 */
public class SpanUtil {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static SpanUtil create() {
        return new SpanUtil();
    }

    /**
     * Null or empty sections add nothing.
     */
    public SpanUtil addSection(String section) {
        if (!TextUtils.isEmpty(section)) {
            builder.append(section);
        }
        return this;
    }

    public SpanUtil addForeColorSection(String section, int color) {
        if (!TextUtils.isEmpty(section)) {
            int start = builder.length();
            builder.append(section);
            // The span covers exactly the text just appended, from the old length to the new;
            // EXCLUSIVE_EXCLUSIVE keeps sections appended right after it from taking the colour.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public void showIn(TextView textView) {
        textView.setText(builder);
    }
}
