/*
 * Hosts the circle section's top tabs. A square column and a circle column are inserted ahead of
 * any columns a caller placed in the public columns list, and a ViewPager shows one fragment per
 * column. initEventAndData builds the views and adapter, then injects the fixed columns, then
 * wires the search clicks. The search icon and the search bar open search with a mode chosen by
 * whether the first tab is current, and double-tapping the current tab can scroll the square
 * page's list to the top.
 */
package com.tj.tjcircle.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.CircleColumnBean;
import com.tj.tjcircle.square.fragment.SquareFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleMainFragment extends JBaseFragment {
    /**
     * A caller may fill this before the view is set up; injectFixedColumn inserts into that same
     * list rather than a copy and hands it to the adapter.
     */
    public List<CircleColumnBean> columns;
    private RelativeLayout topLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CircleCiTabAdapter pagerAdapter;
    private LinearLayout topSearch;

    @Override
    protected int getLayout() {
        return R.layout.tjcircle_main_fragment;
    }

    @Override
    protected void initEventAndData() {
        initview();
        // Must follow initview, which creates the pagerAdapter and tabLayout used at the end of
        // injectFixedColumn.
        injectFixedColumn(columns);
        initEvent();
    }

    private void initview() {
        topLayout = findViewById(R.id.top_layout);
        topSearch = findViewById(R.id.top_layout_search);
        tabLayout = findViewById(R.id.column_tab_layout);
        tabLayout.setIndicatorColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        viewPager = findViewById(R.id.column_view_pager);
        pagerAdapter = new CircleCiTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setTabDoubleClickListener(new SlidingTabLayout.TabDoubleClickListener() {
            @Override
            public void onTabDoubleClick(int position) {
                if (position == viewPager.getCurrentItem()
                        && pagerAdapter != null) {
                    pagerAdapter.scrollContentToTop(position);
                }
            }
        });
    }

    /**
     * A caller list [A] becomes [square, circle, A], and a null list becomes [square, circle].
     * Each call inserts the pair again, so it runs only once per initEventAndData.
     */
    private void injectFixedColumn(List<CircleColumnBean> columns) {
        if (columns == null) {
            columns = new ArrayList<>();
        }
        CircleColumnBean squareBean = new CircleColumnBean();
        squareBean.setName(getString(R.string.tjcircle_square_column));
        // getItem chooses the page fragment through the bean's isSquareType and isCircleType
        // checks, not by position.
        squareBean.setType(1);
        columns.add(0, squareBean);

        CircleColumnBean circleBean = new CircleColumnBean();
        circleBean.setName(getString(R.string.tjcircle_circle_column));
        circleBean.setType(2);
        columns.add(1, circleBean);

        if (this.columns == null) {
            this.columns = new ArrayList<>();
        }
        this.columns = columns;
        // The adapter notification lets the pager rebuild its pages, and the tab layout's
        // notification rebuilds its titles from the adapter.
        pagerAdapter.setTabColumns(this.columns);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
    }

    private void initEvent() {
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSearchClick();
            }
        });
        findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSearchClick();
            }
        });
    }

    /**
     * Position 0 holds the injected square column and opens search with 0; every other tab,
     * including circle, passes 4.
     */
    private void handleSearchClick() {
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                TJAppProviderImplWrap.getInstance().launchSearchActivity(mContext, 0);
            } else {
                TJAppProviderImplWrap.getInstance().launchSearchActivity(mContext, 4);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Makes ImmersionBar adjust the search bar for the status bar; immersionBarEnabled
        // returning true turns this handling on.
        ImmersionBar.setTitleBar(this, topSearch);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    public class CircleCiTabAdapter extends FragmentPagerAdapter {

        /**
         * getCount returns 0 while this is null. getItem and getPageTitle read it unchecked, so
         * they rely on the pager asking only for positions below getCount.
         */
        private List<CircleColumnBean> tabColumns;

        public void setTabColumns(List<CircleColumnBean> tabColumns) {
            this.tabColumns = tabColumns;
        }

        /**
         * Remembers the fragment getItem returned for each position so that scrollContentToTop can
         * reach it.
         */
        private Map<Integer, Fragment> mFragmentCache = new HashMap<>();

        public CircleCiTabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates a new fragment on every call and records it, falling back to an empty fragment
         * for a column that is neither type.
         */
        @Override
        public Fragment getItem(int position) {
            CircleColumnBean columnBean = tabColumns.get(position);
            if (columnBean.isSquareType()) {
                SquareFragment squareFragment = new SquareFragment();
                mFragmentCache.put(position, squareFragment);
                return squareFragment;
            } else if (columnBean.isCircleType()) {
                CircleFragment circleFragment = new CircleFragment();
                mFragmentCache.put(position, circleFragment);
                return circleFragment;
            } else {
                return new JBaseEmptyFragment();
            }
        }

        @Override
        public int getCount() {
            if (tabColumns == null) return 0;
            return tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }

        /**
         * Acts only when the cached page is a SquareFragment, so a double tap on the circle tab
         * has no effect here.
         */
        public void scrollContentToTop(int index) {
            if (mFragmentCache.containsKey(index)) {
                Fragment fragment = mFragmentCache.get(index);
                if (fragment instanceof SquareFragment) {
                    SquareFragment squareFragment = (SquareFragment) fragment;
                    squareFragment.scrollRecyclerToTop();
                }
            }
        }

        /**
         * With this left empty, the adapter itself does not detach or remove page fragments when
         * they leave the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * 不缓存fragment
         */
        @Override
        public int getItemPosition(Object object) {
            // Makes the ViewPager treat every current page as changed on each notifyDataSetChanged
            // and instantiate it again, instead of keeping it in place.
            return POSITION_NONE;
        }
    }

}
