/*
 * Fragment that only inflates the news search layout. initEventAndData is empty, and newInstance
 * takes no arguments.
 */
package cn.solmelio.dmggpt.ui.search.fragment;

import cn.solmelio.dmggpt.R;

import com.tj.tjbase.base.JBaseFragment;

public class BBSearchFragment extends JBaseFragment {


    public static BBSearchFragment newInstance() {
        return new BBSearchFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_news;
    }

    @Override
    protected void initEventAndData() {

    }

}
