/*
 * Tests of the local services that a home column opens. Each test starts from a plain
 * AppCompatActivity and calls OpenHandler.openHomeColumn with a Column holding only an id. next()
 * then turns the last intent a screen started into a controller for the following screen, which
 * the tests chain screen by screen. The bus column is taken through its line list, a line's
 * detail, a transfer plan and an unknown station. The payment column is taken through its orders,
 * the empty card list, adding a card and refusing the same number twice. tap() waits past xUtils'
 * click window so every tap is counted.
 */
package cn.solmelio.dmggpt.ui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.bus.bean.ChangeLineDetail;
import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import testsupport.AppSetup;
import testsupport.FusionScreens;

/** The home columns' local services, opened as OpenHandler.openHomeColumn opens them. */
@RunWith(RobolectricTestRunner.class)
public class LocalServicesTest {

    private AppCompatActivity home;

    @Before
    public void setUp() {
        AppSetup.start();
        // setup() takes the activity through create, start and resume.
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Activity column(int id) {
        // Only the id is set; openHomeColumn must pick the service from it alone.
        Column column = new Column();
        column.setId(id);
        OpenHandler.openHomeColumn(home, column);
        // The column's screen is started from home, so its intent is read from home's shadow.
        return next(home).setup().get();
    }

    private static ActivityController<? extends Activity> next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call yields
        // the next start. If nothing was started, intent is null and getComponent fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded by name from the intent's component, so the real screen type is
            // built with the intent it was started with.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** xUtils' click handlers let one click through per 300 ms. */
    private static void tap(View view) {
        try {
            // This is a real 350 ms sleep, longer than the 300 ms click window, before each tap.
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = FusionScreens.list(screen.findViewById(android.R.id.content));
        // A 1080 by 1920 measure and layout makes the RecyclerView create its row views;
        // getChildAt returns rows only after this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void busLinesStationsAndATransferPlan() {
        Activity bus = column(26);
        tap(bus.findViewById(R.id.btn_all_lines));
        Activity lines = next(bus).setup().get();
        // The line list is waited on until it shows four rows.
        AppSetup.await(() -> FusionScreens.count(lines.findViewById(android.R.id.content)) == 4);
        // Child 2 is the third laid-out row, whose detail is titled 2路详情.
        laidOut(lines).getChildAt(2).performClick();
        Activity line = next(lines).setup().get();
        AppSetup.await(() -> FusionScreens.count(line.findViewById(android.R.id.content)) == 4);
        assertEquals("2路详情", ((TextView) line.findViewById(R.id.userHeaderText)).getText().toString());
        assertEquals("06:30", ((TextView) line.findViewById(R.id.tv_start_time)).getText().toString());

        // no line runs from 火车站 to 滨江公园: change at 市医院
        ((EditText) bus.findViewById(R.id.et_start_station)).setText("火车站");
        ((EditText) bus.findViewById(R.id.et_end_station)).setText("滨江公园");
        tap(bus.findViewById(R.id.btn_change_search));
        // The search answers asynchronously. peekNextStartedActivity waits without removing the
        // intent, so next() can still take it.
        AppSetup.await(() -> shadowOf(bus).peekNextStartedActivity() != null);
        Activity plans = next(bus).setup().get();
        AppSetup.await(() -> FusionScreens.count(plans.findViewById(android.R.id.content)) == 1);
        laidOut(plans).getChildAt(0).performClick();
        Activity plan = next(plans).setup().get();
        // The plan's step list is read from its field by reflection. Of its 11 entries, 2 is the
        // boarding step, 4 the change at 市医院 and 8 the arrival.
        List<ChangeLineDetail> steps = ReflectionHelpers.getField(plan, "list");
        assertEquals(11, steps.size());
        assertEquals("在火车站上车，乘坐1路（新城公交站方向），经过2站", steps.get(2).getText());
        assertEquals("在市医院下车，同站换乘", steps.get(4).getText());
        assertEquals("在滨江公园下车，到达终点站", steps.get(8).getText());

        ((EditText) bus.findViewById(R.id.et_end_station)).setText("机场");
        tap(bus.findViewById(R.id.btn_change_search));
        // An end station the service doesn't know gives a toast naming it.
        AppSetup.await(() -> "未找到站点：机场".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ordersAndSavedCards() {
        // Member 7 is logged in before the payment column opens; their orders and cards belong to
        // that member.
        FusionScreens.login(7);
        Activity payment = column(9);
        tap(payment.findViewById(R.id.payment_indent_btn));
        Activity orders = next(payment).setup().get();
        AppSetup.await(() -> FusionScreens.count(orders.findViewById(android.R.id.content)) == 2);
        // The order list is read from its field by reflection; its first entry's number and amount
        // are checked.
        List<PaymentQuery> shown = ReflectionHelpers.getField(orders, "qryList");
        assertEquals("P20260601001", shown.get(0).getMerchantSeqNo());
        assertEquals("120.50", shown.get(0).getPayFeeSum());

        tap(payment.findViewById(R.id.payment_water_btn));
        // The controller is kept so the cards screen can later be paused and resumed.
        ActivityController<? extends Activity> cards = next(payment).setup();
        // The empty-card toast is shown as the cards screen is created.
        assertEquals("您没有绑定卡", ShadowToast.getTextOfLatestToast());
        tap(cards.get().findViewById(R.id.add_card_btn));
        Activity add = next(cards.get()).setup().get();
        ((EditText) add.findViewById(R.id.card_num_edit)).setText("0200876543");
        ((EditText) add.findViewById(R.id.card_name_edit)).setText("张明");
        ((EditText) add.findViewById(R.id.card_address_edit)).setText("滨江路8号");
        tap(add.findViewById(R.id.ok_btn));
        // A saved card finishes the add screen.
        assertTrue(add.isFinishing());
        // The screen is paused and resumed, as returning from the add screen would do, before its
        // list is read.
        cards.pause().resume();
        ListView list = cards.get().findViewById(R.id.card_listview);
        assertEquals(1, list.getAdapter().getCount());

        // the same card number again is refused
        Activity again = Robolectric.buildActivity(add.getClass(), add.getIntent()).setup().get();
        ((EditText) again.findViewById(R.id.card_num_edit)).setText("0200876543");
        ((EditText) again.findViewById(R.id.card_name_edit)).setText("张明");
        ((EditText) again.findViewById(R.id.card_address_edit)).setText("滨江路8号");
        tap(again.findViewById(R.id.ok_btn));
        assertEquals("该卡号已存在，请更换卡号!", ShadowToast.getTextOfLatestToast());
    }
}
