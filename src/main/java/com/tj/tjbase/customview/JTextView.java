/*
 * Text view whose three constructors each call the base constructor and then initView with the
 * given attributes, or with null from the one-argument constructor.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JTextView extends AppCompatTextView {

    /**
     * Package-private and never assigned here, so it keeps the Java default of false.
     */
    boolean supportChangeFront;

    public JTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
    }

    private void setsupportChangeFront(boolean supportChangeFront) {
    }
}
