/*
 * Makes the bridge WebView a vertical nested scrolling child so that a parent can react to its
 * drags and flings. onTouchEvent reports each move to the parent before and after the WebView
 * handles it. When the content is at the top, or a move would pass the top, the leftover distance
 * goes to the parent as unconsumed. On release above the minimum velocity, fling drives an
 * OverScroller, and computeScroll reports each frame's step as non-touch nested scroll until the
 * scroller finishes. The nested scrolling interface methods all delegate to a
 * NestedScrollingChildHelper.
 */
package com.dm.mdstream.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.dm.mdstream.bridge.EasyBridgeWebView;

/**
 * WebView 嵌套滚动支持
 */
public class NestedScrollWebView extends EasyBridgeWebView implements NestedScrollingChild2 {
    /**
     * Reused output buffers for the helper's dispatch calls. Index 1 holds the vertical value.
     */
    private final int[] mScrollConsumed = new int[2];
    private final int[] mScrollOffset = new int[2];
    private final OverScroller mScroller;
    private final NestedScrollingChildHelper mChildHelper;
    /**
     * Scroller position reported on the previous frame. Each frame reports only the change since
     * this value.
     */
    private int mLastScrollerY;
    private int mLastMotionY;
    private VelocityTracker mVelocityTracker;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;

    /**
     * The helper must exist before setNestedScrollingEnabled, which delegates to it. The fling
     * velocity limits come from the device's scaled ViewConfiguration values.
     */
    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);

        mScroller = new OverScroller(getContext());
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 模拟 Scroller 的 fling 行为
     *
     * @param velocityY 上下滑动velocity
     */
    public void fling(int velocityY) {
        // Starts a non-touch nested scroll so that fling frames can be dispatched to the parent
        // separately from touch scrolling.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        // Horizontal velocity and range are zero, and the vertical range is unbounded, so the
        // fling runs until its velocity decays and is never clamped by the scroller.
        mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE, 0, 0);

        // Baseline so the first frame's step is measured from the current scroll position.
        mLastScrollerY = getScrollY();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame takes the scroller's step, reports it, and schedules the next frame until
        // computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            mScroller.getCurrX();
            final int y = mScroller.getCurrY();
            // This only reports the step to the parent through dispatchNestedScroll.
            final int dy = y - mLastScrollerY;
            if (dy != 0) {
                final int oldY = getScrollY();
                final int newScrollY = oldY + dy;

                int dyConsumed = 0;
                int dyUnconsumed = dy;

                // When the content is at the top, the whole step is unconsumed and goes to the
                // parent. Otherwise the WebView counts it as consumed.
                if (oldY != 0) {
                    dyConsumed = dy;
                    dyUnconsumed = 0;
                    // Intercept overscroll
                    if (newScrollY < 0) {
                        dyConsumed -= newScrollY;
                        dyUnconsumed = newScrollY;
                    }
                }
                dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null, ViewCompat.TYPE_NON_TOUCH);
            }

            mLastScrollerY = y;

            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Once the scroller is done, the non-touch nested scroll ends and the baseline resets
            // to 0 for the next fling.
            if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
            mLastScrollerY = 0;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initVelocityTrackerIfNotExists();
        // A copy of the event, so offsets applied for the velocity tracker and the WebView do not
        // alter the caller's event.
        MotionEvent vtev = MotionEvent.obtain(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so that the parent moving this view during a nested
                // scroll does not distort the measured drag.
                mLastMotionY = (int) event.getRawY();
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                mVelocityTracker.addMovement(vtev);
                // A touch down stops any fling that is still running.
                mScroller.computeScrollOffset();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }

                break;
            case MotionEvent.ACTION_MOVE:

                int y = (int) event.getRawY();
                // Positive when the finger moves up, which means scrolling content downward.
                int dy = mLastMotionY - y;
                // The parent gets first claim on the move. Whatever it consumed shifts this event
                // copy.
                if (dispatchNestedPreScroll(0, dy, mScrollConsumed, mScrollOffset)) {
                    vtev.offsetLocation(0, mScrollConsumed[1]);
                }

                mLastMotionY = y;

                int oldY = getScrollY();
                int deltaY;

                // At the top, deltaY equals dy and is reported as unconsumed, so the parent
                // receives the whole move.
                if (oldY == 0) {
                    deltaY = dy;
                } else {
                    // Example: oldY 30 and dy -50 give deltaY -20. The WebView is fed an event
                    // shifted by 20, and the parent gets -30 consumed and -20 unconsumed. With dy
                    // 10, deltaY is reset to 0 and all 10 count as consumed.
                    deltaY = dy + oldY;
                    if (deltaY < 0) {
                        vtev.offsetLocation(0, -deltaY);
                    } else {
                        deltaY = 0;
                    }
                }

                mVelocityTracker.addMovement(vtev);
                boolean rst = super.onTouchEvent(vtev);

                dispatchNestedScroll(0, dy - deltaY, 0, deltaY, mScrollOffset);

                // The move case returns here and skips the final call below.
                return rst;

            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is measured in pixels per second and capped at the maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

                int initialVelocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(initialVelocity) > mMinimumVelocity) {
                    // Negated because the scroll direction is opposite to the finger's direction.
                    // Afterwards control falls through into the cancel case.
                    fling(-initialVelocity);
                }

            // Both release and cancel end the touch nested scroll and free the velocity tracker.
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                recycleVelocityTracker();
                break;
        }

        // Down, up and cancel events still reach the WebView's own handling, using the copied
        // event.
        return super.onTouchEvent(vtev);
    }


    /**
     * All nested scrolling calls below delegate to the helper, which tracks the parent and the
     * enabled state for both touch and non-touch types.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
