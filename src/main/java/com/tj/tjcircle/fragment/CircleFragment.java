/*
 * Shows a row of hot-topic tags above a two-tab pager of circle news lists, and handles the
 * buttons that open the hot-topics and publishing screens. initEventAndData builds the views
 * first, then requests topics, then wires clicks. The topic callback fills the flow layout through
 * TagAdapter, and tapping a tag opens that topic's news screen. CircleTabAdapter supplies one
 * CircleNewsFragment per tab title and remembers it, so double-tapping the selected tab can scroll
 * that list to the top.
 */
package com.tj.tjcircle.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.HotTopicsBean;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.CircleJsonParser;
import com.tj.tjcircle.view.XFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 圈子fragment
 */
public class CircleFragment extends JBaseFragment implements View.OnClickListener {

    private TextView tv_coulnm_more;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CircleTabAdapter pagerAdapter;
    /**
     * getCount and getPageTitle both read this array, so its length sets the number of pages,
     * which is two.
     */
    private String[] tabColumns = {"最热", "最新"};

    /**
     * Set from each successful topic response; a null or empty result leaves the tag row unbuilt.
     */
    private List<HotTopicsBean> listTag;
    private XFlowLayout mFlowLayout;
    private TagAdapter mAdapter;

    private LayoutInflater inflater;

    @Override
    protected int getLayout() {
        return R.layout.tjcircle_fragment_circle;
    }

    @Override
    protected void initEventAndData() {
        // initview has to run before loadData because the response callback writes into
        // mFlowLayout, which initview looks up.
        initview();
        loadData();
        initEvent();
    }

    private void initview() {
        inflater = LayoutInflater.from(mContext);
        View line = findViewById(R.id.line);
        line.setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjcircle_line_shape_h));
        tv_coulnm_more = findViewById(R.id.tv_coulnm_more);

        mFlowLayout = findViewById(R.id.tags_grid);

        tabLayout = findViewById(R.id.column_tab_layout);
        tabLayout.setTextSelectColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        viewPager = findViewById(R.id.column_view_pager);
        // The child fragment manager makes the tab fragments belong to this fragment and follow
        // its lifecycle.
        pagerAdapter = new CircleTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Only a double tap on the tab already shown scrolls its list; a double tap on any other
        // tab is ignored here.
        tabLayout.setTabDoubleClickListener(new SlidingTabLayout.TabDoubleClickListener() {
            @Override
            public void onTabDoubleClick(int position) {
                if (viewPager.getCurrentItem() == position
                        && pagerAdapter != null) {
                    pagerAdapter.scrollContentToTop(position);
                }
            }
        });
    }

    private void loadData() {
        // Error, cancel and finish callbacks do nothing, so after a failed request the tag row
        // simply stays empty.
        CircleApi.listCircleTopic(new Page(10), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listTag = CircleJsonParser.getlistCircleTopic(result);
                // A null or empty result skips initTagLayout, which leaves mAdapter null and the
                // flow layout without an adapter.
                if (null != listTag && !listTag.isEmpty()) {
                    initTagLayout(listTag);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initEvent() {
        findViewById(R.id.tv_coulnm_more).setOnClickListener(this);
        ImageView ivWrite = findViewById(R.id.iv_write);
        ivWrite.setOnClickListener(this);
        ivWrite.setImageDrawable(SkinWrapper.getInstance().getSkinDrawable(R.mipmap.tjcircle_btn_write));
    }

    /**
     * Each call creates a new adapter that holds the fetched list itself, not a copy.
     */
    private void initTagLayout(List<HotTopicsBean> listTag) {

        mAdapter = new TagAdapter(listTag);
        mFlowLayout.setAdapter(mAdapter);
        mAdapter.notifyDataChanged();
        // The listener can be set after the adapter because each tag's click handler reads
        // onItemClickListener only when it is tapped.
        mAdapter.setOnItemClickListener(new XFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null != mAdapter) {
                    HotTopicsBean bean = mAdapter.getItem(position);
                    // Passes the topic id and a title with "#" in front, or an empty title when
                    // the name is empty; for example, the name "Travel" becomes "#Travel".
                    TJCircleProviderImplWrap.getInstance().launchCircleTopicNewsActivity(mContext
                            , bean.getId(), TextUtils.isEmpty(bean.getName()) ? "" : "#" + bean.getName());
                }
            }
        });
    }

    class TagAdapter extends XFlowLayout.Adapter {

        /**
         * The constructor replaces this initial empty list, so the adapter shares the caller's
         * list and sees any later changes to it.
         */
        private List<HotTopicsBean> dataList = new ArrayList<HotTopicsBean>();
        private XFlowLayout.OnItemClickListener onItemClickListener;

        public TagAdapter(List<HotTopicsBean> list) {
            dataList = list;
        }

        public void setOnItemClickListener(XFlowLayout.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Builds a new tag view on every call, and the captured pos lets the click handler report
         * which tag was tapped.
         */
        @Override
        public View getItemViewByPos(int pos) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, while the text size of 12 below uses the
            // TextView default unit, sp.
            lp.setMargins(20, 20, 20, 20);

            JTextView txt = new JTextView(mContext);
            txt.setText("#" + dataList.get(pos).getName());
            txt.setTextSize(12);
            txt.setTextColor(mContext.getResources().getColor(R.color.tjcircle_999999color));
            txt.setLayoutParams(lp);
            txt.setBackground(mContext.getResources().getDrawable(R.drawable.tjcircle_common_shape_tg_wline));
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, pos);
                    }
                }
            });
            return txt;
        }

        /**
         * Returns null for an empty list; with a non-empty list, an out-of-range position throws
         * IndexOutOfBoundsException from List.get.
         */
        public HotTopicsBean getItem(int position) {
            if (dataList.isEmpty()) {
                return null;
            }
            return dataList.get(position);
        }
    }

    /**
     * Handles clicks on the "more topics" text and the write button.
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // The view id decides the action because initEvent registers this one listener on both the
        // more-topics text and the write icon.
        if (view.getId() == R.id.tv_coulnm_more) {
            //热门话题
            TJCircleProviderImplWrap.getInstance().launchHotTopicsActivity(mContext);
        } else if (view.getId() == R.id.iv_write) {
            TJCircleProviderImplWrap.getInstance().launchPublishingCircleActivity(mContext, -1);
        }
    }

    /**
     * A state-saving pager adapter may destroy off-screen tab fragments and call getItem again
     * later to recreate them.
     */
    public class CircleTabAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps each position to the last fragment getItem returned for it; an entry exists only
         * after the pager has requested that page.
         */
        private Map<Integer, Fragment> mFragmentCache = new HashMap<>();

        public CircleTabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The first title's tab gets newInstance(1) and the second gets newInstance(0), and
            // both have data caching turned on.
            if (position == 0) {
                CircleNewsFragment circleNewsFragment = CircleNewsFragment.newInstance(1);
                circleNewsFragment.setSupportDataCache(true);
                mFragmentCache.put(position, circleNewsFragment);
                return circleNewsFragment;
            } else if (position == 1) {
                CircleNewsFragment circleNewsFragment = CircleNewsFragment.newInstance(0);
                circleNewsFragment.setSupportDataCache(true);
                mFragmentCache.put(position, circleNewsFragment);
                return circleNewsFragment;
            }
            // Only positions other than 0 and 1 reach this line, and the pager asks only for
            // positions below getCount's two.
            return new JBaseEmptyFragment();
        }

        @Override
        public int getCount() {
            if (tabColumns == null) return 0;
            return tabColumns.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns[position];
        }

        /**
         * Does nothing for a page that was never created; otherwise it asks the cached
         * CircleNewsFragment to scroll its list to the top.
         */
        public void scrollContentToTop(int index) {
            if (mFragmentCache.containsKey(index)) {
                Fragment fragment = mFragmentCache.get(index);
                if (fragment instanceof CircleNewsFragment) {
                    CircleNewsFragment circleNewsFragment = (CircleNewsFragment) fragment;
                    circleNewsFragment.scrollRecyclerToTop();
                }
            }
        }
    }

}
