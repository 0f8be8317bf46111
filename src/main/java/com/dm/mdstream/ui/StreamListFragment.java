/*
 * Opens the stream list page for a key and reloads it when the user returns after at least 15
 * minutes away. A counter goes up on each resume and down on each stop, and is never allowed below
 * zero. When it reaches zero, onStop records the stop time. onResume checks that time before it
 * counts itself.
 */
package com.dm.mdstream.ui;

import android.os.Bundle;
import android.os.SystemClock;

import com.dm.logger.Logger;
import com.dm.mdstream.internal.MediumReporter;

import java.net.URLEncoder;

/**
 * Stream list page fragment
 */
public class StreamListFragment extends StreamFragment {
    private boolean isSessionExpired;
    private int lifecycleCount;
    private long activityStoppedTime;

    /**
     * The URL carries the key and the app key. When the app key is not yet checked, the list URL
     * is URL-encoded into the rev parameter of a landing page instead.
     */
    public static StreamListFragment newInstance(String key) {
        StreamListFragment fragment = new StreamListFragment();
        String url = "https://m.hubpd.com/list.html?key=" + key + "&appKey=" + MediumReporter.getInstance().getAppKey();
        if (MediumReporter.getInstance().isAppKeyChecked()) {
            fragment.h5Url = url;
        } else {
            fragment.h5Url = "https://m.hubpd.com/landing.html?rev="
                    + URLEncoder.encode(url);
        }
        Bundle args = new Bundle();
        args.putString(H5_DETAILS_URL, fragment.h5Url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Expiry is checked only when the count is 0, that is when every earlier resume has been
        // matched by a stop.
        if (lifecycleCount == 0 && isSessionExpired()) {
            isSessionExpired = true;
        }

        lifecycleCount++;
        if (isSessionExpired) {
            isSessionExpired = false;
            autoRefresh();
            Logger.d("Auto refresh...");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleCount--;
        // The clamp keeps the count at 0 or above if onStop runs more often than onResume.
        lifecycleCount = Math.max(0, lifecycleCount);
        if (lifecycleCount == 0) {
            activityStoppedTime = SystemClock.elapsedRealtime();
        }
    }

    private boolean isSessionExpired() {
        final int limitTime = 15 * 60 * 1000;
        // The limit is 15*60*1000 = 900000 ms, and Math.max keeps it at least 1000. Example:
        // stopped at elapsed 5000000 and resumed at 5900000 means expired. A stop time of 0 (never
        // stopped) never expires.
        return activityStoppedTime > 0 && SystemClock.elapsedRealtime() >= activityStoppedTime + Math.max(1000, limitTime);
    }
}
