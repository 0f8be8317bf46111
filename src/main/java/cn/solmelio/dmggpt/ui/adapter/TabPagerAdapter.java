/*
 * Supplies the main screen's pager with one fragment per bottom tab, taken from each tab bean in
 * list order.
 */
package cn.solmelio.dmggpt.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;

/**
 * The main screen's pages: the fragment of each bottom tab, in tab order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<MainTabBean> tabs;

    public TabPagerAdapter(FragmentManager fm, ArrayList<MainTabBean> tabs) {
        // With this behaviour only the page on screen reaches RESUMED; the pages beside it stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null tab list gives no pages instead of failing.
        return tabs == null ? 0 : tabs.size();
    }
}
