/*
 * Checks how a StreamFragment's WebView bridge handles calls made by its page. setUp configures
 * MdStream with user u1, key key, two share channels, DetailsActivity and a share callback that
 * records into shared, then adds the fragment for a detail.html URL and keeps its WebView's
 * shadow. pageCalls plays the page: it calls the registered JavaScript interface with a
 * URL-encoded JSON argument and runs the main looper. answerTo then reads the JavaScript the
 * native side last evaluated and parses the result in it. Sharing also goes the other way, with
 * native calling the page's getH5ContextInfo and waiting for sendResult.
 */
package com.dm.mdstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.ui.StreamFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** A stream page's bridge calls reaching the mdstream handlers, and the answers going back to the page. */
@RunWith(RobolectricTestRunner.class)
public class StreamBridgeTest {
    /**
     * Empty activity given as the details class, so the test can check which component openPage
     * starts.
     */
    public static class DetailsActivity extends Activity {
    }

    /**
     * Filled by the share callback given to MdStream, one entry per completed share.
     */
    private final List<ShareInfo> shared = new ArrayList<>();
    private FragmentActivity activity;
    private StreamFragment fragment;
    private ShadowWebView page;

    @Before
    public void setUp() {
        MdStream.newBuilder().context(RuntimeEnvironment.getApplication()).userId("u1").appKey("key")
                .supportShareChannels(ShareChannel.QQ, ShareChannel.WECHAT_FRIEND)
                .streamDetailsActivityClass(DetailsActivity.class)
                .shareCallBack((context, info) -> shared.add(info))
                .build();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = StreamFragment.newInstance("https://m.streamhost.example/detail.html");
        // commitNow attaches the fragment synchronously, so its WebView exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = shadowOf(fragment.getWebView());
    }

    /** The page calls the native object it was given, as the WebView would. */
    private EasyBridgeWebView.BridgeInterface bridge() {
        // The object registered under BRIDGE_NAME is called directly, as the page's script would
        // call it.
        return (EasyBridgeWebView.BridgeInterface) page.getJavascriptInterface(EasyBridgeWebView.BRIDGE_NAME);
    }

    private void pageCalls(String handlerName, String json, String callbackId) {
        // The JSON is URL-encoded the way the page sends it; the looper is idled so work the
        // handler posts to the main thread, including the answer, has run before the caller
        // checks.
        bridge().callHandler(handlerName, URLEncoder.encode(json), callbackId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject answerTo(String callbackId) {
        String js = page.getLastEvaluatedJavascript();
        // For cb1 the expected prefix is EasyBridge.onNativeResult("cb1", and the result JSON runs
        // from there to just before the final closing parenthesis.
        String head = "EasyBridge.onNativeResult(\"" + callbackId + "\",";
        assertTrue(js, js.startsWith(head));
        // substring drops the prefix and the last character, the closing parenthesis, leaving the
        // JSON object.
        return JsonParser.parseString(js.substring(head.length(), js.length() - 1)).getAsJsonObject();
    }

    @Test
    public void pageGetsNativeContextInfo() {
        // The fragment loaded the URL passed to newInstance.
        assertEquals("https://m.streamhost.example/detail.html", page.getLastLoadedUrl());
        pageCalls("getNativeContextInfo", "{}", "cb1");

        JsonObject info = answerTo("cb1");
        assertEquals("u1", info.get("user_id").getAsString());
        assertEquals("key", info.get("client_id").getAsString());
        JsonObject share = info.getAsJsonObject("share");
        // Only channels given to supportShareChannels appear, as true; sinaWeibo was not given, so
        // its key is absent.
        assertTrue(share.get("qq").getAsBoolean());
        assertTrue(share.get("wechatFriend").getAsBoolean());
        assertFalse(share.has("sinaWeibo"));
    }

    @Test
    public void unknownHandlerAndRefusedPageGetNoAnswer() {
        pageCalls("noSuchHandler", "{}", "cb1");
        // Nothing evaluated means no answer at all was sent, not even an error.
        assertNull(page.getLastEvaluatedJavascript());

        // A page loaded from a local file is refused as well.
        fragment.getWebView().loadUrl("file:///sdcard/page.html");
        pageCalls("getNativeContextInfo", "{}", "cb2");
        assertNull(page.getLastEvaluatedJavascript());

        // a link followed to another site, or to the same host over plain http
        fragment.getWebView().loadUrl("https://other.example/detail.html");
        pageCalls("getNativeContextInfo", "{}", "cb3");
        fragment.getWebView().loadUrl("http://m.streamhost.example/detail.html");
        pageCalls("getNativeContextInfo", "{}", "cb4");
        // No JavaScript has been evaluated after any of the four calls, so one null check covers
        // cb3 and cb4 along with the earlier calls.
        assertNull(page.getLastEvaluatedJavascript());
    }

    @Test
    public void shareAsksThePageForContentAndSharesOnlyOnSupportedChannels() {
        String content = URLEncoder.encode("{\"share\":{\"shareTitle\":\"T\",\"shareWebUrl\":\"https://m.streamhost.example/a\"}}");
        pageCalls("sharePage", "{\"shareChannel\":\"qq\"}", "cb1");
        // Sharing first asks the page for its share content under a native callback id, native_1
        // here and native_2 for the second share.
        assertEquals("EasyBridge.callHandlerFromNative(\"getH5ContextInfo\",\"[\\\"share\\\"]\",\"native_1\")",
                page.getLastEvaluatedJavascript());
        // The page answers through sendResult with URL-encoded JSON, the same encoding callHandler
        // uses.
        bridge().sendResult("native_1", content);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shared.size());
        assertEquals("T", shared.get(0).shareTitle);
        assertEquals("qq", shared.get(0).sChannel);
        // cb1 gets status 1 once the share has been handed to the callback.
        assertEquals(1, answerTo("cb1").get("status").getAsInt());

        // sina_weibo was not configured, so although the content is still asked for, nothing is
        // shared and the last JavaScript is that request rather than an answer to cb2.
        pageCalls("sharePage", "{\"shareChannel\":\"sina_weibo\"}", "cb2");
        bridge().sendResult("native_2", content);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shared.size());
        assertTrue(page.getLastEvaluatedJavascript().startsWith("EasyBridge.callHandlerFromNative("));
    }

    @Test
    public void pageHandlersReachTheHostPage() {
        List<String> titles = new ArrayList<>();
        fragment.setWebTitleGotListener(titles::add);
        // One call sets the page title, enables pull-down refresh and puts the session id into the
        // reporter's tracker.
        pageCalls("setNativeContextInfo", "{\"title\":\"News\",\"enablePullDownRefresh\":true,\"sessionId\":\"s9\"}", "cb1");
        assertEquals("[News]", titles.toString());
        assertTrue(fragment.getView().findViewById(R.id.refreshLayout).isEnabled());
        assertEquals("s9", MediumReporter.getInstance().getTracker().getContextInfo().get("session_id"));

        pageCalls("updateShareInfo", "{\"shareTitle\":\"Shared\"}", "cb2");
        assertEquals("Shared", fragment.getShareInfo().shareTitle);

        // openPage starts DetailsActivity and passes the URL in the H5_DETAILS_URL extra.
        pageCalls("openPage", "{\"url\":\"https://m.streamhost.example/b.html\"}", "cb3");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.streamhost.example/b.html", opened.getStringExtra(StreamFragment.H5_DETAILS_URL));

        pageCalls("dismissPage", "{}", "cb4");
        // dismissPage finishes the hosting activity.
        assertTrue(activity.isFinishing());
    }
}
