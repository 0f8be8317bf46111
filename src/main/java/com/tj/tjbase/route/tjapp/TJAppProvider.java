/*
 * Declares the navigation and service calls the app module implements for other modules to use:
 * opening feed content and comments, image and video viewers, column lists, search,
 * personal-center pages, version checks, feed ads, sharing, login and two fragment factories.
 * TJAppProviderImplWrap obtains an implementation through ARouter under the path "/tjapp/app" and
 * forwards each of its calls here. Most methods return nothing and act on the given Context. Only
 * launchHtmlCommentFirstFragment and launchPartyMediaDetailFragment hand back a Fragment for the
 * caller to place.
 */
package com.tj.tjbase.route.tjapp;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.callback.DMFeedAdCallBack;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

/**
 * TJApp 模块需要实现的跳转接口
 */
public interface TJAppProvider extends IBaseProvider {


    //////////////////信息流内容都可以点击跳转//////////

    /**
     * 展开活动
     */
    void handleOpenContent(Context context, BaseContent content);

    //////////////////信息流内容都可以点击跳转//////////

    /**
     * 展开活动
     */
    void handleOpenContentBB(Context context, RainbowBean content);



    //////////////////点击评论跳转到详情的流内容//////////
    /**
     * 评论
     */
    void handleOpenCommentActivity(Context context , CommentBean bean);


    //////////////////打开评论编辑dialog//////////
    void handleOpenCommentPublish(Context context , CommentBean bean);


    /**
     * 图集预览
     */
    void handleImagesActivity(Context activity, ArrayList<String> imgs, String url);

    /**
     * 视频播放详情
     */
    void handleVideoPlayer(Context activity, String videoTitle, String videoUrl);

    //////////////////维度列表//////////

    /**
     * 栏目列表
     */
    void launchHomeColumnActivity(Context context , int columnId , String columnName);


    //////////////////搜索//////////

    /**
     * 搜索
     */
    void launchSearchActivity(Context activity);

    /**
     * 搜索
     */
    void launchSearchActivity(Context activity , int pos);

    /**
     * 搜索
     */
    void launchSearchActivity(Context activity , int pos , FusionSearchResponse searchResponse);


    //////////////////个人中心-我的短视频//////////

    /**
     * 个人中心-我的短视频
     */
    void launchMyShortVideoActivity(Context activity);

    //////////////////个人中心-我的直播//////////

    /**
     * 个人中心-我的直播
     */
    void launchMyLiveRoomActivity(Context activity);

    //////////////////跳转到评论列表//////////

    /**
     * 我的评论，跳转到评论列表
     * @param activity activity
     * @param statuid id
     */
    void commentToNewsDetail(Context activity , String statuid);

    /**
     * 跳转到评论列表
     */
    void launchCommentReplyActivity(Context activity , String statuid, CommentBean bean);

    //////////////////详情评论用此fragment//////////

    Fragment launchHtmlCommentFirstFragment(CommentBean bean);

    //检查版本更新
    void checkAppVersion(Context context, boolean isClickCheck);


    /**
     * 加载dm信息流广告
     */
    void loadDmFeedAdData(Context context, String slot, int count, DMFeedAdCallBack callBack);

    //////////////////分享//////////

    void shareWebLink(Context context, String title, String description, String thumbnail, String webUrl, String url_android, String url_ios, boolean isShare);

    /**
     * Overload that takes the share data bundled in one CommonShareInfo instead of the eight
     * separate arguments above. The wrapper passes the object through unchanged, so any defaults
     * or checks on its fields belong to the implementation.
     */
    void shareWebLink(Context context, CommonShareInfo info);


    //////////////////登录//////////

    void launchFusionLoginActivity(Context context);

    /**
     * 获取党媒详情页
     */
    Fragment launchPartyMediaDetailFragment(String columnId);
}
