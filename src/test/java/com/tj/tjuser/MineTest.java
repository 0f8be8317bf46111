/*
 * Checks the "我的" tab fragment, the avatar view, the settings screen and the message lists, both
 * logged out and logged in. show() places any fragment in a freshly built FragmentActivity and
 * commits at once, so its view exists when it returns; mine() does this for the fragment the user
 * provider wrapper supplies. The tests click rows and buttons, take the started screen with
 * opened(), and compare its texts, the unread counts and the stored settings. open() is shared by
 * both message lists: it clicks a message row and checks that the started page shows the same
 * text.
 */
package com.tj.tjuser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjUserSetup.opened;
import static testsupport.TjUserSetup.row;
import static testsupport.TjUserSetup.text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.CircularBorderImageView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.bean.UserMessageChangedEvent;
import com.tj.tjuser.fragment.UserPushMessageListFragment;
import com.tj.tjuser.manager.UserMessageManager;

import cn.solmelio.dmggpt.ui.home.FusionLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppSetup;
import testsupport.TjUserSetup;

/** The "我的" tab, the settings it opens, the messages and the push messages. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        TjUserSetup.start();
    }

    private static View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow instead of commit makes the fragment's view exist before requireView is
        // called, which would otherwise throw.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    private static View mine() {
        return show(TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim());
    }

    /** Opens the message row and checks the text page it starts. */
    private static void open(View row) {
        row.performClick();
        // The row's content text must appear unchanged in the content view of the page the click
        // starts.
        assertEquals(text(row, R.id.tv_message_content), text(opened(), R.id.content));
    }

    @Test
    public void loggedOutSummaryInvitesToLogInAndTheBannersFirstPageToTheFusionLogin() {
        View mine = mine();
        assertEquals("登录/注册", text(mine, R.id.tv_username));
        assertEquals("登录赚积分", text(mine, R.id.tv_score_tip));
        mine.findViewById(R.id.ll_user_head).performClick();
        assertTrue(opened() instanceof UserLoginSimActivity);

        // Idles the main looper so the banner has built its pages before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The banner's first child holds the pages, and only the child tagged with Integer 0, the
        // first page, is clicked.
        ViewGroup pages = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.convenientBanner)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (Integer.valueOf(0).equals(pages.getChildAt(i).getTag())) {
                pages.getChildAt(i).performClick();
            }
        }
        assertTrue(opened() instanceof FusionLoginActivity);
    }

    /** The round avatar, given a plain colour for a picture in a box wider than tall, draws its circle inside the box. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundAvatarDrawsAColourInABoxWiderThanTall() {
        // NATIVE graphics mode makes draw write real pixels, so getPixel reads what the view
        // painted.
        CircularBorderImageView head = mine().findViewById(R.id.img_head);
        head.setImageDrawable(new ColorDrawable(Color.RED));
        head.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // In a 100 by 50 box, the points (25,25) and (75,25) mirror each other about the middle,
        // so the two assertions hold only if the circle is not centred across the box; a circle of
        // diameter 50 whose centre is (25,25) fits them.
        head.layout(0, 0, 100, 50);
        Bitmap shown = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        head.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(25, 25));
        assertEquals(Color.TRANSPARENT, shown.getPixel(75, 25));
    }

    @Test
    public void loggedInSummaryShowsNamePointsAndTheUnreadDot() {
        User member = TjUserSetup.member();
        View mine = mine();
        assertEquals(member.getUsername(), text(mine, R.id.tv_username));
        // 10 for registering, 5 for the day's first login
        AppSetup.await(() -> "15".equals(text(mine, R.id.tv_score)));
        View dot = mine.findViewById(R.id.img_msg_tip);
        // Before any message sync, the unread dot is hidden.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        // MainActivity syncs the messages at start
        UserMessageManager.getInstance().loadUserMessageList(true);
        AppSetup.await(() -> dot.getVisibility() == View.VISIBLE);
        // a push arriving while it shows keeps it
        EventBusUtil.postEvent(new UserMessageChangedEvent(1));
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Opening the messages hides the dot again and starts the message list screen.
        mine.findViewById(R.id.btn_message).performClick();
        assertEquals(View.INVISIBLE, dot.getVisibility());
        assertTrue(opened() instanceof UserMessageListActivity);
    }

    @Test
    public void settingsChangeTheTextSizeAndLogOut() {
        TjUserSetup.member();
        View mine = mine();
        mine.findViewById(R.id.btn_setting).performClick();
        UserSystemSettingsActivity settings = opened();
        // The text size dialog is found by its fragment tag; choosing large stores a zoom of 110,
        // read back here with 100 as the default, and the settings row then shows the large label.
        settings.findViewById(R.id.textSize_set_layout).performClick();
        AppSetup.await(() -> settings.getSupportFragmentManager().findFragmentByTag("JDialog") != null);
        settings.getSupportFragmentManager().findFragmentByTag("JDialog").requireView().findViewById(R.id.btn_large_text).performClick();
        assertEquals(110, ConfigKeep.getTextZoom(100));
        assertEquals("大", text(settings, R.id.textSize_set_text));

        // Logging out shows a toast, clears the login and finishes settings; the mine fragment,
        // still shown, returns to its logged-out label.
        settings.findViewById(R.id.tv_logout).performClick();
        assertEquals("已登出", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
        assertTrue(settings.isFinishing());
        AppSetup.await(() -> "登录/注册".equals(text(mine, R.id.tv_username)));
    }

    @Test
    public void syncedMessagesAreListedNewestFirstAndMarkedReadWhenOpened() {
        TjUserSetup.member();
        // Syncing gives two unread messages; the newest is listed first, so the older one in row 1
        // still shows its unread marker.
        UserMessageManager.getInstance().loadUserMessageList(true);
        AppSetup.await(() -> UserMessageManager.getInstance().getMessageUnReadCount() == 2);
        TJUserProviderImplWrap.getInstance().launchUserMessageActivity(Robolectric.buildActivity(Activity.class).setup().get());
        SmartRefreshView list = opened().findViewById(R.id.smart_refresh_layout_message);
        assertEquals("热点推荐", text(row(list, 0), R.id.tv_message_title));
        assertEquals("欢迎使用", text(row(list, 1), R.id.tv_message_title));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_message_unread).getVisibility());

        // Opening row 1 lowers the unread count from 2 to 1 and hides that row's marker.
        open(row(list, 1));
        assertEquals(1, UserMessageManager.getInstance().getMessageUnReadCount());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.img_message_unread).getVisibility());
    }

    @Test
    public void pushMessagesAreListedAndMarkedReadWhenOpened() {
        // A push message is saved locally with notification id 7, with no login and no server
        // involved.
        UserMessageBean push = new UserMessageBean();
        push.setTitle("早间新闻");
        push.setContent("今天晴，最高气温二十五度。");
        push.setMessageType(1);
        push.setNotificationId(7);
        UserMessageManager.getInstance().saveNotificationMessage(push);

        SmartRefreshView list = show(new UserPushMessageListFragment()).findViewById(R.id.smart_refresh_layout_message);
        AppSetup.await(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_message_unread).getVisibility());
        open(row(list, 0));
        // The marker is awaited, not checked at once; the stored push message then has status 1.
        AppSetup.await(() -> row(list, 0).findViewById(R.id.img_message_unread).getVisibility() == View.INVISIBLE);
        assertEquals(1, UserMessageManager.getInstance().getLocalPushMessageList().get(0).getStatus());
    }
}
