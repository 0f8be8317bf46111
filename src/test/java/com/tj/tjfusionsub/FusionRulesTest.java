/*
 * Robolectric tests check the rules beneath the fusion screens: the follow state and limit kept by
 * FusionFollowManager, and how FusionJsonParser turns server answers into list items or followed
 * ids. answer() turns one asynchronous FusionApi call into its body, using "error" for a failed
 * call. contents() reads a body with Gson as BResponseEntity<BBNewsContents>. Each follow or
 * unfollow is awaited through a shared counter before the next step, so the server sees the calls
 * in a fixed order.
 */
package com.tj.tjfusionsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjfusionsub.bean.MediaDetailNewsListResponse;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjfusionsub.http.FusionJsonParser;
import com.tj.tjfusionsub.manager.FusionFollowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.Callback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import testsupport.AppSetup;
import testsupport.FusionScreens;

/** The rules under the fusion screens: the follow state FusionFollowManager keeps, FusionJsonParser. */
@RunWith(RobolectricTestRunner.class)
public class FusionRulesTest {

    @Before
    public void setUp() {
        AppSetup.start();
    }

    /** The body of one FusionApi call. */
    private static String answer(Consumer<Callback.CommonCallback<String>> call) {
        // null marks a pending call; onError stores "error", so the wait ends and the caller gets
        // a body that is not JSON.
        String[] body = {null};
        call.accept(new Callback.CommonCallback<String>() {
            public void onSuccess(String result) { body[0] = result; }
            public void onError(Throwable ex, boolean isOnCallback) { body[0] = "error"; }
            public void onCancelled(CancelledException cex) { }
            public void onFinished() { }
        });
        AppSetup.await(() -> body[0] != null);
        return body[0];
    }

    private static List<BBNewsContents> contents(String body) {
        BResponseEntity<BBNewsContents> entity = GsonTool.getGson().fromJson(body,
                new TypeToken<BResponseEntity<BBNewsContents>>() { }.getType());
        return entity.getContents();
    }

    private static void follow(String mpId, AtomicInteger done) {
        // The account id doubles as its name, because these checks only look at ids.
        FusionFollowManager.getInstance().memberSubscribeMP(mpId, mpId, null, done::incrementAndGet);
    }

    @Test
    public void followStateComesFromTheServerAndStopsAtTheLimit() {
        FusionFollowManager follows = FusionFollowManager.getInstance();
        FusionScreens.login(5901);
        AtomicInteger done = new AtomicInteger();
        // Each follow is awaited before the next one, so the server stores them in a fixed order;
        // after the n-th follow the counter equals n.
        for (int i = 1; i <= 10; i++) {
            // %02d pads the index, giving ids "mp01" through "mp10".
            follow(String.format("mp%02d", i), done);
            int n = i;
            AppSetup.await(() -> done.get() == n);
        }
        // newest first, as the server keeps them
        assertEquals("mp10", follows.getFollowList().get(0));
        // the eleventh is refused: a toast, no callback, the state as it was
        follow("mp11", done);
        // The eleventh follow is refused with a toast and no callback, so the counter stays at 10
        // and mp11 stays unfollowed.
        AppSetup.await(() -> "关注已经达到上限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, done.get());
        assertFalse(follows.isFusionSubscribe("mp11"));
        // Unfollowing mp01 frees a slot, so the retried mp11 follow succeeds and the counter
        // reaches 12.
        follows.memberUnSubscribeMP("mp01", done::incrementAndGet);
        AppSetup.await(() -> done.get() == 11);
        assertFalse(follows.isFusionSubscribe("mp01"));
        follow("mp11", done);
        AppSetup.await(() -> done.get() == 12);
        assertTrue(TJFusionSubProviderImplWrap.getInstance().isContainsMpId("mp11"));

        // logout empties the cache the lists draw their buttons from
        TJFusionSubProviderImplWrap.getInstance().refreshFusionFollowData(true);
        assertEquals(0, follows.getFollowList().size());
    }

    @Test
    public void contentAnswersBecomeListItemsByTheirType() {
        String body = answer(cb -> FusionApi.getRecommendFusionContent(1, 20, null, cb, "60ffbddc3049af00019cfc78"));
        List<BBNewsContents> contents = contents(body);
        List<RainbowBean> items = FusionJsonParser.getColumnRainbowData(contents, null, true);
        // Each content of a known type becomes exactly one item, so the two lists line up index by
        // index.
        assertEquals(contents.size(), items.size());
        RainbowBean gallery = items.get(1);      // c02: the album's images, not its cover
        assertEquals(RainbowItemType.PHOTOLIST_162.getType(), gallery.getItemType());
        assertEquals(2, gallery.getImgCount());
        RainbowVideoBean video = (RainbowVideoBean) items.get(2);   // c03
        assertEquals("https://api.adservice.example/ad_video/c03.mp4", video.getPlayUrl());
        assertEquals(RainbowItemType.NEWS_150.getType(), items.get(3).getItemType());   // c04 has no cover
        assertEquals(RainbowItemType.NEWS_152.getType(), items.get(4).getItemType());   // c05 has three
        assertEquals("https://www.example.com/service-hall", items.get(5).getBbRainbowBean().getExternalUrl());

        // a type the app does not know ends the list there
        String poll = body.replace("\"mpId\":\"mp03\",\"type\":\"article\"", "\"mpId\":\"mp03\",\"type\":\"poll\"");
        assertEquals(3, FusionJsonParser.getColumnRainbowData(contents(poll), null, true).size());

        // an account page: its evidence video work is a vertical video
        MediaDetailNewsListResponse detail = GsonTool.getGson().fromJson(
                answer(cb -> FusionApi.getFusionDetailContent("mp01", 3, 1, 20, -1, cb)), MediaDetailNewsListResponse.class);
        // The second item of the account's detail list is an evidence video work, read as a
        // RainbowVideoBean.
        RainbowBean work = FusionJsonParser.getRainBowBeanFromFusionDetail(detail.getData()).get(1);
        assertEquals("https://api.adservice.example/ad_video/w02.mp4", ((RainbowVideoBean) work).getPlayUrl());
        assertTrue(work.isVerticalVideo());
    }

    @Test
    public void followedIdsFromGoodAndFailingAnswers() {
        FusionScreens.login(5902);
        // Before any follow, the ids answer parses to null and not to an empty list.
        assertNull(FusionJsonParser.getMySubscribeMPIds(answer(FusionApi::mySubscribeMPIds)));
        answer(cb -> FusionApi.memberSubscribeMP("mp03", "省直发布", null, cb));
        answer(cb -> FusionApi.memberSubscribeMP("mp05", "县区融媒", null, cb));
        // The newest follow comes first, so mp05, followed after mp03, leads the list.
        assertEquals(Arrays.asList("mp05", "mp03"), FusionJsonParser.getMySubscribeMPIds(answer(FusionApi::mySubscribeMPIds)));
        // a refusal carries no data, and a page that is not JSON: no ids either
        assertNull(FusionJsonParser.getMySubscribeMPIds(answer(cb -> FusionApi.memberSubscribeMP("mp99", "", null, cb))));
        // A body that is not JSON also gives null instead of throwing.
        assertNull(FusionJsonParser.getMySubscribeMPIds("<html>502</html>"));
    }
}
