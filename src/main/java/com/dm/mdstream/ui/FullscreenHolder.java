package com.dm.mdstream.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black container laid over the window for a fullscreen web video; it keeps touches from reaching
 * the page below.
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Activity activity) {
        super(activity);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
