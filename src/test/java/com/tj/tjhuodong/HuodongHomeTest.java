/*
 * Drives the activity home screen end to end under Robolectric. The provider wrap starts it from a
 * plain host activity, and the test rebuilds that intent into a real activity and waits for its
 * list to hold three items. It then lays the list out so a row exists to tap, and builds the
 * detail activity from the intent that tap started. AppSetup.start runs before anything is
 * launched.
 */
package com.tj.tjhuodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.solmelio.dmggpt.ui.huodong.HuodongDetailActivity;
import testsupport.AppSetup;

/** The node's activity list (listActivity) through the huodong provider, and an activity tapped there (getActivityById). */
@RunWith(RobolectricTestRunner.class)
public class HuodongHomeTest {

    @Test
    public void listsTheActivitiesOfTheNodeAndOneTappedShowsItsDetail() {
        AppSetup.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(host);
        // Robolectric only records started activities, so the intent is taken from the host's
        // shadow and built by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        HuodongHomeActivity home = Robolectric.buildActivity(HuodongHomeActivity.class, intent).setup().get();

        // Loading is asynchronous, so the test polls until all three items arrive before reading
        // the first title.
        AppSetup.await(() -> home.getItemCount() == 3);
        assertEquals("春季健步走报名", ((RainbowBean) home.getViewListData().get(0)).getTitle());

        RecyclerView list = home.findViewById(com.tj.tjbase.R.id.recyclerview);
        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The detail intent is taken from the application's shadow and built into its own
        // activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HuodongDetailActivity detail = Robolectric.buildActivity(HuodongDetailActivity.class, open).setup().get();
        TextView text = detail.findViewById(cn.solmelio.dmggpt.R.id.simple_page_text);
        // The detail text is filled after a load, so the test waits for it to begin with the
        // item's title, then checks the place line it also carries.
        AppSetup.await(() -> text.getText().toString().startsWith("春季健步走报名"));
        assertTrue(text.getText().toString().contains("地点：市民广场"));
    }
}
