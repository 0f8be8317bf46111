/*
 * Drives the points shop screens end to end under Robolectric against the stub server. Each test
 * stores a logged-in member through SharedUser, then builds each screen from the intent the
 * previous one started: home, then product detail, then order form. The singleton
 * ShopUserScoreManager reports scores to a listener that appends to a shared list, and the test
 * compares those scores before and after a redeem. The second test checks the redeem button for
 * three products. The third holds one detail answer in a rerouted stub handler until the page is
 * destroyed.
 */
package com.tj.integralshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.integralshop.bean.Category;
import com.tj.integralshop.manager.ShopUserScoreManager;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import testsupport.AppSetup;

/** The points shop reached through its provider, browsed by category; a product opened and redeemed with points. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopTest {

    /**
     * Each score the manager reports, in arrival order: index 0 is the score before shopping and
     * index 1 the score after the redeem.
     */
    private final List<Integer> scores = new ArrayList<>();
    private final ShopUserScoreManager.OnUserScoreChangeListener listener = scores::add;

    /**
     * Runs after every test because the manager and User are singletons: it detaches the listener
     * so a later test's refresh cannot feed this list, and it clears the stored login.
     */
    @After
    public void logout() {
        ShopUserScoreManager.getInstance().removeScoreListener(listener);
        User.logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void browsesByCategoryAndRedeemsAProduct() {
        Application app = AppSetup.start();
        // logged in as the login screen leaves it: member 1 of user.json, stored
        User user = User.getInstance();
        user.setUserId(1);
        user.setPhone("13800000001");
        user.setIsLogined(true);
        // Persisting the user matters: code that reads the stored member, not just the in-memory
        // singleton, then also sees member 1 as logged in.
        new SharedUser(app).writeUserInfo(user);
        ShopUserScoreManager.getInstance().addScoreListener(listener);
        // With a null callback, only the listener learns the result, so waiting for one entry
        // fixes the baseline score before anything is bought.
        ShopUserScoreManager.getInstance().refreshUserScoreDetail(null);
        AppSetup.await(() -> scores.size() == 1);

        // The provider starts the home screen on the application, and Robolectric only records
        // that intent; the next line builds the activity from it.
        TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(app);
        IntegralShopHomeActivity home = Robolectric.buildActivity(IntegralShopHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for both the four unfiltered products and a non-null fatlist field, because the
        // popup is opened straight after.
        AppSetup.await(() -> home.getViewListData().size() == 4 && ReflectionHelpers.getField(home, "fatlist") != null);

        // the category popup: nothing in the snapshot calls the method that shows it
        ReflectionHelpers.callInstanceMethod(home, "showCategoryPopuWindow");
        View popup = ((PopupWindow) ReflectionHelpers.getField(home, "popupWindow")).getContentView();
        ListView parents = popup.findViewById(R.id.lv1);
        ListView children = popup.findViewById(R.id.lv2);
        // Picks the parent at position 1; the child list must then appear with 全部 as its first
        // entry.
        parents.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals("全部", ((Category) children.getAdapter().getItem(0)).getName());
        // its 全部: the parent's products with its children's, not every product
        children.performItemClick(null, 0, 0);
        // 全部 yields 3 products against the 4 of the unfiltered home, which is the rule in the
        // comment above.
        AppSetup.await(() -> home.getViewListData().size() == 3);
        children.performItemClick(null, 1, 1);
        // The second child narrows the list to 2, and the sort label takes that child's name.
        AppSetup.await(() -> home.getViewListData().size() == 2);
        assertEquals("杯具", ((TextView) home.findViewById(R.id.tv_sort)).getText().toString());

        // open the first product of the category
        RecyclerView list = home.findViewById(com.tj.tjbase.R.id.recyclerview);
        // The rows exist only after the RecyclerView lays them out, so the click waits for both.
        AppSetup.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppSetup.await(() -> detail.findViewById(R.id.tv_change) != null);
        TextView change = detail.findViewById(R.id.tv_change);
        TextView remain = detail.findViewById(R.id.tv_num);
        assertEquals("不锈钢保温杯 500ml", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("剩余3个", remain.getText().toString());
        assertEquals("立即兑换", change.getText().toString());

        // redeem: the order form, then the points and the stock go down
        change.performClick();
        OrderCommitActivity order = Robolectric.buildActivity(OrderCommitActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) order.findViewById(R.id.et_link_man)).setText("小明");
        ((EditText) order.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) order.findViewById(R.id.et_address)).setText("天河区中山大道1号");
        // Committing the filled form finishes the order screen, and a toast reports success.
        order.findViewById(R.id.tv_commit).performClick();
        AppSetup.await(order::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The second score comes from a refresh after the order, and the detail's stock text drops
        // from 3 to 2.
        AppSetup.await(() -> scores.size() == 2 && "剩余2个".equals(remain.getText().toString()));
        // The product costs 5 points: a baseline of 100 must be followed by 95.
        assertEquals(scores.get(0) - 5, (int) scores.get(1));
    }

    /** The redeem button as the product allows it: a flash sale on, points short, stock gone. */
    @Test
    public void detailOffersOnlyWhatTheProductAllows() {
        Application app = AppSetup.start();
        User user = User.getInstance();
        user.setUserId(1);
        user.setIsLogined(true);
        new SharedUser(app).writeUserInfo(user);

        // Commodity 14 is on a flash sale: the countdown row shows and redeeming stays enabled.
        GoodsDetailActivity sale = open(app, 14);
        assertEquals(View.VISIBLE, sale.findViewById(R.id.ll_buying_time).getVisibility());
        // Only the first 7 characters are fixed; the remaining time after them changes as the
        // countdown runs.
        assertEquals("距活动结束剩余", ((TextView) sale.findViewById(R.id.tv_date_djs)).getText().toString().substring(0, 7));
        assertTrue(sale.findViewById(R.id.tv_change).isEnabled());

        // Commodity 12 costs more points than member 1 has, so the button reads 积分不足 and is
        // disabled.
        TextView ticket = open(app, 12).findViewById(R.id.tv_change);
        assertEquals("积分不足", ticket.getText().toString());
        assertFalse(ticket.isEnabled());

        GoodsDetailActivity bag = open(app, 13);
        // Commodity 13 shows its money price and, with its stock gone, a disabled button.
        assertEquals("9.9元", ((TextView) bag.findViewById(R.id.tv_money)).getText().toString());
        assertFalse(bag.findViewById(R.id.tv_change).isEnabled());
    }

    /** A flash sale's detail reloaded as the points change, the page closed before it came: it starts no countdown then. */
    @Test
    public void aDetailArrivingAfterTheSaleIsClosedStartsNoCountdown() {
        Application app = AppSetup.start();
        User user = User.getInstance();
        user.setUserId(1);
        user.setIsLogined(true);
        new SharedUser(app).writeUserInfo(user);
        ActivityController<GoodsDetailActivity> page = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("commodityId", 14)).setup();
        GoodsDetailActivity sale = page.get();
        // A posted runnable means the first detail arrived and the countdown is running.
        AppSetup.await(() -> sale.handler.hasCallbacks(sale.runnable));

        StubServer server = StubServer.start();
        // Takes the normal detail handler out of the server's private route map, so the new route
        // can delegate to it and the finally block can restore it.
        StubServer.Handler detail = ReflectionHelpers.<Map<String, StubServer.Handler>>getField(server, "routes").get("getCommodityDetailed");
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch closed = new CountDownLatch(1);
        // the next detail is answered once the page is closed
        server.route("getCommodityDetailed", r -> {
            asked.countDown();
            closed.await(5, TimeUnit.SECONDS);
            return detail.handle(r);
        });
        try {
            // A score refresh makes the open detail reload, which sends the request that the
            // handler holds.
            ShopUserScoreManager.getInstance().refreshUserScoreDetail(null);
            AppSetup.await(() -> asked.getCount() == 0);
            // The page is destroyed while its request is still unanswered.
            page.pause().stop().destroy();
            closed.countDown();
            // a tick would be posted as soon as the detail is handled
            long end = System.currentTimeMillis() + 3000;
            // The absence of a tick cannot be awaited directly, so the wait ends at the first tick
            // or after 3 seconds.
            AppSetup.await(() -> sale.handler.hasCallbacks(sale.runnable) || System.currentTimeMillis() > end);
            assertFalse(sale.handler.hasCallbacks(sale.runnable));
        } finally {
            // Restored even when an assertion fails, so later tests get the normal detail answers.
            server.route("getCommodityDetailed", detail);
        }
    }

    /**
     * Builds a detail for one commodity id and waits until its redeem button can be found.
     */
    private static GoodsDetailActivity open(Application app, int commodityId) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("commodityId", commodityId)).setup().get();
        AppSetup.await(() -> detail.findViewById(R.id.tv_change) != null);
        return detail;
    }
}
