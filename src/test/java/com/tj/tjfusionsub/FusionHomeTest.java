/*
 * Robolectric tests of the fusion home tab that the provider returns, hosted through
 * FusionScreens.host in an AppCompatActivity. The feed is the FusionRecommendListFragment child.
 * Its header text tells which state it shows: "热门融合号" for the recommendation and "关注融合号" once an
 * account is followed. Its adapter's list, read by reflection, gives the content items. One test
 * checks the logged-out recommendation, a link item and the topics tab; the other checks that a
 * follow first asks for login and then switches the feed to that account.
 */
package com.tj.tjfusionsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjcircle.square.fragment.SquareFragment;
import com.tj.tjfusionsub.adapter.FusionSubFollowHListAdapter;
import com.tj.tjfusionsub.fragment.FusionHomeFragment;
import com.tj.tjfusionsub.fragment.FusionRecommendListFragment;
import com.tj.tjfusionsub.manager.FusionFollowManager;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjweb.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import testsupport.AppSetup;
import testsupport.FusionScreens;

/** The 融合号 tab the main screen gets from the /tjfusionsub/fusionsub provider. */
@RunWith(RobolectricTestRunner.class)
public class FusionHomeTest {

    private Fragment home;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        AppSetup.start();
        home = TJFusionSubProviderImplWrap.getInstance().getFusionHomeFragment();
        assertTrue(home instanceof FusionHomeFragment);
        // host keeps the activity so that Intents started from the tab can be read from it later.
        activity = FusionScreens.host(home);
    }

    private FusionRecommendListFragment feed() {
        // The feed is searched among home's child fragments, because the tab's pager creates it
        // there; the method returns null until it exists.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof FusionRecommendListFragment) {
                return (FusionRecommendListFragment) f;
            }
        }
        return null;
    }

    private String topTitle() {
        TextView title = feed() == null ? null : feed().getView().findViewById(R.id.fusion_column_name);
        // An empty string while the feed or its title view is missing lets an await keep polling
        // rather than fail.
        return title == null ? "" : title.getText().toString();
    }

    private List<RainbowBean> contents() {
        // The list is private to the adapter, so it is read with ReflectionHelpers; it can still
        // be null before the first answer, which is why the await checks for null.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(feed(), "adapter"), "list");
    }

    @Test
    public void recommendedAccountsAndContentLoggedOutThenTheTopicsTab() {
        AppSetup.await(() -> "热门融合号".equals(topTitle()) && contents() != null && contents().size() > 0);
        RecyclerView accounts = feed().getView().findViewById(R.id.recyclerView);
        // ten drawn from the twelve real accounts of the recommendation (the fake one is left out)
        assertEquals(10, accounts.getAdapter().getItemCount());
        // the recommended content: every article of the accounts of its recommendation, newest first
        assertEquals(12, contents().size());
        assertEquals("城市日报：夏季防汛工作全面部署", contents().get(0).getTitle());
        // a link item opens its own page under its title
        RainbowBean link = contents().stream().filter(c -> "县区融媒体中心开通线上服务大厅".equals(c.getTitle())).findFirst().get();
        // The app provider opens the link item's web page, passing the URL as the Intent data and
        // the item's title as WebActivity.EXTRA_TITLE.
        TJAppProviderImplWrap.getInstance().handleOpenContent(activity, link);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.example.com/service-hall", web.getDataString());
        assertEquals(link.getTitle(), web.getStringExtra(WebActivity.EXTRA_TITLE));

        ((ViewPager) home.getView().findViewById(R.id.column_view_pager)).setCurrentItem(1);
        AppSetup.await(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SquareFragment));
    }

    @Test
    public void followAskingForLoginFirstThenTheFeedShowsTheFollowedAccount() {
        AppSetup.await(() -> "热门融合号".equals(topTitle()));
        RecyclerView accounts = feed().getView().findViewById(R.id.recyclerView);
        AppSetup.await(() -> accounts.getChildCount() > 0);
        // The first account is kept before the follow, because the list is rebuilt once the feed
        // switches to followed accounts.
        FusionFollowBean first = ((FusionSubFollowHListAdapter) accounts.getAdapter()).getItem(0);

        accounts.getChildAt(0).findViewById(R.id.channel_sub).performClick();
        // While logged out, the follow button only starts login, and the feed keeps its
        // recommendation.
        assertEquals(UserLoginSimActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        FusionScreens.login(5201);
        accounts.getChildAt(0).findViewById(R.id.channel_sub).performClick();
        // All three conditions are needed: the header switches, the list refills, and its newest
        // item belongs to the followed account.
        AppSetup.await(() -> "关注融合号".equals(topTitle()) && contents().size() > 0
                && first.getId().equals(contents().get(0).getFusionId()));
        assertTrue(FusionFollowManager.getInstance().isFusionSubscribe(first.getId()));
        RecyclerView followed = feed().getView().findViewById(R.id.recyclerView);
        // The followed-accounts row holds only the one account, and every content item comes from
        // it.
        assertEquals(1, followed.getAdapter().getItemCount());
        assertTrue(contents().stream().allMatch(c -> first.getId().equals(c.getFusionId())));
    }
}
