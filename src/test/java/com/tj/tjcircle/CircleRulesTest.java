/*
 * Checks CircleJsonParser on good, failing and non-JSON answers, and TopicFollowManager's follow
 * list against the stub server. The second test logs in member 63 through TjcircleViews.login,
 * follows and unfollows topics one call at a time, and waits for each callback before the next
 * call. It then reads the followed topics back, and finally clears the user.
 */
package com.tj.tjcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TjcircleViews.login;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.bean.CircleDetailBean;
import com.tj.tjcircle.bean.CircleNewsListBean;
import com.tj.tjcircle.http.CircleJsonParser;
import com.tj.tjcircle.square.manager.TopicFollowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.Callback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import testsupport.AppSetup;

/** CircleJsonParser on good and failing answers; TopicFollowManager's follow state against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class CircleRulesTest {

    @Test
    public void parserReadsGoodAnswersAndFallsBackOnFailingOnes() {
        assertTrue(CircleJsonParser.getResult("{\"suc\":1,\"message\":\"ok\"}").isSuccess());
        // suc without message keeps the defaults
        assertFalse(CircleJsonParser.getResult("{\"suc\":1}").isSuccess());
        // An HTML error page and a suc 0 answer both read as failure, without throwing.
        assertFalse(CircleJsonParser.isSuccess("<html>502</html>"));
        assertFalse(CircleJsonParser.isSuccess("{\"suc\":0,\"message\":\"请先登录\"}"));

        // The post has no pictures and no video fields, which tests the defaults.
        List<CircleNewsListBean> posts = CircleJsonParser.getlistAllCircleDynamic(
                "{\"suc\":1,\"message\":\"\",\"data\":{\"list\":[{\"id\":104,\"description\":\"晨跑\"}]}}");
        assertEquals(104, posts.get(0).getId());
        // rows without pictures or video read as none, not null
        assertTrue(posts.get(0).getPictureUrlList().isEmpty());
        // A stream info object is still present, only with a null play URL.
        assertNull(posts.get(0).getStreamInfo().getStreamPlayUrl());
        // An empty body gives an empty list, but a suc 0 answer and a non-JSON body give null, so
        // callers must handle both.
        assertTrue(CircleJsonParser.getlistAllCircleDynamic("").isEmpty());
        assertNull(CircleJsonParser.getlistAllCircleDynamic("{\"suc\":0,\"message\":\"\"}"));
        assertNull(CircleJsonParser.getlistCircleTopic("not json"));

        CircleDetailBean post = CircleJsonParser.parseGetDiscloseMaterialInfo("{\"suc\":1,\"message\":\"\",\"data\":{\"id\":104}}");
        assertTrue(post.getPictureUrlList().isEmpty() && post.getCommentArr().isEmpty());
        // a post that is gone parses to nothing, and the screen keeps its views
        assertNull(CircleJsonParser.parseGetDiscloseMaterialInfo("{\"suc\":0,\"message\":\"内容不存在\"}"));

        // Topic ids keep the server's order.
        assertEquals(Arrays.asList("t2", "t1"), CircleJsonParser.parseSubTopicList(
                "{\"suc\":1,\"data\":{\"list\":[{\"topicId\":\"t2\"},{\"topicId\":\"t1\"}]}}"));
        // Unlike the list parsers, failure here gives an empty list in both cases.
        assertTrue(CircleJsonParser.parseSubTopicList("{\"suc\":0,\"message\":\"请先登录\"}").isEmpty());
        assertTrue(CircleJsonParser.parseSubTopicList("oops").isEmpty());
    }

    @Test
    public void followStateIsTheServersLatestFirstUpToTheLimitAndNoneLoggedOut() {
        AppSetup.start();
        login(63);
        TopicFollowManager follows = TopicFollowManager.getInstance();
        AtomicInteger done = new AtomicInteger();
        // Each follow waits for its own callback, so the server receives them in a fixed order.
        for (String id : new String[]{"t1", "t2", "t3"}) {
            int before = done.get();
            follows.memberSubscribeTopic(id, id, null, done::incrementAndGet);
            AppSetup.await(() -> done.get() > before);
        }
        // The list is newest first: t3, followed last, leads.
        assertEquals(Arrays.asList("t3", "t2", "t1"), follows.getFollowList());

        // a fourth is over the server's limit: told, nothing changes
        follows.memberSubscribeTopic("t4", "非遗传承", null, done::incrementAndGet);
        // The fourth follow only shows a toast; its callback never runs, so done stays 3.
        AppSetup.await(() -> "关注已经达到上限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, done.get());

        follows.memberUnSubscribeMP("t2", done::incrementAndGet);
        AppSetup.await(() -> done.get() == 4);
        // Unfollowing t2 leaves the others in the same order.
        assertEquals(Arrays.asList("t3", "t1"), follows.getFollowList());

        // the followed topics with their details, in the server's order
        SquareTopicBean[] first = new SquareTopicBean[1];
        follows.mySubscribeTopicIds(new Callback.CommonCallback<List<SquareTopicBean>>() {
            public void onSuccess(List<SquareTopicBean> topics) { first[0] = topics.get(0); }
            public void onError(Throwable ex, boolean isOnCallback) { }
            public void onCancelled(CancelledException cex) { }
            public void onFinished() { }
        });
        AppSetup.await(() -> first[0] != null);
        // The first topic in the server's order, with its display title.
        assertEquals("#校园生活", first[0].getDisplayTitle());

        User.getInstance().clearUserInfo();
        assertFalse(follows.isTopicSubscribe("t1"));
        // Logged out, isTopicSubscribe answers false even though the cached list still holds t1.
        assertTrue(follows.getFollowList().contains("t1"));
    }
}
