/*
 * A process-wide singleton that other modules call instead of TJAppProvider. The private
 * constructor runs ARouter injection once, filling appProvider from "/tjapp/app". Each public
 * method forwards its arguments inside a try/catch that prints and swallows any exception,
 * including the NullPointerException thrown when no provider was injected. Failed void calls
 * therefore do nothing, and failed Fragment calls return null. handleOpenContent(Context,
 * RainbowBean) does more than forward: B-standard explicit-link beans go to the web module's
 * wrapper, and the rest are split between the provider's two content handlers.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.callback.DMFeedAdCallBack;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.BBRainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;

public class TJAppProviderImplWrap {
    /**
     * Set only by the ARouter injection in the constructor and never reassigned. Every use sits
     * inside a try/catch, so a null here shows up as a printed stack trace, not a crash.
     */
    @Autowired(name = "/tjapp/app")
    TJAppProvider appProvider;

    public final static int TYPE_POSITION_NEWS = 0;
    public final static int TYPE_POSITION_FUSION = 1;
    public final static int TYPE_POSITION_TOPIC = 2;
    public final static int TYPE_POSITION_SHORT_VIDEO = 2;
    public final static int TYPE_POSITION_LIVE = 3;
    public final static int TYPE_POSITION_CIRCLE = 4;

    private boolean isHistory = false;

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    /**
     * 展开活动
     */
    public void handleOpenContent(Context context, BaseContent content) {
        // Any exception from the provider is printed and dropped, so the caller gets no sign of
        // failure. The same pattern repeats in the forwarding methods below.
        try {
            appProvider.handleOpenContent(context, content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 展开活动
     */
    public void handleOpenContent(Context context, RainbowBean bean) {
        try {
            // B-standard beans take the branch below. All other beans go to the general content
            // handler.
            if (bean.isBStand()) {
                BBRainbowBean bbRainbowBean = bean.getBbRainbowBean();
                // Only explicit-link beans open a web page directly. The URL must come from the
                // nested BB bean, so a null nested bean or an empty external URL falls through to
                // the toast.
                if (bean.getTypeContent() == TypeContent.EXPLICIKLINK) {
                    if (bbRainbowBean!=null&&!TextUtils.isEmpty(bbRainbowBean.getExternalUrl())) {
                        //网页跳转逻辑
                        String title = bean.getTitle();
                        String source = bean.getSource();
                        String url = bbRainbowBean.getExternalUrl();
                        // Uses the first image when getImgCount() is above zero, and otherwise an
                        // empty string. For example, a count of 3 takes getImgList().get(0). This
                        // assumes the image list holds at least as many entries as the count
                        // reports.
                        String thumb = bean.getImgCount()>0?bean.getImgList().get(0):"";
                        // The BB true id goes as the page's tag; the web page shows the url under
                        // the title.
                        String guid = bean.getBbTrueId();
                        // Goes through the web module's singleton rather than appProvider, so this
                        // branch does not depend on the app provider being injected.
                        TJWebProviderImplWrap.getInstance().launchWebForResult(context, title, guid, source, url, thumb, -1);
                    } else {
                        // Shown when an explicit link has no external URL. No navigation happens
                        // in this case.
                        ToastUtils.showToast("没有可供打开的链接");
                    }
                } else {
                    // B-standard beans that are not explicit links go to the provider's
                    // BB-specific handler.
                    appProvider.handleOpenContentBB(context, bean);
                }
            } else {
                // The RainbowBean is passed here as a BaseContent to the same handler used by
                // handleOpenContent(Context, BaseContent).
                appProvider.handleOpenContent(context, bean);
            }
        }catch (Exception e){
            // This also catches a NullPointerException from a null bean, since bean is
            // dereferenced first thing in the try block.
            e.printStackTrace();
        }
    }

    /**
     * 评论
     */
    public void handleOpenCommentActivity(Context context , CommentBean bean) {
        try {
            appProvider.handleOpenCommentActivity(context, bean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 图集预览
     */
    public void handleImagesActivity(Context activity, ArrayList<String> imgs, String url) {
        try {
            appProvider.handleImagesActivity(activity, imgs, url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 视频播放详情
     */
    public void handleVideoPlayer(Context activity, String videoTitle, String videoUrl) {
        try {
            appProvider.handleVideoPlayer(activity, videoTitle, videoUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 视频播放详情
     */
    public void handleVideoPlayerAuto(Context activity, String videoTitle, String videoUrl) {
    }


    /**
     * 打开评论编辑dialog
     */
    public void handleOpenCommentPublish(Context context, CommentBean bean){
        try {
            appProvider.handleOpenCommentPublish(context, bean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 栏目列表
     */
    public void lanuchHomeColumnActivity(Context context , int columnId , String columnName){
        try {
            appProvider.launchHomeColumnActivity(context, columnId, columnName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The three search overloads forward pos and searchResponse unchanged. The wrapper supplies no
     * defaults of its own.
     */
    public void launchSearchActivity(Context activity) {
        try {
            appProvider.launchSearchActivity(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchSearchActivity(Context activity , int pos){
        try {
            appProvider.launchSearchActivity(activity , pos);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchSearchActivity(Context activity , int pos , FusionSearchResponse searchResponse){
        try {
            appProvider.launchSearchActivity(activity , pos , searchResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchMyShortVideoActivity(Context activity){
        try {
            appProvider.launchMyShortVideoActivity(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchMyLiveRoomActivity(Context activity){
        try {
            appProvider.launchMyLiveRoomActivity(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the provider's commentToNewsDetail, passing statuid through untouched.
     */
    public void lunchCommentToDetail(Context activity , String statuid){
        try {
            appProvider.commentToNewsDetail(activity, statuid);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The guid parameter becomes the provider's statuid argument.
     */
    public void launchCommentReplyActivity(Context activity , String guid, CommentBean bean){
        try {
            appProvider.launchCommentReplyActivity(activity, guid, bean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the provider throws or was not injected. Callers must check for null before
     * adding the fragment to a transaction.
     */
    public Fragment launchHtmlCommentFirstFragment(CommentBean bean){
        try {
            return appProvider.launchHtmlCommentFirstFragment(bean);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    public void checkAppVersion(Context context, boolean isClickCheck){
        try {
            appProvider.checkAppVersion(context, isClickCheck);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadDmFeedAdData(Context context, String slot, int count, DMFeedAdCallBack callBack){
        try {
            appProvider.loadDmFeedAdData(context, slot, count, callBack);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void shareWebLink(Context context, String title, String description, String thumbnail, String webUrl, String url_android, String url_ios, boolean isShare){
        try {
            appProvider.shareWebLink(context, title, description, thumbnail, webUrl, url_android, url_ios, isShare);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void shareWebLink(Context context, CommonShareInfo info){
        try {
            appProvider.shareWebLink(context, info);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 登录
     */
    public void launchFusionLoginActivity(Context context){
        try {
            appProvider.launchFusionLoginActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取党媒详情fragment
     */
    public Fragment launchPartyMediaDetailFragment(String columnId){
        // Gives the same null-on-failure result as launchHtmlCommentFirstFragment, with the return
        // placed inside the catch.
        try {
            return appProvider.launchPartyMediaDetailFragment(columnId);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The holder class is initialized by the JVM once, on first use. Construction and ARouter
     * injection therefore happen once, when getInstance is first called.
     */
    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrapHolder.instance;
    }

    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }

    /**
     * Injection runs only here and is never repeated. ARouter must already be initialized before
     * the first getInstance call, and a provider registered later is not picked up.
     */
    private TJAppProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }
}
