/*
 * Checks the web-backed and points pages that the user provider wrapper launches from a bare host
 * Activity. The invite test loads the member's page, then calls its JavaScript interface by
 * reflection the way the page script would. The about test reads the version label, then records
 * the web provider's calls to see which page each agreement type opens. The points tests check the
 * score, the records and the rules text. The last test swaps the stub server's scoreDetails route
 * for one that fails once, to see which page the retry asks for, and puts the original route back
 * in finally.
 */
package com.tj.tjuser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjUserSetup.click;
import static testsupport.TjUserSetup.opened;
import static testsupport.TjUserSetup.row;
import static testsupport.TjUserSetup.text;

import android.app.Activity;
import android.webkit.WebView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.TJWebProvider;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;
import testsupport.AppSetup;
import testsupport.TjUserSetup;

/** Invite friends, about us and the agreements, my points and the points rules. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private Activity host;

    @Before
    public void setUp() {
        TjUserSetup.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TjUserSetup.release();
    }

    @Test
    public void theInvitePageReadsTheAppDataAndItsShareNeedsThePlatform() throws Exception {
        User member = TjUserSetup.member();
        TJUserProviderImplWrap.getInstance().launchInviteFriendsActivity(host);
        WebView web = opened().findViewById(R.id.webview);
        // The web view loads exactly the member's invitation URL.
        assertEquals(member.getInvitationUrl(), shadowOf(web).getLastLoadedUrl());

        // the page loads, then its script calls window.java
        shadowOf(web).getWebViewClient().onPageFinished(web, member.getInvitationUrl());
        // The interface is registered as "java" and is reached by reflection; getAppData returns a
        // JSON string whose memberId is the member's user id.
        Object java = shadowOf(web).getJavascriptInterface("java");
        JSONObject appData = new JSONObject((String) ReflectionHelpers.callInstanceMethod(java, "getAppData"));
        assertEquals(String.valueOf(member.getUserId()), appData.getString("memberId"));
        // The share URL is passed URL-encoded as UTF-8, as the page script sends it; the "weixin"
        // target needs its app installed, so the call ends in a toast.
        ReflectionHelpers.callInstanceMethod(java, "onClickShare", ClassParameter.from(String.class, "weixin"),
                ClassParameter.from(String.class, URLEncoder.encode(member.getShareUlr(), "UTF-8")));
        assertEquals("未安装微信应用，无法使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsTheVersionAndTheAgreementsOpenTheirPages() {
        TJUserProviderImplWrap.getInstance().launchUserAboutWeb(host);
        // The expected version is read from the package info Robolectric keeps for the app.
        String version = shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).versionName;
        assertEquals("版本号V" + version, text(opened(), R.id.tv_version_name));

        // Agreement pages open through the web provider; each recorded call holds the URL at index
        // 2.
        List<Object[]> web = TjUserSetup.calls(TJWebProviderImplWrap.getInstance(), "tjWebProvider", TJWebProvider.class);
        TJUserProviderImplWrap.getInstance().launchAgreementInfo(host, 1);
        // Each launch is awaited before the next one, so the order of the recorded calls matches
        // the launch order: type 1 gives the first URL asserted and type 2 the second.
        AppSetup.await(() -> web.size() == 1);
        TJUserProviderImplWrap.getInstance().launchAgreementInfo(host, 2);
        AppSetup.await(() -> web.size() == 2);
        assertEquals("https://h5.portal.example/agreement/privacy.html", web.get(0)[2]);
        assertEquals("https://h5.portal.example/agreement/user.html", web.get(1)[2]);
    }

    @Test
    public void myPointsListTheirRecordsAndTheRulesPageExplainsThem() {
        TjUserSetup.member();
        // App keeps the rules text from the system config
        ConfigManager.getInstance().saveScoreDescription("每日登录得5积分，注册得10积分。");
        TJUserProviderImplWrap.getInstance().launchMyIntegral(host);
        UserIntegralActivity points = opened();
        // The score of 15 is the registration reward plus the day's first login, as the rules text
        // says.
        AppSetup.await(() -> "15".equals(text(points, R.id.integral_score)));
        SmartRefreshView list = points.findViewById(R.id.srv_refresh);
        assertEquals("每日登录", text(row(list, 0), R.id.integral_content));
        assertEquals("注册奖励", text(row(list, 1), R.id.integral_content));

        click(points, R.id.integral_how_to_get);
        // The how-to-get page shows the saved rules text word for word.
        assertEquals("每日登录得5积分，注册得10积分。", text(opened(), R.id.content));
    }

    /** My points: a load-more whose request fails is asked again for the same page. */
    @Test
    public void aFailedLoadMoreOfThePointsAsksForTheSamePageAgain() throws Exception {
        TjUserSetup.member();
        StubServer server = StubServer.start();
        // The original handler is taken from the server's private routes map, so the replacement
        // can delegate to it and finally can put it back.
        StubServer.Handler details = ReflectionHelpers.<Map<String, StubServer.Handler>>getField(server, "routes").get("scoreDetails");
        List<String> pages = new CopyOnWriteArrayList<>();
        // the first load-more fails
        server.route("scoreDetails", r -> {
            pages.add(r.param("pageNo"));
            if (pages.size() == 2) {
                throw new IllegalStateException("backend down");
            }
            return details.handle(r);
        });
        try {
            TJUserProviderImplWrap.getInstance().launchMyIntegral(host);
            UserIntegralActivity points = opened();
            AppSetup.await(() -> "15".equals(text(points, R.id.integral_score)));
            SmartRefreshLayout refresh = ((SmartRefreshView) points.findViewById(R.id.srv_refresh)).getSmartRefreshLayout();
            refresh.autoLoadMore();
            // Waits for both the failed request and the layout's return to its idle state, so the
            // second autoLoadMore starts from an idle layout.
            AppSetup.await(() -> pages.size() == 2 && refresh.getState() == RefreshState.None);
            refresh.autoLoadMore();
            AppSetup.await(() -> pages.size() == 3);
            // The initial load asks for "0", the failed load-more for "1", and the retry for "1"
            // again: a failure does not move the page on.
            assertEquals(List.of("0", "1", "1"), pages);
        } finally {
            // Restored in finally so the route comes back even when an assertion fails.
            server.route("scoreDetails", details);
        }
    }
}
