/*
 * Static routing helpers that turn content items, columns, channels and ids into screen launches,
 * dialogs and tab-switch events. openContent dispatches on the item's TypeContent. Video, special,
 * audio and live-room items go through getDetailPageTemplate, which asks the server for a style
 * and falls back to openDefaultDetail when no style comes back or the request fails. Ads are
 * fetched by id in loadData and reopened as a web page, as a content item (re-entering
 * openContent) or as a rich-text box. Comment-publishing entry points are gated by
 * openUserVoteZan, which requires a logged-in user with a phone number. The class holds no state
 * besides the log tag.
 */
package cn.solmelio.dmggpt.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Ad;
import com.tj.tjuser.bean.huodong.ApplyFormListItem;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Shareable;
import cn.solmelio.dmggpt.cisapi.CisApi;
import cn.solmelio.dmggpt.event.MainTabEvent;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.styletype.StyleType;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.ui.bus.BusMainActivity;
import cn.solmelio.dmggpt.ui.comment.CommentActivity;
import cn.solmelio.dmggpt.ui.comment.CommentEditTextActivity;
import cn.solmelio.dmggpt.ui.comment.CommentPublishDialog;
import cn.solmelio.dmggpt.ui.comment.HtmlCommentFirstActivity;
import cn.solmelio.dmggpt.ui.composite.MultipleColumnListActivity;
import cn.solmelio.dmggpt.ui.composite.MultipleContentListActivity;
import cn.solmelio.dmggpt.ui.dialog.BindPhoneDialog;
import cn.solmelio.dmggpt.ui.dialog.ObtainRaffleDialog;
import cn.solmelio.dmggpt.ui.flashsale.FlashSaleAvtivity;
import cn.solmelio.dmggpt.ui.flashsale.FlashSaleDetailActivity;
import cn.solmelio.dmggpt.ui.flashsale.FlashSaleStoreDetailActivity;
import cn.solmelio.dmggpt.ui.flashsale.bean.FlashSaleContent;
import cn.solmelio.dmggpt.ui.gallery.activity.GalleryDetailActivity;
import cn.solmelio.dmggpt.ui.gallery.activity.ImagesActivity;
import cn.solmelio.dmggpt.ui.huodong.HuodongDetailActivity;
import cn.solmelio.dmggpt.ui.huodong.HuodongJoinItemDetailActivity;
import cn.solmelio.dmggpt.ui.huodong.HuodongJoinlistTempActivity;
import cn.solmelio.dmggpt.ui.integral.activity.IntegralMainActivity;
import cn.solmelio.dmggpt.ui.jingbo.ShortVideoSingleDetailActivity;
import cn.solmelio.dmggpt.ui.liveroom.LiveRoomTemplate2BlackActivity;
import cn.solmelio.dmggpt.ui.news.NewsDetailTemplateActivity;
import cn.solmelio.dmggpt.ui.o2o.EcBusinessHomeActivity;
import cn.solmelio.dmggpt.ui.o2o.activity.EcBusinessDetailActivity;
import cn.solmelio.dmggpt.ui.o2o.activity.TuanDetailActivity;
import cn.solmelio.dmggpt.ui.parking.ParkingActivity;
import cn.solmelio.dmggpt.ui.payment.activity.PaymentMainActivity;
import cn.solmelio.dmggpt.ui.player.VideoAutoPlayActivity;
import cn.solmelio.dmggpt.ui.player.VideoPlayerActivity;
import cn.solmelio.dmggpt.ui.rentbike.activity.RentBikeActivity;
import cn.solmelio.dmggpt.ui.setting.TextSizeSetupDialog;
import cn.solmelio.dmggpt.ui.special.newtemplate.SpecialTemplateActivity;
import cn.solmelio.dmggpt.ui.television.activity.TVDetailActivity;
import cn.solmelio.dmggpt.ui.video.activity.TemplateVideoDetailActivity;
import cn.solmelio.dmggpt.ui.video.activity.VideoTransActivity;
import cn.solmelio.dmggpt.ui.web.WebBoxActivity;
import cn.solmelio.dmggpt.utils.JSONObject;
import cn.solmelio.dmggpt.utils.L;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.utils.ToastUtils;

import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjuser.UserHuodongActivity;
import com.tj.tjvote.VoteDetailActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动的各种打开方式
 */

public class OpenHandler {

    /**
     * Tag passed to L.i for every log line written by these helpers.
     */
    public static final String TAG = "OpenHandler";

    /**
     * Central entry for opening any Content; a null context or item returns before anything is
     * logged or counted.
     */
    public static void openContent(final Context context, Content item) {
        if (context == null || item == null) {
            return;
        }
        // Logs the type label and id before dispatch, so the log also shows attempts that end in
        // the unsupported-type toast.
        L.i(TAG, "openContent " + item.getTypeContent().label() + " id:" + item.getId());
        if (item.getTypeContent() == TypeContent.NEWS) { // news
            openNewsDetailActivity(context, item);
        } else if (item.getTypeContent() == TypeContent.GALLERY) { // gallery
            openGalleryActivity(context, item);
        } else if (item.getTypeContent() == TypeContent.VIDEO) {// video
            // Video, special, audio and live-room items do not open directly; they wait for the
            // server-chosen template style in getDetailPageTemplate.
            getDetailPageTemplate(context, item);
        } else if (item.getTypeContent() == TypeContent.SPECIAL) { // 专题
            getDetailPageTemplate(context, item);
        } else if (item.getTypeContent() == TypeContent.VOTE) {// vote
            // The item's countID is passed as the second argument, which openVoteDetailActivity
            // stores under the "countID" extra.
            openVoteDetailActivity(context, item.getId(), item.getCountID());
        } else if (item.getTypeContent() == TypeContent.AD) {// 广告
            openAd(context, item.getId());
        } else if (item.getTypeContent() == TypeContent.SURVEY) {// 调查问卷
            openSurveyDetailActivity(context, item);
        } else if (item.getTypeContent() == TypeContent.AUDIO) {// audio
            getDetailPageTemplate(context, item);
        } else if (item.getTypeContent() == TypeContent.EXPLICIKLINK) {// 显示链接
            // fromFlag 0 makes openWebLink launch with the item's contentId as the id and 0 as the
            // contentId.
            openWebLink(context, item, 0);
        } else if (item.getTypeContent() == TypeContent.LIVEROOM) {// 直播间
            getDetailPageTemplate(context, item);
        } else if (item.getTypeContent() == TypeContent.ACTIVITY) {// 活动
            openHuodongDetailActivity(context, item);
        } else if (item.getTypeContent() == TypeContent.LOTTERY) {// 互动抽奖
            openByIdShakeActivity(context, item);
        } else if (item.getTypeContent() == TypeContent.CIRCRE) {// 社区，话题详情
            TJCircleProviderImplWrap.getInstance().launchCircleNewsDetailActivity(context, item.getId());
        } else if (item.getTypeContent() == TypeContent.SHORTVIDEO) {// 短视频
            OpenHandler.launchShortVideoSingleDetail(context, item.getId());
        } else {
            ToastUtils.showToast("暂不支持打开[" + item.getTypeContent().label() + "]类型 id:" + item.getId());
        }
        // Runs after every branch, including the unsupported-type toast, so each open attempt is
        // counted using the real id and content type rather than getId().
        Api.addPlayDataByContent(item.getRealId(), item.getContentType());
    }

    /**
     * Pushed content skips type dispatch and always goes through VideoTransActivity, carrying the
     * raw push extras string along with the item.
     */
    public static void openPushContent(Context context, Content item, String extras) {
        if (context == null || item == null) {
            return;
        }
        openVideoTrans(context, item, extras);
    }

    /**
     * The extra keys are plain strings, so they must match exactly what NewsDetailTemplateActivity
     * reads. FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
     */
    private static void openNewsDetailActivity(Context context, Content item) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra("Id", item.getId());
        intent.putExtra("countID", item.getCountID());
        intent.putExtra("fromFlag", item.getFromFlag());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * specialType is either the theme number derived from the server style or 0 when the default
     * style is used.
     */
    private static void openSpecialActivity(Context context, int specialId, int specialType) {
        Intent intent = new Intent(context, SpecialTemplateActivity.class);
        intent.putExtra("KEY_ACTIVITY_SPECIAL_ID", specialId);
        intent.putExtra("KEY_ACTIVITY_SPECIAL_TYPE", specialType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Asynchronous: the method returns at once, and the screen opens later inside the callback. A
     * null item returns without a request. The request is keyed by the numeric TypeContent value,
     * and typeContent is captured as a final local so the callback sees the type as it was at call
     * time.
     */
    public static void getDetailPageTemplate(final Context context, final Content mContent) {
        if (mContent == null) {
            return;
        }
        final TypeContent typeContent = mContent.getTypeContent();
        Api.getDetailPageTemplate(typeContent.value(), new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                super.onSuccess(jsonString);
                TemplateStyle template = JsonParser.getTemplateTheme(jsonString);
                // A non-empty style is converted to an int theme by StyleType.typeTheme and handed
                // to the matching opener. An empty style falls through to the per-type default
                // with theme 0.
                if (!TextUtils.isEmpty(template.getStyle())) {
                    int typeTheme = StyleType.typeTheme(template.getStyle());
                    if (typeContent == TypeContent.NEWS ||
                            typeContent == TypeContent.LOTTERY ||
                            typeContent == TypeContent.VOTE ||
                            typeContent == TypeContent.ACTIVITY
                            ) {
                    } else if (typeContent == TypeContent.LIVEROOM) {
                        openLiveRoomActivity(context, mContent, typeTheme);
                    } else if (typeContent == TypeContent.SPECIAL) {
                        openSpecialActivity(context, mContent.getId(), typeTheme);
                    } else if (typeContent == TypeContent.AD) {

                    } else if (typeContent == TypeContent.VIDEO) {
                        openVideoDetailActivity(context, mContent, typeTheme);
                    } else if (typeContent == TypeContent.AUDIO) {
                        openAudioDetailActivity(context, mContent, typeTheme);
                    }
                } else {
                    // 没有风格的情况下，打开该类的默认风格
                    openDefaultDetail(context, mContent);
                }
            }

            // A failed request takes the same fallback as a missing style, so live-room, special,
            // video and audio items still open with theme 0.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // 没有风格的情况下，打开该类的默认风格
                openDefaultDetail(context, mContent);
            }
        });
    }

    /**
     * Opens the default screen for each routed type, using theme 0. mContent must be non-null;
     * getDetailPageTemplate checks this before any path reaches here.
     */
    public static void openDefaultDetail(Context context, Content mContent) {
        TypeContent typeContent = mContent.getTypeContent();
        if (typeContent == TypeContent.NEWS) {

        } else if (typeContent == TypeContent.LIVEROOM) {
            openLiveRoomActivity(context, mContent, 0);
        } else if (typeContent == TypeContent.SPECIAL) {
            openSpecialActivity(context, mContent.getId(), 0);
        } else if (typeContent == TypeContent.VIDEO) {
            openVideoDetailActivity(context, mContent, 0);
        } else if (typeContent == TypeContent.AUDIO) {
            openAudioDetailActivity(context, mContent, 0);
        }
    }

    /**
     * Passing the whole Content through putExtra requires Content to be Serializable or
     * Parcelable. The flag allows starting from a receiver or application context.
     */
    public static void openVideoTrans(Context context, Content item, String extras) {
        Intent intent = new Intent(context, VideoTransActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content", item);
        intent.putExtra("extras", extras);
        context.startActivity(intent);
    }

    /**
     * Vertical videos go to the video module as a BaseContent built from the id, countID, the
     * VIDEO type value and fromFlag. All other videos go to TemplateVideoDetailActivity with the
     * full item.
     */
    public static void openVideoDetailActivity(Context context, Content item, int typeTheme) {
        if (item.isVerticalVideo()) {
            int fromFlag = item.getFromFlag();
            BaseContent content = new BaseContent(item.getId(), item.getCountID(), TypeContent.VIDEO.value(), fromFlag);
            TJVideoProviderImplWrap.getInstance().launchVideoVertical(context, content);
        } else {
            TemplateVideoDetailActivity.launchActivity(context, item);
        }
    }

    /**
     * Theme 1 selects the stand-alone audio screen, built from realId and contentId. Any other
     * theme, including the 0 from openDefaultDetail, uses launchAudioDetail. Note that this call
     * takes contentId before realId, the reverse of the BaseContent order.
     */
    public static void openAudioDetailActivity(Context context, Content item, int typeTheme) {
        if (typeTheme == 1) {
            BaseContent content = new BaseContent(item.getRealId(), item.getContentId(), TypeContent.AUDIO.value(), item.getFromFlag());
            TJAudioProviderImplWrap.getInstance().launchAudioStandDetail(context, content);
        } else {
            TJAudioProviderImplWrap.getInstance().launchAudioDetail(context, item.getContentId(), item.getRealId(), item.getFromFlag());
        }
    }

    /**
     * Sends the channel id separately as well as the whole Channel object, which must therefore be
     * Serializable or Parcelable.
     */
    public static void openLiveDetailActivity(Context context, Channel channel) {
        Intent intent = new Intent(context, TVDetailActivity.class);
        intent.putExtra("channel_id", channel.getChannel_id());
        intent.putExtra("channel", channel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * "live_module" is only put when true, so the receiver sees the key missing for ordinary
     * rooms. "theme_style" carries the server theme or 0.
     */
    public static void openLiveRoomActivity(Context context, Content content, int style) {
        Intent intent = new Intent(context, LiveRoomTemplate2BlackActivity.class);
        intent.putExtra("roomId", content.getId());
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("theme_style", style);
        intent.putExtra("source", content.getSource());
        if (content.isLiveModule()) {
            intent.putExtra("live_module", true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends both getId() as "contentId" and getRealId() as "EXTRA_REAL_ID"; the two ids can
     * differ.
     */
    private static void openGalleryActivity(Context context, Content item) {
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra("contentId", item.getId());
        intent.putExtra("EXTRA_REAL_ID", item.getRealId());
        intent.putExtra("countID", item.getCountID());
        intent.putExtra("fromFlag", item.getFromFlag());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * tag must be non-null because the comparison with 0 unboxes it. Tags 0, 3 and any value
     * without a case do nothing. Only case 2 sets FLAG_ACTIVITY_NEW_TASK, so the other cases rely
     * on context being an Activity.
     */
    public static void openFindItemActivity(final Context context, Integer tag) {
        if (tag == 0) {
            return;
        }
        switch (tag) {
            case 1: {//微店

                context.startActivity(new Intent(context, EcBusinessHomeActivity.class));
            }

            break;
            case 2: {//活动
                Intent intent = new Intent(context, UserHuodongActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("openFrom", 2);
                context.startActivity(intent);
            }
            break;
            case 4: {//积分
                context.startActivity(new Intent(context, IntegralMainActivity.class));
            }
            break;
            // Tags 5 and 6 share one body: a toast followed by the join-list screen.
            case 5: //服务
            case 6: {//生活
                ToastUtils.showToast("敬请期待");
                context.startActivity(new Intent(context, HuodongJoinlistTempActivity.class));
            }
            break;
            case 7: {
                context.startActivity(new Intent(context, FlashSaleAvtivity.class));
            }
            break;
            case 8: {//投票
                TJVoteProviderImplWrap.getInstance().launchVoteList(context);
            }
            break;
            case 9: {//调查问卷
                TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(context);
            }
            break;
        }
    }

    /**
     * 打开图片查看器
     */
    public static void openImagesActivity(Context context, ArrayList<String> urls, int position) {
        // A null or empty list opens nothing.
        if (urls == null || urls.size() == 0) {
            return;
        }
        // 当前图片位置，从0开始计算，所以做position的范围判断
        position = position >= urls.size() ? 0 : position;
        // Only positions past the end are reset. With 5 URLs, position 7 becomes 0 while position
        // 3 is kept. A negative position passes through unchanged.
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("img_urls_array", urls);
        intent.putExtra("current_img_position", position);
        context.startActivity(intent);
    }

    /**
     * Maps the content's raffle form to the shake template, its raffle type to the raffle id and
     * its details to the share URL. Users who are not logged in are sent to login instead, and the
     * shake screen is not reopened afterwards.
     */
    public static void openByIdShakeActivity(Context context, Content content) {
        if (content == null) {
            return;
        }
        int shakeTemplate = content.getRaffleForm();
        int raffleId = content.getRaffleType();
        String shareUrl = content.getDetails();
        int id = content.getId();
        if (User.isAlreadyLogined()) {
            TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, shakeTemplate, id, 0, shareUrl, raffleId);
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    /**
     * A null bean opens nothing; the whole bean travels as the "commentBean" extra.
     */
    public static void openCommentActivity(Context context, CommentBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, HtmlCommentFirstActivity.class);
        intent.putExtra("commentBean", bean);
        context.startActivity(intent);
    }

    //爆料评论列表页
    public static void openBaoliaoCommentActivity(Context context, int id) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("isBaoliao", true);
        intent.putExtra("baoliao_id", id);
        context.startActivity(intent);
    }

    /**
     * A false result from openUserVoteZan means a login screen or bind-phone dialog is already
     * showing, so the editor is not opened.
     */
    public static void openCommentPublish(Context context, CommentBean bean) {
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", bean);
        context.startActivity(intent);
    }

    /**
     * Mutates the caller's bean in place before delegating, so the caller's object keeps these
     * values afterwards. guestId is stored through setTypes and commentInteractionType through
     * setGuestSpeechId. bean must be non-null.
     */
    public static void openCommentPublish(Context context, CommentBean bean, String parentId, int guestId, int commentInteractionType) {
        bean.setParentId(parentId);
        bean.setTypes(guestId);
        bean.setGuestSpeechId(commentInteractionType);
        bean.setSupportEmo(true);
        bean.setAddComment(true);
        OpenHandler.openCommentPublish(context, bean);
    }

    /**
     * Same login and phone gate as above, then opens the publish dialog in its alternate mode for
     * the given id.
     */
    public static void openBaoCommentPublish(Context context, int id) {
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        CommentPublishDialog dialog = new CommentPublishDialog(context);
        dialog.setBaoliao_id(id);
        dialog.setBaoliao();
        dialog.show();
    }

    /**
     * Gated the same way, then opens the publish dialog bound to a TV channel.
     */
    public static void openTVCommentPublish(Context context, Channel channel) {
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        CommentPublishDialog dialog = new CommentPublishDialog(context);
        dialog.setChannel(channel);
        dialog.setIsChanel(true);
        dialog.show();
    }

    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener
            l) {
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickPositiveListener(l);
        dialog.show();
    }

    /**
     * Same as the single-listener overload, with an additional close listener.
     */
    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener
            l, ObtainRaffleDialog.OnClickCloseListener closeListener) {
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickCloseListener(closeListener);
        dialog.setOnClickPositiveListener(l);
        dialog.show();
    }

    /**
     * Adds a custom message and a cancel listener, so the caller hears about the dialog being
     * dismissed as well as about button clicks.
     */
    public static void openObtainRaffleDialogFromHuodongSignup(Context context, String msg, DialogInterface
            .OnCancelListener onCancelListener, ObtainRaffleDialog.OnClickPositiveListener l, ObtainRaffleDialog
            .OnClickCloseListener closeListener) {
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickPositiveListener(l);
        dialog.setOnClickCloseListener(closeListener);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * The second argument is stored under "countID" here, but under "raffleId" in the two variants
     * below.
     */
    public static void openVoteDetailActivity(Context context, int id, int raffleId) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("countID", raffleId);
        context.startActivity(intent);
    }

    public static void openBindVoteDetailActivity(Context context, int id, int raffleId) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("raffleId", raffleId);
        context.startActivity(intent);
    }

    /**
     * Same extras as openBindVoteDetailActivity, plus "isFromHD" set to true.
     */
    public static void openVoteDetailActivityFromHuodong(Context context, int id, int raffleId) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("raffleId", raffleId);
        intent.putExtra("isFromHD", true);
        context.startActivity(intent);
    }

    private static void openAd(Context context, int id) {
        // Id 0 opens nothing and makes no request.
        if (id == 0) {
            return;
        }
        loadData(id, context);
    }

    /**
     * The response is parsed twice: filterData reads the envelope holding resultContent, and
     * getPlAdInfo builds the Ad. Nothing opens unless resultContent is non-empty.
     */
    public static void loadData(int id, final Context context) {
        Api.getPlAdInfo(id, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject data = JsonParser.filterData(response);
                        Ad ad = JsonParser.getPlAdInfo(response);
                        if (!TextUtils.isEmpty(data.getString("resultContent"))) {
                            // Link ads open the web module and INNER_LINK ads re-enter
                            // openContent, which also records play data for that content. Any
                            // other type shows the ad text in WebBoxActivity.
                            if (ad.getType() == Ad.Type.Link) {
                                TJWebProviderImplWrap.getInstance().launchWeb(context, ad.getLink());
                            } else if (ad.getType() == Ad.Type.INNER_LINK) {
                                OpenHandler.openContent(context, ad.getContent());
                            } else {
                                OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                            }
                            // Shown after every opened ad, with the points value parsed from the
                            // same response.
                            ToastUtils.showToastCustom(context.getString(R.string.look_ad), JsonParser.getPoints(response));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void openGroupbyActivity(Context context, int id) {
        Intent intent = new Intent(context, TuanDetailActivity.class);
        intent.putExtra("group_id", id);
        context.startActivity(intent);
    }

    /**
     * 商家详情
     *
     * @param context
     * @param sellerId
     */
    public static void openSellerActivity(Context context, int sellerId) {
        Intent intent = new Intent(context, EcBusinessDetailActivity.class);
        intent.putExtra("id", sellerId);
        context.startActivity(intent);
    }

    public static void openUserLoginActivity(Context context) {
        TJUserProviderImplWrap.getInstance().launchUserLogin(context);
    }

    /**
     * Both the title and the full rich text are written to the log.
     */
    public static void openWebBox(Context context, String title, String richText) {
        L.i(TAG, "openWebBox title:" + title + " richText:" + richText);
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
        context.startActivity(intent);
    }

    public static void openStoreOrderDetailActivity(Context context, String orderNum, int payType) {
    }

    public static void openCaptureActivity(Context context, boolean isFromOrder) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    /**
     * An empty or null URL only shows a toast. The URL is sent both as the "uri" extra and as the
     * intent data Uri.
     */
    public static void openVideoPlayer(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", url);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Example: with fromFlag 0, contentId 55 and id 7, the web screen gets id 55 and contentId 0.
     * With fromFlag 2 it gets id 7 and contentId 55.
     */
    public static void openWebLink(Context context, Content item, int fromFlag) {
        if (item == null) {
            ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        L.i(TAG, "openWebLink Id:" + item.getId());
        L.i(TAG, "openWebLink fromFlag:" + fromFlag);
        L.i(TAG, "openWebLink ContentId:" + item.getContentId());
        int id = fromFlag == 0 ? item.getContentId() : item.getId();
        int contentId = fromFlag == 0 ? 0 : item.getContentId();
        TJWebProviderImplWrap.getInstance().launchWebLinkActivity(context, id, fromFlag, contentId);
    }

    /**
     * Delegates with request code -1 and discards the boolean result.
     */
    public static void openWeb(Activity context, String url) {
        openWeb(context, url, -1);
    }

    /**
     * Returns false without launching when the activity is null, and with a toast when the URL is
     * empty. Returns true once the URL is handed to the web module.
     */
    public static boolean openWeb(Activity context, String url, int requestCode) {
        L.i(TAG, "openWeb url:" + url);
        if (context == null) return false;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        TJWebProviderImplWrap.getInstance().launchWebForResult(context, url, requestCode);
        return true;
    }

    /**
     * Gravity is set before show() so the dialog is anchored to the bottom. Zero decor padding and
     * MATCH_PARENT width, applied afterwards, make it span the full screen width.
     */
    public static void openTextSizeSetupDialog(Context context, TextSizeSetupDialog
            .onTextSizeSetupChangeListener listener) {
        TextSizeSetupDialog dialog = new TextSizeSetupDialog(context);
        dialog.setOnTextSizeSetupChangeListener(listener);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Offers four share targets in a fixed order. The callbacks toast success, failure and cancel,
     * and the start callback does nothing. shareable must be non-null because its fields are read
     * directly.
     */
    public static void openShareDialog(final Activity context, Shareable shareable, int from_resource) {
        List<ShareEnum> enums = new ArrayList<>();
        enums.add(ShareEnum.WECHAT);
        enums.add(ShareEnum.WECHAT_CIRCLE);
        enums.add(ShareEnum.SINA);
        enums.add(ShareEnum.QQ);
        DialogShare dialogShare = new DialogShare(context, enums, new ShareUtilCallBack() {
            @Override
            public void shareSuccess() {
                ToastTools.showToast(context, "分享成功");
            }

            @Override
            public void shareFailed() {
                ToastTools.showToast(context, "分享失败");
            }

            @Override
            public void shareCancel() {
                ToastTools.showToast(context, "分享取消");
            }

            @Override
            public void shareStart() {

            }
        });
        dialogShare.showDialog(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareImg(), shareable.getShareUrl());
    }

    /**
     * Sends the content id as "activityId" together with its countID.
     */
    private static void openHuodongDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, HuodongDetailActivity.class);
        intent.putExtra("activityId", content.getId());
        intent.putExtra("countID", content.getCountID());
        context.startActivity(intent);
    }

    /**
     * 列表状态打开活动状态详情界面
     *
     * @param context
     */
    public static void openHuodongJoinListDetailActivity(Context context, ApplyFormListItem item, int
            position) {
        Intent intent = new Intent(context, HuodongJoinItemDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("applyFormId", item.getApplyFormId());
        intent.putExtra("applyFormStatus", item.getApplyFormStatus());
        intent.putExtra("applyFormTitle", item.getApplyFormTitle());
        intent.putExtra("position", position);
        intent.putExtra("comeFromSearch", false);
        context.startActivity(intent);
    }

    /**
     * A null context or content opens nothing; only the id is passed on.
     */
    public static void openFlashSales(Context context, FlashSaleContent content) {
        if (context == null || content == null) {
            return;
        }
        Intent intent = new Intent(context, FlashSaleDetailActivity.class);
        intent.putExtra("id", content.getId());
        context.startActivity(intent);
    }

    /**
     * An empty or null store id opens nothing.
     */
    public static void openFlashStoreDetail(Context context, String storeId) {
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        Intent intent = new Intent(context, FlashSaleStoreDetailActivity.class);
        intent.putExtra("id", storeId);
        context.startActivity(intent);
    }

    /**
     * content must be non-null because its id is read without a check.
     */
    public static void openSurveyDetailActivity(Context context, Content content) {
        //调查问卷打开
        TJSurveyProviderImplWrap.getInstance().launchSurveyDetailActivity(context, content.getId());
    }

    /**
     * A null column opens nothing; the whole Column travels as the extra.
     */
    public static void openMultipleColumn(Context context, Column column) {
        if (column != null) {
            Intent intent = new Intent(context, MultipleColumnListActivity.class);
            intent.putExtra("column", column);
            context.startActivity(intent);
        }
    }

    /**
     * Same as openMultipleColumn, but opens the content list screen.
     */
    public static void openMultipleContent(Context context, Column column) {
        if (column != null) {
            Intent intent = new Intent(context, MultipleContentListActivity.class);
            intent.putExtra("column", column);
            context.startActivity(intent);
        }
    }

    /**
     * 首页栏目打开入口
     *
     * @param context
     * @param column
     */
    public static void openHomeColumn(Context context, Column column) {
        switch (column.getId()) {
            case 1: {//新闻
                EventBus.getDefault().post(new MainTabEvent(1));
                break;
            }
            case 2: {//视频
                EventBus.getDefault().post(new MainTabEvent(2));
                break;
            }
            case 3: {//互动
                EventBus.getDefault().post(new MainTabEvent(3));
                break;
            }
            case 4: {//我的
                EventBus.getDefault().post(new MainTabEvent(4));
                break;
            }
            case 9: {//支付中心
                context.startActivity(new Intent(context, PaymentMainActivity.class));
                break;
            }
            case 12: {//租车
                context.startActivity(new Intent(context, RentBikeActivity.class));
                break;
            }
            case 16: {//有赞商城
                openYouZanShangCheng(context);
                break;
            }
            case 17: {//积分
                context.startActivity(new Intent(context, IntegralMainActivity.class));
                break;
            }
            case 19: {//云币
                EventBus.getDefault().post(new MainTabEvent(19));
                break;
            }
            case 21: {//本地扫码
                context.startActivity(new Intent(context, CaptureActivity.class));
                break;
            }
            case 22: {//我的贴吧
                EventBus.getDefault().post(new MainTabEvent(22));
                break;
            }
            case 7: {
                EventBus.getDefault().post(new MainTabEvent(7));
                break;
            }
            case 26: {//公交专车
                context.startActivity(new Intent(context, BusMainActivity.class));
                break;
            }
            case 27: {//停车
                context.startActivity(new Intent(context, ParkingActivity.class));
                break;
            }
        }
    }

    public static void openYouZanShangCheng(Context context) {
    }

    public static void openUserLoginIfNeed(Context context) {
        User user = User.getInstance();
        if (!user.isLogined()) {
        }
    }

    /**
     * The URL comes from a separate request, and the web page opens only inside the callback. The
     * cast to Activity sits inside the try block, so a non-Activity context is caught and printed,
     * and nothing opens.
     */
    public static void getWebUrl(final Context context, int id) {
        CisApi.getOtherUrl(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject resultObject = new JSONObject(result);
                    String url = resultObject.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        openWeb((Activity) context, url);
                    } else {
                        // Shown when the response parses but its "url" field is empty.
                        ToastUtils.showToast("暂无外链地址");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Same empty-URL guard as openVideoPlayer, with the video's width and height added so the
     * player can size itself.
     */
    public static void openAutoVideoPlayer(Context context, String title, String url, int videoWidth, int
            videoHeight) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoAutoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", url);
        intent.putExtra("video_width", videoWidth);
        intent.putExtra("video_height", videoHeight);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Returns true only for a logged-in user with a non-empty phone number. Otherwise it shows the
     * login screen (with a toast) or the bind-phone dialog, and returns false so the caller stops.
     */
    public static boolean openUserVoteZan(Context context) {
        boolean flag = true;
        final User user = User.getInstance();
        if (!user.isLogined()) {
            ToastUtils.showToast("请先登录");
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            flag = false;
        } else {
            if (TextUtils.isEmpty(user.getPhone())) {
                new BindPhoneDialog(context).show();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * The Intent is built by the activity's own static factory, so the extra keys live in that one
     * place.
     */
    public static void launchShortVideoSingleDetail(Context context, int id) {
        context.startActivity(ShortVideoSingleDetailActivity.launchShortVideoSingleDetail(
                context, id));
    }
}
