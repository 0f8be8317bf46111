/*
 * Supplies the home screen tabs. A column with id 2 gets the square fragment from the circle
 * provider, and every other column gets a new FusionRecommendListFragment. Each fragment built is
 * also stored by position, so scrollContentToTop can reach it when the user switches page. Because
 * getItemPosition returns POSITION_NONE, a data change rebuilds every page; clearCacheFragment
 * empties the map, and getItem refills it as pages are recreated.
 */
package com.tj.tjfusionsub.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjfusionsub.bean.FusionColumnBean;
import com.tj.tjfusionsub.fragment.FusionFollowListFragment;
import com.tj.tjfusionsub.fragment.FusionRecommendListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * @Description: 聚合首页、主分区
 */
public class FusionHomePagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = "FusionHomePagerAdapter";
    private Context context;
    private List<FusionColumnBean> tabColumns;
    /**
     * Holds the latest fragment built for each tab position; a later getItem for the same position
     * replaces the entry.
     */
    private Map<Integer, Fragment> mFragmentCache = new HashMap<>();//fragment缓存

    public FusionHomePagerAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setTabColumns(List<FusionColumnBean> tabColumns) {
        this.tabColumns = tabColumns == null ? new ArrayList<>() : tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        FusionColumnBean fusionTabBean = tabColumns.get(position);
        // The square fragment is requested with an empty string argument; every other id falls
        // through to the recommend list.
        if (fusionTabBean.getId() == 2) {
            Fragment fragment = TJCircleProviderImplWrap.getInstance().launchFragmentSquare("");
            mFragmentCache.put(position, fragment);
            return fragment;
        }
        Fragment fragment = FusionRecommendListFragment.newInstance();
        mFragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        if (tabColumns != null) {
            return tabColumns.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 切换到另外一个Page需要滑动内容到顶部
     * 公共方法
     */
    public void scrollContentToTop(int position) {
        // A position never built is ignored. Among cached fragments, only recommend lists are
        // scrolled; follow lists and the square fragment are left as they are.
        if (mFragmentCache.containsKey(position)) {
            Fragment fragment = mFragmentCache.get(position);
            if (fragment instanceof FusionFollowListFragment) {
                // 关注列表无需处理
            } else if (fragment instanceof FusionRecommendListFragment) {
                FusionRecommendListFragment recommendListFragment = (FusionRecommendListFragment) fragment;
                recommendListFragment.scrollRecyclerToTop();
            }
        }
    }

    /**
     * After the columns change, positions can point to different fragments, so the map should be
     * emptied before the rebuild fills it again.
     */
    public void clearCacheFragment() {
        mFragmentCache.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        //强制销毁
        return PagerAdapter.POSITION_NONE;
    }


}
