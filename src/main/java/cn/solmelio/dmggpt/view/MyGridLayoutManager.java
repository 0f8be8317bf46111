/*
 * A GridLayoutManager with the given number of columns, vertical, adding nothing to its parent's
 * behaviour.
 */
package cn.solmelio.dmggpt.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the multiple-column page.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
