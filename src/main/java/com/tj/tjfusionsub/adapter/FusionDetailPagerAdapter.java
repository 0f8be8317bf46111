/*
 * Supplies the tab pages of a detail screen. Each tab column becomes a fragment built from the
 * column id and the detail id given at construction: CAFragment for the tab named "数据存证",
 * FusionInfoTabFragment for any other. setTabColumns must run before the pager asks for pages,
 * because getItem and getPageTitle index the list directly. Since getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged drops the current pages and rebuilds them from the
 * list.
 */
package com.tj.tjfusionsub.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.tj.tjfusionsub.bean.FusionColumnBean;
import com.tj.tjfusionsub.fragment.CAFragment;
import com.tj.tjfusionsub.fragment.FusionInfoTabFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class FusionDetailPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = "FusionDetailPagerAdapter";
    private Context context;
    private String mDetailId;
    private List<FusionColumnBean> tabColumns;

    public void setTabColumns(List<FusionColumnBean> tabColumns) {
        // A null list becomes empty, so getCount then reports 0 pages.
        this.tabColumns = tabColumns == null ? new ArrayList<>() : tabColumns;
    }

    public FusionDetailPagerAdapter(FragmentManager fm, Context context, String detailId) {
        // Only the fragment on screen is moved to the resumed state; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.mDetailId = detailId;
    }

    @Override
    public Fragment getItem(int position) {
        FusionColumnBean fusionTabBean = tabColumns.get(position);
        // The fragment type is chosen by an exact match on the tab's display name.
        if (TextUtils.equals(fusionTabBean.getName(), "数据存证")) {
            return CAFragment.newInstance(fusionTabBean.getId(), mDetailId);
        } else {
            return FusionInfoTabFragment.newInstance(fusionTabBean.getId(), mDetailId);
        }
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

    @Override
    public int getItemPosition(Object object) {
        //强制销毁
        return PagerAdapter.POSITION_NONE;
    }


}
