/*
 * Declares the calls the circle module implements: opening topic, publishing, news-detail and list
 * screens, building square and search fragments, and refreshing those fragments with a new
 * keyword. TJCircleProviderImplWrap reaches the implementation through ARouter at
 * "/tjcircle/circle".
 */
package com.tj.tjbase.route.tjcircle;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * TJCircle 模块需要实现的跳转接口
 */
public interface TJCircleProvider extends IBaseProvider {
    Fragment launchFragmentSquare(String search);
    void launchHotTopicsActivity(Context context);

    void launchPublishingCircleActivity(Context context , int id);

    void launchCircleTopicNewsActivity(Context context , int id , String name);

    void launchCircleNewsDetailActivity(Context context , int id);

    Fragment launchSearchCircleFragment(String keyword , boolean isGroup);

    void launchSquareLookMoreListActivity(Context context);

    void refreshCircleSearchFragment(Fragment fragment , String keyword);

    void refreshSquareSearchFragment(Fragment fragment , String keyword);

    /**
     * These two take their data as a JSON string rather than typed fields. The wrapper passes the
     * string through as is, so parsing belongs to the implementation.
     */
    void launchTopicNews(Context context ,String jsonStr);
    void launchTopic(Context context ,String jsonStr);
}
