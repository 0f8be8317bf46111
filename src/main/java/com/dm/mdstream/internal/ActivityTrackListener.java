package com.dm.mdstream.internal;

import android.app.Activity;

/**
 * Told of activity starts and stops by MediumReporter.
 */
interface ActivityTrackListener {
    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
