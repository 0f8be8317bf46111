/*
 * Drives the user module's list screens under Robolectric and checks what their rows show and what
 * each click passes on. The screens are launched through the user provider wrapper, and their data
 * comes from the stub server and the local stores prepared by TjUserSetup. setUp starts that
 * setup, builds a bare host Activity to launch from, and records the calls that reach the app
 * provider in `app`. Small helpers wait for a list to reach a row count, read the newest recorded
 * open, and accept the latest dialog. Each test takes the launched screen with opened() and
 * asserts on its rows, on recorded calls or on the stored data.
 */
package com.tj.tjuser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjUserSetup.click;
import static testsupport.TjUserSetup.opened;
import static testsupport.TjUserSetup.row;
import static testsupport.TjUserSetup.text;
import static testsupport.TjUserSetup.type;
import static testsupport.TjcircleViews.find;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.UserService;
import testsupport.AppSetup;
import testsupport.TjUserSetup;

/** My comments, collections, history, activities, works, draws and addresses, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Bare Activity used only as the context that every launch in these tests starts from.
     */
    private Activity host;
    /** What reaches tjapp (not in the build): the contents opened. */
    private List<Object[]> app;

    @Before
    public void setUp() {
        // The setup is started before the host Activity is built, and undone again in tearDown.
        TjUserSetup.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each recorded call is an Object[]: index 0 holds the method name, and index 2 holds the
        // argument these tests check (the opened content, the article id).
        app = TjUserSetup.calls(TJAppProviderImplWrap.getInstance(), "appProvider", TJAppProvider.class);
    }

    @After
    public void tearDown() {
        TjUserSetup.release();
    }

    /** The list of the screen once it has n rows. */
    private static SmartRefreshView list(Activity screen, int n) {
        // Waits for an exact row count, so the wait ends only once the adapter holds exactly n
        // items, not n or more.
        SmartRefreshView list = screen.findViewById(R.id.srv_refresh);
        AppSetup.await(() -> list.getRecyclerView().getAdapter().getItemCount() == n);
        return list;
    }

    private BaseContent lastOpened() {
        // Checks that the newest call is handleOpenContent before casting its third element, so a
        // different last call fails this assertion instead of throwing a ClassCastException.
        assertEquals("handleOpenContent", app.get(app.size() - 1)[0]);
        return (BaseContent) app.get(app.size() - 1)[2];
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so later assertions see the list and
        // the store after the confirmation has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myCommentsShowTheArticleAndOpenIt() {
        // The logged-in member has three comments on the stub server; the one in row 1 is on a
        // news article, whose title row shows the article name after a prefix.
        TjUserSetup.login("13800000001", "abc12345");
        TJUserProviderImplWrap.getInstance().launchMyCommentActivity(host);
        SmartRefreshView comments = list(opened(), 3);
        View news = row(comments, 1);
        assertEquals("原文:今日要闻", text(news, R.id.tv_title));
        news.findViewById(R.id.item_into_detail_layout).performClick();
        // The news click is the first call recorded in this test, and it carries the article id
        // "5001" as its third element.
        assertEquals("commentToNewsDetail", app.get(0)[0]);
        assertEquals("5001", app.get(0)[2]);

        // the newest, on a tip-off, opens the tip-off, and that its comments
        row(comments, 0).findViewById(R.id.item_into_detail_layout).performClick();
        // The tip-off detail opens as an Activity of its own, and its comments button leads to a
        // further screen.
        Activity tipOff = opened();
        assertEquals("东湖小区路灯不亮了", text(tipOff, com.tj.tjbase.R.id.baoliao_title));
        click(tipOff, com.tj.tjbase.R.id.baoliao_comments);
        Activity tipOffComments = opened();
        // Passes once some view under the comments screen's decor view shows that comment's text.
        AppSetup.await(() -> find(tipOffComments.getWindow().getDecorView(), "我们小区也有同样的问题") != null);
    }

    @Test
    public void aMemberWithoutCommentsSeesTheNoDataView() {
        TjUserSetup.member();
        TJUserProviderImplWrap.getInstance().launchMyCommentActivity(host);
        // Reads the list directly instead of through list(), because a list with no data has no
        // row count worth waiting for.
        SmartRefreshView comments = opened().findViewById(R.id.srv_refresh);
        EmptyLayout state = comments.findViewById(com.tj.tjbase.R.id.custom_smart_empty_layout);
        // First waits for loading to end, then another 300 ms, so that a late status change would
        // still show up before the no-data assertion.
        AppSetup.await(() -> state.getEmptyStatus() != EmptyLayout.STATUS_LOADING);
        long settled = System.currentTimeMillis() + 300;
        AppSetup.await(() -> System.currentTimeMillis() > settled);
        assertEquals(EmptyLayout.STATUS_NO_DATA, state.getEmptyStatus());
    }

    @Test
    public void collectionsOpenAnItemAndClear() {
        CollectionBean bean = new CollectionBean(301, 302, 5, 0, false);
        bean.setTitle("夜市重开");
        bean.setrId(301);
        // The collection is saved in the local store before the screen opens, which gives the list
        // its single row.
        CollectionHandler.setCollection(bean);
        TjUserSetup.member();
        TJUserProviderImplWrap.getInstance().launchMyCollectActivity(host);
        UserCollectListActivity collections = opened();
        SmartRefreshView list = list(collections, 1);
        row(list, 0).performClick();
        // the screen hands the content id first (a live room's the other way round)
        assertEquals(302, lastOpened().getId());
        assertEquals(301, lastOpened().getContentId());

        // The title bar's right button clears all collections after the confirmation, emptying
        // both the adapter and the stored list.
        click(collections, com.tj.tjbase.R.id.tv_right);
        confirm();
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
        assertTrue(CollectionHandler.getCollectionList().getList().isEmpty());
    }

    @Test
    public void historyOpensAnItemAndClears() {
        UserHistory read = new UserHistory();
        // The id and the content id are both 401, so the opened content must carry content id 401.
        read.setId(401);
        read.setContentid(401);
        read.setContenttype(5);
        read.setContentname("城市新貌");
        read.setImgurl("a.jpg");
        HistoryHandler.addHistory(read);
        TJUserProviderImplWrap.getInstance().launchHistroyActivity(host);
        UserHistoryListActivity history = opened();
        row(list(history, 1), 0).performClick();
        assertEquals(401, lastOpened().getContentId());

        // Clearing the history takes two taps, the title's right button and then the delete-all
        // button, before the confirmation dialog.
        click(history, com.tj.tjbase.R.id.tv_right);
        click(history, R.id.tv_all_delete);
        confirm();
        assertTrue(HistoryHandler.getHistory().isEmpty());
    }

    /**
     * Waits for a two-row list and joins a row's title and state with one space; the activities,
     * works and draws screens each list exactly two records here, so this one helper serves all
     * three.
     */
    private static String record(Activity screen, int i) {
        View row = row(list(screen, 2), i);
        return text(row, R.id.tv_record_title) + " " + text(row, R.id.tv_record_state);
    }

    @Test
    public void myActivitiesWorksAndDrawsAreListed() {
        TjUserSetup.login("13800000001", "abc12345");
        TJUserProviderImplWrap.getInstance().launchHuodong(host);
        Activity activities = opened();
        assertEquals("春季摄影大赛 正在进行", record(activities, 0));
        assertEquals("城市马拉松 已结束", record(activities, 1));
        // Opening an activity record passes content id 301 with the ACTIVITY content type.
        row(list(activities, 2), 0).performClick();
        assertEquals(301, lastOpened().getContentId());
        assertEquals(TypeContent.ACTIVITY, lastOpened().getTypeContent());

        TJUserProviderImplWrap.getInstance().launchUserHuodongWorkActivity(host);
        Activity works = opened();
        assertEquals("木棉花开 已通过", record(works, 0));
        assertEquals("珠江夜色 审核中", record(works, 1));

        TJUserProviderImplWrap.getInstance().launchMyLotteryRecord(host);
        Activity draws = opened();
        assertEquals("新春抽奖 二等奖 保温杯", record(draws, 0));
        assertEquals("答题抽奖 未中奖", record(draws, 1));
    }

    @Test
    public void anAddressIsAddedAndPickedForTheCaller() {
        TjUserSetup.member();
        // Launches for a result with request code 9; the address screen is then built from the
        // started intent and given a calling activity, so that it can return a result to the host.
        TJUserProviderImplWrap.getInstance().launchUserAddressForResult(host, 9);
        UserAddressActivity addresses = Robolectric.buildActivity(UserAddressActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(addresses).setCallingActivity(host.getComponentName());
        type(addresses, R.id.et_address_name, "小红");
        type(addresses, R.id.et_address_phone, "13900000002");
        type(addresses, R.id.et_address_detail, "中山路8号");
        click(addresses, R.id.tv_address_area);
        // Accepts the area picker with its initial choice, which fills the area the save needs.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picker_ok).performClick();
        click(addresses, R.id.btn_address_save);
        // The newly saved address is the only row, and it is marked as the default.
        View added = row(list(addresses, 1), 0);
        assertEquals("默认地址", text(added, R.id.tv_address_default));

        // In for-result mode, tapping an address finishes the screen and returns a non-empty
        // addressId extra.
        added.performClick();
        assertTrue(addresses.isFinishing());
        assertFalse(shadowOf(addresses).getResultIntent().getStringExtra("addressId").isEmpty());
    }

    @Test
    public void feedbackReachesTheServer() {
        TjUserSetup.member();
        TJUserProviderImplWrap.getInstance().launchFeeback(host);
        UserFeedbackActivity feedback = opened();
        // Submitting empty text only shows a prompt toast; nothing is sent.
        click(feedback, R.id.btn_feedback_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "夜间模式下字太暗");
        click(feedback, R.id.btn_feedback_commit);
        AppSetup.await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The newest report on the stub server carries the typed text under reasonExplain.
        assertEquals("夜间模式下字太暗", UserService.reports().get(UserService.reports().size() - 1).get("reasonExplain").getAsString());
    }
}
