/*
 * Tests the live-room listings. The 视点 channel pager loads four columns, and the 直播 column's
 * LiveFragment lists published rooms. Search opened from that channel lands on its live results.
 * The tag strip filters rooms, and tapping a row starts LiveRoomTemplate2BlackActivity with that
 * room's id. A logged-in member's own rooms are listed as well. Fragments are hosted through
 * FusionScreens, and the lists fill asynchronously from the stub server, so counts are awaited.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.jingbo.LiveChannelFragment;
import cn.solmelio.dmggpt.ui.search.activity.SearchActivity;
import testsupport.AppSetup;
import testsupport.FusionScreens;

/** The 视点 channels, their live rooms by tag, one opened, and the host's own rooms. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsTest {

    @Before
    public void setUp() {
        // A fresh app and stub backend before each test; no test logs in except the last.
        AppSetup.start();
    }

    @Test
    public void viewPointChannelsWithTheLiveRoomsAndItsSearch() {
        LiveChannelFragment channels = new LiveChannelFragment();
        AppCompatActivity activity = FusionScreens.host(channels);
        // The channel columns come from the server, so the test waits until all four have loaded.
        AppSetup.await(() -> channels.columns.size() == 4);
        // the 直播 channel of StartService's 视点 channels
        ViewPager pager = channels.getView().findViewById(R.id.column_view_pager);
        // Index 2 of the four columns is the 直播 channel, confirmed by name on the next line.
        pager.setCurrentItem(2);
        assertEquals("直播", channels.columns.get(pager.getCurrentItem()).getName());
        // The live channel's LiveFragment is a child of the channel fragment and shows two rooms
        // once loaded.
        AppSetup.await(() -> channels.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LiveFragment && FusionScreens.count(f.getView()) == 2));
        // search from the live-room channel opens on the 直播 results
        channels.getView().findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told which result tab to open on; from the live channel that is tab
        // 3.
        assertEquals(3, search.getIntExtra("pos", 0));
    }

    @Test
    public void roomsByTagThenOneOpensTheLiveRoom() {
        LiveFragment live = new LiveFragment();
        AppCompatActivity activity = FusionScreens.host(live);
        RecyclerView list = FusionScreens.list(live.getView());
        // the published rooms of every tag; the draft is left out
        AppSetup.await(() -> FusionScreens.count(live.getView()) == 2);

        // 全部, 政务, 文体
        ViewGroup tags = (ViewGroup) ((ViewGroup) live.getView().findViewById(R.id.tags_listview)).getChildAt(0);
        assertEquals(3, tags.getChildCount());
        // Choosing 文体, the third tag, narrows the list to its one room.
        tags.getChildAt(2).performClick();
        AppSetup.await(() -> FusionScreens.count(live.getView()) == 1);

        // Rows exist only after layout, so the list is measured and laid out by hand before row 0
        // is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The click starts the room asynchronously, so the test peeks without consuming until the
        // intent appears.
        AppSetup.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRoomTemplate2BlackActivity.class.getName(), room.getComponent().getClassName());
        // The single 文体 room is room 802, passed as the "roomId" extra.
        assertEquals(802, room.getIntExtra("roomId", 0));
    }

    @Test
    public void myLiveRoomsAfterLogin() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FusionScreens.login(7);
        // The provider's launcher only records an intent, so MyLiveRoomListActivity is then built
        // from it.
        TJAppProviderImplWrap.getInstance().launchMyLiveRoomActivity(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MyLiveRoomListActivity mine = Robolectric.buildActivity(MyLiveRoomListActivity.class, intent).setup().get();
        // both rooms of member 7, not the other host's
        AppSetup.await(() -> FusionScreens.count(mine.getWindow().getDecorView()) == 2);
    }
}
