package com.torvevo.lib.swipeback;

/**
 * Swipe-back window helper; it reaches the activity stack through whoever holds the
 * ActivityLifecycleHelper.
 */
public class SwipeWindowHelper {

    public interface OnGetActivityLifecycleHelper {
        ActivityLifecycleHelper getActivityLifecycleHelper();
    }
}
