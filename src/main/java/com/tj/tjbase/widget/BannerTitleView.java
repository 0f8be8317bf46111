package com.tj.tjbase.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title line over a banner: one line, cut with an ellipsis.
 */
public class BannerTitleView extends AppCompatTextView {

    public BannerTitleView(Context context) {
        this(context, null);
    }

    public BannerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
