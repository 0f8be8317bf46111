/*
 * Draws a divider drawable after each RecyclerView item and reserves room for it, below each item
 * in VERTICAL mode and to its right in HORIZONTAL mode. getItemOffsets adds the divider's
 * intrinsic height or width to the item's bottom or right inset, and onDraw paints the divider
 * into that gap using the item's decorated bounds. Both steps apply the same last-position test,
 * so when the bottom divider is off the final item gets neither space nor a line. The drawable
 * comes from the theme's listDivider until setDrawable replaces it.
 */
package com.tj.tjcircle.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDecoration extends RecyclerView.ItemDecoration {
   private static final String TAG = "DividerItem";
   public static final int HORIZONTAL = 0;
   public static final int VERTICAL = 1;
   /**
    * The theme attribute is read once in the constructor to get the default divider drawable.
    */
   private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
   private Drawable mDivider;
   private int mOrientation;
   /**
    * One Rect is reused for every child in the draw loops, which avoids allocating a Rect per item
    * on every frame.
    */
   private final Rect mBounds = new Rect();
   /**
    * When false, the item at the last adapter position gets no divider and no extra offset.
    */
   private boolean mIsShowBottomDivider;

   public CustomDecoration(Context context, int orientation, boolean isShowBottomDivider) {
       mIsShowBottomDivider = isShowBottomDivider;
       final TypedArray a = context.obtainStyledAttributes(ATTRS);
       mDivider = a.getDrawable(0);
       a.recycle();
       // Routing through setOrientation makes a bad value fail here with IllegalArgumentException.
       // Without that check, onDraw would treat any value other than VERTICAL as horizontal.
       setOrientation(orientation);
   }

   public void setOrientation(int orientation) {
       if (orientation != HORIZONTAL && orientation != VERTICAL) {
           throw new IllegalArgumentException(
                   "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
       }
       mOrientation = orientation;
   }

   public void setDrawable(@NonNull Drawable drawable) {
       if (drawable == null) {
           throw new IllegalArgumentException("Drawable cannot be null.");
       }
       mDivider = drawable;
   }

   @Override
   public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
       // Nothing is drawn without a layout manager, or when the theme supplied no listDivider; in
       // the second case getItemOffsets also returns zero insets.
       if (parent.getLayoutManager() == null || mDivider == null) {
           return;
       }
       if (mOrientation == VERTICAL) {
           drawVertical(c, parent, state);
       } else {
           drawHorizontal(c, parent, state);
       }

   }

   private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
       // The save/restore pair limits the clipRect below to this call, so later drawing on the
       // same canvas is not clipped to the padding.
       canvas.save();
       final int left;
       final int right;
       //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
       if (parent.getClipToPadding()) {
           // With clipToPadding the divider spans only the area inside the left and right padding
           // and is clipped to it; otherwise it spans the full width.
           left = parent.getPaddingLeft();
           right = parent.getWidth() - parent.getPaddingRight();
           canvas.clipRect(left, parent.getPaddingTop(), right,
                   parent.getHeight() - parent.getPaddingBottom());
       } else {
           left = 0;
           right = parent.getWidth();
       }

       final int childCount = parent.getChildCount();
       final int itemCount = state.getItemCount();
       // This is the last adapter index: with 5 items gridEnd is 4, so position 4 is skipped when
       // the bottom divider is off.
       final int gridEnd = itemCount - 1;
       for (int i = 0; i < childCount; i++) {
           final View child = parent.getChildAt(i);
           int position = parent.getChildAdapterPosition(child);
           if (!mIsShowBottomDivider && position >= gridEnd) {
               continue;
           }
           parent.getDecoratedBoundsWithMargins(child, mBounds);
           // The decorated bounds include the inset from getItemOffsets, and adding translationY
           // keeps the divider moving with items that are animating.
           final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
           // Drawing upward by the intrinsic height fills exactly the reserved gap; for example, a
           // bounds bottom of 300 and a height of 2 give a divider from 298 to 300.
           final int top = bottom - mDivider.getIntrinsicHeight();
           mDivider.setBounds(left, top, right, bottom);
           mDivider.draw(canvas);
       }
       canvas.restore();
   }

   private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
       canvas.save();
       final int top;
       final int bottom;
       //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
       if (parent.getClipToPadding()) {
           top = parent.getPaddingTop();
           bottom = parent.getHeight() - parent.getPaddingBottom();
           canvas.clipRect(parent.getPaddingLeft(), top,
                   parent.getWidth() - parent.getPaddingRight(), bottom);
       } else {
           top = 0;
           bottom = parent.getHeight();
       }

       final int childCount = parent.getChildCount();
       final int itemCount = state.getItemCount();
       final int gridEnd = itemCount - 1;
       for (int i = 0; i < childCount; i++) {
           final View child = parent.getChildAt(i);
           int position = parent.getChildAdapterPosition(child);
           if (!mIsShowBottomDivider && position >= gridEnd) {
               continue;
           }
           // This mirrors drawVertical on the X axis: the divider fills the rightmost
           // intrinsic-width pixels of the decorated bounds.
           parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
           final int right = mBounds.right + Math.round(child.getTranslationX());
           final int left = right - mDivider.getIntrinsicWidth();
           mDivider.setBounds(left, top, right, bottom);
           mDivider.draw(canvas);
       }
       canvas.restore();
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                              RecyclerView.State state) {
       // With no drawable no space is reserved, which matches onDraw drawing nothing in that case.
       if (mDivider == null) {
           outRect.set(0, 0, 0, 0);
           return;
       }
       if (mOrientation == VERTICAL) {
           final int itemCount = state.getItemCount();
           final int gridEnd = itemCount - 1;
           int position = parent.getChildAdapterPosition(view);
           // This is the same last-position test that the draw methods use, so the reserved space
           // and the drawing always agree.
           if (!mIsShowBottomDivider && position >= gridEnd) {
               outRect.set(0, 0, 0, 0);
           } else {
               outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
           }
       } else {
           final int itemCount = state.getItemCount();
           final int gridEnd = itemCount - 1;
           int position = parent.getChildAdapterPosition(view);
           if (!mIsShowBottomDivider && position >= gridEnd) {
               outRect.set(0, 0, 0, 0);
           } else {
               outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
           }
       }
   }
}
