/*
 * Robolectric tests that drive the whole program through StartPhone. Each test starts or restarts
 * the app, then fires an outside entry (a deep link, a WeChat request or a push tap) or user taps.
 * It then polls with until() for the screen or text that should follow. The helpers below skip the
 * splash, open the mine tab, read the saved push flag, and find or drag labels in the column
 * editor.
 */
package cn.solmelio.dmggpt.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.NotificationMessage;
import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.receiver.PushMessageReceiver;
import cn.solmelio.dmggpt.ui.composite.ColumnEditActivity;
import cn.solmelio.dmggpt.ui.news.BBNewsDetailActivity;
import cn.solmelio.dmggpt.wxapi.WXEntryActivity;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.ui.StreamFragment;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.widget.voice.VoiceUtils;
import com.tj.tjweb.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import testsupport.StartPhone;

/** The ways into the program from outside (deep link, WeChat, push) and the screens the home and mine tabs lead to. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    @After
    public void closeWindows() {
        StartPhone.closeWindows();
    }

    /**
     * This target page carries its own query string, which is why the deep link must URL-encode
     * it.
     */
    private static final String PAGE = "https://www.portal.example/special.html?id=7";

    private static boolean shows(StartPhone phone, String url) {
        // True only when the front activity is the web screen and its intent data equals the URL
        // exactly, so a re-encoded or changed URL fails.
        return phone.top() instanceof WebActivity && url.equals(phone.top().getIntent().getDataString());
    }

    @Test
    public void deepLinkOpensItsWebPage() {
        // Encoding PAGE keeps its ?id=7 from merging into the deep link's own query.
        StartPhone phone = StartPhone.agreed().restart().launch("dmggpt://open?type=link&source=" + URLEncoder.encode(PAGE));
        phone.until(() -> shows(phone, PAGE));
    }

    @Test
    public void weChatMessageOpensItsTargetInTheRunningApp() {
        StartPhone phone = StartPhone.agreed();
        // The WeChat entry activity is built directly, as the SDK would start it, while the
        // program is already running.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // The custom object names the same link type and source as the deep link, but here PAGE is
        // not encoded.
        req.message.messageExt = "{\"custom\":{\"type\":\"link\",\"source\":\"" + PAGE + "\"}}";
        entry.onReq(req);
        phone.until(() -> shows(phone, PAGE));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void tappedPushShowsThePopUpWhoseCoverOpensTheTarget() {
        Application app = RuntimeEnvironment.getApplication();
        StartPhone phone = StartPhone.agreed().restart(); // tapped while the program is not running
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "热榜更新";
        // The url extra is itself an encoded deep link. The pop-up shows desc and title, and its
        // cover must lead to the H5 host's rank page.
        message.notificationExtras = "{\"showType\":2,\"title\":\"热榜更新\",\"desc\":\"今日热点\",\"source\":\"本台\","
                + "\"url\":\"dmggpt%3A%2F%2Fopen%3Ftype%3Dhot\"}";
        new PushMessageReceiver().onNotifyMessageOpened(app, message);
        phone.until(() -> phone.texts().contains("今日热点"));
        assertTrue(phone.texts().contains("热榜更新"));
        phone.tap(R.id.iv_cover).until(() -> shows(phone, TJBase.getInstance().getH5Host() + "rank.html"));
    }

    @Test
    public void pushSwitchOnTheMineTabStopsAndResumesPushAndShowsItsStateAfterARestart() {
        StartPhone phone = StartPhone.agreed();
        CheckBox push = minePushSwitch(phone);
        assertTrue(push.isChecked());
        tap(phone, push);
        // The default passed here is true, so this passes only if the tap actually stored false.
        assertFalse(allowPush(true));
        push = minePushSwitch(restart(phone));
        assertFalse(push.isChecked());
        tap(phone, push);
        assertTrue(allowPush(false));
        assertTrue(minePushSwitch(restart(phone)).isChecked());
    }

    private static StartPhone restart(StartPhone phone) {
        // A restart passes through the splash ad, and tapping 跳过 leaves it without waiting.
        phone.restart().launch(null).until(() -> phone.texts().contains("跳过"));
        return phone.tapText("跳过");
    }

    private static CheckBox minePushSwitch(StartPhone phone) {
        // Child 4 of the bottom tab bar is the mine tab. Its 登录/注册 text shows that the logged-out
        // page has loaded.
        phone.until(() -> phone.top() instanceof MainActivity);
        ((ViewGroup) phone.top().findViewById(R.id.main_bottom_tab_view)).getChildAt(4).performClick();
        phone.until(() -> phone.texts().contains("登录/注册"));
        return phone.top().findViewById(R.id.cb_push_switch);
    }

    /** Taps the switch once MainActivity has set up push (3 s after it starts). */
    private static void tap(StartPhone phone, CheckBox push) {
        // The 3.5 s wait outlasts the 3 s delay before MainActivity sets up push. The 100 ms
        // afterwards lets the click's handlers run before the preferences are read.
        phone.run(3500);
        push.performClick();
        phone.run(100);
    }

    private static boolean allowPush(boolean def) {
        // Mode 0 is MODE_PRIVATE. The file name comes from TJBase, so the test reads the same
        // preferences the app writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences(TJBase.getInstance().getSpFileName(), 0)
                .getBoolean("key_allow_push", def);
    }

    @Test
    public void columnsAddedMovedAndRemovedInTheEditorShowInTheHomeTabs() {
        StartPhone phone = StartPhone.agreed();
        // Before any editing, 本地 is a home tab and 体育 is not. 体育 is then picked in the editor and
        // must appear as a home tab.
        phone.until(() -> phone.texts().contains("本地"));
        assertFalse(phone.texts().contains("体育"));
        phone.tap(R.id.column_sub_btn).until(() -> phone.top() instanceof ColumnEditActivity && phone.texts().contains("体育"));
        phone.tapText("体育").tap(R.id.iv_close).until(() -> phone.top() instanceof MainActivity);
        phone.until(() -> phone.texts().contains("体育"));

        // editing, the saved columns (not the fixed ones) can be removed; 体育 is dragged before 本地, 本地 removed
        phone.tap(R.id.column_sub_btn).until(() -> phone.top() instanceof ColumnEditActivity && phone.texts().contains("体育"));
        // My columns' grid in the editor. The labels are read from it while it is being edited.
        RecyclerView mine = phone.top().findViewById(R.id.rv_my);
        phone.tap(R.id.tv_edit);
        // In edit mode only saved columns show the remove mark, and the fixed 要闻 shows none.
        assertTrue(label(mine, "体育").findViewById(R.id.tv_selected_tag_plus).isShown());
        assertTrue(label(mine, "本地").findViewById(R.id.tv_selected_tag_plus).isShown());
        assertFalse(label(mine, "要闻").findViewById(R.id.tv_selected_tag_plus).isShown());
        // The check below expects 体育 at adapter position 3 after the drop.
        drag(phone, label(mine, "体育"), label(mine, "本地"));
        assertEquals("体育", ((TextView) mine.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the fixed 要闻 leaves it in place, while tapping 本地 removes it.
        phone.tapText("要闻").tapText("本地");
        assertNotNull(label(mine, "要闻"));
        assertNull(label(mine, "本地"));
        phone.tap(R.id.tv_edit).until(() -> phone.top() instanceof MainActivity);
        phone.until(() -> phone.texts().contains("体育") && !phone.texts().contains("本地"));
    }

    /** The label of my columns' grid that shows the name, or null. */
    private static View label(RecyclerView grid, String name) {
        // Scans only attached child views, not the adapter, so a label scrolled out of view also
        // gives null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A finger holding the view until a drag starts, moving it along its row below the other view (a row
     * lower), then up over it, and letting go.
     */
    private static void drag(StartPhone phone, View from, View onto) {
        View root = from.getRootView();
        float[] a = centre(from);
        float[] b = centre(onto);
        // The drop point is a third of the target's height above its centre, so the finger ends
        // over its upper part.
        float over = b[1] - onto.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        // Holding still for 700 ms outlasts the long-press delay, so the drag starts before any
        // move.
        phone.run(700);
        for (int i = 1; i <= 20; i++) {
            // Steps 1 to 10 slide along the start row to the target's x, and steps 11 to 20 rise
            // to the drop point. For example, with a at (100, 400) and b's x at 300, step 5 puts
            // the finger at (200, 400).
            float x = i <= 10 ? a[0] + (b[0] - a[0]) * i / 10 : b[0];
            float y = i <= 10 ? a[1] : a[1] + (over - a[1]) * (i - 10) / 10;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            phone.run(20);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, b[0], over, 0));
        phone.run(500);
    }

    private static float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    @Test
    public void streamArticleFromALinkShowsTheVoiceButtonOnTheBroadcastCallAndReadsItsText() {
        // A detail link opens a stream article, and the extra second lets the page and its
        // JavaScript bridge load.
        StartPhone phone = StartPhone.agreed().restart().launch("dmggpt://open?type=detail&id=a11");
        phone.until(() -> phone.top() instanceof BBNewsDetailActivity).run(1000);
        StreamFragment article = (StreamFragment) ((BBNewsDetailActivity) phone.top()).getSupportFragmentManager()
                .findFragmentById(R.id.container);
        View voice = phone.top().findViewById(R.id.wrapToolbar).findViewById(R.id.iv_right);
        assertFalse(voice.isShown());
        EasyBridgeWebView.BridgeInterface bridge = (EasyBridgeWebView.BridgeInterface)
                shadowOf(article.getWebView()).getJavascriptInterface(EasyBridgeWebView.BRIDGE_NAME);
        // the loaded page tells its share info, then that it can be read aloud
        bridge.callHandler("updateShareInfo", URLEncoder.encode("{\"shareTitle\":\"老街区改造完成\"}"), "cb1");
        // Arguments are URL-encoded as the page would send them. Share info comes first, then the
        // broadcast flag that reveals the voice button.
        bridge.callHandler("setBroadcast", URLEncoder.encode("{\"showAudio\":true}"), "cb2");
        phone.run(100);
        assertTrue(voice.isShown());
        voice.performClick();
        // VoiceUtils holds the article's body text, not the share title given to the bridge.
        assertEquals("老街区的改造历时半年，街巷铺上了新石板，沿街店铺重新开张。", VoiceUtils.getInstance().content);
    }
}
