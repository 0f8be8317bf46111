package com.dm.mdstream.ui;

import android.app.Activity;
import android.view.View;

/**
 * The activity (and the fragment view) a stream page is shown in, handed to handlers and the share
 * callback.
 */
public class ActivityContext {
    private final Activity context;
    private final View view;

    public ActivityContext(Activity context, View view) {
        this.context = context;
        this.view = view;
    }

    public Activity getContext() {
        return context;
    }
}
