/*
 * Wraps children into rows left to right. The adapter supplies the children; setAdapter and
 * notifyDataChanged rebuild them all. onMeasure counts every row but adds only the heights of rows
 * within mMaxLine. onLayout repeats the same wrap test, places children of shown rows and gives
 * the others zero size. After each draw, the row count from the last measure goes to the listener.
 * onMeasure and onLayout must wrap the same way, or children land on rows other than the ones
 * measured.
 */
package com.tj.tjcircle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout of tag views: children fill a row left to right and wrap to the next one. The views
 * come from an Adapter (rebuilt on notifyDataChanged). setMaxLine caps the rows shown (-1: all);
 * after each draw OnDrawViewFinshListener gets the number of rows all the tags need.
 */
public class XFlowLayout extends ViewGroup {

    private Adapter mAdapter;
    /**
     * -1, or any negative value, means no limit; 0 hides every row.
     */
    private int mMaxLine = -1;
    /**
     * Counts all rows, hidden ones included. onMeasure writes it and dispatchDraw reports it.
     */
    private int mRowsCount;
    private OnDrawViewFinshListener mOnDrawViewFinshListener;

    public XFlowLayout(Context context) {
        super(context);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDrawViewFinshListener {
        void onDrawViewFinsh(int currentRowsCount);
    }

    /**
     * Gives the tag views by position.
     */
    public abstract static class Adapter {
        /**
         * Set by setAdapter. An adapter never attached has null here, and its notifyDataChanged
         * does nothing.
         */
        private XFlowLayout mFlowLayout;

        public abstract int getItemCount();

        public abstract View getItemViewByPos(int pos);

        public void notifyDataChanged() {
            if (mFlowLayout != null) {
                mFlowLayout.rebuildViews();
            }
        }
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mFlowLayout = this;
        }
        // Runs even for a null adapter, which clears all children.
        rebuildViews();
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        // A new measure pass recomputes the height and the row count.
        requestLayout();
    }

    public void setOnDrawViewFinshListener(OnDrawViewFinshListener listener) {
        mOnDrawViewFinshListener = listener;
    }

    private void rebuildViews() {
        // Every view is removed and added again. A view from getItemViewByPos that already has
        // another parent makes addView throw.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            addView(mAdapter.getItemViewByPos(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width left for children after padding; each row must fit in it.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rows = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int shownHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cast below depends on the generateLayoutParams overrides, which ensure every
            // child has MarginLayoutParams.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row starts at the first child or when the next child would overflow. With maxWidth
            // 300 and widths 120, 120 and 100, the first row takes 240, and 240 + 100 = 340 > 300
            // puts the third child on row 2. A child wider than maxWidth still gets a row of its
            // own.
            if (rows == 0 || rowWidth + w > maxWidth) {
                // The finished row's height is added before the counter moves on. With mMaxLine 2
                // and three rows 40 high, shownHeight ends at 80.
                if (rows > 0 && isRowShown(rows)) {
                    shownHeight += rowHeight;
                }
                rows++;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is closed after the loop. With no children, rows stays 0 and the height is
        // only the padding.
        if (rows > 0 && isRowShown(rows)) {
            shownHeight += rowHeight;
        }
        mRowsCount = rows;
        // resolveSize takes the spec size under EXACTLY and the smaller of the two values under
        // AT_MOST.
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The width is always the spec size, so the view fills the width it is offered even under
        // WRAP_CONTENT.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private boolean isRowShown(int row) {
        return mMaxLine < 0 || row <= mMaxLine;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int row = 0;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same overflow test as onMeasure, using the x offset from the padding.
            if (row == 0 || x - getPaddingLeft() + w > maxWidth) {
                if (row > 0) {
                    y += rowHeight;
                }
                row++;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            if (isRowShown(row)) {
                child.layout(x + lp.leftMargin, y + lp.topMargin,
                        x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            } else {
                // Hidden children stay attached but take no space and draw nothing.
                child.layout(0, 0, 0, 0);
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Called on every draw, after the children are drawn, with the count from the most recent
        // measure.
        super.dispatchDraw(canvas);
        if (mOnDrawViewFinshListener != null) {
            mOnDrawViewFinshListener.onDrawViewFinsh(mRowsCount);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // These overrides ensure every child has MarginLayoutParams, which the casts in onMeasure
        // and onLayout need.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Existing margins are kept. Plain LayoutParams get zero margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
