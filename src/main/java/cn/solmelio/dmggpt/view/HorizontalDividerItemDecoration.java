/*
 * Reserves size pixels below every item in getItemOffsets and paints a rectangle in that gap in
 * onDraw. The rectangle spans the list's width inside its padding, narrowed by the margin
 * provider's insets for the item's adapter position. The Builder holds the size, the colour and
 * the provider, and build hands them to the private constructor.
 */
package cn.solmelio.dmggpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each item of a vertical list, of a given height (px) and colour, inset left and
 * right as the margin provider says for each position. Made with its Builder.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Left and right insets (px) of the line under the item at position.
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final int size;
    private final Paint paint = new Paint();
    private final MarginProvider marginProvider;

    private HorizontalDividerItemDecoration(Builder builder) {
        size = builder.size;
        paint.setColor(builder.color);
        marginProvider = builder.marginProvider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the gap, the last one included.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // An item with no adapter position is not passed to the provider and gets the full
            // padded width.
            if (marginProvider != null && position != RecyclerView.NO_POSITION) {
                left += marginProvider.dividerLeftMargin(position, parent);
                right -= marginProvider.dividerRightMargin(position, parent);
            }
            // Adding the translation keeps the line under the item while it is animated.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private int size = 1;
        /**
         * The default is 1 px of opaque light grey; the Builder has no setter for the colour.
         */
        private int color = 0xFFE5E5E5;
        private MarginProvider marginProvider;

        /**
         * The context is not used.
         */
        public Builder(Context context) {
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder marginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
