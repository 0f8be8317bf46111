/*
 * Shrinks banner pages vertically as they move off centre. The height scale runs linearly from 1
 * at the centre to 0.9 at one page away and stays at 0.9 beyond.
 */
package com.tj.tjbase.utils.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Desc:设置切换时滑动方向的大小变化
 */
public class PageScaleYTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleY(0.9f);
        } else if (position < 0) {
            // For example, position -0.5 gives 1 - 0.05 = 0.95.
            view.setScaleY(1 + 0.1f * position);
        } else if (position < 1) {
            view.setScaleY(1 - 0.1f * position);
        } else {
            view.setScaleY(0.9f);
        }
    }
}
