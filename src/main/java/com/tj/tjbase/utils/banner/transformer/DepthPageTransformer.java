/*
 * Gives the page coming in from the right a "stacked behind" look. Pages at or left of centre
 * slide normally at full size and opacity. A page within one width on the right is held in place
 * while it fades and grows. Pages further out are hidden.
 */
package com.tj.tjbase.utils.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Desc:设置切换时滑动方向的大小变化
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            view.setAlpha(1 - position);
            // Moving the page by -position widths cancels the pager's own sliding, so the
            // right-hand page stays put under the current one.
            view.setTranslationX(pageWidth * -position);
            // For example, position 0.5 gives scale 0.75 + 0.25 * 0.5 = 0.875 and alpha 0.5.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0);
        }
    }
}
