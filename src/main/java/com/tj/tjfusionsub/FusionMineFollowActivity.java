/*
 * Shows two tabbed lists of things the user follows, switched by swiping or by tapping a sliding
 * tab strip. Setup builds both fragments up front and gives each a listener that opens another
 * screen when its follow action fires. The fragments and their tab titles go into two parallel
 * lists that the pager adapter reads by the same position, so both lists must keep the same length
 * and order. The tab strip is bound only after the pager has its adapter, so the strip can build
 * its tabs from the adapter's titles.
 */
package com.tj.tjfusionsub;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjfusionsub.fragment.FusionMoreMyFollowListFragment;
import com.tj.tjfusionsub.fragment.FusionMoreTopicListFragment;

import java.util.ArrayList;
import java.util.List;

public class FusionMineFollowActivity extends JBaseActivity {
    private WrapToolbar mToolBar;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTabTitle = new ArrayList<>();
    private List<Fragment> mListFragments = new ArrayList<>();

    /**
     * Starts this screen with an explicit intent that carries no extras, so the screen shows the
     * same two tabs for every caller.
     */
    public static void launchFusionMineFollowActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FusionMineFollowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_activity_mine_follow_layout;
    }

    @Override
    protected void initEventAndData() {
        mToolBar = findViewById(R.id.wrapToolbar);
        mTabLayout = findViewById(R.id.column_tab_layout);
        mViewPager = findViewById(R.id.column_view_pager);
        // The toolbar's left image only closes this screen; no result is returned to the caller.
        mToolBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        //为TabLayout添加tab名称
        FusionMoreMyFollowListFragment followFragment = FusionMoreMyFollowListFragment.newInstance("");
        // Tab 0's follow action opens the fusion-sub "more" screen, passing true as its flag.
        followFragment.setOnFollowListener(new FusionMoreMyFollowListFragment.OnFollowListener() {
            @Override
            public void onFollowClick() {
                TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(FusionMineFollowActivity.this,true);
            }
        });
        // The title is added right after its fragment, so index 0 in both lists refers to the same
        // tab.
        mTabTitle.add("融合号");
        mListFragments.add(followFragment);

        FusionMoreTopicListFragment topicListFragment = FusionMoreTopicListFragment.newInstance();
        // Tab 1's follow action opens the circle module's square "look more" list instead.
        topicListFragment.setOnFollowListener(new FusionMoreTopicListFragment.OnFollowListener() {
            @Override
            public void onFollowClick() {
                TJCircleProviderImplWrap.getInstance().launchSquareLookMoreListActivity(FusionMineFollowActivity.this);
            }
        });
        mTabTitle.add("话题");
        mListFragments.add(topicListFragment);



        // The adapter uses the activity's own fragment manager, so pages are hosted by this
        // activity, and a state adapter may drop and restore pages that are off screen.
        MessagePagerAdapter messagePagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        //为ViewPager添加适配器
        mViewPager.setAdapter(messagePagerAdapter);
        //为TabLayout添加ViewPager,必须在ViewPager设置了adapter之后
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * A non-static inner class, so it reads the activity's two lists directly instead of holding
     * copies.
     */
    class MessagePagerAdapter extends FragmentStatePagerAdapter {

        public MessagePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the instance built during setup rather than a new one; position must be
            // below the list size.
            return mListFragments.get(position);
        }

        @Override
        public int getCount() {
            // The list is created at declaration and never reassigned here, so after setup this
            // returns 2.
            if (mListFragments != null) {
                return mListFragments.size();
            } else {
                return 0;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title lookup uses the same index as getItem, which keeps each tab label on its own
            // page.
            return mTabTitle.get(position);
        }


    }
}
