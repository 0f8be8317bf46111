/*
 * Exercises the like bar (TopLayout) and the collect bar (CollectionLayout) of a detail page
 * inside a plain Activity, against the stub server. Each test starts the app in setUp, then sets a
 * bean on the bar and taps its button, waiting for the server's answer to change the count or the
 * collected state.
 */
package com.tj.tjbase.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.function.top.TopLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSetup;

/** The like and collect bars of a detail page against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class BarsTest {

    private Activity activity;

    @Before
    public void setUp() {
        AppSetup.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void likeIsSentOnceAndCounted() throws Exception {
        TopLayout bar = new TopLayout(activity);
        // Content 101 with a count of 4 likes; the bar shows that count before any tap.
        Top top = new Top(5, "101", 4, Top.CONTENT);
        bar.setTopData(top);
        TextView count = bar.findViewById(R.id.iv_top_text);
        assertEquals("4", count.getText().toString());
        bar.findViewById(R.id.iv_top).performClick();
        // The count changes only after the server answers, so the test waits for 5.
        AppSetup.await(() -> "5".contentEquals(count.getText()));
        assertTrue(bar.findViewById(R.id.iv_top).isSelected());
        // liked on this device: a second tap sends nothing and counts nothing
        bar.findViewById(R.id.iv_top).performClick();
        assertEquals("5", count.getText().toString());
        // TopHandler keeps the like on the device, which is what blocks the second tap.
        assertTrue(TopHandler.exist(top));
    }

    @Test
    public void collectButtonShowsTheMembersStateAndToggles() {
        // Collecting needs a logged-in member; member 7 on the server already holds content 102.
        User.getInstance().setUserId(7);
        User.getInstance().setIsLogined(true);
        CollectionLayout bar = new CollectionLayout(activity);
        CollectionBean collected = new CollectionBean(102, 102, 5, 0, false);
        collected.setTitle("夜市重开");
        bar.setCollectionBean(collected);
        // The collected state comes from the server after the bean is set, so the test waits for
        // it.
        AppSetup.await(bar::isCollected);
        bar.getIvCollection().performClick();
        AppSetup.await(() -> !bar.isCollected());

        CollectionBean other = new CollectionBean(101, 101, 5, 0, false);
        other.setTitle("市民广场今日开放");
        bar.setCollectionBean(other);
        // Collecting 101 needs the member's collect id first, so the tap waits until it is filled.
        AppSetup.await(() -> other.getMemberCollectId() != null);
        bar.getIvCollection().performClick();
        AppSetup.await(bar::isCollected);
        assertTrue(other.getIsCollection());
    }
}
