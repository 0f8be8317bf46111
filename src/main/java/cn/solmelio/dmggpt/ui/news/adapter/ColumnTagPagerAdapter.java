package cn.solmelio.dmggpt.ui.news.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.news.NewsRainbowPagingListFragment;

import java.util.List;

/**
 * One page per child column of NewsSecondListFragment: the column's own content list.
 */
public class ColumnTagPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<Column> tabColumns;

    public ColumnTagPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Only stores the list; the caller notifies the adapter.
     */
    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        return NewsRainbowPagingListFragment.newInstance(tabColumns.get(position).getId());
    }

    @Override
    public int getCount() {
        return tabColumns == null ? 0 : tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    /**
     * Rebuilds every page when the columns change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
