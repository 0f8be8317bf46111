/*
 * Empty ViewPager page-change listener, so callers can subclass it and override only the callbacks
 * they care about.
 */
package cn.solmelio.dmggpt.listener;

import androidx.viewpager.widget.ViewPager;

public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
