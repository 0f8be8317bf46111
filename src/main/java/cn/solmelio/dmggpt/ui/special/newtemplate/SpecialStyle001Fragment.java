/*
 * Shows a special's columns as one vertical list kept in step with a scrollable tab strip.
 * Scrolling the list moves the tab indicator to the first visible item, and picking a tab scrolls
 * the list to that tab's index, so the code treats tab i and list position i as the same column.
 * The special id travels in the fragment arguments and is read back in initData, where only a
 * positive id triggers requestData. bindData then builds one tab per column and a SpecialAdapter
 * over that same column list.
 */
package cn.solmelio.dmggpt.ui.special.newtemplate;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.news.adapter.SpecialAdapter;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.customview.JTextView;

public class SpecialStyle001Fragment extends SpecialStyleFragment {

    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearManager;


    /**
     * The id is stored under "KEY_SPECIAL_ID", the same key initData reads back.
     */
    public static SpecialStyle001Fragment newInstance(int mSpecialId) {
        SpecialStyle001Fragment mSpecialStyleFragment = new SpecialStyle001Fragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_SPECIAL_ID", mSpecialId);
        mSpecialStyleFragment.setArguments(mBundle);
        return mSpecialStyleFragment;
    }

    /**
     * Requires API level M because View.setOnScrollChangeListener only exists from API 23.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViewStub() {
        mViewStub.setLayoutResource(R.layout.viewstub_special_style_001_layout);

        //以下是mViewStub内的子控件了，不能再findViewById获取了
        View viewStubView = mViewStub.inflate();
        mRecyclerView = viewStubView.findViewById(R.id.recycler_view);
        mLinearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearManager);
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // setScrollPosition only moves the indicator and the selected text and does not
                // select the tab, so the tab listener below does not fire and scroll back.
                mTabLayout.setScrollPosition(mLinearManager.findFirstVisibleItemPosition(), 0, true);
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps to the item without animating; the scroll listener above then realigns the
                // indicator.
                mRecyclerView.scrollToPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // A missing argument yields 0, which the check below treats as no special.
            mSpecialId = getArguments().getInt("KEY_SPECIAL_ID", 0);
        }
        if (mSpecialId > 0) {
            requestData();
        }
    }

    @Override
    protected void bindData() {
        if (mCurrentSpecial == null) {
            return;
        }

        if (mCurrentSpecial.getColumns() != null && mCurrentSpecial.getColumns().size() > 0) {
            for (int i = 0; i < mCurrentSpecial.getColumns().size(); i++) {
                Column itemColumn = mCurrentSpecial.getColumns().get(i);
                TabLayout.Tab mTabLayoutItem = mTabLayout.newTab();
                // Inflated with a null parent, so the tab view's own root layout params are not
                // applied.
                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_special_sytle_001_layout, null);
                ((JTextView) tabView.findViewById(R.id.tab_txt)).setText(itemColumn.getName());
                mTabLayoutItem.setCustomView(tabView);
                mTabLayout.addTab(mTabLayoutItem);
            }
            // Scrollable mode lets a long column list run wider than the screen instead of
            // squeezing every tab.
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // The adapter gets the id, styles and columns before it is attached, so the list's
            // first layout already has them.
            SpecialAdapter specialAdapter = new SpecialAdapter(getContext());
            specialAdapter.setCountId(mSpecialId);
            specialAdapter.setTemplateStyle(mThemeStyle);
            specialAdapter.setColumnTemplateStyleData(mColumnTemplateStyleData);
            specialAdapter.setColumns(mCurrentSpecial.getColumns());
            mRecyclerView.setAdapter(specialAdapter);
        }
    }
}
