/*
 * Robolectric tests open the fusion screens that other modules reach through
 * TJFusionSubProviderImplWrap, using a bare Activity as the launcher. started() takes the next
 * recorded Intent and asserts its target class, and open() builds that activity from it, so every
 * launch must be consumed in the order it happened. The shown lists are read in two ways: as row
 * counts through FusionScreens.count, or through private fields such as fusionTopFollowList and
 * the search adapter's list, read by ReflectionHelpers. The test set covers the all-accounts page
 * with its class titles, a region search, the my-follows page after login, one account's page with
 * its follow button, and content search. Follow state is shared through the FusionFollowManager
 * and TopicFollowManager singletons.
 */
package com.tj.tjfusionsub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjfusionsub.fragment.CAFragment;
import com.tj.tjfusionsub.fragment.FusionInfoTabFragment;
import com.tj.tjfusionsub.fragment.FusionMoreMyFollowListFragment;
import com.tj.tjfusionsub.fragment.FusionMoreTopicListFragment;
import com.tj.tjfusionsub.manager.FusionFollowManager;
import com.tj.tjfusionsub.manager.TopicFollowManager;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import testsupport.AppSetup;
import testsupport.FusionScreens;

/** The fusion screens other parts of the app open through TJFusionSubProviderImplWrap. */
@RunWith(RobolectricTestRunner.class)
public class FusionAccountsTest {

    /**
     * A plain Activity, so pages that need fragment hosting are built through open() or
     * FusionScreens.host, never attached to it.
     */
    private Activity from;

    @Before
    public void setUp() {
        AppSetup.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent started(Class<?> type) {
        // getNextStartedActivity removes the Intent it returns, so each call checks the next
        // launch in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The rows of the list a page of type shows, -1 before it has a view. */
    private static int shown(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of the type that already has a view is used; -1 stays distinct
            // from an empty list of 0 rows, so an await keeps polling until the page is built.
            if (type.isInstance(f) && f.getView() != null) {
                return FusionScreens.count(f.getView());
            }
        }
        return -1;
    }

    private static void tapTitle(SubMoreActivity more, int position) {
        RecyclerView titles = more.findViewById(R.id.title_recycler);
        // findViewHolderForAdapterPosition finds only holders that are laid out, so position must
        // be visible on screen.
        titles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_first_title).performClick();
        // Idling the main looper runs the fragment swap that the click posts, before the caller
        // starts waiting on the new list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names the list of the chosen class shows. */
    private static String listed(SubMoreActivity more) {
        Fragment current = more.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Both a missing fragment and a field that is still null give "", so an await on
        // listed(more) keeps polling until the class's answer has arrived.
        List<FusionFollowBean> shown = current == null ? null : ReflectionHelpers.getField(current, "fusionTopFollowList");
        return shown == null ? "" : shown.stream().map(FusionFollowBean::getName).collect(Collectors.joining(","));
    }

    @Test
    public void allAccountsByRecommendationRegionMatrixAndGovernmentThenASearch() {
        TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(from, true);
        SubMoreActivity more = open(SubMoreActivity.class);
        // 推荐: the featured accounts
        AppSetup.await(() -> listed(more).equals("城市日报,城市广电,省直发布,平安城市,县区融媒,文旅之窗,城市交通,健康城市"));
        tapTitle(more, 2);                                 // 地域 opens its first region, 省直
        AppSetup.await(() -> listed(more).equals("省直发布,气象服务"));
        tapTitle(more, 3);                                 // 矩阵: its classes come from the server, 政务矩阵 first
        AppSetup.await(() -> listed(more).equals("健康城市,教育在线"));
        tapTitle(more, 4);                                 // 政务: the government accounts
        AppSetup.await(() -> listed(more).equals("省直发布,平安城市,城市交通,健康城市,教育在线,气象服务"));
        // the search filters are those of 政务, not of the matrix class before it
        more.findViewById(R.id.tv_search).performClick();
        // The search screen is started by the more page itself, so the Intent is taken from more;
        // its filters arrive as a parcelable under "FUSION_RESPONSE".
        FusionSearchResponse filters = shadowOf(more).getNextStartedActivity().getParcelableExtra("FUSION_RESPONSE");
        assertEquals("政务", filters.getFirstName());
        assertEquals("", filters.getSecondName());

        // A hand-built filter for the 地域 / 市州 class with tenant region_city and key "城市" must
        // yield exactly 4 rows.
        FusionSearchResponse search = new FusionSearchResponse();
        search.setFirstName("地域");
        search.setSecondName("市州");
        search.setTenantId("region_city");
        search.setSearchKey("城市");
        Fragment found = TJFusionSubProviderImplWrap.getInstance().getFusionSearchFragment(search);
        FusionScreens.host(found);
        AppSetup.await(() -> FusionScreens.count(found.getView()) == 4);
    }

    @Test
    public void theTitlesOpenTheirFirstPageWhenTheMatrixClassesCannotBeFetched() {
        // no server answers: the built-in titles still show and 推荐 opens
        TJBase.getInstance().withBBHost("http://127.0.0.1:1/");
        TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(from, true);
        SubMoreActivity more = open(SubMoreActivity.class);
        // The test only needs some fragment to land in the container even though the requests have
        // failed.
        AppSetup.await(() -> more.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
    }

    @Test
    public void myFollowsListAccountsAndTopicsAfterLogin() {
        TJFusionSubProviderImplWrap.getInstance().launchMyFollowActivity(from);
        // While logged out, the provider starts login and not the my-follows screen.
        started(UserLoginSimActivity.class);

        FusionScreens.login(5401);
        // Both follow callbacks increment the same counter, so reaching 2 means both requests have
        // been answered, whichever order they finished in.
        AtomicInteger done = new AtomicInteger();
        FusionFollowManager.getInstance().memberSubscribeMP("mp02", "城市广电", null, done::incrementAndGet);
        TopicFollowManager.getInstance().memberSubscribeTopic("t2", "春日出游", null, done::incrementAndGet);
        AppSetup.await(() -> done.get() == 2);

        TJFusionSubProviderImplWrap.getInstance().launchMyFollowActivity(from);
        FusionMineFollowActivity mine = open(FusionMineFollowActivity.class);
        // The two fragments live on one page, and each must list exactly the single account or
        // topic followed above.
        AppSetup.await(() -> shown(mine, FusionMoreMyFollowListFragment.class) == 1
                && shown(mine, FusionMoreTopicListFragment.class) == 1);
    }

    @Test
    public void anAccountsPageWithItsTabsAndItsFollowButton() {
        FusionScreens.login(5501);
        TJFusionSubProviderImplWrap.getInstance().launchFusionInfoActivity(from, "mp01", "城市日报", null);
        FusionInfoActivity page = open(FusionInfoActivity.class);
        // 精推: its articles and gallery with its evidence works
        AppSetup.await(() -> shown(page, FusionInfoTabFragment.class) == 4);
        ((ViewPager) page.findViewById(R.id.column_view_pager)).setCurrentItem(3);
        // 数据存证: evidence works and products
        AppSetup.await(() -> shown(page, CAFragment.class) == 3);

        ImageView follow = page.findViewById(R.id.tv_attention_but);
        follow.performClick();
        AppSetup.await(() -> FusionFollowManager.getInstance().isFusionSubscribe("mp01"));
        // The icon is checked by the resource it was created from: ic_subed_grey after following
        // and ic_sub_red after unfollowing.
        assertEquals(R.mipmap.ic_subed_grey, shadowOf(follow.getDrawable()).getCreatedFromResId());
        // A second click on the followed account opens a confirm dialog; the follow is dropped
        // only after its positive button is pressed.
        follow.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSetup.await(() -> !FusionFollowManager.getInstance().isFusionSubscribe("mp01"));
        assertEquals(R.mipmap.ic_sub_red, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchFusionContentAndSearchAgain() {
        Fragment search = TJFusionSubProviderImplWrap.getInstance().getFusionContentSearchFragment("防汛");
        FusionScreens.host(search);
        AppSetup.await(() -> FusionScreens.count(search.getView()) == 1);
        // The adapter is read from the fragment, and then its list is read from the adapter, both
        // through reflection.
        List<RainbowBean> hits = ReflectionHelpers.getField(ReflectionHelpers.getField(search, "mFusionNewsItemAdapter"), "list");
        // the server marks the hit with <em>; the list shows the plain title and highlights the word
        assertEquals("城市日报：夏季防汛工作全面部署", hits.get(0).getTitle());
        assertEquals("防汛", hits.get(0).getmHighlightText());

        // The refresh reuses the same fragment with a new key, and the wait expects the row count
        // to change from 1 to 2.
        TJFusionSubProviderImplWrap.getInstance().refreshFusionContentSearchFragment(search, "城市");
        AppSetup.await(() -> FusionScreens.count(search.getView()) == 2);
    }
}
