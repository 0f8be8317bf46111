/*
 * Pager adapter that turns a list of channel columns into one fragment per tab. It picks the
 * fragment kind from the column's flags, checked in order: live room, short video, H5 with a
 * template, then a B-style or A-style news list. setTabColumns must run before the pager can show
 * pages; until then getCount reports zero. Each fragment created goes into a position-keyed cache
 * so scrollContentToTop can reach the page at a tab. clearCacheFragment empties that cache without
 * touching the pager.
 */
package cn.solmelio.dmggpt.ui.jingbo.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.solmelio.dmggpt.ui.jingbo.HomeShortVideoListFragment;
import cn.solmelio.dmggpt.ui.jingbo.HtmlListFragment;
import cn.solmelio.dmggpt.ui.jingbo.ShortVideoListFragment;
import cn.solmelio.dmggpt.ui.jingbo.bean.ColumnChannelBean;
import cn.solmelio.dmggpt.ui.liveroom.LiveFragment;
import cn.solmelio.dmggpt.ui.news.BBNewsRainbowListFragment;
import cn.solmelio.dmggpt.ui.news.NewsRainbowPagingListFragment;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.rainbow.bean.RainbowItemType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播频道列表adapter
 */

public class LiveChannelAdapter extends FragmentStatePagerAdapter {


    private ShortVideoListFragment mShortVideoListFragment;
    private HomeShortVideoListFragment homeShortVideoListFragment;

    /**
     * Position-to-fragment map filled by getItem. A later getItem for the same position overwrites
     * the entry, and entries remain after the pager destroys a page until clearCacheFragment runs.
     */
    private Map<Integer, Fragment> mFragmentCache;
    /**
     * 频道栏目
     */
    private List<ColumnChannelBean> tabColumns;

    public LiveChannelAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentCache = new HashMap<>();
    }

    public void setTabColumns(List<ColumnChannelBean> tabColumns) {
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        // The first matching branch wins, so a column flagged both live and short video becomes a
        // live page.
        ColumnChannelBean columnBean = tabColumns.get(position);
        if (columnBean.isLiveRoomType()) {
            //直播间频道
            Fragment fragment = new LiveFragment();
            mFragmentCache.put(position, fragment);
            return fragment;
        }
        if (columnBean.isShortVideoType()) {
            //短视频频道
            homeShortVideoListFragment = HomeShortVideoListFragment.newInstance();
            mFragmentCache.put(position, homeShortVideoListFragment);
            return homeShortVideoListFragment;
        }
        // An H5 column without a template style falls through to the news-list branches below.
        if (columnBean.isH5Type() && columnBean.getTemplateStyle() != null) {
            //H5频道
            columnBean.getTemplateStyle().setLink(RainbowItemType.H5_2120.getType());
            Fragment fragment = HtmlListFragment.newInstance(columnBean.getId(),
                    columnBean.isBStand(), columnBean.getRpListKey(),
                    columnBean.getTemplateStyle());
            mFragmentCache.put(position, fragment);
            return fragment;
        }
        JBaseFragment fragment;
        // B-style columns build a list from the list key and template style, with video columns
        // first switched to the 192 video style. Any other column gets an A-style paging list
        // keyed by the column id.
        if (columnBean.isBStand()) {
            //B版频道
            if (columnBean.isVideoType()) {
                //视频频道
                columnBean.getTemplateStyle().setVideo(RainbowItemType.VIDEO_192.getType());
            }
            fragment = BBNewsRainbowListFragment.newInstance(columnBean.getRpListKey(),
                    columnBean.getTemplateStyle(), true);
        } else {
            //A版频道
            fragment = NewsRainbowPagingListFragment.newInstance(columnBean.getId(), true);
        }
        mFragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null column list gives zero pages, so the pager can be attached before setTabColumns
        // runs.
        return tabColumns == null ? 0 : tabColumns.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }


    public ShortVideoListFragment getShortVideoListFragment() {
        return mShortVideoListFragment;
    }

    public HomeShortVideoListFragment getHomeShortVideoListFragment() {
        return homeShortVideoListFragment;
    }


    public void scrollContentToTop(int tabPosition) {
        // Only cached positions are scrolled. A tab whose fragment was never created, or whose
        // entry was cleared, is ignored; otherwise the instanceof chain calls that page type's own
        // scrollRecyclerToTop.
        if (mFragmentCache.containsKey(tabPosition)) {
            Fragment fragment = mFragmentCache.get(tabPosition);
            if (fragment instanceof BBNewsRainbowListFragment) {
                ((BBNewsRainbowListFragment) fragment).scrollRecyclerToTop();
            } else if (fragment instanceof NewsRainbowPagingListFragment) {
                ((NewsRainbowPagingListFragment) fragment).scrollRecyclerToTop();
            } else if (fragment instanceof HtmlListFragment) {
                ((HtmlListFragment) fragment).scrollRecyclerToTop();
            } else if (fragment instanceof LiveFragment) {
                ((LiveFragment) fragment).scrollRecyclerToTop();
            } else if (fragment instanceof ShortVideoListFragment) {
                ((ShortVideoListFragment) fragment).scrollRecyclerToTop();
            } else if (fragment instanceof HomeShortVideoListFragment) {
                ((HomeShortVideoListFragment) fragment).scrollRecyclerToTop();
            }
        }

    }

    public void clearCacheFragment() {
        mFragmentCache.clear();
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so a data-set change destroys all
        // pages and rebuilds them through getItem instead of keeping them.
        return POSITION_NONE;
    }



}
