/*
 * Robolectric tests drive the circle module's screens against server answers, with a bare
 * FragmentActivity as the host. A screen is reached in one of two ways: a fragment is added to the
 * host's content view, or a TJCircleProviderImplWrap launch records an Intent on the host that
 * Robolectric.buildActivity then turns into the next activity. Each check first waits with
 * AppSetup.await for text that only a loaded answer puts on screen. Order is checked by comparing
 * y positions, so the rows compared must all be laid out on the 400x1600dp screen set by @Config.
 */
package com.tj.tjcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjcircleViews.find;
import static testsupport.TjcircleViews.inRow;
import static testsupport.TjcircleViews.login;
import static testsupport.TjcircleViews.y;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjcircle.fragment.CircleMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppSetup;

/** Circle posts: one post, the circle home with hot topics and a topic's posts, and the search, from stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CircleTest {

    /**
     * Rebuilt before every test; it hosts the fragments and records the Intents that the provider
     * starts from it.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        AppSetup.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View show(Fragment fragment) {
        // commitNow attaches the fragment synchronously, so getView below is already non-null; a
        // plain commit would return before the view exists.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void postShowsPicturesAndMostLikedCommentsAndIsLikedCollectedAndReportable() {
        login(60);
        // The launch only records an Intent on host, and the next statement builds the detail
        // screen from it, so post 101 reaches the activity through that Intent's extras.
        TJCircleProviderImplWrap.getInstance().launchCircleNewsDetailActivity(host, 101);
        CircleNewsDetailActivity post = Robolectric.buildActivity(CircleNewsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = post.getWindow().getDecorView();
        // The comment text appears only once the post and its comments have loaded, and the title
        // and picture grid checked next are read from that same loaded state.
        AppSetup.await(() -> find(root, "颜色真好看") != null);
        assertEquals("下班路上看到江边的晚霞，太美了#城市随手拍", ((TextView) post.findViewById(R.id.tjcircle_title)).getText().toString());
        assertEquals(3, ((ViewGroup) post.findViewById(R.id.layout_nine_grid)).getChildCount());
        // three comments asked for, most liked first
        assertTrue(y(root, "颜色真好看") < y(root, "在哪个位置拍的？"));
        assertTrue(y(root, "在哪个位置拍的？") < y(root, "明天也去看看"));
        // With no "收藏了" shown, the post starts out uncollected, which makes the collect click
        // below a real change.
        assertNull(find(root, "收藏了"));
        // a reply to a comment opens the comment screen for a circle comment
        inRow(root, "颜色真好看", R.id.tv_reply).performClick();
        // The reply's target screen gets the comment as a serialized CommentBean under the
        // "content" extra, and its type must be the circle one.
        CommentBean reply = (CommentBean) shadowOf(post).getNextStartedActivity().getSerializableExtra("content");
        assertEquals(TypeContent.CIRCRE, reply.getTypeContent());

        TextView likes = post.findViewById(R.id.tl_top).findViewById(R.id.iv_top_text);
        // The count is read before the click; the await then wants exactly one more, for example
        // "12" turning into "13", so a double like or a missing like both time out.
        int before = Integer.parseInt(likes.getText().toString());
        post.findViewById(R.id.tl_top).findViewById(R.id.iv_top).performClick();
        AppSetup.await(() -> likes.getText().toString().equals(String.valueOf(before + 1)));

        View collect = post.findViewById(R.id.collect_layout).findViewById(R.id.iv_collect);
        collect.performClick();
        // The selected state changes only once the collect request has been answered.
        AppSetup.await(collect::isSelected);

        post.findViewById(R.id.iv_right).performClick();
        // Once the post is collected, the more-menu dialog offers "取消收藏" next to "举报", so the
        // collect state also reaches the menu.
        AppSetup.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报") != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏"));
    }

    @Test
    public void circleHomeShowsTopicsAndHotPostsThenHotTopicsThenATopicsPosts() {
        View root = show(new CircleMainFragment());
        // Both the topic row and a post must be present, because the topics and the hot posts
        // arrive in separate answers.
        AppSetup.await(() -> find(root, "#运动打卡") != null && find(root, "周末去山里的民宿住了一晚，晚上能看到星星") != null);
        assertNotNull(find(root, "广场"));
        // the first tab: most liked first
        assertTrue(y(root, "老街口那家馄饨店开了二十年，还是那个味道") < y(root, "周末去山里的民宿住了一晚，晚上能看到星星"));

        root.findViewById(R.id.tv_coulnm_more).performClick();
        // The hot-topics screen is started from host, because the fragment that holds the more
        // button lives in host.
        HotTopicsActivity hot = Robolectric.buildActivity(HotTopicsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppSetup.await(() -> find(hot.getWindow().getDecorView(), "运动打卡") != null);
        assertEquals("周末去哪儿", ((TextView) hot.findViewById(R.id.tv_two_title)).getText().toString());
        assertNotNull(find(hot.getWindow().getDecorView(), "5"));

        hot.findViewById(R.id.tv_one_title).performClick();
        // This Intent is taken from hot, not host, because the hot-topics screen is the one that
        // started it.
        CircleTopicNewsActivity topic = Robolectric.buildActivity(CircleTopicNewsActivity.class, shadowOf(hot).getNextStartedActivity()).setup().get();
        View posts = topic.getWindow().getDecorView();
        AppSetup.await(() -> find(posts, "下班路上看到江边的晚霞，太美了") != null);
        assertNotNull(find(posts, "城市随手拍"));
        // One post is present and another is absent, which shows the topic screen lists only that
        // topic's posts.
        assertNull(find(posts, "老街口那家馄饨店开了二十年，还是那个味道"));
    }

    @Test
    public void searchFindsPostsByTheirText() {
        Fragment search = TJCircleProviderImplWrap.getInstance().launchSearchCircleFragment("晚霞", true);
        View root = show(search);
        AppSetup.await(() -> find(root, "下班路上看到江边的晚霞，太美了") != null);

        // The refresh reuses the same fragment and view, so root stays valid; the earlier "晚霞" hit
        // has to disappear, showing the list was replaced rather than appended to.
        TJCircleProviderImplWrap.getInstance().refreshCircleSearchFragment(search, "街");
        AppSetup.await(() -> find(root, "雨后的街道很安静") != null);
        assertNotNull(find(root, "老街口那家馄饨店开了二十年，还是那个味道"));
        assertNull(find(root, "下班路上看到江边的晚霞，太美了"));
    }
}
