/*
 * Shows a special's columns as one vertical list kept in step with a tab strip, plus a drop-down
 * column picker opened from a button. Tapping or reselecting a tab scrolls the list to that tab's
 * index, and scrolling the list moves the tab indicator to the first visible item. The button
 * toggles a SpecialStyle003ColumnFragment that is added to the child back stack over a background
 * view; that view's visibility marks whether the picker is open. Picking a column closes the
 * picker and moves both tabs and list to that index, while the background or a cancel only closes
 * it.
 */
package cn.solmelio.dmggpt.ui.special.newtemplate;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.news.adapter.SpecialAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class SpecialStyle003Fragment extends SpecialStyleFragment {

    SpecialStyle003ColumnFragment mSpecialStyle003ColumnFragment;


    View mBgView;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearManager;


    public static SpecialStyle003Fragment newInstance(int mSpecialId) {
        SpecialStyle003Fragment mSpecialStyleFragment = new SpecialStyle003Fragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_SPECIAL_ID", mSpecialId);
        mSpecialStyleFragment.setArguments(mBundle);
        return mSpecialStyleFragment;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViewStub() {
        //初始化iTop(栏目下拉icon)
        View iTop = findViewById(R.id.column_sub_btn);
        // This fragment looks up its own view_stub and inflates it, rather than using the
        // inherited mViewStub.
        ViewStub iContainer = (ViewStub) findViewById(R.id.view_stub);
        iContainer.setLayoutResource(R.layout.viewstub_special_style_003_layout);


        //以下是iContainer内的子控件了，不能再findViewById获取了
        View viewStubView = iContainer.inflate();
        mRecyclerView = viewStubView.findViewById(R.id.recycler_view);
        // The background view lives inside the inflated stub layout, so it only exists after
        // inflate.
        mBgView = viewStubView.findViewById(R.id.sub_bg_view);
        mLinearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearManager);
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only moves the indicator and does not select a tab, so the listener below is not
                // triggered in turn.
                mTabLayout.setScrollPosition(mLinearManager.findFirstVisibleItemPosition(), 0, true);
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mRecyclerView.scrollToPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting also scrolls, so tapping the current tab brings the list back to
                // that column after it was scrolled away.
                mRecyclerView.scrollToPosition(tab.getPosition());
            }
        });

        iTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background's visibility is the open flag: showSubLayout sets it VISIBLE and
                // hideSubLayout sets it GONE.
                if (mBgView.getVisibility() != View.VISIBLE) {
                    showSubLayout();
                } else {
                    hideSubLayout();
                }
            }
        });

        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubLayout();
            }
        });


    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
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
                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_special_sytle_003_layout, null);
                ((TextView) tabView.findViewById(R.id.tab_txt)).setText(itemColumn.getName());
                mTabLayoutItem.setCustomView(tabView);
                mTabLayout.addTab(mTabLayoutItem);
            }
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            SpecialAdapter specialAdapter = new SpecialAdapter(getContext());
            specialAdapter.setCountId(mSpecialId);
            // The special's page size is passed on to the list adapter with the other settings.
            specialAdapter.setPageSize(mCurrentSpecial.getPageSize());
            specialAdapter.setTemplateStyle(mThemeStyle);
            specialAdapter.setColumnTemplateStyleData(mColumnTemplateStyleData);
            specialAdapter.setColumns(mCurrentSpecial.getColumns());
            mRecyclerView.setAdapter(specialAdapter);
        }
    }


    private void showSubLayout() {
        // With no special or no columns nothing opens, and the background stays hidden, so the
        // next tap tries again.
        if (mCurrentSpecial == null) {
            return;
        }
        if (mCurrentSpecial.getColumns() == null || mCurrentSpecial.getColumns().size() <= 0) {
            return;
        }



        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so the slide also plays
        // when hideSubLayout pops the picker.
        transaction.setCustomAnimations(R.anim.base_slide_up_in, R.anim.base_slide_up_out, R.anim.base_slide_up_in, R.anim.base_slide_up_out);
        ArrayList<Column> columnArrayList = new ArrayList<>();
        // The columns are copied into an ArrayList, the type newInstance takes for the arguments.
        columnArrayList.addAll(mCurrentSpecial.getColumns());
        // The selected tab's index becomes the highlighted cell. If no tab is selected, TabLayout
        // returns -1 and nothing is highlighted.
        mSpecialStyle003ColumnFragment = SpecialStyle003ColumnFragment.newInstance(columnArrayList, mTabLayout.getSelectedTabPosition());
        mSpecialStyle003ColumnFragment.setOnColumnClickListener(new SpecialStyle003ColumnFragment.OnColumnClickListener() {
            @Override
            public void onColumnClick(int position) {
                // Closes the picker before scrolling, so the list moves after the overlay has
                // started leaving.
                hideSubLayout();
                updateCurrentView(position);
            }

            @Override
            public void onCancelClick() {
                hideSubLayout();
            }
        });
        transaction.add(R.id.sub_container, mSpecialStyle003ColumnFragment);
        // Putting the picker on the back stack is what lets hideSubLayout remove it with
        // popBackStack.
        transaction.addToBackStack(null);
        transaction.commit();

        mBgView.setVisibility(View.VISIBLE);
    }


    private void updateCurrentView(int position) {
        if (mTabLayout != null) {
            // Passing the position straight to setScrollPosition moves the indicator without
            // selecting the tab; the list is scrolled directly below instead.
            mTabLayout.setScrollPosition(position, 0, true);
        }
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void hideSubLayout() {
        FragmentManager fm = getChildFragmentManager();
        // The background is hidden at once. popBackStack only queues the removal, and it does
        // nothing when the back stack is empty.
        mBgView.setVisibility(View.GONE);
        fm.popBackStack();

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_003_style_layout;
    }
}
