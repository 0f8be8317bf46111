/*
 * Shrinks and fades banner pages as they leave the centre. Scale falls linearly from 1 to
 * MIN_SCALE over one page. Alpha uses a clamped factor, so it reaches MIN_ALPHA once the page is
 * 0.3 away, for example position 0.1 gives about 0.83.
 */
package com.tj.tjbase.utils.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Desc:缩放动画
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away are pinned at the minimum scale and alpha.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // Both branches compute 1 - |position| * 0.3, for example position -0.5 gives
                // 0.85.
                float factor = 1 + position * (1 - MIN_SCALE);
                page.setScaleX(factor);
                page.setScaleY(factor);
            } else {
                float factor = 1 - position * (1 - MIN_SCALE);
                page.setScaleX(factor);
                page.setScaleY(factor);
            }

            // Fade the page relative to its size.
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
