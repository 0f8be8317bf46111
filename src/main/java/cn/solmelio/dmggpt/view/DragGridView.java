/*
 * Reorders grid items by long press and drag, leaving the data changes to an onDragItemListener.
 * The long-click listener records the pressed position and asks to hide it. From then on,
 * onTouchEvent takes every event and asks for a swap each time the finger enters another cell. On
 * release it asks to remove the item if the finger left the grid, then to show the hidden view
 * again. dragPosition being INVALID_POSITION means no drag is under way.
 */
package cn.solmelio.dmggpt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid whose items are reordered by a long press and drag: the dragged cell is hidden, moves
 * to the cell under the finger, and comes back on release. Released outside the grid, the item
 * is removed.
 */
public class DragGridView extends GridView {

    /**
     * Carries out the drag on the data (usually the adapter).
     */
    public interface onDragItemListener {
        void hideView(int pos);

        void removeView(int pos);

        void showHideView();

        void swapView(int draggedPos, int destPos);
    }

    private onDragItemListener onDragItemListener;
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the long press is not taken, so no drag starts and the grid
                // behaves as usual.
                if (onDragItemListener == null) {
                    return false;
                }
                dragPosition = position;
                onDragItemListener.hideView(position);
                return true;
            }
        });
    }

    public void setOnDragItemListener(onDragItemListener onDragItemListener) {
        this.onDragItemListener = onDragItemListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition(x, y);
                if (position != INVALID_POSITION && position != dragPosition) {
                    onDragItemListener.swapView(dragPosition, position);
                    // The dragged item now sits at the destination, so later moves swap from
                    // there: dragging from 2 over 3 then 4 calls swapView(2, 3) then swapView(3,
                    // 4).
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Coordinates are relative to the grid, so any point outside 0..width or 0..height
                // is off the grid.
                if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) {
                    onDragItemListener.removeView(dragPosition);
                }
                onDragItemListener.showHideView();
                dragPosition = INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                onDragItemListener.showHideView();
                dragPosition = INVALID_POSITION;
                break;
        }
        return true;
    }
}
