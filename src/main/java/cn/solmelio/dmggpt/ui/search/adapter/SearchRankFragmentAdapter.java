/*
 * Pager adapter that serves a replaceable list of fragments. Replacing the list first removes the
 * old fragments from the FragmentManager and applies that at once, then stores the new ones and
 * notifies. getItemPosition returns POSITION_NONE, so every page is rebuilt on each change.
 * saveState returns null, so the adapter keeps no saved page states.
 */
package cn.solmelio.dmggpt.ui.search.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class SearchRankFragmentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();

    public SearchRankFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * An empty list is ignored here and the current pages stay. setRefreshFragments has no such
     * check.
     */
    public void setFragments(List<Fragment> fragments) {
        if (fragments.isEmpty()) {
            return;
        }
        // Old fragments are removed only when the manager holds any fragments.
        // executePendingTransactions applies the removal before notifyDataSetChanged makes the
        // pager add the new ones. Committing with state loss allowed avoids the exception thrown
        // after state has been saved.
        if (fragmentList != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        this.fragmentList.clear();
        this.fragmentList.addAll(fragments);
        notifyDataSetChanged();
    }

    /**
     * Works like setFragments, but an empty list is accepted and clears every page.
     */
    public void setRefreshFragments(List<Fragment> fragments) {
        if (fragmentList != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        this.fragmentList.clear();
        this.fragmentList.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //POSITION_NONE 使 notifyDataSetChanged 时所有页面重建
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
