/*
 * ViewPager2 adapter that shows one ShortVideoDetailFragment per video in the list. Created
 * fragments are kept in a map keyed by the video's id, and createFragment reuses a cached fragment
 * when the same id comes back. A null list entry gets a fresh fragment built from null, which is
 * not cached.
 */
package cn.solmelio.dmggpt.ui.jingbo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.solmelio.dmggpt.ui.jingbo.ShortVideoDetailFragment;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoDetailAdapter extends FragmentStateAdapter {

    /**
     * Fragments keyed by video id; entries are never removed, so they live as long as the adapter.
     */
    private Map<Integer,ShortVideoDetailFragment> mFragmentCache;
    private List<ShortVideoBean> mShortVideoList;

    public ShortVideoDetailAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.mFragmentCache = new HashMap<>();
        this.mShortVideoList = new ArrayList<>();
    }

    /**
     * The list is swapped by reference and the adapter is not notified here, so callers must
     * notify it before the pager sees the new size.
     */
    public void setShortVideoList(List<ShortVideoBean> shortVideoList) {
        this.mShortVideoList = shortVideoList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ShortVideoBean videoBean = mShortVideoList.get(position);
        if(videoBean != null){
            if(mFragmentCache.containsKey(videoBean.getId())){
                return mFragmentCache.get(videoBean.getId());
            }else{
                ShortVideoDetailFragment fragment = ShortVideoDetailFragment
                        .newInstance(videoBean);
                mFragmentCache.put(videoBean.getId(), fragment);
                return fragment;
            }
        }
        return ShortVideoDetailFragment.newInstance(null);
    }

    @Override
    public int getItemCount() {
        return mShortVideoList.size();
    }

    public Fragment getItemFragment(int position){
        if(mFragmentCache.containsKey(position)){
            return mFragmentCache.get(position);
        }
        return null;
    }
}
