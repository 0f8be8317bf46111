/*
 * Draws a one-pixel divider under each list row except the last. getItemOffsets reserves the pixel
 * below the row, and onDraw paints that same gap across the list's width inside its horizontal
 * padding. Both methods use the same last-item test, so a line is drawn only where space was
 * reserved.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One-pixel line in the given colour resource under every item of a vertical list but the last.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height = 1;

    public ItemDivider(Context context, int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getItemCount() - 1 is the last adapter position. With 5 items, positions 0 to 3 get a
        // 1px bottom offset, and position 4 leaves outRect as passed.
        if (position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This is the same last-item test as getItemOffsets, so no line is painted where no
            // gap was reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The row's bottom edge is where the reserved gap starts, so the rectangle fills
            // exactly that 1px strip.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
