/*
 * A singleton facade over TJCircleProvider, built the same way as the app wrapper: its private
 * constructor runs ARouter injection once to set circleProvider. The two Fragment factories check
 * for a missing provider and return a JBaseEmptyFragment instead of null. They do not catch
 * exceptions thrown by the provider. The void methods forward inside try/catch blocks that print
 * and swallow any exception, so a missing provider makes them do nothing.
 */
package com.tj.tjbase.route.tjcircle.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjcircle.TJCircleProvider;

public class TJCircleProviderImplWrap {

    /**
     * Assigned only through the injector at construction, with no setter. It stays null for the
     * life of the singleton if the route yielded nothing.
     */
    @Autowired(name = "/tjcircle/circle")
    TJCircleProvider circleProvider;

    /**
     * Holder idiom: the instance and its injection are created on the first getInstance call.
     */
    public static TJCircleProviderImplWrap getInstance() {
        return TJCircleProviderImplWrap.CircleProviderImplWrapHolder.instance;
    }

    private static final class CircleProviderImplWrapHolder {
        private static final TJCircleProviderImplWrap instance = new TJCircleProviderImplWrap();
    }

    /**
     * ARouter must be initialized before this runs, because the provider lookup happens only once,
     * here.
     */
    private TJCircleProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Falls back to an empty fragment so callers can always place the result, unlike
     * TJAppProviderImplWrap, which returns null. Exceptions from the provider propagate to the
     * caller.
     */
    public Fragment launchFragmentSquare(String search){
        if(circleProvider != null) {
            return circleProvider.launchFragmentSquare(search);
        }
        return new JBaseEmptyFragment();
    }

    /**
     * A null provider raises a NullPointerException that is caught and printed, so the call does
     * nothing.
     */
    public void launchHotTopicsActivity(Context context){
        try {
            circleProvider.launchHotTopicsActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchPublishingCircleActivity(Context context , int id){
        try {
            circleProvider.launchPublishingCircleActivity(context, id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchCircleTopicNewsActivity(Context context , int id , String name){
        try {
            circleProvider.launchCircleTopicNewsActivity(context, id, name);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchCircleNewsDetailActivity(Context context , int id){
        try {
            circleProvider.launchCircleNewsDetailActivity(context, id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Fragment launchSearchCircleFragment(String keyword , boolean isGroup){
        if(circleProvider != null) {
            return circleProvider.launchSearchCircleFragment(keyword, isGroup);
        }
        return new JBaseEmptyFragment();
    }

    public void launchSquareLookMoreListActivity(Context context){
        try {
            circleProvider.launchSquareLookMoreListActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the caller's fragment and keyword straight through. How the fragment is refreshed is
     * left to the provider.
     */
    public void refreshCircleSearchFragment(Fragment fragment , String keyword){
        try {
            circleProvider.refreshCircleSearchFragment(fragment, keyword);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void refreshSquareSearchFragment(Fragment fragment , String keyword){
        try {
            circleProvider.refreshSquareSearchFragment(fragment, keyword);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchTopicNews(Context context ,String jsonStr){
        try {
            circleProvider.launchTopicNews(context , jsonStr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchTopic(Context context ,String jsonStr){
        try {
            circleProvider.launchTopic(context , jsonStr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
