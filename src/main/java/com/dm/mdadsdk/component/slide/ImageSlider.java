/*
 * Places one ViewPager filling this layout and drives it from a main-looper Handler. setImageList
 * installs a fresh SlideshowAdapter with the stored click listener and posts the slide runnable,
 * which advances one page and reposts itself every SLIDE_PERIOD milliseconds. Page changes,
 * whether from the timer or a swipe, reach the item-change listener through the pager's page
 * listener.
 */
package com.dm.mdadsdk.component.slide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Image slider: a pager of SlideModel pages that moves on to the next page every few seconds,
 * wrapping round after the last, until stopSliding is called.
 */
public class ImageSlider extends FrameLayout {
    private static final long SLIDE_PERIOD = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private SlideshowAdapter adapter;
    private ItemClickListener itemClickListener;
    private ItemChangeListener itemChangeListener;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 1) {
                // With 3 pages and page 2 showing, (2 + 1) % 3 wraps to page 0. With one page or
                // none the pager is left alone, but the runnable still reposts.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, SLIDE_PERIOD);
        }
    };

    public ImageSlider(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ImageSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (itemChangeListener != null) {
                    itemChangeListener.onItemChanged(position);
                }
            }
        });
    }

    /**
     * Shows the list from its first page and (re)starts sliding.
     */
    public void setImageList(List<SlideModel> imageList) {
        adapter = new SlideshowAdapter(getContext(), imageList);
        // A listener set before any list was given is stored and handed to each new adapter here,
        // so it survives list changes.
        adapter.setItemClickListener(itemClickListener);
        viewPager.setAdapter(adapter);
        // Removing the pending post before posting again keeps repeated calls from running two
        // timers, each of which would advance the pager.
        stopSliding();
        handler.postDelayed(slide, SLIDE_PERIOD);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setItemClickListener(itemClickListener);
        }
    }

    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    public void stopSliding() {
        handler.removeCallbacks(slide);
    }
}
