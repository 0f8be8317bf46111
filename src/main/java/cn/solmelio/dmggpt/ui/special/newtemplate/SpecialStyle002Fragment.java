/*
 * Shows a special's columns as swipeable pages under a tab strip, one SpecialListFragment per
 * column, with tab titles taken from the column names. initViewStub attaches an adapter that
 * starts empty and links the tabs through setupWithViewPager. bindData later fills mColumns from
 * the loaded special and calls notifyDataSetChanged, which makes the pager and the linked tabs
 * rebuild from getCount and getPageTitle. The special id comes from the fragment arguments, and
 * only a positive id triggers requestData.
 */
package cn.solmelio.dmggpt.ui.special.newtemplate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.special.SpecialListFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class SpecialStyle002Fragment extends SpecialStyleFragment {

    ViewPager mViewPager;


    private List<Column> mColumns;

    private MColumnPagerAdapter columnPagerAdapter;


    public static SpecialStyle002Fragment newInstance(int mSpecialId) {
        SpecialStyle002Fragment mSpecialStyleFragment = new SpecialStyle002Fragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_SPECIAL_ID", mSpecialId);
        mSpecialStyleFragment.setArguments(mBundle);
        return mSpecialStyleFragment;
    }

    @Override
    protected void initViewStub() {
        mViewStub.setLayoutResource(R.layout.viewstub_special_style_002_layout);

        //以下是mViewStub内的子控件了，不能再findViewById获取了
        View viewStubView = mViewStub.inflate();
        mViewPager = viewStubView.findViewById(R.id.view_pager);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        columnPagerAdapter = new MColumnPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(columnPagerAdapter);
        // Linking the tabs to the pager means the tabs are rebuilt from the adapter's page titles,
        // so no tabs are created by hand here.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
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
            mColumns = mCurrentSpecial.getColumns();
            if (mColumns != null && mColumns.size() > 0) {
                // Needed because the pager first read a count of 0 while mColumns was still null.
                columnPagerAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Reads the enclosing mColumns and mSpecialId on every call, so it reflects whatever bindData
     * last assigned.
     */
    private class MColumnPagerAdapter extends FragmentPagerAdapter {

        public MColumnPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment yet for the position,
            // so a page keeps the fragment first made for it.
            return SpecialListFragment.newInstance(mColumns.get(position).getId(), mSpecialId);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mColumns.get(position).getName();
        }

        @Override
        public int getCount() {
            // Gives 0 pages until bindData supplies the columns.
            return mColumns != null ? mColumns.size() : 0;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_special_002_style_layout;
    }
}
