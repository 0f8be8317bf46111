/*
 * A horizontal row that lets the user drag past its right end. While dragging, the first child is
 * shifted left by a translation and not by scrolling. Releasing far enough calls OnReleaseListener
 * once; up or cancel always snaps the child back. lastX is shared by onInterceptTouchEvent and
 * onTouchEvent, and pull carries the drag state between move events.
 */
package com.tj.tjfusionsub.view.horizontalover;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 可越过末尾继续左拉的横向滚动行：拉过末尾时内容跟手左移，松手时拉得够远就回调 OnReleaseListener
 * （打开"全部融合号"），然后内容弹回。行尾的"更多"块是内容中的 VerticalTextView。
 */
public class HorizontalOverScrollView extends HorizontalScrollView {

    /** The pull past the end that opens "more", and the furthest the row follows the finger. */
    private final int releaseDistance;
    private final int maxPull;
    private OnReleaseListener onReleaseListener;
    /**
     * Last x seen by either touch method; it is the base for the next move's delta.
     */
    private float lastX;
    /**
     * Current pull in pixels, 0 when idle and at most maxPull.
     */
    private float pull;

    public HorizontalOverScrollView(Context context) {
        this(context, null);
    }

    public HorizontalOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // On a density-2 screen releaseDistance is 96 px and maxPull 160 px.
        releaseDistance = (int) (48 * density);
        maxPull = (int) (80 * density);
        // The platform glow is off because the translation below stands in for it.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setOnReleaseListener(OnReleaseListener listener) {
        this.onReleaseListener = listener;
    }

    /**
     * 暗色（电视模块）或浅色的"更多"块
     */
    public void setMoreBackground(boolean dark) {
        // Searches the whole child tree and colours the first VerticalTextView it meets; without
        // one nothing changes.
        VerticalTextView more = findMore(this);
        if (more != null) {
            more.setBackgroundColor(dark ? 0xFF333333 : 0xFFF2F3F5);
            more.setTextColor(dark ? Color.WHITE : 0xFF666666);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recording x here as well means the first move this view handles after taking over a
        // gesture measures from the real last point, so the row does not jump.
        lastX = ev.getX();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                // Only a leftward pull at the right end (or one already under way) moves the content.
                if (content != null && (pull > 0 || (dx < 0 && !canScrollHorizontally(1)))) {
                    // The content follows at half the finger speed: a 20 px left move (dx = -20)
                    // adds 10 to pull. A right move reduces pull, and the value is clamped to
                    // 0..maxPull.
                    pull = Math.max(0, Math.min(maxPull, pull - dx / 2));
                    content.setTranslationX(-pull);
                    // Consuming the move stops the scroll view from also scrolling during the
                    // pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null && pull > 0) {
                    // A cancelled gesture never opens "more"; only a lift with pull at least
                    // releaseDistance does.
                    boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP && pull >= releaseDistance;
                    // pull and translation are reset before the callback so the row is back in
                    // place even if the listener leaves the screen.
                    pull = 0;
                    content.setTranslationX(0);
                    if (open && onReleaseListener != null) {
                        onReleaseListener.onRelease();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Depth-first search that returns the first VerticalTextView found, checking the view itself
     * before its children.
     */
    private static VerticalTextView findMore(View view) {
        if (view instanceof VerticalTextView) {
            return (VerticalTextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VerticalTextView more = findMore(group.getChildAt(i));
                if (more != null) {
                    return more;
                }
            }
        }
        return null;
    }

    public interface OnReleaseListener {
        void onRelease();
    }
}
