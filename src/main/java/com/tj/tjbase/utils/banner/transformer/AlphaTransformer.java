/*
 * Fades banner pages by their distance from the centre. The page in view is fully opaque, alpha
 * falls linearly to MINALPHA at one page away, and it stays there beyond that.
 */
package com.tj.tjbase.utils.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * alpha动画
 **/
public class AlphaTransformer implements ViewPager.PageTransformer {

    private float MINALPHA =0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MINALPHA);
        } else if (position < 0) {
            // For example, position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
            float factor = MINALPHA + (1 - MINALPHA) * (position + 1);
            page.setAlpha(factor);
        } else {
            float factor = MINALPHA + (1 - MINALPHA) * (1 - position);
            page.setAlpha(factor);
        }
    }
}
