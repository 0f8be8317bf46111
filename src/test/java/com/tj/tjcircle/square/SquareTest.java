/*
 * Robolectric tests cover the topic square, one topic's page and the list of all topics, each
 * started through TJCircleProviderImplWrap from a bare host activity. Follow and unfollow clicks
 * go through TopicFollowManager, a shared singleton, so each test waits on its state
 * (isTopicSubscribe, getFollowList) before checking the views. The square test also shows that a
 * logged-out follow click starts UserLoginSimActivity instead of following anything. Ordering
 * checks compare y positions, which works only because the 400x1600dp screen from @Config lays out
 * the rows being compared.
 */
package com.tj.tjcircle.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjcircleViews.find;
import static testsupport.TjcircleViews.inRow;
import static testsupport.TjcircleViews.login;
import static testsupport.TjcircleViews.y;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjcircle.R;
import com.tj.tjcircle.square.manager.TopicFollowManager;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.AppSetup;

/** The topic square (fusion tab "话题"), a topic's page and all topics, from stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SquareTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        AppSetup.start();
        // Each test gets a fresh host, so the Intents it records come only from that test.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void squareShowsHotFollowedAndNewestAndFollowingNeedsLogin() {
        Fragment square = TJCircleProviderImplWrap.getInstance().launchFragmentSquare("");
        // commitNow makes getView non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        View root = square.getView();
        // hot (most followed first), then the newest under "更多话题"
        AppSetup.await(() -> find(root, "#春日出游") != null && find(root, "#校园生活") != null);
        assertTrue(y(root, "#春日出游") < y(root, "更多话题"));
        assertTrue(y(root, "更多话题") < y(root, "#校园生活"));
        // logged out: following asks for login
        inRow(root, "#春日出游", R.id.tvcircle_sq_attention).performClick();
        // While logged out, the click only starts login; the row then stays unfollowed until the
        // same button is clicked again after login(57).
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        login(57);
        inRow(root, "#春日出游", R.id.tvcircle_sq_attention).performClick();
        // The "#春日出游" row follows topic id "t2", so the wait on the manager's state is also the
        // wait on the click.
        AppSetup.await(() -> TopicFollowManager.getInstance().isTopicSubscribe("t2"));
        // the followed row
        AppSetup.await(() -> find(root.findViewById(R.id.rv_subscribe), "#春日出游") != null);
        // Rows in the newest list use a different button id, tv_attention_but, than rows in the
        // hot list; the follow list then holds 2 entries.
        inRow(root, "#校园生活", R.id.tv_attention_but).performClick();
        AppSetup.await(() -> TopicFollowManager.getInstance().getFollowList().size() == 2);

        // unfollowing asks first
        inRow(root, "#春日出游", R.id.tvcircle_sq_attention).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppSetup.await(() -> !TopicFollowManager.getInstance().isTopicSubscribe("t2"));
        // Only t2 is dropped; t3, followed from the "#校园生活" row, stays followed.
        assertTrue(TopicFollowManager.getInstance().isTopicSubscribe("t3"));
    }

    @Test
    public void topicPageShowsHeaderAndArticlesAndFollows() {
        login(58);
        // The topic is passed as a JSON string with its id and title, and the page uses both for
        // its two requests.
        TJCircleProviderImplWrap.getInstance().launchTopic(host, "{\"id\":\"t1\",\"title\":\"城市更新\"}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        SquareNewsListDetailActivity topic = Robolectric.buildActivity(SquareNewsListDetailActivity.class, intent).setup().get();
        View root = topic.getWindow().getDecorView();
        // the header from topics/details, the articles from topics/contents by the topic's title
        AppSetup.await(() -> find(root, "老街区改造完成，街巷换新颜") != null);
        assertEquals("#城市更新", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("老城区改造的新变化", ((TextView) topic.findViewById(R.id.fusion_description)).getText().toString());
        assertNotNull(find(root, "图集：城市更新前后对比"));

        TextView follow = topic.findViewById(R.id.btn_sub);
        follow.performClick();
        // The button text changes only after the follow request has been answered.
        AppSetup.await(() -> "已关注".equals(follow.getText().toString()));
    }

    @Test
    public void allTopicsListMostFollowedFirst() {
        TJCircleProviderImplWrap.getInstance().launchSquareLookMoreListActivity(host);
        SquareLookMoreListActivity all = Robolectric.buildActivity(SquareLookMoreListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = all.getWindow().getDecorView();
        AppSetup.await(() -> find(root, "#校园生活") != null);
        assertNotNull(find(root, "所有话题"));
        // The assertions form a chain of y comparisons, so together they fix the order of all four
        // topics.
        assertTrue(y(root, "#春日出游") < y(root, "#非遗传承"));
        assertTrue(y(root, "#非遗传承") < y(root, "#城市更新"));
        assertTrue(y(root, "#城市更新") < y(root, "#校园生活"));
    }
}
