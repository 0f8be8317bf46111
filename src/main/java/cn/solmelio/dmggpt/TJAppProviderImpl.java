/*
 * Implements the TJAppProvider route at path /tjapp/app, so shared modules can reach this app's
 * screens and services through one object. Each method turns its arguments into the form a local
 * target expects and then hands off. Content beans become a Content for OpenHandler, screen
 * requests become Intents started on the given Context, share data goes to BBShowShare, and ad
 * loads are relayed through DMAdManagerHolder. Several entry points check User.isAlreadyLogined()
 * first and send the user to login instead. The class keeps no fields, so calls need no order, and
 * init does nothing.
 */
package cn.solmelio.dmggpt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import cn.solmelio.dmggpt.base.BBShowShare;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.manager.DMAdManagerHolder;
import cn.solmelio.dmggpt.ui.comment.HtmlCommentFirstFragment;
import cn.solmelio.dmggpt.ui.comment.HtmlCommentSecondActivity;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.home.FusionLoginActivity;
import cn.solmelio.dmggpt.ui.home.HomeColumnRainbowMoreActivity;
import cn.solmelio.dmggpt.ui.jingbo.MyShortVideoListActivity;
import cn.solmelio.dmggpt.ui.liveroom.MyLiveRoomListActivity;
import cn.solmelio.dmggpt.ui.partyplus.PartyMediaDetailFragment;
import cn.solmelio.dmggpt.ui.search.activity.SearchActivity;
import cn.solmelio.dmggpt.utils.BBPageDetailUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvevo.update.TorvevoUpdateAgent;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.callback.DMFeedAdCallBack;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.ArrayList;

@Route(path = "/tjapp/app")
public class TJAppProviderImpl implements TJAppProvider {

    @Override
    public void handleOpenContent(Context context, BaseContent baseContent) {
        // A null bean is ignored. Everything else runs inside the try, so a failure while mapping
        // or opening is logged rather than thrown to the caller.
        if (null != baseContent) {
            try {
                Content dmContent = new Content();
                TypeFlag typeFlag = baseContent.getTypeFlag();
                dmContent.setId(baseContent.getId());
                dmContent.setTypeContent(baseContent.getTypeContent());
                // Only rainbow beans carry a source, so other BaseContent kinds leave it unset.
                if (baseContent instanceof RainbowBean) {
                    RainbowBean bean = (RainbowBean) baseContent;
                    dmContent.setSource(bean.getSource());
                }
                // Media items use their own id as the content id, and other items use their
                // separate content id. For example, id 12 with contentId 305 gives 12 for MEDIA
                // and 305 otherwise.
                dmContent.setContentId(typeFlag == TypeFlag.MEDIA ?
                        baseContent.getId() : baseContent.getContentId());
                // A null type flag throws here and is caught below, so nothing opens.
                dmContent.setFromFlag(typeFlag.getmFromFlag());
                // The vertical-video and live-module flags are copied only for the content type
                // they apply to.
                if(baseContent.getTypeContent() == TypeContent.VIDEO){
                    dmContent.setVerticalVideo(baseContent.isVerticalVideo());
                }
                if(baseContent.getTypeContent() == TypeContent.LIVEROOM){
                    dmContent.setLiveModule(baseContent.isLiveModule());
                }
                OpenHandler.openContent(context, dmContent);
            } catch (Exception e) {
                Log.e("TJAppProviderImpl", "handleOpenContent failed", e);
            }
        }
    }

    @Override
    public void handleImagesActivity(Context context, ArrayList<String> imageList, String position) {
        // position arrives as text and must parse as a decimal int; otherwise
        // NumberFormatException reaches the caller.
        OpenHandler.openImagesActivity(context, imageList, Integer.parseInt(position));
    }

    @Override
    public void handleVideoPlayer(Context context, String videoTitle, String videoUrl) {
        OpenHandler.openVideoPlayer(context, videoTitle, videoUrl);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean bean) {
        // Without a login, the user is sent to the login screen and nothing else happens, even for
        // a null bean.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        if (null != bean) {
            Content content = new Content();
            content.setRelatedRaffleId(bean.getRelatedRaffleId());
            content.setContentType(bean.getTypeContent().value());
            content.setId(bean.getCid());
            content.setContentId(bean.getContentId());
            content.setTitle(bean.getTitle());
            content.setCode(bean.getCode());
            OpenHandler.openCommentActivity(context, bean);
        }
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean bean) {
        // A null bean opens nothing, and this path has no login check.
        if (null != bean) {
            OpenHandler.openCommentPublish(context, bean);
        }
    }

    @Override
    public void launchHomeColumnActivity(Context context, int columnId, String columnName) {
        // The column is passed as extras keyed columnId and columnName.
        Intent intent=new Intent(context, HomeColumnRainbowMoreActivity.class);
        intent.putExtra("columnId",columnId);
        intent.putExtra("columnName",columnName);
        context.startActivity(intent);
    }

    /**
     * 打开帮报的一些跳转
     * @param context
     * @param contentRainbowBean
     */
    @Override
    public void handleOpenContentBB(Context context, RainbowBean contentRainbowBean) {
        // Returns early without a context or without the nested BB bean, since every id below is
        // read from that nested bean.
        if(context == null) return;
        if (contentRainbowBean.getBbRainbowBean() ==null) return;

        String interruptId = contentRainbowBean.getBbRainbowBean().getInterruptId();
        String topId = contentRainbowBean.getBbRainbowBean().getTopId();
        String pushCopyWrite = contentRainbowBean.getBbRainbowBean() != null ? contentRainbowBean.getBbRainbowBean().getRpKey() : "";
        // Only an Activity can open the detail page; any other Context is ignored.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String bbCompositeId = contentRainbowBean.getBbCompositeId();
            // A non-empty composite id is used as is. Otherwise the id is built as
            // trueId|topId|interruptId, with 0 for each empty part; for example, trueId 42, an
            // empty topId and interruptId 7 give 42|0|7.
            String streamId = TextUtils.isEmpty(bbCompositeId) ? (contentRainbowBean.getBbTrueId()+"|"+
                    (TextUtils.isEmpty(topId) ? 0 : topId)+"|"+
                    (TextUtils.isEmpty(interruptId) ? 0 : interruptId)) : bbCompositeId;
            BBPageDetailUtils.openStreamDetailsPage(activity, streamId, pushCopyWrite,contentRainbowBean);
        }
    }

    @Override
    public void launchSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void launchSearchActivity(Context context, int pos) {
        // pos, and in the next overload the search response, travel as Intent extras named pos and
        // FUSION_RESPONSE.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    public void launchSearchActivity(Context context, int pos, FusionSearchResponse mFusionSearch) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("FUSION_RESPONSE", mFusionSearch);
        context.startActivity(intent);
    }

    @Override
    public void launchMyShortVideoActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            // Login here is launched from the application context, unlike the comment paths, which
            // pass the given context.
            TJUserProviderImplWrap.getInstance().launchUserLogin(context.getApplicationContext());
        } else {
            context.startActivity(new Intent(context, MyShortVideoListActivity.class));
        }
    }

    @Override
    public void launchMyLiveRoomActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context.getApplicationContext());
        } else {
            context.startActivity(new Intent(context, MyLiveRoomListActivity.class));
        }
    }

    @Override
    public void launchCommentReplyActivity(Context context, String commentid, CommentBean commentBean) {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        } else {
            Intent intent = new Intent(context, HtmlCommentSecondActivity.class);
            // The comment id goes under the key commentjson, alongside the bean.
            intent.putExtra("commentjson", commentid);
            intent.putExtra("commentBean", commentBean);
            context.startActivity(intent);
        }
    }

    @Override
    public Fragment launchHtmlCommentFirstFragment(CommentBean commentBean) {
        return HtmlCommentFirstFragment.newInstance(commentBean);
    }

    @Override
    public void checkAppVersion(Context context, boolean isClickCheck) {
        // A user-initiated check calls forceUpdate, and an automatic check calls update.
        if (isClickCheck) {
            TorvevoUpdateAgent.forceUpdate(context);
        } else {
            TorvevoUpdateAgent.update(context);
        }

    }

    @Override
    public void loadDmFeedAdData(Context context, String adId, int num, DMFeedAdCallBack dmFeedAdCallBack) {
        // Adapts the holder's SplashAdCallBack to the caller's DMFeedAdCallBack. A null caller
        // callback turns both results into no-ops.
        DMAdManagerHolder.loadFeedListAdView(context, adId, num, new DMAdManagerHolder.SplashAdCallBack() {
            @Override
            public void onSplashAdLoad(String id, String jsonString) {
                if (dmFeedAdCallBack != null) {
                    dmFeedAdCallBack.onFeedAdLoadSuccess(id, jsonString);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (dmFeedAdCallBack != null) {
                    dmFeedAdCallBack.onError(code, message);
                }
            }

            // Timeouts are not relayed, so the caller gets neither success nor error for them.
            @Override
            public void onTimeout() {
            }
        });
    }

    @Override
    public void shareWebLink(Context context, String cId, String time, String listIcon, String source, String shareWebUrl, String shareTitle, boolean isCollect) {
        // Builds share info from the separate arguments, setting the title and URL fields directly
        // and the rest through setters.
        CommonShareInfo dmShareInfo = new CommonShareInfo();
        dmShareInfo.shareTitle = shareTitle;
        dmShareInfo.shareWebUrl = shareWebUrl;
        dmShareInfo.setTime(time);
        dmShareInfo.setSource(source);
        dmShareInfo.setListIcon(listIcon);
        dmShareInfo.setCollect(isCollect);
        dmShareInfo.setcId(cId);
        BBShowShare.showShareDialog(context, dmShareInfo);
    }

    @Override
    public void shareWebLink(Context context, CommonShareInfo commonShareInfo) {
        // A null share info shows no dialog.
        if(commonShareInfo != null){
            BBShowShare.showShareDialog(context, commonShareInfo);
            return;
        }
    }

    @Override
    public void commentToNewsDetail(Context mContext, String objectId) {
        // The context must be an Activity; any other Context throws ClassCastException.
        Activity activity = (Activity) mContext;
        BBPageDetailUtils.openStreamDetailsPage(activity, objectId);
    }

    @Override
    public void launchFusionLoginActivity(Context fromActivity) {
        FusionLoginActivity.obtainActivity(fromActivity);
    }

    @Override
    public Fragment launchPartyMediaDetailFragment(String cId) {
        return PartyMediaDetailFragment.newInstance(cId);
    }

    @Override
    public void init(Context context) {

    }
}
