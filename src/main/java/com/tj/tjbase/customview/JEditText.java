/*
 * Edit text that reads one boolean attribute when inflated from XML and removes the extra font
 * padding around its text.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.R;

public class JEditText extends AppCompatEditText {

    /**
     * True unless the XML attribute sets it false; a view built in code with no attributes also
     * gets true.
     */
    private boolean supportChangeFront;

    public JEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JEditText);
            supportChangeFront = ta.getBoolean(R.styleable.JEditText_canChangeFront, true);
            ta.recycle();
        } else {
            supportChangeFront = true;
        }
        //默认支持更换字体
        setsupportChangeFront(supportChangeFront);
        // Drops the font's extra top and bottom padding so the text box fits the glyph height.
        setIncludeFontPadding(false);//去除多余空白
    }


    private void setsupportChangeFront(boolean supportChangeFront) {
    }
}
