/*
 * Measures an image view so its height tracks its width through two integer weights set in code.
 * Each setter stores its weight and requests a layout pass. onMeasure applies the ratio only once
 * both weights are positive; otherwise it falls back to the normal ImageView measuring.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width in the ratio horizontalWeight:verticalWeight, e.g.
 * 16:9. Without both weights it measures as a plain ImageView.
 */
public class RatioImageView extends AppCompatImageView {

    /**
     * Both weights start at 0, which keeps the plain ImageView measuring until both are set above
     * 0.
     */
    private int horizontalWeight;
    private int verticalWeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalWeight(int horizontalWeight) {
        this.horizontalWeight = horizontalWeight;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    public void setVerticalWeight(int verticalWeight) {
        this.verticalWeight = verticalWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (horizontalWeight > 0 && verticalWeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer arithmetic truncates: width 1080 with weights 16:9 gives 1080 * 9 / 16 =
            // 607. The size of the width spec is used whatever its mode, and the height spec is
            // ignored.
            int height = width * verticalWeight / horizontalWeight;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
