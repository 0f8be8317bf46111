/*
 * Sets a frame layout's height from its width. setScale stores the ratio and requests layout.
 * onMeasure turns the computed height into an EXACTLY spec before normal FrameLayout measuring, so
 * children are laid out within that height.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container whose height is its width scaled by setScale(w, h), 1:1 until set; e.g. 16:9 on
 * 1080px gives 607px.
 */
public class SquareView extends FrameLayout {

    private int scaleWidth = 1;
    private int scaleHeight = 1;

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(int scaleWidth, int scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates, and the default 1:1 gives height equal to width. setScale
        // expects a non-zero width part, since 0 here throws ArithmeticException during measure.
        int height = width * scaleHeight / scaleWidth;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
