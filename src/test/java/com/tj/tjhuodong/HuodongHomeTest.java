package com.tj.tjhuodong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSetup;

/** The node's activity list (listActivity) through the huodong provider. */
@RunWith(RobolectricTestRunner.class)
public class HuodongHomeTest {

    @Test
    public void listsTheActivitiesOfTheNode() {
        AppSetup.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        HuodongHomeActivity home = Robolectric.buildActivity(HuodongHomeActivity.class, intent).setup().get();

        AppSetup.await(() -> home.getItemCount() == 3);
        assertEquals("春季健步走报名", ((RainbowBean) home.getViewListData().get(0)).getTitle());
    }
}
