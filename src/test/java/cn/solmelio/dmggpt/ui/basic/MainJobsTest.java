/*
 * Robolectric tests that drive the app through StartPhone from an agreed start. They wait on
 * screen texts, tap, and check which activity is on top. Each test begins with
 * StartPhone.agreed(), and the @After method closes the windows it leaves behind. The tests cover
 * column switching and pull-to-refresh, the feed's ad, news, video and second-page rows, the four
 * bottom tabs, and the start's install report, update prompt, push registration and points toast.
 * They also check detail pages, read by fetching the URL the WebView last loaded. The private
 * helpers fake a swipe, find a row's list, fetch a loaded page and match the points toast.
 */
package cn.solmelio.dmggpt.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;
import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.news.BBNewsDetailActivity;
import cn.solmelio.dmggpt.ui.news.NewsDetailTemplateActivity;
import cn.solmelio.dmggpt.ui.video.activity.TemplateVideoDetailActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder180;
import com.tj.tjweb.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubserver.StartService;
import testsupport.StartPhone;

/** The main screen after the start: the home columns, their news opened, feed ad and pages, the bottom tabs, the start's reports. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @After
    public void closeWindows() {
        // JUnit runs this after every test, failed ones included, so a failing test still closes
        // its windows.
        StartPhone.closeWindows();
    }

    @Test
    public void homeShowsTheColumnsAndTheFirstColumnsNewsSwitchingAndPullingReload() {
        StartPhone phone = StartPhone.agreed();
        // This headline belongs to the first column, so seeing it means the home screen and its
        // default column have loaded before the column tabs are checked.
        phone.until(() -> phone.texts().contains("全市防汛工作会议召开 部署汛期重点任务"));
        assertTrue(phone.texts().containsAll(Arrays.asList("原创", "要闻", "推荐", "本地")));

        // tapText returns the phone, so the wait chains on it; the headline it waits for belongs
        // to the new column, and the next line checks the first column's headline has gone.
        phone.tapText("本地").until(() -> phone.texts().contains("本地：滨江步道完成提升改造"));
        assertFalse(phone.texts().contains("全市防汛工作会议召开 部署汛期重点任务"));

        // This is the cache's last network sync time for the column's key, read before the
        // refresh. The wait below needs a strictly later time, so the refresh must have gone to
        // the network.
        long loaded = DataCacheManager.getInstance().getCacheSyncNetTime("_general_column_13");
        // autoRefresh starts the pull-to-refresh on the first refresh layout on screen without any
        // touch input.
        phone.onScreen(SmartRefreshLayout.class).get(0).autoRefresh();
        phone.until(() -> DataCacheManager.getInstance().getCacheSyncNetTime("_general_column_13") > loaded);
        // This row is expected only in the reloaded data.
        assertTrue(phone.texts().contains("本地：社区食堂开到家门口"));
    }

    @Test
    public void firstColumnsRowsOpenTheirContentItsFeedAdShowsAndScrollingLoadsPageTwo() {
        StartPhone phone = StartPhone.agreed();
        phone.until(() -> phone.texts().contains("城市地铁三号线今日开通试运营"));
        // The feed list is found through one of its visible headlines, not by an id.
        RecyclerView list = listOf(phone, "城市地铁三号线今日开通试运营");

        // the feed-ad row loads its ad from the ad service from the start and opens the ad's link
        View[] ad = {null};
        // Each poll scrolls to position 5 again and scans the attached rows for a
        // RainbowViewHolder180, keeping its image. The one-slot array lets the lambda store the
        // view. The wait ends only when that image has a click listener, i.e. once the ad has been
        // bound.
        phone.until(() -> {
            list.scrollToPosition(5);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof RainbowViewHolder180) {
                    ad[0] = list.getChildAt(i).findViewById(com.tj.tjbase.R.id.iv_photo);
                }
            }
            return ad[0] != null && ad[0].hasOnClickListeners();
        });
        ad[0].performClick();
        // The ad must open WebActivity with the ad's link as its intent data.
        phone.until(() -> phone.top() instanceof WebActivity
                && "https://www.example.com/ad/feed-101".equals(phone.top().getIntent().getDataString()));
        // Finishing the web screen brings the list screen back to the top for the next taps.
        phone.top().finish();

        // a news row and a video row open their content
        list.scrollToPosition(0);
        // run(200) first lets the phone settle after the finish, before the tap.
        phone.run(200).tapText("城市地铁三号线今日开通试运营");
        // The detail fills its content field after opening, so the wait needs it non-null before
        // its title is read by reflection.
        phone.until(() -> phone.top() instanceof NewsDetailTemplateActivity && ReflectionHelpers.getField(phone.top(), "content") != null);
        assertEquals("城市地铁三号线今日开通试运营", ((Content) ReflectionHelpers.getField(phone.top(), "content")).getTitle());
        phone.top().finish();
        // Each poll puts row 4 at the top with no offset, so the video row is attached and its
        // title on screen before tapTitle runs on the result.
        phone.run(200).until(() -> {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(4, 0);
            return phone.texts().contains("航拍：雨后的城市公园");
        }).tapText("航拍：雨后的城市公园");
        phone.until(() -> phone.top() instanceof TemplateVideoDetailActivity && phone.texts().contains("航拍：雨后的城市公园"));
        phone.top().finish();

        // the column is longer than a page: swiped up to its end, it loads the second page
        phone.run(200).until(() -> {
            // One swipe may not reach the end or finish loading, so each poll swipes once and runs
            // 300 ms before looking for the second page's row.
            swipeUp(list);
            return phone.run(300).texts().contains("夏季夜市本周五开市");
        });
    }

    /** A finger swiping up over the view, as a user scrolls a list on. */
    private static void swipeUp(View v) {
        // Coordinates are taken in the window because the events go to the root view, which reads
        // window coordinates.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // x is the horizontal centre. y goes from 80% to 20% of the height: a view at y 100 and
        // 1000 tall swipes from 900 up to 300.
        float x = at[0] + v.getWidth() / 2f;
        float from = at[1] + v.getHeight() * 0.8f;
        float to = at[1] + v.getHeight() * 0.2f;
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        // The arguments to obtain are down time, event time, action, x, y and meta state; every
        // event shares the same down time, so they form one gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // There are five moves 10 ms apart, each a fifth further on. With the numbers above, i = 1
        // gives 900 + (300 − 900) / 5 = 780, and i = 5 reaches 300.
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        // The finger lifts at the end point, 50 ms after the down.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, to, 0));
    }

    private static RecyclerView listOf(StartPhone phone, String text) {
        // This takes the first on-screen TextView whose text equals the given text exactly; get()
        // throws if none matches.
        View v = phone.onScreen(TextView.class).stream().filter(t -> t.getText().toString().equals(text)).findFirst().get();
        // It then walks up the parents to the nearest RecyclerView that holds the text.
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return (RecyclerView) v;
    }

    @Test
    public void eachBottomTabOpensItsScreen() {
        StartPhone phone = StartPhone.agreed();
        // The tab bar's children are taken by index; indices 1 to 4 each open one screen.
        ViewGroup tabs = phone.top().findViewById(R.id.main_bottom_tab_view);
        tabs.getChildAt(1).performClick();
        phone.until(() -> phone.texts().contains("热门融合号"));
        tabs.getChildAt(2).performClick();
        // This tab is checked after a fixed 500 ms run, not a wait on text: its root must be
        // visible on screen, and its WebView's last loaded URL must end in fusionPlus.html.
        phone.run(500);
        assertTrue(phone.top().findViewById(R.id.party_media_root).getGlobalVisibleRect(new Rect()));
        WebView page = phone.top().findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("fusionPlus.html"));
        tabs.getChildAt(3).performClick();
        phone.until(() -> phone.texts().contains("视点：新闻发布会直击"));
        // Within the fourth tab's screen, a second-level tab switches to the short-video list.
        phone.tapText("短视频").until(() -> phone.texts().contains("江边的日出"));
        tabs.getChildAt(4).performClick();
        // The fifth tab shows the login entry, since no member is logged in here.
        phone.until(() -> phone.texts().contains("登录/注册"));
    }

    @Test
    public void startReportsTheInstallOnceOffersTheNewVersionRegistersPushAndEarnsTheOpenPoints() {
        Application app = RuntimeEnvironment.getApplication();
        // A logged-in member 1 is written through SharedUser before the phone starts, so the start
        // reads a logged-in member.
        User member = User.getInstance();
        member.setUserId(1);
        member.setPhone("13800000001");
        member.setIsLogined(true);
        new SharedUser(app).writeUserInfo(member);
        // The report count is taken first, so the later checks count only the reports this start
        // adds.
        int reports = StartService.downloads().size();

        StartPhone phone = StartPhone.agreed();
        phone.until(() -> phone.texts().contains("版本更新"));
        assertTrue(phone.texts().contains("发现新版本 4.0.0.5 1. 新增融合号推荐 2. 修复已知问题"));
        // The start stores the push registration id under this ConfigKeep key. The wait ends when
        // it is non-empty, and it must then equal the id JPush gives.
        phone.until(() -> !ConfigKeep.getString("key_registration_id", "").isEmpty());
        assertEquals(JPushInterface.getRegistrationID(app), ConfigKeep.getString("key_registration_id", ""));
        // Any toast shown since the start may match; isOpenPoints picks the one with the points
        // view.
        assertTrue(shadowOf(app).getShownToasts().stream().anyMatch(MainJobsTest::isOpenPoints));
        assertEquals(reports + 1, StartService.downloads().size());
        // The new report is the one at the old count's index, and its installType must be "1".
        assertEquals("1", StartService.downloads().get(reports).get("installType").getAsString());

        // A restart and a fresh launch with no intent, then a 1000 ms run once MainActivity is on
        // top.
        phone.restart().launch(null).until(() -> phone.top() instanceof MainActivity).run(1000);
        assertNotNull(TJBase.getInstance().getDaoConfig()); // the later start set the SDKs up again
        // The count is unchanged, so the second start sent no install report.
        assertEquals(reports + 1, StartService.downloads().size());
    }

    @Test
    public void streamItemsOpenTheirDetailPage() throws IOException {
        StartPhone phone = StartPhone.agreed();
        phone.until(() -> phone.texts().contains("推荐"));
        phone.tapText("推荐").until(() -> phone.texts().contains("推荐：一图读懂今年民生实事"));
        // The tap opens the BB detail; detailPage waits for it and reads the page it loaded.
        phone.tapText("推荐：一图读懂今年民生实事");
        assertTrue(detailPage(phone).contains("<h1>推荐：一图读懂今年民生实事</h1>"));
        phone.top().finish();

        // run(200) lets the finish settle, so top() is the main screen again.
        ViewGroup tabs = phone.run(200).top().findViewById(R.id.main_bottom_tab_view);
        tabs.getChildAt(3).performClick();
        phone.until(() -> phone.texts().contains("视点：新闻发布会直击"));
        phone.tapText("短视频").until(() -> phone.texts().contains("江边的日出"));
        phone.tapText("江边的日出");
        String page = detailPage(phone);
        assertTrue(page.contains("<h1>江边的日出</h1>"));
        assertTrue(page.contains("<video src=\"https://video.portal.example/short/701.mp4\""));
    }

    /** The page the BB detail screen loaded, fetched from the stream host as its WebView does. */
    private static String detailPage(StartPhone phone) throws IOException {
        // A one-slot array lets the wait's lambda keep the WebView it found.
        WebView[] page = {null};
        // The assignment inside the condition stores the WebView; the wait needs the BB detail on
        // top, its WebView present and a URL loaded.
        phone.until(() -> phone.top() instanceof BBNewsDetailActivity
                && (page[0] = phone.top().findViewById(R.id.webView)) != null && shadowOf(page[0]).getLastLoadedUrl() != null);
        // The test fetches the loaded URL itself over java.net.URL and reads it all as UTF-8;
        // try-with-resources closes the stream.
        try (InputStream in = new URL(shadowOf(page[0]).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static boolean isOpenPoints(Toast toast) {
        // Toasts without a custom view are skipped first, so findViewById is called only on toasts
        // that have one; the points text must match exactly.
        return toast.getView() != null
                && "+2积分".equals(((TextView) toast.getView().findViewById(R.id.tv_toast_points)).getText().toString());
    }
}
