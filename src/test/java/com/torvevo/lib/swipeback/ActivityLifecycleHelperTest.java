/*
 * Checks that the helper's static activity stack, which App.onCreate's registration fills from
 * lifecycle callbacks, grows by one for each created activity and loses a destroyed one even when
 * it is not on top. Sizes are measured against the count taken at the start, because the static
 * stack may already hold entries.
 */
package com.torvevo.lib.swipeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleHelperTest {

    @Test
    public void stackFollowsCreateAndDestroy() {
        // App.onCreate registered the helper
        int before = ActivityLifecycleHelper.getActivityStack().size();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        assertEquals(before + 2, ActivityLifecycleHelper.getActivityStack().size());
        assertSame(second.get(), ActivityLifecycleHelper.getActivityStack().peek());

        // Destroying the older activity, which lies below the top, removes only that entry and
        // leaves the newer one on top.
        first.destroy();
        assertEquals(before + 1, ActivityLifecycleHelper.getActivityStack().size());
        assertSame(second.get(), ActivityLifecycleHelper.getActivityStack().peek());
    }
}
