/*
 * Image view that reads one boolean attribute from XML into a field its subclasses can read.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.R;

public class JImageView extends AppCompatImageView {

    /**
     * True when inflated from XML without the attribute, but it keeps the Java default of false
     * when built with the one-argument constructor, since no attributes are read then.
     */
    protected boolean supportGray;

    public JImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JImageView);
            supportGray = ta.getBoolean(R.styleable.JImageView_supportGray, true);
            ta.recycle();
        }

    }
}
