package com.tj.tjbase.route;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.R;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSetup;

/** ARouter after init and the program's route registration: the wraps reach their providers. */
@RunWith(RobolectricTestRunner.class)
public class RouteRegistryTest {

    @Test
    public void theCommentBarReachesTheAppProviderThroughItsWrap() {
        AppSetup.start();
        // ARouter's own group: inject finds its autowired service by this path
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentLayout bar = new CommentLayout(activity);
        bar.setReference(activity);
        bar.setCommentBean(new CommentBean(101, 101, 5));
        // the tap goes to the tjapp provider through its wrap, which asks a logged-out user to log in
        // through the tjuser provider
        bar.findViewById(R.id.cl_comment).performClick();
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
