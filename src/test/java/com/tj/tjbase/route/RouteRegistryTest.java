package com.tj.tjbase.route;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.R;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppSetup;

/** ARouter after init and the program's route registration; no provider module is in the build yet. */
@RunWith(RobolectricTestRunner.class)
public class RouteRegistryTest {

    @Test
    public void injectionRunsAndTheCommentBarsProviderIsQuietlyAbsent() {
        AppSetup.start();
        // ARouter's own group: inject finds its autowired service by this path
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentLayout bar = new CommentLayout(activity);
        bar.setReference(activity);
        bar.setCommentBean(new CommentBean(101, 101, 5));
        // the tap goes to the tjapp provider through its wrap; without tjapp it does nothing
        bar.findViewById(R.id.cl_comment).performClick();
        assertNull(ReflectionHelpers.getField(TJAppProviderImplWrap.getInstance(), "appProvider"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
