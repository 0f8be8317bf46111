/*
 * A SwipeRefreshLayout that refuses to intercept a move until the finger has dragged down at least
 * mTouchSlop pixels from its touch-down point. Other events, and moves past that distance, go to
 * the normal SwipeRefreshLayout logic.
 */
package com.dm.mdstream.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉距离达到 mTouchSlop 才拦截触摸事件的 SwipeRefreshLayout
 */
public class PartySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Distance in pixels, 350 by default, and changeable through setTouchSlop.
     */
    private int mTouchSlop = 350;
    private float mInitialDownY;

    public PartySwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public PartySwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getY() - mInitialDownY;
                // Example: down at y 100 and a move to 300 gives 200, which is below 350, so no
                // interception. A move to 460 gives 360 and proceeds. Upward drags are negative
                // and are always refused.
                if (deltaY < mTouchSlop) {
                    return false;
                }
            // Moves past the slop fall through to here and then to the parent logic.
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public int getTouchSlop() {
        return mTouchSlop;
    }

    public void setTouchSlop(int touchSlop) {
        this.mTouchSlop = touchSlop;
    }
}
