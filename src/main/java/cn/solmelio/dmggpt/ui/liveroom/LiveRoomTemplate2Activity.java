/*
 * Runs a live-room detail screen: it reads the room id and options from the launching Intent,
 * fetches the room record in loadDate, then shows an advertiser splash or the room with a live or
 * replay player, tab pages, comments, likes, rewards and flowers. The fetched Content is shared
 * state read by the player, tab, comment and payment code, so updateLiveRoomInfo runs only after a
 * fetch succeeds. A Handler then re-polls room counters every REFRESH_TIME milliseconds, and a
 * poll can swap the stream address, toggle playability or reload everything on a status change.
 * Barrage text travels through a WebSocket service, and paid gifts go through PayHandler.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.base.BBShowShare;
import cn.solmelio.dmggpt.bean.Ad;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.LiveMediaInfoBean;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.styletype.StyleType;
import com.tj.tjcircle.bean.MyFile;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.comment.PartyCommentFirstFragment;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.handler.ShakeChanceHandler;
import cn.solmelio.dmggpt.ui.liveroom.adapter.BindLiveBinder;
import cn.solmelio.dmggpt.ui.liveroom.adapter.CameraItemBinder;
import cn.solmelio.dmggpt.ui.liveroom.adapter.CameraListener;
import cn.solmelio.dmggpt.ui.liveroom.adapter.FusionMediaAdapter;
import cn.solmelio.dmggpt.ui.liveroom.bean.BindLiveBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.CameraPositionContent;
import cn.solmelio.dmggpt.ui.liveroom.bean.Flower;
import cn.solmelio.dmggpt.ui.liveroom.bean.LiveTabBean;
import cn.solmelio.dmggpt.ui.liveroom.bean.Reward;
import cn.solmelio.dmggpt.ui.liveroom.bullet.BulletInfo;
import cn.solmelio.dmggpt.ui.liveroom.dialog.FlowerDialog;
import cn.solmelio.dmggpt.ui.liveroom.dialog.RewardDialog;
import cn.solmelio.dmggpt.ui.liveroom.dialog.RewardPayDialog;
import cn.solmelio.dmggpt.ui.liveroom.handler.PayHandler;
import cn.solmelio.dmggpt.ui.liveroom.listener.BindLiveListener;
import cn.solmelio.dmggpt.ui.liveroom.listener.CommentListener;
import cn.solmelio.dmggpt.ui.liveroom.listener.OnClickImage;
import cn.solmelio.dmggpt.utils.AudioRecorder;
import cn.solmelio.dmggpt.utils.JSONObject;
import cn.solmelio.dmggpt.utils.ViewUtils;
import cn.solmelio.dmggpt.wxapi.WXPayEntryActivity;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaisengao.likeview.like.KsgLikeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.basesharelibrary.DialogShare;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.CircularBorderImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjfusionsub.view.horizontalover.HorizontalOverScrollView;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.websocket.BarrageNode;
import com.tj.websocket.BarrageNodeContent;
import com.tj.websocket.BarrageNodeContentContent;
import com.tj.websocket.WebSocketService2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播详情
 */
@ContentView(R.layout.activity_live_room_template2)
public class LiveRoomTemplate2Activity extends LiveRoomTemplateActivity implements CommentListener {

    /**
     * Toolbar of the advertiser splash; initviewBackers titles it from the Intent extra, loadDate
     * retitles it with the room title when backers exist, and its back arrow finishes the
     * activity.
     */
    @ViewInject(R.id.wrapToolbar)
    WrapToolbar mToolBar;
    /**
     * Toolbar over the room content; each player setup gives it the room title and a share icon
     * that opens initShare.
     */
    @ViewInject(R.id.content_toolbar)
    private WrapToolbar mContentToolbar;
    /**
     * Container bound to the app_bar id; loadMediaInfos shows it when media data parses and hides
     * it when parsing yields null, and initAdsData hides it when the ad list is empty.
     */
    @ViewInject(R.id.app_bar)
    View mAdParent;
    /**
     * Tab strip linked to viewPager in updateLiveRoomInfo; styles 2 and 3 replace its background.
     */
    @ViewInject(R.id.live_room_tab_layout)
    private SlidingTabLayout tabLayoutLiveRoom;
    @ViewInject(R.id.live_room_tab_layout_shadow)
    View tabLayoutShadow;
    /**
     * Comment bar that is shown only while the selected page is a PartyCommentFirstFragment, or on
     * first build when the first tab is a non-custom type 2 tab.
     */
    @ViewInject(R.id.linecomment_layout)
    View commentLayoutParent;
    /**
     * Loading overlay, hidden in the room fetch's onFinished whether the fetch succeeded or not.
     */
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.rl_ad)
    private RelativeLayout rlAd;
    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;
    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;
    @ViewInject(R.id.rv_camera_list)
    private RecyclerView rvCameraList;
    private FrameLayout flTopLike;
    // 是否是直播模块
    private boolean isLiveModule = false;
    /**
     * Media account key from the "source" extra; loadMediaInfos sends no request when it is null
     * or empty.
     */
    private String source = "";
    /**
     * Title from the Intent extra; shown on the splash toolbar before the fetch and reused as the
     * title of every ad item in initAdsData.
     */
    private String title = "";
    /**
     * Visual style 1, 2 or 3. It starts from the "theme_style" extra, 0 when absent, and is
     * overwritten by the fetched template theme only when that theme maps to 1, 2 or 3; any other
     * value leaves btnVisiableStyle with no branch to apply.
     */
    private int styleType;
    private String topic = "live_";
    private boolean isSupportSwitchState = true;
    /**
     * Backing list of TabLivePagerAdapter, cleared and refilled in updateLiveRoomInfo with the
     * standard tabs followed by the custom tabs, so page positions follow that order.
     */
    private List<LiveTabBean> mTabListData = new ArrayList<>();
    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    /**
     * Room id from the "roomId" extra, 0 when absent; a value of zero or below makes loadDate, the
     * poll, zanClick and initDanmu return without doing anything.
     */
    private int liveroomId;
    /**
     * Extra sent with the room fetch and used as the first argument of the CollectionBean.
     */
    private int countId;
    /**
     * Raffle id and form copied from content by setFloatButton and read by openShake when the
     * lottery icon is tapped.
     */
    int bindRaffleId;
    int bindRaffleForm;
    @ViewInject(R.id.iv_top)
    private ImageView ivTop;


    @ViewInject(R.id.show_backers_layout)
    private LinearLayout showLayoutBackers;
    @ViewInject(R.id.iv_live_backerb_bg)
    private ImageView ivBackersBg;
    @ViewInject(R.id.show_liveroom_layout)
    private RelativeLayout showLayoutLiveRoom;
    @ViewInject(R.id.tv_in_liveroom)
    private TextView tvInLiveRoom;
    /**
     * Room record, null until the first fetch succeeds and replaced by every later fetch; the poll
     * mutates its stream address and playUrlStatus in place.
     */
    private Content content;

    @ViewInject(R.id.tv_top_count)
    private TextView tvTopCount;
    @ViewInject(R.id.tv_tab_join_num)
    private TextView tvTabJoinNum;
    /**
     * Audience label; the poll writes view counts into it and initview writes play counts, with
     * values of 10000 and above shown in units of ten thousand.
     */
    @ViewInject(R.id.tv_live_audience)
    private TextView tvTabAudience;
    /**
     * Parent of the audience label, hidden while the room has not started and visible for live and
     * finished rooms.
     */
    @ViewInject(R.id.tv_live_audience_parent)
    private View viewAudienceParent;
    /**
     * Wrapper of the floating lottery and vote list; liveBind hides it when there is nothing to
     * list, and its selected state mirrors the collapse toggle.
     */
    private LinearLayout llLiveBind;

    private Animation myAnimationIn;

    private ImageView ivApplicationClose;
    /**
     * True while the floating list is collapsed; reset to false on each initLiveBind.
     */
    private boolean isFloatListCollapsed;
    private CameraItemBinder cameraItemBinder;
    /**
     * Camera-position adapter, built once in intiMultiAdapter and attached on demand to the
     * RecyclerView the live player supplies; initMultiCameraData does nothing while it is null.
     */
    private BaseBinderAdapter multiCameraAdapter;
    /**
     * Adapter of the floating lottery and vote list; liveBind fills it only after initLiveBind has
     * created it.
     */
    private BaseBinderAdapter liveBindAdapter;

    private float y1 = 0; // 触摸Y坐标
    private float y2 = 0; // 触摸Y坐标
    /**
     * Resources cached by findview; btnVisiableStyle reads colors from it, so findview must run
     * before any style is applied.
     */
    private Resources res;
    /**
     * Tags telling the payment flow which pending purchase is under way; passed to
     * WXPayEntryActivity.setPayType and compared in showRewardPayDialog.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";
    public static final String WXPAY_TYPE_REWARD = "reward";
    /**
     * Set after the first poll so the like icon's state is read from the local record only once;
     * later changes come from zanClick.
     */
    private boolean isFristZanStatus = false;
    /**
     * Floating-heart view; each tap on the like button adds one heart through addFavor, whatever
     * the server answers.
     */
    @ViewInject(R.id.klv_view)
    private KsgLikeView ksgLikeView;

    /**
     * Builds one CommentBean from the room and gives it to both comment layouts, so both post
     * against the same target; does nothing before content is fetched, and the publish button and
     * commentListener stay inert while commentBean is null.
     */
    private void initComment() {
        if (content == null) {
            return;
        }


        clComment.setReference(this);
        commentLayout.setReference(this);
        commentBean = new CommentBean(
                content.getId(),
                content.getRealId(),
                TypeContent.LIVEROOM.value(),
                content.getFromFlag(),
                content.getRelatedRaffleId(),
                content.getTitle(),
                content.getCode());
        clComment.setCommentBean(commentBean);
        commentLayout.setCommentBean(commentBean);
    }

    /**
     * Tab-item click handler that opens the video of the Comment stored in the clicked view's tag;
     * the tag must hold a Comment.
     */
    class OnClickGrVoid implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Comment comment = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(context, "", comment.getVideoUrl());
        }

    }

    /**
     * Sets a dark status bar with light icons bound to the layout's status view, and resizes the
     * window for the soft keyboard so the comment input stays above it.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_1d1d1e)
                .statusBarDarkFont(false)
                .statusBarView(R.id.view)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * Reuses this instance for a new launch: the extras are re-read and the room and media info
     * fetched again into the existing views and players. isHasSkipAdvertiser keeps its value, so a
     * splash already skipped is not shown again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initInetnt(intent);
        loadDate();
        loadMediaInfos();
    }

    /**
     * Copies the launch extras into fields; absent numbers become 0 and absent booleans false,
     * while absent strings become null, which loadMediaInfos treats as no source.
     */
    public void initInetnt(Intent intent) {
        liveroomId = intent.getIntExtra("roomId", 0);
        countId = intent.getIntExtra("countID", 0);
        title = intent.getStringExtra("title");
        styleType = intent.getIntExtra("theme_style", 0);
        isLiveModule = intent.getBooleanExtra("live_module", false);
        source = intent.getStringExtra("source");
    }

    /**
     * Caches Resources and creates the PayHandler, which is given this activity for its payment
     * results; onCreate calls this before the fetch whose results use both.
     */
    private void findview() {
        res = getResources();
        payHandler = new PayHandler(this);
        payHandler.setActivity(this);
    }

    /**
     * 加载媒体号信息
     */
    private void loadMediaInfos() {
        // Fetches the media account for source; on success its header, name and intro fill the top
        // card and its matrix accounts fill the horizontal list. Network errors and cancellation
        // leave the views as they were.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        FusionApi.getMediaInfos(source, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        // A null bean hides the media container, an empty body changes nothing,
                        // and any exception while parsing or binding is caught and only printed.
                        LiveMediaInfoBean mediaInfoBean = GsonTool.fromJson(s, LiveMediaInfoBean.class);
                        if (mediaInfoBean != null) {
                            mAdParent.setVisibility(View.VISIBLE);
                            if (mediaInfoBean.getMpData() != null) {
                                MediaBean mpData = mediaInfoBean.getMpData();
                                GlideUtils.loadImage(itemDetailMediaHeader, mpData.getImagePath());
                                itemDetailMediaName.setText(mpData.getName());
                                itemDetailMediaDes.setText(mpData.getIntro());
                            }
                            if (mediaInfoBean.getMatrixMps() != null && mediaInfoBean.getMatrixMps().size() > 0) {
                                mediaListContainer.setVisibility(View.VISIBLE);
                                // The adapter is created once; a later fetch with a different list
                                // keeps the first adapter and its data.
                                if (recyclerRecommend.getAdapter() == null) {
                                    FusionMediaAdapter mediaAdapter = new FusionMediaAdapter(mediaInfoBean.getMatrixMps());
                                    recyclerRecommend.setAdapter(mediaAdapter);
                                }
                            }
                        } else {
                            mAdParent.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Pay-type strings sent with reward and flower logs and compared in their success callbacks to
     * pick the PayHandler mode.
     */
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";
    private CommentBean commentBean;
    private PayHandler payHandler;
    private FlowerDialog flowerDialog;
    /**
     * Like count from the latest poll; zanClick seeds its Top record with it, so a tap before the
     * first poll starts from 0.
     */
    private int topTimes;

    /**
     * 打赏布局
     */
    @Event({R.id.money_style1, R.id.money_style2, R.id.money_style3})
    private void moneyClick(View v) {
        // All three style variants of the reward counter open the same dialog; which one is
        // visible depends on styleType.
        showRewardDialog();
    }

    /**
     * 送花布局
     */
    @Event({R.id.flowler_style1, R.id.flowler_style2, R.id.flowler_style3})
    private void flowerClick(View v) {
        // All three style variants of the flower counter open the same dialog, as with the reward
        // counters.
        showFlowerDialog();
    }

    /**
     * Registers the barrage receiver, wires both back arrows, creates the two players and helper
     * adapters, then starts the room and media fetches. The fetch callbacks run later on the main
     * thread, so the adapters and views prepared after loadDate are ready before a callback builds
     * the room.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInetnt(getIntent());
        // 注册broadcast receiver
        IntentFilter intentFilter = new IntentFilter("WEBSOCKET_ACTION");
        // The barrage service addresses its broadcasts to this app. It is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Context.RECEIVER_NOT_EXPORTED exists from Android 13, so older releases use the
            // two-argument overload.
            registerReceiver(imReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(imReceiver, intentFilter);
        }

        mToolBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {

            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mContentToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Tints the content toolbar's back arrow white.
        ViewUtils.setThemeImageBackGroundColorResource(mContentToolbar.getIv_left(), ContextCompat.getColor(this, R.color.white));
        // Both players are created before any fetch; initLiveVodPlayer later puts one or the other
        // into the video container.
        initVodPlayer();
        initLivePlayer();
        findview();
        loadDate();
        // The camera adapter must exist before initMultiCameraData runs, which checks for it.
        intiMultiAdapter();
        initviewBackers();
        initLiveBind();
        initTopView();
        loadMediaInfos();
    }


    private LiveVideoPlayer liveVideoPlayer;
    private VodVideoPlayer vodVideoPlayer;
    @ViewInject(R.id.fl_video_container)
    private FrameLayout flVideoContainer;

    @ViewInject(R.id.media_list_container)
    private LinearLayout mediaListContainer;
    @ViewInject(R.id.item_detail_media_live_appoint)
    private ConstraintLayout itemDetailMediaLiveAppoint;
    @ViewInject(R.id.live_appoint_state)
    private ImageView liveAppointState;
    @ViewInject(R.id.live_appoint_time)
    private JTextView liveAppointTime;
    @ViewInject(R.id.item_detail_media_des)
    private JTextView itemDetailMediaDes;
    @ViewInject(R.id.item_detail_media_follow)
    private ImageView itemDetailMediaFollow;
    @ViewInject(R.id.item_detail_media_name)
    private JTextView itemDetailMediaName;
    @ViewInject(R.id.item_detail_media_header)
    private CircularBorderImageView itemDetailMediaHeader;


    /**
     * Chooses the player by room status: a finished room gets the replay player on the first
     * replay address, a room not yet started gets the replay player showing only its cover in a
     * disabled state, and any other status gets the live player. Does nothing before content is
     * fetched; exceptions in the two replay branches are swallowed.
     */
    private void initLiveVodPlayer() {

        if (content == null) {
            return;
        }


        String title;
        String imgUrl;

        if (content.getStatus() == Content.statusComplete) {
            // 点播
            viewAudienceParent.setVisibility(View.VISIBLE);
            try {
                initVodContainer();
                title = content.getTitle();
                List<Content.ReplayBean> replayUrl = content.getReplayUrl();
                String videoPath = null;
                // Only the first replay entry is played; an absent or empty list leaves the path
                // null.
                if (replayUrl != null && replayUrl.size() > 0) {
                    videoPath = replayUrl.get(0).getPlayUrl();
                }
                imgUrl = content.getImgUrl();
                // A null path becomes an empty one, which makes the centre button show the
                // no-replay toast instead of starting playback.
                if (videoPath == null) {
                    videoPath = "";
                }
                initVodPlayerModel(new VodVideoModel(title, videoPath, imgUrl, false));
            } catch (Exception e) {
            }
        } else if (content.getStatus() == Content.statusNotStart) {
            // 将要
            try {
                viewAudienceParent.setVisibility(View.GONE);
                initVodContainer();
                title = content.getTitle();
                imgUrl = content.getImgUrl();
                initVodPlayerModel(new VodVideoModel(title, "", imgUrl, false));
                // The disabled state is applied after the model is set, so a not-started room
                // shows only its cover.
                getCurVodPlay().changeUiToDisable();
            } catch (Exception e) {
            }
        } else {
            // 直播
            viewAudienceParent.setVisibility(View.VISIBLE);
            initLiveContainer();
            title = content.getTitle();
            String liveUrl = content.getRelatedVideoPlayUrl();
            imgUrl = content.getImgUrl();
            LiveVideoModel liveVideoModel = new LiveVideoModel(title, liveUrl, imgUrl);
            liveVideoModel.setNeedDanma(content.isSupportBarrage());
            // The second argument marks the stream playable when playUrlStatus is 1 and the third
            // treats liveParamType 5 as streaming; for example status 1 with type 5 still gives a
            // disabled player, while status 1 with another type may start at once.
            initLivePlayerModel(liveVideoModel, content.getPlayUrlStatus() == 1, content.getLiveParamType() == 5);
        }
    }

    /**
     * Creates the single replay player that every replay load reuses.
     */
    private void initVodPlayer() {
        vodVideoPlayer = new VodVideoPlayer(context);
        initBaseVideoPlayer(vodVideoPlayer);
    }

    /**
     * Swaps the replay player into the video container; removing all children first also detaches
     * the live player if it was there.
     */
    private void initVodContainer() {
        if (flVideoContainer != null) {
            // 防重复addView，先removeAllViews
            flVideoContainer.removeAllViews();
        }

        if (flVideoContainer != null) {
            flVideoContainer.addView(vodVideoPlayer);
        }

    }

    /**
     * Returns the fullscreen copy while one is open, otherwise the inline player, so setup calls
     * reach whichever copy the user sees.
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Binds a replay model to the current player: a fresh cover view, the model, a centre-start
     * action, and share buttons on the player and toolbar. The centre action shows a toast when
     * the path is empty, starts at once when isCanMobileNetPlay allows, and otherwise asks before
     * using mobile data.
     */
    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        if (vodVideoModel != null) {
            String thumb = vodVideoModel.getThumb();

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumb);

            getCurVodPlay().setThumbImageView(imageView);
            getCurVodPlay().setUp(vodVideoModel, vodVideoModel.getCache());

            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击播放
                    if (!TextUtils.isEmpty(vodVideoModel.getPath())) {
                        if (isCanMobileNetPlay()) {
                            getCurVodPlay().startPlayLogic();
                        } else {
                            DialogUtils.showConfirmDialog(LiveRoomTemplate2Activity.this, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量",
                                    "继续观看", "取消", new DialogSingleCallBack() {
                                        @Override
                                        public void confirm(int position) {
                                            getCurVodPlay().startPlayLogic();
                                            // Confirming stores allowDownload as false, after
                                            // which isCanMobileNetPlay returns true and the
                                            // mobile-data prompt no longer appears.
                                            ConfigKeep.setAllowDownload(false);
                                        }
                                    });
                        }
                    } else {
                        ToastUtils.showToast("该直播已结束，暂无回放内容");
                    }
                }
            });

            // Makes the player's own share button visible; it opens the same share sheet as the
            // toolbar icon.
            getCurVodPlay().getShareView().setVisibility(View.VISIBLE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShare();
                }
            });

            mContentToolbar.setRightImageResource(R.mipmap.tjcircle_icon_share_wihte);
            if (content != null) {
                mContentToolbar.setLeftMainTitle(content.getTitle());
            }
            mContentToolbar.setRightIconVisibility(true);
            mContentToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
                @Override
                public void rightImageclick() {
                    initShare();
                }
            });
        }
    }

    /**
     * Creates the single live player that every live load, camera switch and stream swap reuses.
     */
    private void initLivePlayer() {
        liveVideoPlayer = new LiveVideoPlayer(context);
        initBaseVideoPlayer(liveVideoPlayer);

    }

    /**
     * Swaps the live player into the video container, detaching the replay player if present.
     */
    private void initLiveContainer() {
        if (flVideoContainer != null) {
            // 防重复addView，先removeAllViews
            flVideoContainer.removeAllViews();
        }

        if (flVideoContainer != null) {
            flVideoContainer.addView(liveVideoPlayer);
        }
    }

    /**
     * Same rule as getCurVodPlay for the live player; the barrage, camera and like listeners all
     * go through it.
     */
    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }


    /**
     * Binds a live model to the current live player and decides how it starts: not playable, or
     * playable but streaming, gives the disabled UI; playable and not streaming starts at once
     * only when isCanMobileNetPlay allows, otherwise it waits for the centre button. Camera and
     * like listeners are attached even when the model is null.
     */
    private void initLivePlayerModel(LiveVideoModel liveVideoModel, boolean isPlayable, boolean isStreaming) {
        if (liveVideoModel != null) {
            String thumb = liveVideoModel.getThumb();

            // Inflated without a parent because the player adopts it as its cover; the empty click
            // listener makes the cover image consume taps.
            View thumbLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_live_room_template_thumb_layout, null);
            ImageView imageView = thumbLayout.findViewById(R.id.img_thumb);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            GlideUtils.loadImage(imageView, thumb);

            getCurLivePlay().setThumbImageView(thumbLayout);
            getCurLivePlay().setUp(liveVideoModel);

            if (isPlayable) {
                if (isStreaming) {
                    getCurLivePlay().changeUiToDisable();
                } else {
                    if (isCanMobileNetPlay()) {
                        getCurLivePlay().startPlayLogic();
                    }
                }
            } else {
                getCurLivePlay().changeUiToDisable();
            }

            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击播放
                    if (isCanMobileNetPlay()) {
                        getCurLivePlay().startPlayLogic();
                    } else {
                        DialogUtils.showConfirmDialog(LiveRoomTemplate2Activity.this, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量",
                                "继续观看", "取消", new DialogSingleCallBack() {
                                    @Override
                                    public void confirm(int position) {
                                        getCurLivePlay().startPlayLogic();
                                        ConfigKeep.setAllowDownload(false);
                                    }
                                });
                    }
                }
            });

            getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
                @Override
                public void onClickLandShareListener() {
                    // 横屏分享点击
                    initShare();
                }
            });

            mContentToolbar.setRightImageResource(R.mipmap.tjcircle_icon_share_wihte);
            mContentToolbar.setRightIconVisibility(true);
            if (content != null) {
                mContentToolbar.setLeftMainTitle(content.getTitle());
            }
            mContentToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
                @Override
                public void rightImageclick() {
                    initShare();
                }
            });
        }


        // Default camera handler that reads the camera list from content at click time; it is
        // replaced below when the list is already present.
        getCurLivePlay().setOnMultiCameraListener(new LiveVideoMultiCamera() {
            @Override
            public void onClickMultiCameraListener() {
                // 多机位
                RecyclerView rvMultiCamera = getCurLivePlay().getRvMultiCamera();

                if (content != null) {
                    List<CameraPositionContent> cameraInfo = content.getPlayStreamInfo();
                    if (cameraInfo != null && cameraInfo.size() > 0) {
                        initMultiCameraData(cameraInfo, rvMultiCamera);
                    }
                }
            }
        });

        if (content != null) {
            List<CameraPositionContent> cameraInfo = content.getPlayStreamInfo();
            if (cameraInfo != null && cameraInfo.size() > 0) {
                getCurLivePlay().setClickMultiCameraHide();
                // This handler captures the list as it was at setup, so a later content
                // replacement shows the old positions until the player is set up again.
                getCurLivePlay().setOnMultiCameraListener(new LiveVideoMultiCamera() {
                    @Override
                    public void onClickMultiCameraListener() {
                        // 多机位
                        RecyclerView rvMultiCamera = getCurLivePlay().getRvMultiCamera();
                        initMultiCameraData(cameraInfo, rvMultiCamera);
                    }
                });
            } else {
                getCurLivePlay().setClickMultiCameraHide();
            }
        }


        // The player's own like control uses the same zanClick path as the page button, without
        // the floating heart.
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean isSelect) {
                // 点赞
                zanClick();
            }
        });

        getCurLivePlay().setGoneTopBackAndTitle(false, false);

    }


    /**
     * 初始化基本的播放器
     */
    private void initBaseVideoPlayer(final BaseVideoPlayer baseVideoPlayer) {
        // Shared setup for both players: the fullscreen button opens a window fullscreen copy, the
        // enter animation is off, fullscreen follows the video size, and the top bar is hidden.
        if (baseVideoPlayer != null) {
            if (baseVideoPlayer.getFullscreenButton() != null) {
                baseVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseVideoPlayer.startWindowFullscreen(LiveRoomTemplate2Activity.this, true, true);
                    }
                });
            }
            baseVideoPlayer.setShowFullAnimation(false);
            baseVideoPlayer.setAutoFullWithSize(true);
            baseVideoPlayer.setIsShowTopView(false);
        }

    }

// ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^直播^^^^^^^^^^^^^^^^^^^^^^^^^^^^

    @Override
    public void onBackPressed() {
        // While a fullscreen copy is open, Back only closes it; otherwise the activity finishes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shows the lottery icon for a raffle id above zero and the vote icon for any non-zero vote
     * id, and stores the raffle id and form that openShake reads.
     */
    private void setFloatButton(Content content2) {
        if (content2 == null) {
            return;
        }
        this.bindRaffleId = content2.getBindRaffleId();
        this.bindRaffleForm = content2.getBindRaffleForm();
        if (bindRaffleId > 0) {
            bind_lottery.setVisibility(View.VISIBLE);
        } else {
            bind_lottery.setVisibility(View.GONE);
        }
        if (content2.getRelatedVoteId() != 0) {
            //当有绑定投票时显示投票的图标
            bind_vote.setVisibility(View.VISIBLE);
        } else {
            bind_vote.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a like for the room, seeded with the last polled count. On success the local count
     * rises by one, so a poll value of 12 shows 13; on failure the poll value is shown again.
     * initZanState then sets the icon from the local record, and the next poll overwrites the
     * number.
     */
    private void zanClick() {
        if (liveroomId <= 0) {
            return;
        }
        //点赞
        Top top = new Top(
                TypeContent.LIVEROOM.value(),
                String.valueOf(liveroomId),
                topTimes, 0);
        TopHandler.handleTop(top, new TopCallbackInterface() {
            @Override
            public void onComplete(boolean suc) {
                if (suc) {
                    top.setTopCount(top.getTopCount() + 1);
                }
                if (tvTopCount != null) {
                    tvTopCount.setText(top.getTopCount() + "");
                }
                initZanState(top);
            }
        });
    }

    @ViewInject(R.id.recycler_recommend)
    private RecyclerView recyclerRecommend;
    @ViewInject(R.id.horizontal_over_scroll_view)
    private HorizontalOverScrollView horizontalOverScrollView;
    @ViewInject(R.id.btn_top)
    private View btnTop;
    @ViewInject(R.id.btn_report)
    private View btnReport;

    /**
     * Prepares the horizontal recommendation list, the over-scroll gesture that opens the
     * more-subscriptions screen, the like button and the report button.
     */
    private void initTopView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRecommend.setLayoutManager(layoutManager);

        horizontalOverScrollView.setOnReleaseListener(() -> {
            TJFusionSubProviderImplWrap.getInstance()
                    .launchFusionMoreSubActivity(LiveRoomTemplate2Activity.this, false);
        });
        horizontalOverScrollView.setMoreBackground(App.getInstance().isTvModule());

        ksgLikeView.addLikeImage(R.mipmap.icon_live_praise_b);
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanClick();
                // The heart animation runs on every tap, independent of whether the like is
                // accepted.
                ksgLikeView.addFavor();
            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null) {
                    return;
                }
                // Reporting needs a signed-in user; others are sent to login instead.
                if (User.isAlreadyLogined()) {
                    TJReportProviderImplWrap.getInstance().launchReportActivity(
                            getBaseContext(),
                            content.getTitle(),
                            content.getRealId(),
                            content.getContentType()
                    );
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(LiveRoomTemplate2Activity.this.getBaseContext());
                }

            }
        });
    }

    /**
     * Marks the like icon selected when TopHandler finds a local record for this room; a database
     * error counts as not liked.
     */
    private void initZanState(Top top) {
        if (top == null) {
            return;
        }

        boolean topContent;
        try {
            topContent = TopHandler.exist(top);
        } catch (DbException e) {
            topContent = false;
            e.printStackTrace();
        }
        if (topContent) {
            ivTop.setSelected(true);
        } else {
            ivTop.setSelected(false);
        }
    }

    /**
     * Shows the splash toolbar with the Intent title before any room data arrives.
     */
    private void initviewBackers() {
        mToolBar.setLeftMainTitle(title);
        mToolBar.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化绑定的抽奖、投票
     */
    private void initLiveBind() {
        // Builds the floating list of bound lottery and vote entries and its collapse toggle. A
        // lottery tap stops when openUserVoteZan returns false, otherwise it opens the raffle as a
        // Content with lottery_type 3, as openShake does; a vote tap opens the vote detail with
        // its raffle id.
        isFloatListCollapsed = false;
        llLiveBind = findViewById(R.id.ll_live_bind);
        ivApplicationClose = findViewById(R.id.iv_application_close);
        RecyclerView rvFloatList = findViewById(R.id.rv_float_list);
        liveBindAdapter = new BaseBinderAdapter();
        BindLiveBinder bindLiveBinder = new BindLiveBinder(new BindLiveListener() {
            @Override
            public void onClickItemBindLiveListener(BindLiveBean itemData) {
                if (itemData != null) {
                    TypeContent typeContent = itemData.getTypeContent();

                    if (typeContent == TypeContent.LOTTERY) {
                        if (!OpenHandler.openUserVoteZan(context)) {
                            return;
                        }
                        //抽奖
                        Content content = new Content();
                        content.setTypeContent(itemData.getTypeContent());
                        content.setId(itemData.getId());
                        content.setRaffleForm(itemData.getBindRaffleForm());
                        content.setLottery_type(3);
                        OpenHandler.openContent(context, content);
                    } else if (typeContent == TypeContent.VOTE) {
                        //投票
                        OpenHandler.openBindVoteDetailActivity(
                                LiveRoomTemplate2Activity.this.context,
                                itemData.getId(),
                                itemData.getBindRelatedVoteRaffleId()
                        );
                    }
                }
            }
        });
        liveBindAdapter.addItemBinder(BindLiveBean.class, bindLiveBinder);

        rvFloatList.setLayoutManager(new LinearLayoutManager(context));
        rvFloatList.setAdapter(liveBindAdapter);
        ivApplicationClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed list is INVISIBLE, which keeps its space, and the selected state
                // switches the toggle icon.
                if (!isFloatListCollapsed) {
                    rvFloatList.setVisibility(View.INVISIBLE);
                    ivApplicationClose.setSelected(true);
                    llLiveBind.setSelected(true);
                    isFloatListCollapsed = true;
                } else {
                    rvFloatList.setVisibility(View.VISIBLE);
                    ivApplicationClose.setSelected(false);
                    llLiveBind.setSelected(false);
                    isFloatListCollapsed = false;
                }
            }
        });
    }

    /**
     * 添加绑定投票、抽奖数据
     */
    private void liveBind() {
        // Lists at most two entries, the lottery first when its id is above zero and then the vote
        // when its id is non-zero; with neither, the wrapper is hidden and the adapter keeps its
        // old list.
        List<BindLiveBean> lists = new ArrayList<>();
        if (content == null) {
            return;
        }
        int lotteryId = content.getBindRaffleId();
        int bindRaffleForm = content.getBindRaffleForm();
        if (lotteryId > 0) {
            //抽奖图标
            BindLiveBean bindLiveBean = new BindLiveBean();
            bindLiveBean.setId(lotteryId);
            bindLiveBean.setBindRaffleForm(bindRaffleForm);
            bindLiveBean.setImgUrl(R.mipmap.icon_raffle);
            bindLiveBean.setTypeContent(TypeContent.LOTTERY);
            lists.add(bindLiveBean);
        }
        if (content.getRelatedVoteId() != 0) {
            //投票
            BindLiveBean bindLiveBean = new BindLiveBean();
            bindLiveBean.setImgUrl(R.mipmap.icon_vote);
            bindLiveBean.setTypeContent(TypeContent.VOTE);
            bindLiveBean.setId(content.getRelatedVoteId());
            bindLiveBean.setBindRelatedVoteRaffleId(content.getRelatedVoteRaffleId());
            lists.add(bindLiveBean);
        }
        if (liveBindAdapter != null && llLiveBind != null) {
            if (lists.size() > 0) {
                llLiveBind.setVisibility(View.VISIBLE);
                liveBindAdapter.setList(lists);
            } else {
                llLiveBind.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 多机位数据
     */
    private void initMultiCameraData(List<CameraPositionContent> lists, RecyclerView rvCameraList) {
        // Attaches the camera adapter, with a new horizontal layout manager, to the RecyclerView
        // the player passes in and fills it; an empty list or missing adapter leaves the view
        // untouched.
        if (lists != null && lists.size() > 0 && multiCameraAdapter != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvCameraList.setLayoutManager(linearLayoutManager);
            rvCameraList.setAdapter(multiCameraAdapter);
            multiCameraAdapter.setList(lists);
        }

    }

    /**
     * 多机位adapter
     */
    private void intiMultiAdapter() {
        // Creates the camera adapter once. A camera tap redraws the items and rebuilds the live
        // model from that camera's label, address and cover, always as playable; content must
        // already be loaded, since the tap reads its liveParamType.
        multiCameraAdapter = new BaseBinderAdapter();
        cameraItemBinder = new CameraItemBinder(new CameraListener() {
            @Override
            public void onClickCameraListener(CameraPositionContent data) {
                //改变机位
                if (multiCameraAdapter != null) {
                    multiCameraAdapter.notifyDataSetChanged();
                }
                if (data != null) {
                    LiveVideoModel liveVideoModel = new LiveVideoModel(data.getLabel(),
                            data.getUrl(), data.getCoverResourceUrl());
                    initLivePlayerModel(liveVideoModel, true, content.getLiveParamType() == 5);

                    // Closes the camera picker once the new position is set up.
                    getCurLivePlay().setMultiCameraHide();
                }
            }
        });
        multiCameraAdapter.addItemBinder(CameraPositionContent.class, cameraItemBinder);
    }


    /**
     * Poll body: fetches the room's flower, reward, like and view counts, writes them to the three
     * style variants and the tab labels, then reacts to the returned stream address, playUrlStatus
     * and status. Runs first from the fetch path and then every REFRESH_TIME milliseconds from
     * runnable.
     */
    private void getRewardLogByliveroomId() {
        if (liveroomId <= 0) {
            return;
        }
        Api.getRewardLogByliveroomId(
                liveroomId,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                // Any exception while reading or applying the response is caught
                                // at the end, so the remaining steps of this update are skipped
                                // for that round.
                                JSONObject jsob = JsonParser.filterData(s);
                                flowerTimes = jsob.getInt("flowerTimes");
                                donationTimes = jsob.getInt("donationTimes");
                                topTimes = jsob.getInt("topTimes");
                                viewTimes = jsob.getInt("viewTimes");

                                money_style1.setText("" + donationTimes);
                                money_style2.setText("" + donationTimes);
                                money_style3.setText("" + donationTimes);

                                flowler_style1.setText("" + flowerTimes);
                                flowler_style2.setText("" + flowerTimes);
                                flowler_style3.setText("" + flowerTimes);

                                zan_style1.setText("" + topTimes);
                                zan_style2.setText("" + topTimes);
                                zan_style3.setText("" + topTimes);
                                if (tvTopCount != null) {
                                    tvTopCount.setText("" + topTimes);
                                }

                                // Only the first poll seeds the like icon from the local record.
                                if (!isFristZanStatus) {
                                    isFristZanStatus = true;
                                    Top top = new Top(
                                            TypeContent.LIVEROOM.value(),
                                            String.valueOf(liveroomId),
                                            topTimes, 0);
                                    initZanState(top);
                                }

                                join_num1.setText("" + viewTimes);
                                join_num2.setText("" + viewTimes);
                                join_num3.setText("" + viewTimes);

                                if (tvTabJoinNum != null) {
                                    tvTabJoinNum.setText(viewTimes + "");
                                }

                                if (tvTabAudience != null) {
                                    // Counts of 10000 and above are shown in ten-thousands with
                                    // two decimals: 123456 gives "12.35" before the unit.
                                    if (viewTimes >= 10000) {
                                        tvTabAudience.setText("浏览量：" + division(viewTimes, 10000) + "万人");
                                    } else {
                                        tvTabAudience.setText("浏览量：" + viewTimes + "人");
                                    }
                                }
                                // 判断liveroomtype 进行视频播放的切换
                                String playUrl = "";
                                if (jsob.has("playUrl")) {
                                    playUrl = jsob.getString("playUrl");
                                }

                                // Runs before the playUrlStatus check, so a changed address can
                                // rebuild the live model even when the status is unchanged.
                                handleRewardInfoUpdate(playUrl);

                                // 只在直播的时候会触发
                                if (content.getStatus() == Content.statusLive) {
                                    // Only a transition matters: stored 0 and returned 1 starts
                                    // playback, stored 1 and returned 0 disables it, equal values
                                    // do nothing. The stored value is updated first so the next
                                    // poll compares against the new state.
                                    if (jsob.has("playUrlStatus")) {
                                        int playUrlStatus = jsob.getInt("playUrlStatus");
                                        // 判断是否需要切换
                                        if (content.getPlayUrlStatus() == 0) {
                                            if (playUrlStatus == 1) {
                                                // 切换播放
                                                content.setPlayUrlStatus(1);
                                                handleLiveStateChanged(playUrl);
                                            }
                                        } else {
                                            if (playUrlStatus == 0) {
                                                content.setPlayUrlStatus(0);
                                                handleLiveStopChanged(playUrl);
                                            }
                                        }
                                    }
                                }

                                // A status different from the stored one, such as a live room
                                // reported finished, triggers a full reload through loadDate that
                                // rebuilds the player and pages.
                                if (jsob.has("status")) {
                                    int status = jsob.getInt("status");
                                    if (status != content.getStatus()) {
                                        loadDate();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    /**
     * Swaps the live stream address when the poll returns a new one. Not started hides the
     * audience parent and stops; finished shows it and stops; live with an empty or unchanged
     * address stops. Otherwise the address is stored in content and the player rebuilt as
     * playable, so an equal address on the next poll causes no second rebuild.
     */
    private void handleRewardInfoUpdate(String playUrl) {

        if (liveroomId <= 0) {
            return;
        }

        if (content == null) {
            return;
        }

        if (content.getStatus() == Content.statusNotStart) {
            viewAudienceParent.setVisibility(View.GONE);
            return;
        } else {
            viewAudienceParent.setVisibility(View.VISIBLE);
            if (content.getStatus() == Content.statusComplete) {
                return;
            }
        }

        // 只有直播状态才做此处理
        if (StringUtil.isEmpty(playUrl)) {
            return;
        }

        if (playUrl.equals(content.getRelatedVideoPlayUrl())) {
            return;
        }
        // 更换liveUrl
        content.setRelatedVideoPlayUrl(playUrl);
        String title = content.getTitle();
        String liveUrl = content.getRelatedVideoPlayUrl();
        String imgUrl = content.getImgUrl();
        LiveVideoModel liveVideoModel = new LiveVideoModel(title, liveUrl, imgUrl);
        liveVideoModel.setNeedDanma(content.isSupportBarrage());
        initLivePlayerModel(liveVideoModel, true, content.getLiveParamType() == 5);
    }


    /**
     * Starts the stream after playUrlStatus turns to 1, unless the room is finished or not started
     * or the inline live player is already playing.
     */
    private void handleLiveStateChanged(String playUrl) {
        if (content.getStatus() == Content.statusComplete || content.getStatus() == Content.statusNotStart) {
            return;
        }

        if (liveVideoPlayer.isInPlayingState()) {
            return;
        }

        String title = content.getTitle();
        String imgUrl = content.getImgUrl();
        LiveVideoModel liveVideoModel = new LiveVideoModel(title, playUrl, imgUrl);
        liveVideoModel.setNeedDanma(content.isSupportBarrage());
        initLivePlayerModel(liveVideoModel, true, content.getLiveParamType() == 5);
    }

    /**
     * Rebuilds the live model as not playable after playUrlStatus turns to 0, which leaves the
     * player in its disabled UI.
     */
    private void handleLiveStopChanged(String playUrl) {
        if (content.getStatus() == Content.statusComplete || content.getStatus() == Content.statusNotStart) {
            return;
        }

        String title = content.getTitle();
        String imgUrl = content.getImgUrl();
        LiveVideoModel liveVideoModel = new LiveVideoModel(title, playUrl, imgUrl);
        liveVideoModel.setNeedDanma(content.isSupportBarrage());
        initLivePlayerModel(liveVideoModel, false, content.getLiveParamType() == 5);
    }

    /**
     * Counters from the latest poll.
     */
    private int donationTimes;
    private int flowerTimes;
    private int viewTimes;


    /**
     * xUtils registers this one method as the click listener of every listed view; the branches
     * compare against injected fields, and the last check matches by id.
     */
    @Event(type = View.OnClickListener.class, value = {
            2131362028,
            R.id.btn_add_voice,
            R.id.btn_comment_publish,
            R.id.tv_in_liveroom,
            R.id.iv_live_backerb_bg,
            R.id.bind_vote,
            R.id.bind_lottery,
            R.id.tv_more
    })
    private void onClick(View v) {

        // The splash's enter button animates into the room; the flag keeps later reloads from
        // showing the splash again.
        if (v == tvInLiveRoom) {
            handleInLiveRoomClick();
            isHasSkipAdvertiser = true;
        } else if (v == ivBackersBg) {

        } else if (v == bind_vote) {
            //绑定的投票详情
            OpenHandler.openBindVoteDetailActivity(
                    context,
                    content.getRelatedVoteId(),
                    content.getRelatedVoteRaffleId()
            );
        } else if (v == btn_add_voice) {
            //点击语音输入
            if (btn_comment_publish.isShown()) {
                // Voice input toggles the bottom bar: while the publish button is visible it is
                // replaced by the hold-to-talk button and the icon switches to a keyboard,
                // otherwise the reverse; style 3 uses its blue drawables.
                btn_voice.setText("按住 说话");
                btn_voice.setVisibility(View.VISIBLE);
                if (styleType == 3) {
                    btn_add_voice.setImageResource(R.drawable.live_blue_btn_keyb);
                } else {
                    btn_add_voice.setImageResource(R.mipmap.live_pop_keyboard);
                }
                btn_comment_publish.setVisibility(View.GONE);
            } else {
                if (styleType == 3) {
                    btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
                } else {
                    btn_add_voice.setImageResource(R.mipmap.live_pop_button_voice_jy);
                }

                btn_voice.setVisibility(View.GONE);
                btn_comment_publish.setVisibility(View.VISIBLE);
            }
        } else if (v == btn_comment_publish) {
            if (commentBean == null) {
                return;
            }
            // Emoji are enabled on the shared bean itself, so the setting stays on for later uses
            // of the same bean.
            commentBean.setSupportEmo(true);
            // 评论按钮
            OpenHandler.openCommentPublish(this, commentBean);
        } else if (v == bind_lottery) {
            // Same gate as the floating lottery entry before opening the raffle.
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            openShake();
        }
        // Checked after the chain by id rather than by field, so it runs in addition to any branch
        // above.
        if (R.id.tv_more == v.getId()) {
            TJFusionSubProviderImplWrap.getInstance()
                    .launchFusionMoreSubActivity(this, false);
        }
    }

    /**
     * Slides the room in and the splash out; the room is built and polling starts when the enter
     * animation ends, not at the tap, and the splash becomes invisible when its exit animation
     * ends.
     */
    private void handleInLiveRoomClick() {
        // 执行动画，并且加载全部数据
        Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.anim_view_right_in);
        Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.anim_view_left_out);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLayoutLiveRoom.setVisibility(View.VISIBLE);
                updateLiveRoomInfo();
                // Removing first keeps a single poll chain even if one was already scheduled.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, REFRESH_TIME);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLayoutBackers.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        showLayoutLiveRoom.startAnimation(animationIn);
        showLayoutBackers.startAnimation(animationOut);
    }

    /**
     * Opens the bound raffle with the id and form stored by setFloatButton, as lottery_type 3.
     */
    private void openShake() {
        Content content = new Content();
        content.setTypeContent(TypeContent.LOTTERY);
        content.setId(bindRaffleId);
        content.setRaffleForm(bindRaffleForm);
        content.setLottery_type(3);
        OpenHandler.openContent(context, content);
    }

    @ViewInject(R.id.tv_in_liveroom)
    private String filePath;

    /**
     * Created in loadDate with time_text, so each reload replaces it.
     */
    private AudioRecorder recorder;
    @ViewInject(R.id.btn_voice)
    private TextView btn_voice;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.time_text)
    private TextView time_text;

    /**
     * Hold-to-talk: press starts recording after a short vibration for signed-in users, dragging
     * more than 50 pixels upward switches the label to cancel, and release stops recording and
     * uploads unless the finger ended over 50 pixels above the press point. Example: press at y
     * 400, release at 330 gives 70, so the take is not uploaded. Returns true so the button keeps
     * receiving the gesture.
     */
    @Event(value = R.id.btn_voice, type = View.OnTouchListener.class)
    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (User.isAlreadyLogined()) {

                    y1 = event.getY();
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    long[] pattern = {0, 50};
                    // Pattern 0 then 50 with repeat -1 vibrates once for 50 ms without delay.
                    vibrator.vibrate(pattern, -1);
                    btn_voice.setText("松开 结束");

                    recorder.startSound();

                } else {
                    OpenHandler.openUserLoginActivity(this);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                y2 = event.getY();
                // 当手指向上滑动时会根据当前的Y轴的位置判断并且更改文字
                if (y1 - y2 > 50) {
                    btn_voice.setText("松开 取消");
                }
                if (y1 - y2 <= 50) {
                    btn_voice.setText("松开 结束");
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A system cancel stops recording and keeps the path but uploads nothing.
                filePath = recorder.finishSound();
                btn_voice.setText("按住 说话");
                break;
            case MotionEvent.ACTION_UP:
                filePath = recorder.finishSound();
                y2 = event.getY();
                if (y1 - y2 > 50) {
                    com.tj.tjbase.utils.ToastUtils.showToast("已取消录音");
                } else {
                    if (!TextUtils.isEmpty(filePath)) {
                        // Only a non-empty file is uploaded.
                        MyFile myFile = new MyFile(filePath, 2);
                        Log.i("AAA", "myFile.getAbsolutePath()-->" + myFile.getAbsolutePath());
                        if (myFile.length() > 0) {
                            upVoice(myFile);
                        }

                    }
                }
                btn_voice.setText("按住 说话");
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Uploads a recorded file as resource type 2 under the current node code; on success the
     * returned streamId is posted as a voice comment, and failures are silent.
     */
    private void upVoice(File file) {

        Api.uploadResourceVideoFile(file, 2,
                ConfigKeep.getNode().getNodeCode(),
                new Callback.ProgressCallback<String>() {

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long arg0, long arg1,
                                          boolean arg2) {
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.i("AAA", "result.toString()" + result.toString());
                        try {
                            JSONObject jsob = JsonParser
                                    .filterData(result);
                            int streamId = jsob.getInt("streamId");
                            commentSubmit(streamId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private BDLocation mbdLocation;

    /**
     * Posts a voice comment for the room that refers to an uploaded stream, with the location text
     * and "longitude,latitude" when mbdLocation is set. Signed-out users are sent to login. A
     * reply with suc 1 shows a pending-review toast and, for a room with a related raffle,
     * requests a raffle chance; other replies toast the server message.
     */
    public void commentSubmit(int streamId) {
        String locationName = "";
        String loc = "";
        if (mbdLocation != null) {
            locationName = mbdLocation.getAddrStr();
            loc = mbdLocation.getLongitude() + "," + mbdLocation.getLatitude();
        }
        if (User.isAlreadyLogined()) {
            try {
                Api.addCommentData(
                        content.getContentType(),
                        content.getRealId(),
                        content.getContentId(),
                        TypeFlag.NORMAL.getmFromFlag(),
                        " ",
                        content.getTitle(),
                        "",
                        content.getCode(),
                        "",
                        "0",
                        1,
                        0,
                        streamId,
                        locationName,
                        loc,
                        new CallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    Log.i("AAA", "上传评论result" + result);
                                    JSONObject obj = new JSONObject(result);

                                    int suc = obj.getInt("suc");
                                    String message = obj.getString("message");
                                    if (suc == 1) {
                                        JsonParser.filterData(result);
                                        com.tj.tjbase.utils.ToastUtils.showToast("评论成功,审核通过后显示");
                                        if (content.getRelatedRaffleId() > 0) {
                                            //获取抽奖的机会
                                            ShakeChanceHandler.getDrawRaffleChance(LiveRoomTemplate2Activity.this, content.getRelatedRaffleId(), content.getRealId(), 6,
                                                    null);
                                        }
                                    } else {
                                        com.tj.tjbase.utils.ToastUtils.showToast(message + "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    com.tj.tjbase.utils.ToastUtils.showToast("评论失败");
                                }
                            }

                            @Override
                            public void onError(Throwable arg0, boolean arg1) {
                                com.tj.tjbase.utils.ToastUtils.showToast("评论失败");
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException e) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        }
                );
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            OpenHandler.openUserLoginActivity(this);
        }

    }

    @ViewInject(R.id.money_style1)
    private TextView money_style1;
    @ViewInject(R.id.money_style2)
    private TextView money_style2;
    @ViewInject(R.id.money_style3)
    private TextView money_style3;

    @ViewInject(R.id.zan_style1)
    private TextView zan_style1;
    @ViewInject(R.id.zan_style2)
    private TextView zan_style2;
    @ViewInject(R.id.zan_style3)
    private TextView zan_style3;

    @ViewInject(R.id.join_num1)
    private TextView join_num1;
    @ViewInject(R.id.join_num2)
    private TextView join_num2;
    @ViewInject(R.id.join_num3)
    private TextView join_num3;

    @ViewInject(R.id.flowler_style1)
    private TextView flowler_style1;
    @ViewInject(R.id.flowler_style2)
    private TextView flowler_style2;
    @ViewInject(R.id.flowler_style3)
    private TextView flowler_style3;


    @ViewInject(R.id.top_style1)
    private RelativeLayout top_style1;
    @ViewInject(R.id.top_style2)
    private RelativeLayout top_style2;
    @ViewInject(R.id.top_style3)
    private RelativeLayout top_style3;

    /**
     * Writes the participant count to the three style variants and the tab label, and the play
     * count to the audience label; for example 25000 plays gives "2.50" ten-thousands.
     */
    private void initview() {
        if (content != null) {
            join_num1.setText("" + content.getPartCount());
            join_num2.setText("" + content.getPartCount());
            join_num3.setText("" + content.getPartCount());

            tvTabJoinNum.setText(content.getPartCount() + "");

            if (content.getPlayCount() >= 10000) {
                tvTabAudience.setText(division(content.getPlayCount(), 10000) + "万观看");
            } else {
                tvTabAudience.setText(content.getPlayCount() + "观看");
            }

        }

    }

    /**
     * Divides as float and formats with exactly two decimals, so 15000 over 10000 gives "1.50";
     * the callers pass 10000 as the divisor.
     */
    public String division(int num, int num2) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format((float) num / num2);// 返回的是String类型
    }

    /**
     * 样式切换
     */
    private void btnVisiableStyle() {

        // Applies one of three looks by styleType: which header variant is visible, the pager,
        // bottom bar and input backgrounds, and which flower and reward buttons show. Any other
        // value changes nothing. Colors come from res, so findview must have run.
        if (styleType == 1) {
            top_style1.setVisibility(View.VISIBLE);
            top_style2.setVisibility(View.GONE);
            top_style3.setVisibility(View.GONE);
            btnIsVisiable(flowler_style1, money_style1);
            viewPager.setBackgroundColor(res.getColor(R.color.white));
            live_room_bottom_layout.setBackgroundColor(res.getColor(R.color.color_theme_divider));
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);

        } else if (styleType == 2) {
            top_style1.setVisibility(View.GONE);
            top_style2.setVisibility(View.VISIBLE);
            top_style3.setVisibility(View.GONE);
            btn_comment_publish.setBackgroundResource(R.drawable.live_room_shape_edit_black);
            btn_voice.setBackgroundResource(R.drawable.live_room_shape_edit_black);
            btn_comment_publish.setTextColor(res.getColor(R.color.white));
            btn_voice.setTextColor(res.getColor(R.color.white));
            top_style2.setBackgroundResource(R.mipmap.live_pop_bg_tabconnent_black_jy);
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_pop_bg_tab_black_jy);
            viewPager.setBackgroundColor(res.getColor(R.color.live_black));
            btnIsVisiable(flowler_style2, money_style2);
            live_room_bottom_layout.setBackgroundResource(R.drawable.live_room_shape_edit_2);
        } else if (styleType == 3) {
            top_style1.setVisibility(View.GONE);
            top_style2.setVisibility(View.GONE);
            top_style3.setVisibility(View.VISIBLE);
            top_style3.setBackgroundResource(R.mipmap.live_content_tab_bg_select_blue_top_jy);
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_content_tab_bg_select_blue_tab_jy);
            viewPager.setBackgroundColor(res.getColor(R.color.live_purple_light));
            live_room_bottom_layout.setBackgroundResource(R.drawable.live_room_bottom_bg_style3);
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);

            btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);
            btnIsVisiable(flowler_style3, money_style3);
        }

    }

    /**
     * 根据直播配置显示隐藏送礼物和打赏
     *
     * @param orang 送花按钮
     * @param pink  打赏按钮
     */
    private void btnIsVisiable(View orang, View pink) {
        // Flower and reward buttons follow the room's support flags; before content is fetched
        // both keep their layout visibility.
        if (content != null) {
            orang.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
            pink.setVisibility(content.isSupportDonation() ? View.VISIBLE : View.GONE);
        }
    }


    @ViewInject(R.id.btn_collect)
    private CollectionLayout clCollection;
    @ViewInject(R.id.cl_comment)
    private CommentLayout clComment;
    @ViewInject(R.id.comment_layout)
    CommentLayout commentLayout;

    /**
     * 添加收藏
     */
    private void initCollection() {
        // Feeds the collect button a bean describing this room; the initial collected state comes
        // from content, and initShare reads the button's current state back.
        if (content == null) {
            return;
        }
        CollectionBean collectionBean = new CollectionBean(
                countId,
                content.getId(),
                TypeContent.LIVEROOM.value(),
                content.getFromFlag(),
                content.isCollect()
        );
        collectionBean.setTitle(content.getTitle());
        collectionBean.setImageUrl(content.getImgUrl());
        collectionBean.setrId(content.getId());
        collectionBean.setPublishTime(content.getPublishTime());
        clCollection.setCollectionBean(collectionBean);

    }

    /**
     * 打赏
     */
    private void showRewardDialog() {
        // Opens the reward picker for signed-in users when the room accepts donations. On confirm
        // the pending reward is stored; with no pay type a toast appears, when isAlipay is true a
        // toast appears, and WeChat or both create a WeChat donation log.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content == null) {
            return;
        }
        if (!content.isSupportDonation()) {
            //是否可打赏
            showToast("不支持打赏！");
            return;
        }
        rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
            @Override
            public void onClick(View view, Reward reward) {
                if (view.getId() == R.id.reward_sure) {
                    addReward = reward;
                    if (!TextUtils.isEmpty(content.getPayType())) {
                        //db_payType为空时，说明没有配置支付方式
                        if (content.isAlipay()) {
                            //支持支付宝支付
                            showToast("尚未配置打赏支付方式!");
                        } else if (content.isWeChatPay()) {
                            //支持微信支付
                            addDonationLog(reward, WXPAY);
                        } else if (content.isBothPay()) {
                            //支持支付宝和微信支付
                            addDonationLog(reward, WXPAY);
                        }

                    } else {
                        showToast("尚未配置打赏支付方式");
                    }
                }
            }
        });

        // setDialogSize both shows the dialog and centres it.
        setDialogSize(rewardDialog);
    }

    private RewardDialog rewardDialog;

    private RewardPayDialog rewardPayDialog;

    /**
     * Shows a confirm dialog with the amount of the pending flower or reward named by sendType, so
     * that one must already be stored; payment type 1 logs it for WeChat payment, any other type
     * shows a toast, and the dialog closes after either.
     */
    private void showRewardPayDialog(final String sendType) {
        String amount = "";
        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
            amount = addFlower.getTotal();
        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
            amount = addReward.getAmount();
        }
        rewardPayDialog = new RewardPayDialog(this, styleType, amount, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View v, int payType) {
                //1 微信支付
                if (v.getId() == R.id.reward_pay_sure) {
                    if (payType == 1) {
                        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
                            addFlowersLog(addFlower, WXPAY);
                        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
                            addDonationLog(addReward, WXPAY);
                        }
                    } else {
                        showToast("尚未配置打赏支付方式");
                    }
                    rewardPayDialog.dismiss();
                }
            }
        });
        rewardPayDialog.getWindow().setGravity(Gravity.CENTER);
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }

    /**
     * 送花
     */

    private void showFlowerDialog() {
        // Opens the flower picker for signed-in users when the room accepts flowers. A paid flower
        // follows the same pay-type checks as rewards; a free one is logged with an empty pay
        // type, whose success path confirms at once without payment.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content == null) {
            return;
        }
        if (!content.isSupportFlowers()) {
            //是否可送花
            showToast("不支持送花！");
            return;
        }
        flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {
            @Override
            public void onClick(View view, Flower flower) {
                if (view.getId() == R.id.flower_sure) {
                    addFlower = flower;
                    try {
                        if (flower.isMoney()) {
                            if (!TextUtils.isEmpty(content.getPayType())) {
                                //db_payType为空时，说明没有配置支付方式
                                if (content.isAlipay()) {
                                    //支持支付宝支付
                                    showToast("尚未配置打赏支付方式!");
                                } else if (content.isWeChatPay()) {
                                    //支持微信支付
                                    addFlowersLog(flower, WXPAY);
                                } else if (content.isBothPay()) {
                                    //支持支付宝和微信支付
                                    addFlowersLog(flower, WXPAY);
                                }


                            } else {
                                showToast("尚未配置打赏支付方式");
                            }
                        } else {
                            addFlowersLog(flower, "");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        });

        setDialogSize(flowerDialog);
    }

    /**
     * Shows the dialog, cancellable by an outside tap, and then centres its window; the window
     * attributes are read and written back, so only the gravity changes.
     */
    private void setDialogSize(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager m = getWindowManager();
        Window window = dialog.getWindow();
        m.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    /**
     * 添加送花
     */
    private Flower addFlower;

    /**
     * Creates the flower log on the server. On a success result a WeChat pay type marks the
     * pending purchase as a flower and starts PayHandler mode 1, the Alipay type uses mode 2, and
     * any other pay type, such as the empty one for free flowers, confirms at once.
     */
    private void addFlowersLog(final Flower flower, final String payType) {

        Api.addFlowersLog(
                liveroomId,
                BulletInfo.getFlowerJson(flower),
                flower.getChargeType(),
                flower.getNumber(),
                payType,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (JsonParser.getResult(s).isSuccess()) {
                            if (payType.equals(WXPAY)) {
                                WXPayEntryActivity.setPayType(WXPAY_TYPE_FLOWER);
                                payHandler.parserData(s, 1);
                            } else if (payType.equals(ZFBPAY)) {
                                WXPayEntryActivity.setPayType(WXPAY);
                                payHandler.parserData(s, 2);
                            } else {
                                addFlowerShow();
                            }
                        } else {
                            showToast("送花失败");
                        }

                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        showToast("送花失败");
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    /**
     * Confirms a flower and closes the picker if it is still showing.
     */
    public void addFlowerShow() {
        showToast("送花成功");
        if (flowerDialog != null) {
            if (flowerDialog.isShowing()) {
                flowerDialog.dismiss();
            }
        }
    }

    /**
     * 添加打赏
     */
    private Reward addReward;

    /**
     * Creates the reward log with the reward's name and amount; the success branches mirror
     * addFlowersLog, except that the Alipay type sets no pay type on WXPayEntryActivity.
     */
    private void addDonationLog(final Reward reward, final String payType) {


        Api.addDonationLog(liveroomId, reward.getName(), reward.getAmount(), payType, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (JsonParser.getResult(result).isSuccess()) {
                    if (payType.equals(WXPAY)) {
                        WXPayEntryActivity.setPayType(WXPAY_TYPE_REWARD);
                        payHandler.parserData(result, 1);
                    } else if (payType.equals(ZFBPAY)) {
                        payHandler.parserData(result, 2);
                    } else {
                        addRewardShow();
                    }
                } else {
                    showToast("打赏失败");
                }
            }
        });
    }

    /**
     * Confirms a reward and closes the picker if it is still showing.
     */
    public void addRewardShow() {
        showToast("打赏成功");
        if (rewardDialog != null) {
            if (rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
        }
    }

    /**
     * 点击弹幕
     */
    private void bulletClick() {
        showbulletPubDialog();

    }

    private void showbulletPubDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
    }

    /**
     * Called by the live tab fragment with an item position; opens the comment publish screen with
     * the shared bean and that position, and does nothing before initComment has built the bean.
     */
    @Override
    public void commentListener(int position) {
        if (commentBean == null) {
            return;
        }
        OpenHandler.openCommentPublish(
                context,
                commentBean,
                "0",
                2,
                position);
    }


    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;

    /**
     * Builds tab pages from mTabListData: a custom tab becomes an info page with its own text,
     * type 1 the live feed page, type 2 a comment page for the room, and any other type an info
     * page with the room introduction. getItem builds a new fragment on every call, and type 1
     * also replaces liveRoomTabFragment.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {

        public TabLivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LiveTabBean tabBean = mTabListData.get(position);
            boolean custom = tabBean.isCustom();
            if (custom) {
                // A null or empty custom text becomes an empty string.
                return LiveRoomNewInfoFragment.newInstance(!StringUtil.isEmpty(tabBean.getText())?tabBean.getText():"");
            }
            if (tabBean.getTabType() == 1) {
                // The feed page gets the room id and style as arguments and this activity as its
                // video, image and comment handler.
                liveRoomTabFragment = new LiveRoomTabTemplate2Fragment();
                liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                liveRoomTabFragment.setOnClickListenerBigImage(new OnClickImage(LiveRoomTemplate2Activity.this));
                liveRoomTabFragment.setCommentListener(LiveRoomTemplate2Activity.this);
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", liveroomId);
                bundle.putInt("styleType", styleType);
                liveRoomTabFragment.setArguments(bundle);
                return liveRoomTabFragment;
            } else if (tabBean.getTabType() == 2) {
                // The comment page needs content; its bean uses the room id for both ids, with
                // zero flags and an empty code.
                PartyCommentFirstFragment fragment = PartyCommentFirstFragment.newInstance(
                        new CommentBean(
                                content.getId(),
                                content.getId(),
                                TypeContent.LIVEROOM.value(),
                                0,
                                0,
                                content.getTitle(),
                                ""
                        )
                );
                fragment.setNeedBottomPadding(true);
                return fragment;
            }

            String data = "";
            if (content != null) {
                data = content.getIntroduction();

            }
            return LiveRoomNewInfoFragment.newInstance(data);
        }

        @Override
        public int getCount() {
            return mTabListData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabListData.get(position).getName();
        }
    }

    LiveRoomTabTemplate2Fragment liveRoomTabFragment;
    private TabLivePagerAdapter mTabLiveAddapter;

    ///////////////////////////////////////websocket///////////////////////////////////////////////

    private int REFRESH_TIME = 5000;
    private Intent danMaIntent;

    /**
     * Runs the poll on the main thread; the same Handler schedules and cancels runnable.
     */
    Handler handler = new Handler();

    /**
     * Poll loop: it schedules the next run before polling, so an exception in one round does not
     * end the chain. Callers remove pending runs before posting, so only one chain runs at a time,
     * and onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this, REFRESH_TIME);
                getRewardLogByliveroomId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Starts barrage for a room that supports it: the WebSocket service gets the room id and
     * barrage node address, and the player's barrage button opens a bottom input dialog for
     * signed-in users. Sent text is wrapped into a BarrageNodeContent, serialised with Gson and
     * passed to the service with the review flag set when checkComment is 1. Empty text sends
     * nothing.
     */
    private void initDanmu() {
        if (content == null) {
            return;
        }

        boolean supportBarrage = content.isSupportBarrage();
        boolean isNeedExamine = content.getCheckComment() == 1;

        final String barrageNodeUrl = content.getBarrageServerUrl();
        if (!supportBarrage) {
            return;
        }

        if (liveroomId <= 0) {
            return;
        }

        danMaIntent = new Intent(this, WebSocketService2.class);
        danMaIntent.putExtra("anchor_live_id", liveroomId);
        danMaIntent.putExtra("barrage_node_url", barrageNodeUrl);
        startService(danMaIntent);

        getCurLivePlay().setLiveVideoListener(new LiveVideoDanmaku() {
            @Override
            public void onClickDanmakuListener() {
                if (!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(LiveRoomTemplate2Activity.this);
                    return;
                }

                JDialog dialogInit = (JDialog) JDialog.Companion.init(getSupportFragmentManager())
                        .setLayoutRes(R.layout.tjbase_dialog_comment_style_001)
                        .setGravity(Gravity.BOTTOM)
                        .setWidthScale(1.0f)
                        .setKeepHeightScale(true)
                        .setKeepWidthScale(true);
                dialogInit.setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NotNull ViewHolder holder, @NotNull BaseDialog<?> dialog) {
                        EditText editText = holder.getView(R.id.edt_input_comment);
                        TextView textView = holder.getView(R.id.tv_send_comment);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String udpString = editText.getText().toString();

                                String liveRoomTitle = "";
                                if (content != null) {
                                    liveRoomTitle = content.getTitle();
                                }
                                if (!TextUtils.isEmpty(udpString)) {
                                    BarrageNodeContentContent danMaContationContent = groupBarrageNodeContentContent(udpString);
                                    BarrageNodeContent danmaContent = groupBarrageNodeContent(liveRoomTitle, udpString, danMaContationContent);

                                    if (danmaContent == null) {
                                        return;
                                    }

                                    Gson gson = new Gson();
                                    String danmaContentStr = gson.toJson(danmaContent);

                                    WebSocketService2.sendMsg(getBaseContext(), danmaContentStr, isNeedExamine);
                                    dialog.dismiss();

                                }
                            }
                        });
                    }
                });
                dialogInit.setNeedKeyboardEditTextId(R.id.edt_input_comment);
                dialogInit.show();
            }
        });
    }

    /**
     * Draws incoming barrage on the live player. The message must parse into a node with a content
     * object; types 1 and 2 are shown, and whether the sender id equals the signed-in user's id is
     * passed to sendDanmu as isSelfSend.
     */
    protected void getMessage(String msg) {
        Gson gson = new Gson();
        BarrageNode danmaContent = gson.fromJson(msg, BarrageNode.class);

        // 1:弹幕 2:礼物
        if (danmaContent.getContent().getType() == 1 ||
                danmaContent.getContent().getType() == 2) {

            if (getCurLivePlay() != null) {
                BarrageNodeContent contentB = danmaContent.getContent();
                BarrageNodeContentContent contentContent = contentB.getContent();
                String text = contentContent.getTextContent();
                boolean isSelfSend = User.getInstance().getUserId() == contentB.getMemberId();
                getCurLivePlay().sendDanmu(text, isSelfSend);
            }

        }
    }

    /**
     * 弹幕样式 主要是text用
     *
     * @param text 弹幕文字
     * @return 弹幕内容
     */
    private BarrageNodeContentContent groupBarrageNodeContentContent(String text) {
        // Only the text is set; number, picture and amount are empty strings for a plain barrage.
        BarrageNodeContentContent contentContent = new BarrageNodeContentContent();

        contentContent.setTextContent(text);
        contentContent.setNumber("");
        contentContent.setPicUrl("");
        contentContent.setAmount("");

        return contentContent;
    }

    /**
     * Wraps the text as a type 1 node carrying the room title and the signed-in user's id, photo
     * and name; an empty text, missing inner content or missing user gives null, which the caller
     * treats as nothing to send.
     */
    private BarrageNodeContent groupBarrageNodeContent(String title, String replyStr, BarrageNodeContentContent barrageNodeContentContent) {
        User u = User.getInstance();

        if (!TextUtils.isEmpty(replyStr)) {
            if (barrageNodeContentContent == null) {
                return null;
            }

            if (u == null) {
                return null;
            }

            BarrageNodeContent node = new BarrageNodeContent();
            int memberId = u.getUserId();
            String memberImageUrl = u.getPhotoUrl();
            String memberNickname = u.getUsername();

            node.setName(title);
            node.setMemberId(memberId);
            node.setMemberImageUrl(memberImageUrl);
            node.setMemberNickname(memberNickname);
            node.setType(1); //上传内容
            node.setContent(barrageNodeContentContent);
            return node;
        }

        return null;
    }

    /**
     * Relays WebSocket broadcasts to getMessage; intents with another action, no extras or an
     * empty message are ignored. Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WEBSOCKET_ACTION".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String msg = bundle.getString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        getMessage(msg);
                    }
                }
            }
        }
    };

    private AudioManager mAudioManager;
    /**
     * Only a permanent focus loss abandons focus; gains and transient losses are just logged, and
     * playback is not paused here.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {

                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("AAA", "AUDIOFOCUS_GAIN");

                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Requests audio focus, recreates the voice recorder, then fetches the room. On success
     * content and styleType are replaced, and the room is either hidden behind the backer splash
     * or built at once with polling started. A room id of zero or below skips the fetch, so
     * onFinished never runs and the loading overlay stays.
     */
    private void loadDate() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        recorder = new AudioRecorder(LiveRoomTemplate2Activity.this, time_text);
        try {
            if (liveroomId <= 0) {
                return;
            }
            Api.getLiveroomInfo(liveroomId, countId, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    json = result;
                    content = JsonParser.getLiveroomInfo(result);
                    // Theme values other than 1, 2 and 3 keep the style from the Intent.
                    int typeTheme = StyleType.typeTheme(JsonParser.getTemplateTheme(result).getStyle());
                    if (typeTheme == 1) {
                        styleType = 1;
                    } else if (typeTheme == 2) {
                        styleType = 2;
                    } else if (typeTheme == 3) {
                        styleType = 3;
                    }

                    // 判断是否存在广告位
                    if (content.getBackers() != null && content.getBackers().size() > 0 && !isHasSkipAdvertiser) {
                        // 显示广告图
                        mToolBar.setLeftMainTitle(content.getTitle());
                        // Backers are shown only until the user has entered once; the first
                        // backer's thumbnail fills the splash and the room is built later by
                        // handleInLiveRoomClick.
                        showLayoutBackers.setVisibility(View.VISIBLE);
                        showLayoutLiveRoom.setVisibility(View.GONE);
                        ImageLoaderInterface.imageLoader.displayImage(
                                ((Content.Backer) content.getBackers().get(0)).getBackerThumbnail(),
                                ivBackersBg,
                                ImageLoaderInterface.optionsNoEmpty
                        );
                    } else {
                        // Without backers the room is built and polled immediately, and after 100
                        // ms the room layout replaces the splash.
                        isHasSkipAdvertiser = true;
                        updateLiveRoomInfo();
                        getRewardLogByliveroomId();
                        showLayoutLiveRoom.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLayoutLiveRoom.setVisibility(View.VISIBLE);
                                showLayoutBackers.setVisibility(View.GONE);
                            }
                        }, 100);
                        // Removing first keeps one poll chain when a reload reaches here again.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, REFRESH_TIME);

                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {


                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel alike; json keeps its previous value
                    // when this fetch did not succeed.
                    loading_layout.setVisibility(View.GONE);
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private boolean isHasSkipAdvertiser = false;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Builds the room from content in a fixed order: player, style, start time, comments, tab
     * pages, counters, collection, ads, bound items and barrage. It expects content to be set, as
     * both callers run after a successful fetch.
     */
    private void updateLiveRoomInfo() {
        // 初始化playSurface
        initLiveVodPlayer();

        content.setStyleType(styleType);
        if (content != null) {
            btnVisiableStyle();
            // A not-started room with a start time shows the appointment card.
            if (content.getStatus() == Content.statusNotStart) {
                // 预约
                if (!TextUtils.isEmpty(content.getStartTime())) {
                    // 显示预约时间
                    itemDetailMediaLiveAppoint.setVisibility(View.VISIBLE);
                    liveAppointTime.setText(content.getStartTime());
                }
            }

        }
        initComment();


        // Clears before refilling so a reload does not append duplicate tabs.
        mTabListData.clear();

        if (content.getTabPages() != null) {
            mTabListData.addAll(content.getTabPages());
        }
        if (content.getCustomTabPages() != null) {
            mTabListData.addAll(content.getCustomTabPages());
        }


        // A new adapter on each build makes the pager create fresh pages for the new tab list.
        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mTabLiveAddapter);
        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);
        tabLayoutLiveRoom.setViewPager(viewPager);
        // viewPager 联动事件
        if (mPageChangeListener != null) {
            // The previous listener is removed so rebuilds do not stack listeners.
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the page type through getItem, which builds a new fragment just for this
                // test; for a type 1 tab it also replaces liveRoomTabFragment.
                Fragment item = mTabLiveAddapter.getItem(position);
                if (clComment != null) {
                    clComment.setVisibility(item instanceof LiveRoomCommentFragment ? View.VISIBLE : View.GONE);
                }
                if (item instanceof PartyCommentFirstFragment) {
                    commentLayoutParent.setVisibility(View.VISIBLE);
                } else {
                    commentLayoutParent.setVisibility(View.GONE);
                }

                // The tab shadow is hidden on the last page, for example on position 2 with three
                // tabs.
                if (position == mTabListData.size() - 1) {
                    tabLayoutShadow.setVisibility(View.GONE);
                } else {
                    tabLayoutShadow.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);

        // onPageSelected does not fire for the initial page, so the first tab's comment bar state
        // is set here.
        if (mTabListData != null && mTabListData.size() > 0) {
            LiveTabBean tabBean = mTabListData.get(0);
            if (!tabBean.isCustom() && tabBean.getTabType() == 2) {
                commentLayoutParent.setVisibility(View.VISIBLE);
            } else {
                commentLayoutParent.setVisibility(View.GONE);

            }
        } else {
            commentLayoutParent.setVisibility(View.GONE);
        }


        initview();

        initCollection();

        // 初始化广告
        List<Ad> advertisers = content.getAds();
        if (advertisers != null && advertisers.size() > 0) {
            // An empty ad list skips initAdsData, leaving the ad area as it was.
            initAdsData(advertisers);
        }

        liveBind();

        // 添加弹幕
        initDanmu();
    }

    private RainbowViewHolder184 rainbowViewHolder184;

    /**
     * Creates the ad view holder once inside rlAd, then fills it with one item per Ad carrying its
     * image and picture flag, all titled with the Intent title. A null or empty list hides both ad
     * containers after the holder has been created.
     */
    private void initAdsData(List<Ad> advertisers) {
        if (rlAd.getChildCount() <= 0) {
            View adParent = LayoutInflater.from(context).inflate(R.layout.tjlive_item_rainbow_1_8_4_layout, rlAd, false);
            rainbowViewHolder184 = new RainbowViewHolder184(adParent);
            rainbowViewHolder184.setProportion(0.2857142857142857); // 宽高比例
            rlAd.addView(adParent);
            rlAd.setVisibility(View.VISIBLE);
        }
        if (advertisers == null || advertisers.size() <= 0) {
            rlAd.setVisibility(View.GONE);
            mAdParent.setVisibility(View.GONE);
            mAdParent.invalidate();
            return;
        }
        RainbowAdBean advertiser = new RainbowAdBean(
                0,
                0,
                TypeContent.AD.value(),
                0);

        List<RainbowBean> rainbowBeans = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < advertisers.size(); i++) {
            Ad advertiserX = advertisers.get(i);
            RainbowBean rainbowBean = new RainbowBean(
                    advertiserX.getId(),
                    advertiserX.getId(),
                    TypeContent.AD.value(),
                    0);
            rainbowBean.setTitle(title);
            List<String> imgList = new ArrayList<>();
            imgList.add(advertiserX.getImgUrl());
            rainbowBean.setImgList(imgList);
            rainbowBeans.add(rainbowBean);

            strings.add(advertiserX.getPictureFlag());
        }
        advertiser.setAdList(rainbowBeans);
        advertiser.setImgFlagList(strings);
        rainbowViewHolder184.setItemData(advertiser);
        mAdParent.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the collect button's current state into content before building the share info, so
     * the sheet reflects it; the sheet also offers reporting.
     */
    private void initShare() {
        if (content != null) {
            content.setCollect(clCollection.isCollected());
            CommonShareInfo shareInfo = BBShowShare.getContentShareInfo(content);
            shareInfo.setShowReport(true);
            BBShowShare.showShareDialog(this, shareInfo);

        }


    }

    private DialogShare dialogShare;

    /**
     * Passes activity results on to the share dialog whenever dialogShare is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Returns false for the base class's audio-float check.
     */
    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    /**
     * Resumes playback when the screen becomes visible; onStop pauses it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }

    /**
     * Releases all players, unregisters the receiver, closes the socket and stops the service only
     * if initDanmu started it, stops polling and abandons audio focus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (imReceiver != null) {
            unregisterReceiver(imReceiver);
        }
        if (danMaIntent != null) {
            WebSocketService2.closeWebsocket(true);
            stopService(danMaIntent);
        }

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
    }

    /**
     * 判断是否可以直接播放（非移动网络或未开启流量提醒）
     *
     * @return
     */
    private boolean isCanMobileNetPlay() {
        // Returns true when playback may start without asking: always when the mobile-data prompt
        // is off, stored as allowDownload false, otherwise only when the network type is not
        // MOBILE. Example: prompt on and on mobile data gives false, and the caller shows the
        // confirm dialog.
        boolean isMobile = true;
        boolean isAllowDownload = ConfigKeep.isAllowDownload(true);
        NetworkType networkType = Utils.getNetworkType(this.getBaseContext());
        if (!isAllowDownload) {
            return true;
        }

        if (networkType == NetworkType.MOBILE) {
            isMobile = false;
        }

        return isMobile;
    }

}
