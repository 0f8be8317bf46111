// Stand-in for BannerViewPager 3.x (not the library): a working looping banner on ViewPager2.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * The page callback gets the index of the item in the data, whatever copy the pager shows. The
 * stand-in draws no page indicator and keeps ViewPager2's own scroll speed.
 */
public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T, ?> adapter;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private boolean autoPlay;
    private int interval = 3000;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getItemCount(), true);
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeCallback != null && hasData()) {
                    pageChangeCallback.onPageScrolled(adapter.realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeCallback != null && hasData()) {
                    pageChangeCallback.onPageSelected(adapter.realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Puts the adapter on the pager; the pages come with refreshData.
     */
    public void create() {
        // In this stub, looping follows autoPlay. The library sets looping apart from autoplay
        // with setCanLoop.
        adapter.canLoop = autoPlay;
        viewPager.setAdapter(adapter);
    }

    public void refreshData(List<T> list) {
        adapter.mList = list != null ? list : new ArrayList<T>();
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(adapter.looping() ? adapter.mList.size() * (BaseBannerAdapter.LOOP_COPIES / 2) : 0, false);
        startLoop();
    }

    public List<T> getData() {
        return adapter != null ? adapter.mList : new ArrayList<T>();
    }

    /**
     * One callback at a time; null removes it.
     */
    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageChangeCallback = callback;
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay) {
            postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        removeCallbacks(loopTask);
    }

    private boolean hasData() {
        return adapter != null && !adapter.mList.isEmpty();
    }
}
