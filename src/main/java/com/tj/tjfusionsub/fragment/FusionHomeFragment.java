/*
 * Builds a home screen with two fixed tabs, "关注" and "话题", shown in a ViewPager and bound to a
 * sliding tab bar. initView creates the pager adapter before setDate fills it, so the call order
 * in initEventAndData matters. Switching pages swaps the container background, and double-tapping
 * a tab asks the pager adapter to scroll that page to the top. The search button opens search in a
 * mode chosen by the current tab, and the hot button opens a ranking screen. Cached child
 * fragments are cleared when the fragment is destroyed.
 */
package com.tj.tjfusionsub.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.adapter.FusionHomePagerAdapter;
import com.tj.tjfusionsub.bean.FusionColumnBean;

import java.util.ArrayList;
import java.util.List;

public class FusionHomeFragment extends JBaseFragment {
    private ConstraintLayout topRoot;   // 顶部布局
    private ConstraintLayout parentContainer; // 父容器
    private RelativeLayout topLayout;   // 顶部栏布局
    private SlidingTabLayout tabLayout; // 分类标签栏
    private ViewPager viewPager;    // 内容展示
    private FusionHomePagerAdapter fusionHomePagerAdapter;
    private List<FusionColumnBean> columns; // tab标题数据

    public static FusionHomeFragment newInstance() {
        return new FusionHomeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusion_fragment_home;
    }

    @Override
    protected void initEventAndData() {
        // initView must run before setDate, because setDate uses the pager adapter created there.
        initView();
        setDate();
        initEvent();
    }

    private void initView() {
        parentContainer = (ConstraintLayout) findViewById(R.id.parent_container);
        topRoot = (ConstraintLayout) findViewById(R.id.top_parent);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page gets a white background and every other page gets color_f6f7f9.
                parentContainer.setBackgroundColor(ContextCompat.getColor(requireActivity(), position == 0 ? R.color.white : R.color.color_f6f7f9));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Uses the child fragment manager, so pages belong to this fragment's lifecycle.
        fusionHomePagerAdapter = new FusionHomePagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(fusionHomePagerAdapter);
        tabLayout.setTabDoubleClickListener(new SlidingTabLayout.TabDoubleClickListener() {
            @Override
            public void onTabDoubleClick(int index) {
                // Passes the tapped tab's index, which matches the page index since tabs are built
                // from the same adapter.
                if(fusionHomePagerAdapter!=null) {
                    fusionHomePagerAdapter.scrollContentToTop(index);
                }
            }
        });

        // 状态栏高度占位
        topRoot.setPadding(topRoot.getPaddingLeft(), getStatusBarHeight(), topRoot.getPaddingRight(), topRoot.getPaddingBottom());
    }

    private void initEvent() {
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tab: search type 1 with an empty FusionSearchResponse. Any other tab:
                // search type 2.
                if(viewPager.getCurrentItem() == 0) {
                    TJAppProviderImplWrap.getInstance().launchSearchActivity(mContext, 1, new FusionSearchResponse());
                }else {
                    TJAppProviderImplWrap.getInstance().launchSearchActivity(mContext, 2);
                }
            }
        });

        findViewById(R.id.iv_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJWebProviderImplWrap.getInstance().launchRankActivity(getContext());
            }
        });
    }

    /**
     * Column order sets page order: index 0 is the follow page, which the search and background
     * logic rely on.
     */
    private void setDate() {
        columns = new ArrayList<>();
        FusionColumnBean followColumnBean = new FusionColumnBean();
        followColumnBean.setName("关注");
        followColumnBean.setId(1);
        FusionColumnBean hotColumnBean = new FusionColumnBean();
        hotColumnBean.setName("话题");
        hotColumnBean.setId(2);
        columns.add(followColumnBean);
        columns.add(hotColumnBean);

        // Columns reach the adapter before the tab bar is bound to the pager, so the bar builds
        // its tabs from both titles. The two notify calls then refresh the pages and the tab
        // views.
        fusionHomePagerAdapter.setTabColumns(columns);
        tabLayout.setViewPager(viewPager);
        fusionHomePagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if(fusionHomePagerAdapter != null) {
            // Clears the adapter's cached page fragments before the base class finishes
            // destroying.
            fusionHomePagerAdapter.clearCacheFragment();
        }
        super.onDestroy();
    }
}
