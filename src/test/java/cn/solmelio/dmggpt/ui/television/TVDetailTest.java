/*
 * Drives the TV detail screen end to end under Robolectric. It fetches the node list through
 * Api.listNode and stores the first node with ConfigKeep.setNode, then opens channel 11 through
 * OpenHandler and builds TVDetailActivity from the recorded intent. It polls the player's URL and
 * the programme rows with AppSetup.await, switches days by clicking children of ll_tv_dates, and
 * checks the action labels, playback URLs and the alarm of the chosen rows. The node is stored
 * before the activity is opened, and a second activity opened for the same channel checks that a
 * reservation is still shown.
 */
package cn.solmelio.dmggpt.ui.television;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.common.ConfigKeep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.common.Callback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.bean.Program;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.television.activity.TVDetailActivity;
import testsupport.AppSetup;

/** A TV channel on the MMS of the node stored as the city picker stores it. */
@RunWith(RobolectricTestRunner.class)
public class TVDetailTest {

    /**
     * The player's current URL is read from its private mUrl field by reflection; the test waits
     * on this value to learn which stream the screen has handed to the player.
     */
    private static String url(TVDetailActivity tv) {
        StandardGSYVideoPlayer player = tv.findViewById(R.id.gsy_player);
        return ReflectionHelpers.getField(player, "mUrl");
    }

    /**
     * Throws if row i or its label view is absent, so the await conditions call it only after the
     * child count check, which short-circuits the && when the count is wrong.
     */
    private static String action(LinearLayout rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_program_action)).getText().toString();
    }

    /** The day the rows list, from the first programme's start. */
    private static String listedDay(LinearLayout rows) {
        // Relies on each action view carrying its Program as the tag; a row without one would fail
        // here.
        Program first = (Program) rows.getChildAt(0).findViewById(R.id.tv_program_action).getTag();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(first.getStartTimeFormatMS());
    }

    @Test
    public void channelPlaysLiveAndListsTheChosenDate() {
        Application app = AppSetup.start();
        AtomicReference<List<Node>> nodes = new AtomicReference<>();
        // The answer comes back asynchronously, so the parsed list is passed out through an
        // AtomicReference and the next line waits until it is set.
        Api.listNode(0, new cn.solmelio.dmggpt.listener.CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                nodes.set(JsonParser.listNode(result));
            }
        });
        AppSetup.await(() -> nodes.get() != null);
        // The first node returned becomes the stored node before any detail activity is built.
        ConfigKeep.setNode(nodes.get().get(0));

        Channel channel = new Channel();
        channel.setChannel_id(11);
        channel.setChanneType(Channel.TV_VIDEO_LIVE);
        OpenHandler.openLiveDetailActivity(app, channel);
        // OpenHandler only starts an activity; Robolectric records its intent, and building the
        // activity from that intent gives it the same extras.
        TVDetailActivity tv = Robolectric.buildActivity(TVDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the live channel plays the channel 11 live stream.
        AppSetup.await(() -> "https://tv.jiangcheng.example/live/11/hd.m3u8".equals(url(tv)));

        View root = tv.getWindow().getDecorView();
        // Gives the window a fixed 1080 by 1920 size before the row and date lists are queried and
        // clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        LinearLayout rows = tv.findViewById(R.id.ll_tv_rows);
        LinearLayout dates = tv.findViewById(R.id.ll_tv_dates);
        // Seven programme rows per day are expected for this channel.
        AppSetup.await(() -> rows.getChildCount() == 7);
        // the day before yesterday: every programme has ended and plays back
        Calendar day = Calendar.getInstance();
        // day now holds the date two days back, formatted the same way listedDay formats so the
        // two strings compare.
        day.add(Calendar.DAY_OF_MONTH, -2);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
        // Tab 0 is two days back and tab 3 is tomorrow (-2 + 3 = +1), so the tabs run one day per
        // index.
        dates.getChildAt(0).performClick();
        // Checking the listed day as well as the count keeps the wait from passing on the seven
        // rows still showing from the previous date.
        AppSetup.await(() -> rows.getChildCount() == 7 && date.equals(listedDay(rows)));
        // Even the last row (index 6) of a past day shows 回看.
        assertEquals("回看", action(rows, 6));
        assertEquals("江城早新闻", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_program_name)).getText().toString());
        // Clicking the second row's action moves the player to a review stream built from channel
        // 11 and the chosen date.
        rows.getChildAt(1).findViewById(R.id.tv_program_action).performClick();
        AppSetup.await(() -> ("https://tv.jiangcheng.example/review/11/" + date + "/1.m3u8").equals(url(tv)));
        // tomorrow: every programme can be reserved
        dates.getChildAt(3).performClick();
        AppSetup.await(() -> rows.getChildCount() == 7 && "预约".equals(action(rows, 0)) && "预约".equals(action(rows, 6)));
        // Reserving row 5 changes its label at once, without a wait, and schedules an alarm.
        rows.getChildAt(5).findViewById(R.id.tv_program_action).performClick();
        assertEquals("已预约", action(rows, 5));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // day was two days back, so adding 3 lands on tomorrow.
        day.add(Calendar.DAY_OF_MONTH, 3);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
        Program reserved = (Program) rows.getChildAt(5).findViewById(R.id.tv_program_action).getTag();
        // The alarm fires at the programme's start time in milliseconds, which the next line shows
        // is 19:00 tomorrow.
        assertEquals(reserved.getStartTimeFormatMS(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertEquals(tomorrow + " 19:00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(reserved.getStartTimeFormatMS()));

        // opened again (as from the alarm's notification), the reserved programme reads 已预约
        OpenHandler.openLiveDetailActivity(app, channel);
        // A second activity built from the second recorded intent.
        TVDetailActivity again = Robolectric.buildActivity(TVDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout againRows = again.findViewById(R.id.ll_tv_rows);
        // The initial rows are awaited before tab 3 is clicked.
        AppSetup.await(() -> againRows.getChildCount() == 7);
        ((LinearLayout) again.findViewById(R.id.ll_tv_dates)).getChildAt(3).performClick();
        AppSetup.await(() -> againRows.getChildCount() == 7 && tomorrow.equals(listedDay(againRows)));
        // Row 4 of the same day stays 预约 while row 5 keeps 已预约, so only the reserved programme is
        // marked.
        assertEquals("预约", action(againRows, 4));
        assertEquals("已预约", action(againRows, 5));
    }
}
