/*
 * Tests the native article screen through its JavaScript bridge "java", which is called
 * reflectively with String arguments as the page would. Its script loads the body, and the test
 * likes the article, likes and expands comments and votes. Collect and the more menu are driven
 * through views. The second test covers the comment screen: it needs a login, then takes a like,
 * opens a thread and posts a reply. The reply shows up in the stub's records and at the top of the
 * member's own comment list. Activities opened by the app are picked up with
 * OpenContentTest.screen.
 */
package cn.solmelio.dmggpt.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjcircleViews.find;
import static testsupport.TjcircleViews.login;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.handler.OpenContentTest;
import stubserver.BaseService;
import testsupport.AppSetup;
import testsupport.TjUserSetup;

/** A native article through its page bridge, likes, the comment pages and writing a comment, listed in the member's own comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    /**
     * Plain FragmentActivity used only as the context for the provider's open calls.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        AppSetup.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A call the page makes on the bridge "java". */
    private static Object js(Object bridge, String method, String... args) {
        // Each argument becomes a String parameter, and callInstanceMethod matches the method by
        // name and these types. A bridge method taking anything else would not be found, and no
        // arguments calls the no-argument form.
        ClassParameter<?>[] params = new ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = ClassParameter.from(String.class, args[i]);
        }
        return ReflectionHelpers.callInstanceMethod(bridge, method, params);
    }

    private static boolean toast(String text) {
        // Compares in this order so that a missing toast, null, gives false instead of throwing.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String asset(Activity activity, String path) throws IOException {
        // Reads a whole asset as UTF-8 text, for checking the page template and its script.
        return new String(activity.getAssets().open(path).readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void articlePageGetsItsBodyAndIsLikedVotedCollectedAndShared() throws IOException {
        // Member 60 is logged in so that likes, votes and collecting are allowed.
        login(60);
        TJAppProviderImplWrap.getInstance().handleOpenContent(host, new BaseContent(101, 101, TypeContent.NEWS.value(), 0));
        Activity article = OpenContentTest.screen();
        AppSetup.await(() -> ReflectionHelpers.getField(article, "web") != null);
        WebView web = ReflectionHelpers.getField(article, "web");
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadedUrl().substring(0, 22));
        // the template ships in the assets, with the script that reads the body from the bridge
        String page = shadowOf(web).getLastLoadedUrl().substring(22);
        // The first <script src> in the template is resolved against the page's own folder, and
        // that script must read the body via java.getBody().
        Matcher script = Pattern.compile("<script src=\"([^\"]+)\"").matcher(asset(article, page));
        assertTrue(script.find());
        assertTrue(asset(article, page.substring(0, page.lastIndexOf('/') + 1) + script.group(1)).contains("java.getBody()"));
        // Robolectric's WebView loads nothing, so onPageFinished is fired by hand to run the
        // activity's page-ready logic.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Object bridge = ReflectionHelpers.getField(article, "bridge");

        String body = (String) js(bridge, "getBody");
        assertTrue(body.contains("\"title\":\"城市新区公园开放\""));
        // The body is the article JSON, with "isToped":0 because this member has not liked it yet.
        assertTrue(body.contains("\"isToped\":0"));

        int likes = BaseService.likes("5:101");
        js(bridge, "onClickTop");
        // The like goes to the server first; the page is then told through
        // javascript:changedToTop(), so both are checked.
        AppSetup.await(() -> "javascript:changedToTop()".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(likes + 1, BaseService.likes("5:101"));
        js(bridge, "onClickTopComment", "502");
        AppSetup.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setCommentTop("));
        // A second like of comment 502 is refused locally with a toast, so it is asserted at once
        // without waiting.
        js(bridge, "onClickTopComment", "502");
        assertTrue(toast("您已经点过赞了"));

        // Reply ids are passed as one comma-separated string; the fetched replies are later read
        // back through getMoreCommentReply.
        js(bridge, "onClickMoreCommentReply", "501", "503,504");
        // getMoreCommentReply stays null until the request returns, so it is polled.
        AppSetup.await(() -> js(bridge, "getMoreCommentReply") != null);
        assertTrue(((String) js(bridge, "getMoreCommentReply")).contains("希望多报道这类新闻"));

        // Vote 801 with option 2 and an empty third argument succeeds once; the same vote again is
        // answered with "您已经投过票了".
        js(bridge, "submitVote", "801", "2", "");
        AppSetup.await(() -> String.valueOf(js(bridge, "getVoteResult")).contains("投票成功"));
        js(bridge, "submitVote", "801", "2", "");
        AppSetup.await(() -> String.valueOf(js(bridge, "getVoteResult")).contains("您已经投过票了"));

        View collect = article.findViewById(R.id.collect_layout).findViewById(R.id.iv_collect);
        collect.performClick();
        // The collect icon turns selected only after the server call completes.
        AppSetup.await(collect::isSelected);

        article.findViewById(R.id.iv_subRightIcon).performClick();
        // The more menu is a dialog; the test waits for 举报 and then expects 取消收藏, as the article
        // is now collected, and 字体大小.
        AppSetup.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报") != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "字体大小"));
    }

    @Test
    public void commentsNeedLoginThenAreLikedRepliedToAndOpenTheirThread() {
        // Comment page for content 111, titled "新区道路通车", which reappears as "原文:" in the member's
        // own list.
        CommentBean bean = new CommentBean(111, 111, TypeContent.NEWS.value(), 0, 0, "新区道路通车", "");
        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(host, bean);
        // Logged out, the request opens the login screen instead of the comments.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("UserLoginSimActivity"));

        TjUserSetup.login("13800000001", "abc12345");
        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(host, bean);
        FragmentActivity comments = (FragmentActivity) OpenContentTest.screen();
        // The comment page's bridge belongs to the fragment in fragment_container, not to the
        // activity.
        Object bridge = ReflectionHelpers.getField(comments.getSupportFragmentManager().findFragmentById(R.id.fragment_container), "bridgeInterface");
        int likes = BaseService.likes("comment:503");
        js(bridge, "clickCommentZan", "503");
        AppSetup.await(() -> BaseService.likes("comment:503") == likes + 1);

        js(bridge, "jumpCommentDetail", "501");
        // Opening comment 501's thread starts the second-level comment screen.
        assertTrue(OpenContentTest.screen() instanceof cn.solmelio.dmggpt.ui.comment.HtmlCommentSecondActivity);

        js(bridge, "clickReComment", "501");
        Activity write = OpenContentTest.screen();
        write.findViewById(R.id.tv_publish).performClick();
        // Publishing with an empty box is refused with a toast and sends nothing.
        assertTrue(toast("请输入评论内容"));
        ((TextView) write.findViewById(R.id.et_comment)).setText("同意楼上");
        write.findViewById(R.id.tv_publish).performClick();
        AppSetup.await(write::isFinishing);
        // After success the editor closes and says the comment shows only after review.
        assertTrue(toast("评论成功,审核通过后显示"));
        // A one-slot array lets the lambda store its find; the loop keeps the last comment with
        // this text.
        JsonElement[] written = {null};
        AppSetup.await(() -> {
            for (JsonElement c : BaseService.comments()) {
                if (c.getAsJsonObject().get("comment").getAsString().equals("同意楼上")) {
                    written[0] = c;
                }
            }
            return written[0] != null;
        });
        // The reply is filed under comment 501 and carries the logged-in member's id and name plus
        // a non-empty creation time.
        assertEquals("501", written[0].getAsJsonObject().get("parentId").getAsString());
        assertEquals(1, written[0].getAsJsonObject().get("memberId").getAsInt());
        assertEquals("小明", written[0].getAsJsonObject().get("memberName").getAsString());
        assertFalse(written[0].getAsJsonObject().get("createdTime").getAsString().isEmpty());

        // the member's own comments (我的评论) list it first
        TJUserProviderImplWrap.getInstance().launchMyCommentActivity(host);
        SmartRefreshView mine = TjUserSetup.opened().findViewById(com.tj.tjuser.R.id.srv_refresh);
        // The member's own list holds four comments, and the new reply comes first.
        AppSetup.await(() -> mine.getRecyclerView().getAdapter().getItemCount() == 4);
        View first = TjUserSetup.row(mine, 0);
        assertEquals("同意楼上", TjUserSetup.text(first, com.tj.tjuser.R.id.tv_content));
        assertEquals("原文:新区道路通车", TjUserSetup.text(first, com.tj.tjuser.R.id.tv_title));
        // each row's own time: the new one just now, an older one its date
        assertEquals("刚刚", TjUserSetup.text(first, com.tj.tjuser.R.id.tv_time));
        // A just-written comment shows "刚刚", while an older one shows its date.
        assertEquals("2024-06-02", TjUserSetup.text(TjUserSetup.row(mine, 1), com.tj.tjuser.R.id.tv_time));

        // without a bound phone the dialog asks for one instead
        User.getInstance().setPhone("");
        TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(host, bean);
        assertTrue(ShadowDialog.getLatestDialog() instanceof cn.solmelio.dmggpt.ui.dialog.BindPhoneDialog);
    }
}
