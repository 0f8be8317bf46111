/*
 * Shows the posts of one circle topic in two swipeable tabs under a toolbar titled with the topic
 * name. initView reads the topic id and name from the launching intent, then wires a ViewPager to
 * a SlidingTabLayout through the inner CircleTabAdapter, which builds one CircleNewsFragment per
 * tab from the shared topicId. eventView closes the screen from the toolbar's back image and opens
 * the publishing screen for the same topic from the write button.
 */
package com.tj.tjcircle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjcircle.adapter.CircleNewsListAdapter;
import com.tj.tjcircle.fragment.CircleNewsFragment;

public class CircleTopicNewsActivity extends JBaseActivity {


    private WrapToolbar wrapToolbar;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private CircleTabAdapter pagerAdapter;

    private String topicTitle;
    private int topicId;

    /**
     * Tab titles in display order; the adapter takes its page count and titles from this array,
     * and getItem maps indexes 0 and 1 to matching fragments, so both must change together.
     */
    private String[] tabColumns = {"最热", "最新"};

    /**
     * Intent extra keys read in initView: EXE_ID carries the int topic id, EXE_NAME the toolbar
     * title.
     */
    public static final String EXE_ID = "tid";
    public static final String EXE_NAME = "name";

    @Override
    protected int getLayout() {
        return R.layout.tjcircle_activity_topic_news;
    }

    @Override
    protected void initEventAndData() {
        initView();
        eventView();
    }


    private void initView() {
        // A missing id extra leaves topicId at 0, and a missing name extra gives a null title.
        topicId = getIntent().getIntExtra(EXE_ID, 0);
        topicTitle = getIntent().getStringExtra(EXE_NAME);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);

        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
        pagerAdapter = new CircleTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        wrapToolbar.setMainTitle(topicTitle);
    }

    private void eventView() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        findViewById(R.id.iv_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJCircleProviderImplWrap.getInstance().launchPublishingCircleActivity(mContext, topicId);
            }
        });
    }

    /**
     * Inner, non-static class, so getItem reads the activity's current topicId and tabColumns;
     * initView reads topicId before attaching the adapter, so each page is built with the real id.
     */
    public class CircleTabAdapter extends FragmentStatePagerAdapter {


        public CircleTabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // The first tab, titled for hottest, passes 1 as the first argument and the second
                // tab passes 0; both use the list adapter's topic view mode.
                return CircleNewsFragment.newInstance(1, topicId, CircleNewsListAdapter.VIEW_TOPIC);

            } else if (position == 1) {
                return CircleNewsFragment.newInstance(0, topicId, CircleNewsListAdapter.VIEW_TOPIC);
            }
            return new JBaseEmptyFragment();
        }

        @Override
        public int getCount() {
            if (tabColumns == null) {
                return 0;
            }
            return tabColumns.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns[position];
        }

    }
}
