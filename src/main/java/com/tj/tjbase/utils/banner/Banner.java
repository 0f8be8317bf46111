/*
 * A FrameLayout holding one ViewPager whose pages are views made by the image loader from the
 * images list. The setters store values or push them straight into the ViewPager; init() installs
 * an adapter, jumps near the middle of the repeated range and starts turning. A main-looper
 * Handler runs turnTask, which advances one page and reposts itself; startAutoPlay and
 * stopAutoPlay first remove any pending post, so only one chain is queued. Touch, window attach
 * and detach stop or restart that chain.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping carousel on a ViewPager. Configure with the setters, then init(). With more than one
 * image the pages wrap around and turn every delayTime ms while autoplay is on; a touch holds the
 * turning. The neighbouring pages show leftPageWidth/rightPageWidth px at the sides.
 */
public class Banner extends FrameLayout {

    /**
     * The adapter repeats the list this many times so it can be swiped both ways.
     */
    private static final int LOOP = 1000;

    private final ViewPager viewPager;
    /**
     * On the main looper so page changes from turnTask run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never null: setImages swaps null for an empty list.
     */
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    /**
     * Set by init(); until then startAutoPlay posts nothing, so attaching the view before init
     * cannot turn a pager without an adapter.
     */
    private boolean initialized;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward with animation; the range LOOP gives lets this go on for a
            // long time in one direction.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            // Reposting itself keeps the turning going until removeCallbacks.
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clipping is off here and on the pager so neighbouring pages drawn in the pager's padding
        // stay visible.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        // Keeps two pages on each side built, so the neighbours showing at the edges are ready.
        viewPager.setOffscreenPageLimit(2);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One internal listener forwards to whatever listener is set at that moment, so
        // setOnPageChangeListener works before or after init. Positions passed on are adapter
        // positions; getRealPosition turns them into list indices.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<?> images) {
        this.images = images != null ? images : new ArrayList<>();
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setPageMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    public Banner setLeftPageWidth(int width) {
        // Left padding exposes that much of the previous page; the other three paddings are kept.
        viewPager.setPadding(width, viewPager.getPaddingTop(), viewPager.getPaddingRight(), viewPager.getPaddingBottom());
        return this;
    }

    public Banner setRightPageWidth(int width) {
        viewPager.setPadding(viewPager.getPaddingLeft(), viewPager.getPaddingTop(), width, viewPager.getPaddingBottom());
        return this;
    }

    /**
     * Read only in startAutoPlay.
     */
    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    /**
     * Builds the pages from the images set so far and starts turning. Calling it again after
     * setImages shows the new list from its first entry.
     */
    public Banner init() {
        initialized = true;
        // A new adapter on each call makes the pager rebuild its pages from the current list.
        viewPager.setAdapter(new BannerPagerAdapter());
        int size = images.size();
        if (size > 1) {
            // With 3 images middle is 1500 and 1500 % 3 is 0, so the pager starts on page 1500,
            // entry 0, with 1500 pages before it; moving without animation hides the jump.
            int middle = size * LOOP / 2;
            viewPager.setCurrentItem(middle - middle % size, false);
        }
        startAutoPlay();
        return this;
    }

    /**
     * Maps a page position to the index in the image list: with 3 images, page 3001 is entry 1.
     */
    public int getRealPosition(int position) {
        int size = images.size();
        // The size check avoids a division by zero for an empty list.
        return size == 0 ? 0 : position % size;
    }

    private void startAutoPlay() {
        // Removing first keeps repeated calls from stacking a second chain.
        handler.removeCallbacks(turnTask);
        // With one image or none nothing turns.
        if (initialized && isAutoPlay && images.size() > 1) {
            handler.postDelayed(turnTask, delayTime);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down holds the turning; lifting or cancelling restarts it with a full delay.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // The event still reaches the ViewPager, so swiping works.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the handler from posting to a view that is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = images.size();
            // One image gives one page and no wrap; an empty list gives no pages.
            return size > 1 ? size * LOOP : size;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are built through the image loader, so setImageLoader has to come before init.
            View page = imageLoader.createImageView(container.getContext());
            imageLoader.displayImage(container.getContext(), images.get(getRealPosition(position)), page);
            container.addView(page);
            // The page view itself is the key object, matching the identity check in
            // isViewFromObject and the cast in destroyItem.
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
