/*
 * Turns one-line text into one character per line by putting a newline between characters.
 */
package com.tj.tjfusionsub.view.horizontalover;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 竖排文字：每个字单独一行，如"全部融合号"显示在横向列表末尾的"更多"处。
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null, single-character and already multi-line text go through unchanged, so text set
        // again after splitting is not split twice.
        if (text == null || text.length() < 2 || text.toString().indexOf('\n') >= 0) {
            super.setText(text, type);
            return;
        }
        // "全部" becomes "全\n部", with no newline after the last character.
        StringBuilder vertical = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                vertical.append('\n');
            }
            vertical.append(text.charAt(i));
        }
        super.setText(vertical, type);
    }
}
