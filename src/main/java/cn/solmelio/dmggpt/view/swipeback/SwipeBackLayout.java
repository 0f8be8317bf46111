package cn.solmelio.dmggpt.view.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout an activity's content sits in for swipe-back, as SwipeBackActivityBase hands it out.
 * No activity implements that interface, so nothing here drags or finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
