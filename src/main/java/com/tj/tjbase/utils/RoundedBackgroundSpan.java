/*
 * ReplacementSpan that draws a rounded rectangle in one color behind its text range, then draws
 * the text in another color. getSize reports the rounded text width, so layout reserves exactly
 * that width, and draw fills a rectangle of the same width starting at x. Both colors are written
 * into the shared Paint during draw.
 */
package com.tj.tjbase.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    /**
     * Static, so all instances use the same 12 px radius for both corner axes.
     */
    private static int CORNER_RADIUS = 12;
    private int backgroundColor = 0;
    private int textColor = 0;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /**
     * The rectangle runs from top + 10 to top + fontMetrics.bottom + 30; for example, top = 0 and
     * a bottom of 5 give a band from 10 to 35.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        // 获得将要画的文本的范围
        RectF rect = new RectF(x, top + 10, x + measureText(paint, text, start, end), top + paint.getFontMetrics().bottom + 30);
        // The caller's Paint is recolored in place and left holding textColor afterwards.
        paint.setColor(backgroundColor);
        // 先画圆角矩形
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        // The text color is set only after the rectangle is drawn, so the text is painted on top
        // of the background.
        paint.setColor(textColor);
        // 画文字
        canvas.drawText(text, start, end, x, y, paint);
    }

    //此处还可以用来设置宽度
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // 此处相当于onMesure
        // 返回值是this.draw中的平移的x
        return Math.round(paint.measureText(text, start, end));
    }

    /**
     * Returns the same unrounded width that getSize rounds, so the background matches the reserved
     * space to within half a pixel.
     */
    private float measureText(Paint paint, CharSequence text, int start, int end) {
        // 先测量文本的宽度
        float textWidth = paint.measureText(text, start, end);
        return textWidth;

    }

}
