/*
 * Builds a centred vertical column in code, a ProgressBar above a text line, with no layout
 * resource. The one-argument constructor chains to the two-argument one, so both paths get the
 * same children.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinner with a "加载中..." line under it, shown by EmptyLayout while loading.
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation plus centre gravity puts the text under the spinner and centres
        // both in the space the view is given.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        addView(text);
    }
}
