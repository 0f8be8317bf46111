/*
 * Shows the user's messages in a ViewPager under a toolbar whose back button closes the screen.
 * initView fills parallel lists of tab titles and fragments, hands them to MessagePagerAdapter,
 * and binds the tab strip, which is then hidden, so the single message page appears without tabs.
 */
package com.tj.tjuser;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjuser.fragment.UserMessageListFragment;

import java.util.ArrayList;
import java.util.List;

public class UserMessageListActivity extends JBaseActivity {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    private WrapToolbar mToolBar;

    /**
     * Must stay the same length as mListFragments, since getPageTitle and getItem read both lists
     * by the same position.
     */
    private List<String> mTabTitle = new ArrayList<>();
    private List<Fragment> mListFragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_message_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {

        mToolBar = (WrapToolbar) findViewById(R.id.wrapToolbar);

        mToolBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mTabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.column_view_pager);

        mTabTitle.add("消息");
        mListFragments.add(new UserMessageListFragment());

        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Bound after the adapter is set, because the tab strip builds its tabs from the adapter's
        // count and page titles.
        mTabLayout.setViewPager(mViewPager);

        //隐藏tab
        mTabLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the fragments already built in mListFragments instead of creating new ones, so
     * getItem gives back the same instance for a position.
     */
    class MessagePagerAdapter extends FragmentStatePagerAdapter {

        public MessagePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mListFragments.get(position);
        }

        @Override
        public int getCount() {
            if (mListFragments != null) {
                return mListFragments.size();
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitle.get(position);
        }
    }
}
