/*
 * Contract for the fusion subscription module, reached through a routing provider. It covers
 * fragments for the home and search pages, launchers for the channel, follow and more pages, and
 * refresh hooks. It also creates RecyclerView holders that are later filled from data strings.
 */
package com.tj.tjbase.route.tjfusionsub;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 功能：融媒体订阅功能
 */
public interface TJFusionSubProvider extends IBaseProvider {
    /**
     * 获取融媒体首页
     */
    Fragment getFusionHomeFragment();

    /**
     * 融媒体频道详情
     */
    void launchFusionInfoActivity(Context context, String fusionId, String fusionName, String fusionImg);

    /**
     * 启动我的订阅
     */
    void launchMyFollowActivity(Context context);

    /**
     * 刷新我的订阅数据
     */
    void refreshFusionFollowData(boolean isLogout);

    /**
     * 根据传过来的Fusion查看更多页面
     */
    void launchFusionMoreSubActivity(Context context, FusionFollowBean bean);

    /**
     * 启动融媒体查看更多
     */
    void launchFusionMoreSubActivity(Context context, boolean isCommon);

    /**
     * 获取融媒体搜索页fragment
     */
    Fragment getFusionSearchFragment(FusionSearchResponse response);

    /**
     * 刷新融媒体搜索页Fragment
     */
    void refreshFusionSearchFragment(Fragment fragment, String key);

    /**
     * 获取融媒体内容搜索页fragment
     */
    Fragment getFusionContentSearchFragment(String key);

    /**
     * 刷新融媒体内容搜索页Fragment
     */
    void refreshFusionContentSearchFragment(Fragment fragment, String key);

    /**
     * 判断Fusion是否是假的
     */
    boolean isFakeFusionId(String fusionId);

    /**
     * Creates the holder for a hot item; setFusionHotHolderData then binds a data string to the
     * holder created here.
     */
    RecyclerView.ViewHolder getFusionHotHolder(Context context, ViewGroup parent);

    RecyclerView.ViewHolder getFusionRecommendHolder(Context context, ViewGroup parent);

    /**
     * Binds fusionData to a holder made by getFusionHotHolder; the wrap turns a thrown failure
     * into false.
     */
    boolean setFusionHotHolderData(RecyclerView.ViewHolder holder, String fusionData);

    boolean setFusionRecommendHolderData(RecyclerView.ViewHolder holder, String fusionData);

    /**
     * Loads the user's list and reports completion through the callback's single success method.
     */
    void loadMyFusionListData(TjFusionSubCallback callback);

    /**
     * The wrap answers false for mpId when this call throws or the provider is absent.
     */
    boolean isContainsMpId(String mpId);
}
