/*
 * Runs a dark-themed live room screen: it fetches the room named in the launching intent, then
 * shows either a sponsor cover or the room itself with a player, tab pages, comment input, gift
 * buttons and bound lottery or vote entries. The `content` field is set in loadDate's success
 * callback and feeds almost every other method, so most UI work waits for that callback. A
 * finished room gets the VOD replay player, a not-started room a disabled VOD placeholder, and a
 * live room the live player. While the room screen is up, a Handler polls counts every 5000 ms and
 * reacts to stream and status changes. Barrage text travels through WebSocketService2 and
 * "WEBSOCKET_ACTION" broadcasts.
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
 * 黑色播放器
 */
@ContentView(value = R.layout.activity_live_room_template_black)
public class LiveRoomTemplate2BlackActivity extends LiveRoomTemplateActivity implements CommentListener {
    /**
     * Covers the screen until the room info request completes; loadDate's onFinished hides it
     * whether the request succeeded or failed.
     */
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    /**
     * Passed to the AudioRecorder constructor in loadDate; a new recorder is built around this
     * same view on every loadDate call.
     */
    @ViewInject(R.id.time_text)
    private TextView time_text;
    @ViewInject(R.id.fl_video_container)
    private FrameLayout flVideoContainer;
    /**
     * Parent of the audience count. It is shown for live and finished rooms and hidden for rooms
     * not yet started, both when the player is set up and again on every poll in
     * handleRewardInfoUpdate.
     */
    @ViewInject(R.id.tv_live_audience_parent)
    private View viewAudienceParent;
    /**
     * Receives two formats: initview writes the play count with a viewing suffix, then each poll
     * overwrites it with a browse-count label built from viewTimes, switching to units of 10000
     * once the count reaches 10000.
     */
    @ViewInject(R.id.tv_live_audience)
    private TextView tvTabAudience;
    @ViewInject(R.id.tv_tab_join_num)
    private TextView tvTabJoinNum;
    /**
     * Written by zanClick after a tap and by every poll; the poll value replaces any number that
     * zanClick incremented locally.
     */
    @ViewInject(R.id.tv_top_count)
    private TextView tvTopCount;
    @ViewInject(R.id.top_view)
    private RelativeLayout rlTopView;
    /**
     * join_num1 to join_num3 are copies for the three style templates. initview fills them with
     * the part count, and each poll then overwrites all three with viewTimes.
     */
    @ViewInject(R.id.join_num1)
    private TextView join_num1;
    @ViewInject(R.id.join_num2)
    private TextView join_num2;
    @ViewInject(R.id.join_num3)
    private TextView join_num3;
    /**
     * Tapping it calls zanClick and plays a floating like animation in ksgLikeView at the same
     * time, before the server answers.
     */
    @ViewInject(R.id.btn_top)
    private View btnTop;
    @ViewInject(R.id.btn_report)
    private View btnReport;
    /**
     * Its selected state shows whether TopHandler.exist finds a stored Top for this room;
     * initZanState sets it after the first poll and after each tap.
     */
    @ViewInject(R.id.iv_top)
    private ImageView ivTop;
    @ViewInject(R.id.klv_view)
    private KsgLikeView ksgLikeView;
    /**
     * Paired with btn_voice: each btn_add_voice click shows one of the two and hides the other,
     * switching between opening the comment editor and hold-to-record.
     */
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_voice)
    private TextView btn_voice;
    @ViewInject(R.id.tv_in_liveroom)
    private TextView tvInLiveRoom;
    /**
     * Made visible by setFloatButton when the room's bound raffle id is above zero; its click
     * passes the login check and then calls openShake.
     */
    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;
    /**
     * The flowler_, money_ and zan_ fields come in sets of three whose suffix matches styleType 1
     * to 3. Every poll writes the same count into all three of a set, and btnVisiableStyle toggles
     * the flower and money views of the active style by what the room supports.
     */
    @ViewInject(R.id.flowler_style1)
    private TextView flowler_style1;
    @ViewInject(R.id.flowler_style2)
    private TextView flowler_style2;
    @ViewInject(R.id.flowler_style3)
    private TextView flowler_style3;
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

    /**
     * Receives the path returned by recorder.finishSound() on finger release or cancel; only the
     * ACTION_UP branch uploads from it, and only when the path is non-empty.
     */
    @ViewInject(R.id.tv_in_liveroom)
    private String filePath;
    /**
     * Header containers for styles 1, 2 and 3; btnVisiableStyle makes the one matching styleType
     * visible and hides the other two.
     */
    @ViewInject(R.id.top_style1)
    private RelativeLayout top_style1;
    @ViewInject(R.id.top_style2)
    private RelativeLayout top_style2;
    @ViewInject(R.id.top_style3)
    private RelativeLayout top_style3;
    /**
     * Shown by setFloatButton when the room has a non-zero related vote id; its click opens the
     * vote detail with the vote id and its raffle id.
     */
    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;
    /**
     * Bound to viewPager in updateLiveRoomInfo, so its titles come from
     * TabLivePagerAdapter.getPageTitle and follow the rebuilt tab list.
     */
    @ViewInject(R.id.live_room_tab_layout)
    private SlidingTabLayout tabLayoutLiveRoom;
    @ViewInject(R.id.live_room_tab_layout_shadow)
    View tabLayoutShadow;
    /**
     * The app bar. It becomes visible when media info parses or ads are present, and is hidden
     * when the media bean parses to null or the ad list is empty.
     */
    @ViewInject(R.id.app_bar)
    View mAdParent;
    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    /**
     * Toolbar of the sponsor cover; its back icon finishes the activity, and its title is the
     * intent title until loadDate replaces it with the content title.
     */
    @ViewInject(R.id.wrapToolbar)
    WrapToolbar mToolBar;
    /**
     * Toolbar of the room screen; its back icon finishes the activity, and player setup gives it a
     * share icon that calls initShare plus the content title.
     */
    @ViewInject(R.id.content_toolbar)
    private WrapToolbar mContentToolbar;
    /**
     * Holds the collection state; initShare copies isCollected() into content before building
     * share info, so the share dialog reflects a toggle made on this screen.
     */
    @ViewInject(R.id.btn_collect)
    private CollectionLayout clCollection;
    /**
     * Shown by the page listener only while the selected page's fragment is a
     * LiveRoomCommentFragment, hidden for every other page.
     */
    @ViewInject(R.id.cl_comment)
    private CommentLayout clComment;
    /**
     * Shares one CommentBean with clComment; initComment sets both together from the same
     * instance.
     */
    @ViewInject(R.id.comment_layout)
    CommentLayout commentLayout;
    /**
     * Wrapper of commentLayout; visible only while a PartyCommentFirstFragment page is selected,
     * or at load when the first tab is a non-custom tab of type 2.
     */
    @ViewInject(R.id.linecomment_layout)
    View commentLayoutParent;
    @ViewInject(R.id.rv_camera_list)
    private RecyclerView rvCameraList;
    /**
     * Kept so addRewardShow and addFlowerShow can dismiss the open dialog after a gift is logged
     * without payment.
     */
    private RewardDialog rewardDialog;
    private FlowerDialog flowerDialog;
    /**
     * Last gift confirmed in the flower or reward dialog; showRewardPayDialog reads the amount
     * from whichever one its type names, so the matching dialog must have been confirmed first.
     */
    private Flower addFlower;
    private Reward addReward;
    /**
     * Built by initComment once content exists; while it is null, the publish button and
     * commentListener return without doing anything.
     */
    private CommentBean commentBean;
    private DialogShare dialogShare;
    private boolean isLiveModule = false;
    /**
     * Media source key from the "source" extra; getStringExtra yields null when the extra is
     * absent, and loadMediaInfos skips its request for null or empty values.
     */
    private String source = "";
    private AudioManager mAudioManager;
    /**
     * Lets the first successful poll set ivTop's selected state from stored data; after that, only
     * zanClick updates it.
     */
    private boolean isFristZanStatus = false;
    private String topic = "live_";
    /**
     * Counters copied from each poll; topTimes also seeds the count of the Top built in zanClick.
     */
    private int topTimes;
    private int flowerTimes;
    private int donationTimes;
    private int viewTimes;
    /**
     * Y positions of the press and the latest move on btn_voice; y1 minus y2 decides whether
     * release sends or cancels the recording.
     */
    private float y1 = 0, y2 = 0;
    /**
     * Tags passed to WXPayEntryActivity.setPayType before payment parsing, and used by
     * showRewardPayDialog to pick the amount from addFlower or addReward.
     */
    public static final String WXPAY_TYPE_REWARD = "reward";
    public static final String WXPAY_TYPE_FLOWER = "flower";

    /**
     * payType values sent with gift logs. The success handlers branch on them, and any other
     * value, such as the empty string used for free flowers, is treated as finished without
     * payment.
     */
    private static final String ZFBPAY = "Alipay";
    private static final String WXPAY = "WeChat";
    /**
     * Bound raffle id and form copied from content by setFloatButton and read by openShake; both
     * stay 0 until setFloatButton runs.
     */
    int bindRaffleId;

    /**
     * True while the bound lottery and vote list is collapsed; the close icon flips it on each
     * click.
     */
    private boolean isFloatListCollapsed;
    private ImageView ivApplicationClose;
    private LinearLayout llLiveBind;
    private BaseBinderAdapter liveBindAdapter;
    /**
     * Shared adapter for the camera list inside the player; intiMultiAdapter creates it in
     * onCreate, and initMultiCameraData re-attaches it to the player's RecyclerView each time the
     * list is opened.
     */
    private BaseBinderAdapter multiCameraAdapter;
    private CameraItemBinder cameraItemBinder;
    private FrameLayout flTopLike;
    private Animation myAnimationIn;
    /**
     * From the "roomId" extra, 0 when absent; loadDate, zanClick, initDanmu and the poll request
     * all return early or skip work for values of 0 or below.
     */
    private int liveroomId;
    /**
     * Room data from the last successful info request; replaced on each loadDate, and changed
     * locally by polls (play URL, play URL status) and by initShare (collect flag).
     */
    private Content content;
    private PayHandler payHandler;
    /**
     * When null, commentSubmit sends an empty address and empty coordinates with the voice
     * comment.
     */
    private BDLocation mbdLocation;
    private AudioRecorder recorder;
    /**
     * Starts from the "theme_style" extra and is overwritten by the server template when it maps
     * to 1, 2 or 3; any other mapped value keeps the intent value.
     */
    private int styleType;
    private Resources res;
    int bindRaffleForm;
    /**
     * Non-null once initDanmu has started WebSocketService2; onDestroy uses it to close the socket
     * and stop the service.
     */
    private Intent danMaIntent;
    private RainbowViewHolder184 rainbowViewHolder184;
    private boolean isSupportSwitchState = true;
    // 当多次点击直播间跳过部分广告时，只触发一次，后续再点击就显示直播原有信息，无需再进行动画
    private boolean isHasSkipAdvertiser = false;

    /**
     * Both players are built once in onCreate; initVodContainer and initLiveContainer swap which
     * one sits in flVideoContainer, so a room can move from live to replay without new players.
     */
    private VodVideoPlayer vodVideoPlayer;
    private LiveVideoPlayer liveVideoPlayer;

    /**
     * Forwards the non-empty "message" extra of "WEBSOCKET_ACTION" broadcasts to getMessage; other
     * actions, missing extras and empty messages are dropped.
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WEBSOCKET_ACTION".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String message = extras.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        getMessage(message);
                    }
                }
            }
        }
    };


    /**
     * From the "countID" extra; sent with the room info request and used as the first value of the
     * collection bean.
     */
    private int countId;
    /**
     * Backing list of TabLivePagerAdapter: fixed tab pages first, then custom ones, cleared and
     * refilled by updateLiveRoomInfo.
     */
    private List<LiveTabBean> mTabListData = new ArrayList<>();
    private TabLivePagerAdapter mTabLiveAddapter;

    /**
     * Points to the most recently built tab fragment of tab type 1; getItem replaces it on every
     * such build.
     */
    LiveRoomTabTemplate2Fragment liveRoomTabFragment;

    @ViewInject(R.id.rl_ad)
    private RelativeLayout rlAd;
    @ViewInject(R.id.show_backers_layout)
    private LinearLayout showLayoutBackers;
    @ViewInject(R.id.iv_live_backerb_bg)
    private ImageView ivBackersBg;
    /**
     * Room screen container; it and showLayoutBackers are switched so that one of them is shown
     * once loading settles.
     */
    @ViewInject(R.id.show_liveroom_layout)
    private RelativeLayout showLayoutLiveRoom;
    /**
     * From the "title" extra and possibly null; used for the cover toolbar before data arrives and
     * as the title of each ad item.
     */
    private String title = "";

    /**
     * Reads the intent first because loadDate and loadMediaInfos depend on liveroomId, countId and
     * source. The receiver is registered before any request, so barrage messages can be handled as
     * soon as the service starts sending.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initInetnt(getIntent());

        IntentFilter intentFilter = new IntentFilter("WEBSOCKET_ACTION");
        // From Android 13 (TIRAMISU) a runtime receiver takes an export flag;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering "WEBSOCKET_ACTION" to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(imReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(imReceiver, intentFilter);
        }

        // Both toolbars finish the activity from their back icon, so the cover screen and the room
        // screen leave the same way.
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

        // Tints both back icons white so they stay visible on the dark bars.
        ViewUtils.setThemeImageBackGroundColorResource(mContentToolbar.getIv_left(), ContextCompat.getColor(this, R.color.white));
        ViewUtils.setThemeImageBackGroundColorResource(mToolBar.getIv_left(), ContextCompat.getColor(this, R.color.white));

        // Players are built before loadDate so its callback can attach one, findview runs before
        // loadDate because btnVisiableStyle needs res, and the camera adapter exists before any
        // camera list can open.
        initVodPlayer();
        initLivePlayer();
        findview();
        loadDate();
        intiMultiAdapter();
        initviewBackers();
        initLiveBind();
        initTopView();
        loadMediaInfos();
    }

    /**
     * Builds one CommentBean and hands it to both comment layouts; the same bean is reused by the
     * publish button and commentListener. While content is null nothing is set and those callers
     * return early.
     */
    private void initComment() {
        if (content != null) {
            clComment.setReference(this);
            commentLayout.setReference(this);
            commentBean = new CommentBean(content.getId(), content.getRealId(), TypeContent.LIVEROOM.value(), content.getFromFlag(), content.getRelatedRaffleId(), content.getTitle(), content.getCode());
            clComment.setCommentBean(commentBean);
            commentLayout.setCommentBean(commentBean);
        }
    }

    /**
     * Dark status bar colour with light text to match the black template; adjust-resize mode keeps
     * input fields above the soft keyboard.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_1d1d1e)//状态栏颜色
                .statusBarDarkFont(false)//字体颜色
                .statusBarView(R.id.view)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * Reuses this instance for a new room: re-reads extras and reloads room info and media,
     * keeping players and receiver. isHasSkipAdvertiser is not reset here, so after the cover has
     * been skipped once, later rooms open straight to the room screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initInetnt(intent);
        loadDate();
        loadMediaInfos();
    }

    /**
     * Missing int extras become 0, so a missing "roomId" makes loadDate stop before its request;
     * missing string extras become null.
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
     * Sets up res and the PayHandler; btnVisiableStyle reads res and the gift success handlers
     * call payHandler.parserData, so this runs in onCreate before any load.
     */
    private void findview() {
        res = getResources();
        payHandler = new PayHandler(this);
        payHandler.setActivity(this);
    }

    @ViewInject(R.id.item_detail_media_header)
    private CircularBorderImageView itemDetailMediaHeader;

    @ViewInject(R.id.item_detail_media_name)
    private JTextView itemDetailMediaName;

    @ViewInject(R.id.item_detail_media_follow)
    private ImageView itemDetailMediaFollow;

    @ViewInject(R.id.item_detail_media_des)
    private JTextView itemDetailMediaDes;

    @ViewInject(R.id.item_detail_media_live_appoint)
    private ConstraintLayout itemDetailMediaLiveAppoint;

    @ViewInject(R.id.live_appoint_state)
    private ImageView liveAppointState;

    @ViewInject(R.id.live_appoint_time)
    private JTextView liveAppointTime;

    @ViewInject(R.id.cl_container)
    private ConstraintLayout mediaListInfo;

    @ViewInject(R.id.media_list_container)
    private LinearLayout mediaListContainer;

    @ViewInject(R.id.recycler_recommend)
    private RecyclerView recyclerRecommend;

    @ViewInject(R.id.horizontal_over_scroll_view)
    private HorizontalOverScrollView horizontalOverScrollView;

    /**
     * Fetches publisher info for `source`. A parsed bean shows the app bar and fills avatar, name
     * and intro; a non-empty matrix list shows the recommended row. The adapter is set only when
     * none exists, so a second call from onNewIntent keeps the first list. Errors, cancels and
     * parse exceptions leave the header as it was.
     */
    private void loadMediaInfos() {
        if (TextUtils.isEmpty(source)) {
            return;
        }

        FusionApi.getMediaInfos(source, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        LiveMediaInfoBean bean = GsonTool.fromJson(result, LiveMediaInfoBean.class);
                        if (bean != null) {
                            mAdParent.setVisibility(View.VISIBLE);
                            if (bean.getMpData() != null) {
                                MediaBean mediaBean = bean.getMpData();
                                GlideUtils.loadImage(itemDetailMediaHeader, mediaBean.getImagePath());
                                itemDetailMediaName.setText(mediaBean.getName());
                                itemDetailMediaDes.setText(mediaBean.getIntro());
                            }
                            if (bean.getMatrixMps() != null && bean.getMatrixMps().size() > 0) {
                                mediaListInfo.setVisibility(View.VISIBLE);
                                if (recyclerRecommend.getAdapter() == null) {
                                    FusionMediaAdapter fusionMediaAdapter = new FusionMediaAdapter(bean.getMatrixMps());
                                    recyclerRecommend.setAdapter(fusionMediaAdapter);
                                }
                            } else {
                                mediaListInfo.setVisibility(View.GONE);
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
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sets the recommended row to scroll horizontally and wires the top like and report buttons.
     */
    private void initTopView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRecommend.setLayoutManager(linearLayoutManager);
        // Pulling the row past its end and releasing opens the fusion "more" screen, the same
        // target as the tv_more click.
        horizontalOverScrollView.setOnReleaseListener(() -> TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(LiveRoomTemplate2BlackActivity.this, false));
        horizontalOverScrollView.setMoreBackground(App.getInstance().isTvModule());
        ksgLikeView.addLikeImage(R.mipmap.icon_live_praise_b);
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanClick();
                ksgLikeView.addFavor();
            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReport();
            }
        });
    }

    /**
     * Does nothing before content loads. Logged-in users go to the report page with the title,
     * real id and content type; others are sent to login first.
     */
    private void toReport() {
        if (content == null) return;

        if (User.isAlreadyLogined()) {
            // 已经登录
            TJReportProviderImplWrap.getInstance().launchReportActivity(getBaseContext(), content.getTitle(),
                    content.getRealId(), content.getContentType());
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(getBaseContext());
        }
    }

    /**
     * Loads room info and picks between the sponsor cover and the room screen. It runs from
     * onCreate, onNewIntent and from a poll that sees a status change, so every step here must
     * tolerate repeated calls.
     */
    private void loadDate() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Requests music-stream focus on every call; mAudioFocusChange gives it up on a permanent
        // loss, and the next call asks again.
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        recorder = new AudioRecorder(this, time_text);
        try {
            // With a room id of 0 or below, audio focus and the recorder are set up but no request
            // is made, so onFinished does not run and loading_layout stays visible.
            if (liveroomId <= 0) {
                return;
            }
            Api.getLiveroomInfo(liveroomId, countId, new Callback.CommonCallback<String>() {

                /*
                 * 状态分为三种：
                 * 1、未开始
                 * 2、直播中
                 * 3、已结束
                 */

                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                }

                @Override
                public void onFinished() {
                    // Runs after success or error. It hides the loading cover and shows a points
                    // toast parsed from the `json` field, which onSuccess assigns.
                    loading_layout.setVisibility(View.GONE);
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }

                @Override
                public void onSuccess(String result) {
                    // Stored in the base-class `json` field so onFinished can read points from the
                    // same response.
                    json = result;
                    content = JsonParser.getLiveroomInfo(result);
                    // StyleType.typeTheme maps the server template style; results 1, 2 and 3
                    // replace styleType, and anything else leaves the value from the intent.
                    int typeTheme = StyleType.typeTheme(JsonParser.getTemplateTheme(result).getStyle());
                    if (typeTheme == 1) {
                        styleType = 1;
                    } else if (typeTheme == 2) {
                        styleType = 2;
                    } else if (typeTheme == 3) {
                        styleType = 3;
                    }

                    // 判断是否需要显示直播后台信息
                    if (content.getBackers() != null && content.getBackers().size() > 0 && !isHasSkipAdvertiser) {
                        mToolBar.setLeftMainTitle(content.getTitle());
                        showLayoutBackers.setVisibility(View.VISIBLE);
                        showLayoutLiveRoom.setVisibility(View.GONE);
                        ImageLoaderInterface.imageLoader.displayImage(content.getBackers().get(0).getBackerThumbnail(),
                                ivBackersBg, ImageLoaderInterface.optionsNoEmpty);
                    } else {
                        // Marks the cover as skipped so a later reload goes straight to this
                        // branch, then builds the room UI, fetches counts at once and reveals the
                        // room after a 100 ms delay.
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
                        // removeCallbacks first keeps a single poll chain. The runnable reposts
                        // itself, so without removal each reload would start one more chain, each
                        // polling every 5000 ms.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, REFRESH_TIME);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept so updateLiveRoomInfo can remove the previous listener before adding a new one; without
     * that, every reload would stack another listener.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Builds the room screen from content in a fixed order: player, style, comment, tabs,
     * counters, collection, ads, bound entries, then barrage. It runs from loadDate's direct path
     * and after the cover slide-in, and again on each reload.
     */
    private void updateLiveRoomInfo() {
        initLiveVodPlayer();
        content.setStyleType(styleType);
        if (content != null) {
            btnVisiableStyle();
            if (content.getStatus() == Content.statusNotStart && !TextUtils.isEmpty(content.getStartTime())) {
                itemDetailMediaLiveAppoint.setVisibility(View.VISIBLE);
                liveAppointTime.setText(content.getStartTime());
            }
        }
        initComment();
        // Rebuilds the tab list with fixed pages first and custom pages after; either source list
        // may be null and is then skipped.
        mTabListData.clear();
        if (content.getTabPages() != null) {
            mTabListData.addAll(content.getTabPages());
        }
        if (content.getCustomTabPages() != null) {
            mTabListData.addAll(content.getCustomTabPages());
        }
        // A fresh adapter per reload makes the pager drop pages built from the previous data.
        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mTabLiveAddapter);
        // Keeps up to four pages on each side of the current one alive, so switching among up to
        // five tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        tabLayoutLiveRoom.setViewPager(viewPager);
        if (mPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getItem builds a new fragment here; only its type is checked, to decide which
                // comment bar is visible.
                Fragment fragment = mTabLiveAddapter.getItem(position);
                if (clComment != null) {
                    clComment.setVisibility(fragment instanceof LiveRoomCommentFragment ? View.VISIBLE : View.GONE);
                }
                if (fragment instanceof PartyCommentFirstFragment) {
                    commentLayoutParent.setVisibility(View.VISIBLE);
                } else {
                    commentLayoutParent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // onPageSelected does not fire for the initial page, so the bar state for the first tab is
        // set here. A non-custom tab of type 2 is the one getItem turns into
        // PartyCommentFirstFragment.
        if (mTabListData != null && mTabListData.size() > 0) {
            LiveTabBean liveTabBean = mTabListData.get(0);
            if (!liveTabBean.isCustom() && liveTabBean.getTabType() == 2) {
                commentLayoutParent.setVisibility(View.VISIBLE);
            } else {
                commentLayoutParent.setVisibility(View.GONE);
            }
        } else {
            commentLayoutParent.setVisibility(View.GONE);
        }

        initview();

        initCollection();

        // Ads are set only for a non-empty list; otherwise rlAd and the app bar keep their
        // previous state.
        List<Ad> ads = content.getAds();
        if (ads != null && ads.size() > 0) {
            initAdsData(ads);
        }

        liveBind();

        initDanmu();
    }

    /**
     * Starts barrage for a room that supports it and wires the player's barrage button to a send
     * dialog. It runs on every updateLiveRoomInfo, so startService may be called again for a
     * running service, which delivers the new intent to it.
     */
    private void initDanmu() {
        if (content != null) {
            boolean isDanmu = content.isSupportBarrage();
            int isCheckComment = content.getCheckComment();
            boolean isNeedExamine = false;
            // A checkComment of 1 sends messages with the examine flag set; any other value sends
            // them without it.
            if (isCheckComment == 1)
                isNeedExamine = true;

            String barrageServerUrl = content.getBarrageServerUrl();

            if (isDanmu && liveroomId > 0) {
                danMaIntent = new Intent(this, WebSocketService2.class);
                danMaIntent.putExtra("anchor_live_id", liveroomId);
                danMaIntent.putExtra("barrage_node_url", barrageServerUrl);
                startService(danMaIntent);
                // Copied into an effectively final local because the nested listener classes below
                // capture it.
                boolean finalIsNeedExamine = isNeedExamine;
                getCurLivePlay().setLiveVideoListener(new LiveVideoDanmaku() {
                    @Override
                    public void onClickDanmakuListener() {
                        // Sending requires login; logged-out users are sent to the login screen
                        // and no dialog opens.
                        if (!User.isAlreadyLogined()) {
                            TJUserProviderImplWrap.getInstance().launchUserLogin(LiveRoomTemplate2BlackActivity.this);
                            return;
                        }
                        JDialog.Companion.init(getSupportFragmentManager())
                                .setLayoutRes(R.layout.tjbase_dialog_comment_style_001)
                                .setGravity(Gravity.BOTTOM)
                                .setWidthScale(1f)
                                .setKeepHeightScale(true)
                                .setKeepWidthScale(true)
                                .setViewHandlerListener_2(new ViewHandlerListener() {
                                    @Override
                                    public void convertView(@NotNull ViewHolder holder, @NotNull BaseDialog<?> dialog) {
                                        EditText edtInputComment = holder.getView(R.id.edt_input_comment);
                                        TextView mTvSendComment = holder.getView(R.id.tv_send_comment);
                                        mTvSendComment.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Empty input sends nothing and leaves the dialog
                                                // open; the room title falls back to "" when content
                                                // is null.
                                                String textInput = edtInputComment.getText().toString();
                                                String contentTitle = content != null ? content.getTitle() : "";
                                                if (!TextUtils.isEmpty(textInput)) {
                                                    BarrageNodeContentContent contentContent = groupBarrageNodeContentContent(textInput);
                                                    BarrageNodeContent barrageNodeContent = groupBarrageNodeContent(contentTitle, textInput, contentContent);
                                                    // A null node, for example with no current user,
                                                    // also leaves the dialog open without sending.
                                                    if (barrageNodeContent != null) {
                                                        String sendJson = new Gson().toJson(barrageNodeContent);
                                                        WebSocketService2.sendMsg(getBaseContext(), sendJson, finalIsNeedExamine);
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }
                                        });

                                    }
                                })
                                .setNeedKeyboardEditTextId(R.id.edt_input_comment)
                                .show();
                    }
                });
            }
        }
    }

    /**
     * Parses a broadcast message into a BarrageNode; only content types 1 and 2 are drawn, and
     * only while a live player exists. isSelf is true when the message's member id equals the
     * current user id, and it is passed to sendDanmu with the text.
     */
    protected void getMessage(String message) {
        Gson gson = new Gson();
        BarrageNode barrageNode = gson.fromJson(message, BarrageNode.class);
        if (barrageNode.getContent().getType() == 1 || barrageNode.getContent().getType() == 2) {
            if (getCurLivePlay() != null) {
                BarrageNodeContent content1 = barrageNode.getContent();
                String contentText = content1.getContent().getTextContent();
                boolean isSelf = User.getInstance().getUserId() != content1.getMemberId() ? false : true;
                getCurLivePlay().sendDanmu(contentText, isSelf);
            }
        }
    }

    /**
     * Returns null for empty text, null inner content or a null user, and the caller then sends
     * nothing. Sender id, photo and nickname come from the current User, and the node name is the
     * room title.
     */
    private BarrageNodeContent groupBarrageNodeContent(String contentTitle, String contText, BarrageNodeContentContent contentContent) {
        User user = User.getInstance();
        if (TextUtils.isEmpty(contText)) {
            return null;
        }
        if (contentContent == null) {
            return null;
        }
        if (user == null) {
            return null;
        }

        // Type 1 marks a text message, matching the types that getMessage draws.
        BarrageNodeContent content = new BarrageNodeContent();
        int user_id = user.getUserId();
        String photoUrl = user.getPhotoUrl();
        String username = user.getUsername();
        content.setName(contentTitle);
        content.setMemberId(user_id);
        content.setMemberImageUrl(photoUrl);
        content.setMemberNickname(username);
        content.setType(1);// 1：文字
        content.setContent(contentContent);
        return content;
    }

    /**
     * Builds a text-only payload; number, picture URL and amount are set to empty strings.
     */
    private BarrageNodeContentContent groupBarrageNodeContentContent(String text) {
        BarrageNodeContentContent contentContent = new BarrageNodeContentContent();
        contentContent.setTextContent(text);
        contentContent.setNumber("");
        contentContent.setPicUrl("");
        contentContent.setAmount("");
        return contentContent;
    }

    /**
     * 设置广告信息
     *
     * @param ads
     */
    private void initAdsData(List<Ad> ads) {
        // The ad header is inflated only while rlAd has no child, so reloads reuse the same
        // RainbowViewHolder184 instead of stacking views.
        if (rlAd.getChildCount() <= 0) {
            View viewChild = LayoutInflater.from(context).inflate(R.layout.tjlive_item_rainbow_1_8_4_layout, rlAd, false);
            rainbowViewHolder184 = new RainbowViewHolder184(viewChild);
            rainbowViewHolder184.setProportion(0.2857142857142857);
            rlAd.addView(viewChild);
            rlAd.setVisibility(View.VISIBLE);
        }
        if (ads != null && ads.size() > 0) {
            // Each Ad becomes a RainbowBean with its id as both ids, a one-image list and the
            // activity title. pictureFlag goes into a parallel list at the same index, so the
            // third ad's flag sits at index 2.
            RainbowAdBean adBean = new RainbowAdBean(0, 0, TypeContent.AD.value(), 0);
            List<RainbowBean> rainbowAdList = new ArrayList<>();
            List<String> imgFlagList = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
                Ad ad = ads.get(i);
                RainbowBean rainbowBean = new RainbowBean(ad.getId(), ad.getId(), TypeContent.AD.value(), 0);
                rainbowBean.setTitle(title);
                List<String> imgList = new ArrayList<>();
                imgList.add(ad.getImgUrl());
                rainbowBean.setImgList(imgList);
                rainbowAdList.add(rainbowBean);
                imgFlagList.add(ad.getPictureFlag());
            }
            adBean.setAdList(rainbowAdList);
            adBean.setImgFlagList(imgFlagList);
            rainbowViewHolder184.setItemData(adBean);
            mAdParent.setVisibility(View.VISIBLE);
        } else {
            rlAd.setVisibility(View.GONE);
            mAdParent.setVisibility(View.GONE);
            mAdParent.invalidate();
        }
    }

    /**
     * Picks the player from room status. Finished rooms attach the VOD player with the first
     * replay URL; not-started rooms attach it with an empty path and disabled controls; any other
     * status attaches the live player with the related play URL.
     */
    private void initLiveVodPlayer() {
        if (content == null) {
            return;
        }

        if (content.getStatus() == Content.statusComplete) {
            // 已经结束，只显示回放的播放器
            viewAudienceParent.setVisibility(View.VISIBLE);
            try {
                initVodContainer();
                String title = content.getTitle();
                String url = null;
                List<Content.ReplayBean> replayUrl = content.getReplayUrl();
                // Only the first replay entry is used; a null or empty list leaves the URL "", so
                // tapping start shows the toast saying the room ended without a replay.
                if (replayUrl != null && replayUrl.size() > 0) {
                    url = replayUrl.get(0).getPlayUrl();
                }
                String thumb = content.getImgUrl();

                if (url == null) {
                    url = "";
                }
                VodVideoModel model = new VodVideoModel(title, url, thumb, false);
                initVodPlayerModel(model);
            } catch (Exception ex) {
            }
        } else if (content.getStatus() == Content.statusNotStart) {
            // 未开始显示占位图
            try {
                // Hides the audience count, and the empty path plus changeUiToDisable leaves only
                // the cover image with no playback.
                viewAudienceParent.setVisibility(View.GONE);
                initVodContainer();
                String title = content.getTitle();
                String thumb = content.getImgUrl();

                VodVideoModel model = new VodVideoModel(title, "", thumb, false);
                initVodPlayerModel(model);
                getCurVodPlay().changeUiToDisable();
            } catch (Exception ex) {
            }
        } else {
            // 直播中 获取正在播放的直播地址
            viewAudienceParent.setVisibility(View.VISIBLE);
            initLiveContainer();

            String title = content.getTitle();
            String url = content.getRelatedVideoPlayUrl();
            String thumb = content.getImgUrl();
            LiveVideoModel model = new LiveVideoModel(title, url, thumb);
            model.setNeedDanma(content.isSupportBarrage());
            // playUrlStatus 1 is passed as isPlaying and liveParamType 5 as isOpenDirect;
            // initLivePlayerModel turns these into auto-start or disabled controls.
            initLivePlayerModel(model, content.getPlayUrlStatus() == 1, content.getLiveParamType() == 5);
        }
    }

    /**
     * Built once in onCreate and given the shared fullscreen and display settings.
     */
    private void initVodPlayer() {
        vodVideoPlayer = new VodVideoPlayer(context);
        initBaseVideoPlayer(vodVideoPlayer);
    }

    /**
     * removeAllViews keeps one player in the container and also detaches the live player when a
     * room switches to replay.
     */
    private void initVodContainer() {
        if (flVideoContainer != null) {
            flVideoContainer.removeAllViews();
            flVideoContainer.addView(vodVideoPlayer);
        }
    }

    /**
     * While fullscreen, the player exposes a separate fullscreen instance; returning it makes
     * setup calls reach the player the user can see.
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Sets the cover image, model, start button and share actions on the current VOD player. A
     * null model changes nothing.
     */
    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        if (vodVideoModel != null) {
            String thumb = vodVideoModel.getThumb();

            //增加封面
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumb);
            getCurVodPlay().setThumbImageView(imageView);

            // The cache flag comes from the model; every caller here builds the model with false.
            getCurVodPlay().setUp(vodVideoModel, vodVideoModel.getCache());
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty path shows the no-replay toast instead of starting. A playable path
                    // starts directly when allowed, or after the mobile-data confirm dialog.
                    if (!TextUtils.isEmpty(vodVideoModel.getPath())) {
                        if (isCanMobileNetPlay()) {
                            getCurVodPlay().startPlayLogic();
                        } else {
                            DialogUtils.showConfirmDialog(LiveRoomTemplate2BlackActivity.this, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                                @Override
                                public void confirm(int confirmButtunId) {
                                    getCurVodPlay().startPlayLogic();
                                    // After confirmation, setAllowDownload(false) makes
                                    // isCanMobileNetPlay return true from then on, so later starts
                                    // skip the dialog.
                                    ConfigKeep.setAllowDownload(false);
                                }
                            });
                        }

                    } else {
                        ToastUtils.showToast("该直播已结束，暂无回放内容");
                    }
                }
            });
            // Both the player's share view and the toolbar's right icon call initShare.
            getCurVodPlay().getShareView().setVisibility(View.VISIBLE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShare();
                }
            });
            mContentToolbar.setRightImageResource(R.mipmap.tjcircle_icon_share_wihte);
            if (content != null)
                mContentToolbar.setLeftMainTitle(content.getTitle());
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
     * Built once in onCreate with the same fullscreen and display settings as the VOD player.
     */
    private void initLivePlayer() {
        liveVideoPlayer = new LiveVideoPlayer(context);
        initBaseVideoPlayer(liveVideoPlayer);
    }

    /**
     * Same swap as initVodContainer, attaching the live player instead.
     */
    private void initLiveContainer() {
        if (flVideoContainer != null) {
            flVideoContainer.removeAllViews();
            flVideoContainer.addView(liveVideoPlayer);
        }
    }

    /**
     * Same fullscreen routing as getCurVodPlay, for the live player.
     */
    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }

    /**
     * Configures the current live player for a stream and decides whether it starts. Called for
     * the first load, camera switches and poll-driven URL or status changes, so listeners are
     * reset each time.
     */
    private void initLivePlayerModel(LiveVideoModel liveVideoModel, boolean isPlaying, boolean isOpenDirect) {
        if (liveVideoModel != null) {
            String thumb = liveVideoModel.getThumb();

            //增加封面
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_live_room_template_thumb_layout, null);
            ImageView imageView = view.findViewById(R.id.img_thumb);
            // The empty listener makes the cover image clickable, so taps on it are consumed
            // there.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GlideUtils.loadImage(imageView, thumb);
            getCurLivePlay().setThumbImageView(view);

            getCurLivePlay().setUp(liveVideoModel);
            // isPlaying with isOpenDirect disables the controls; isPlaying without it auto-starts
            // when mobile playback is allowed and otherwise waits for the start button; not
            // playing disables the controls.
            if (isPlaying) {
                if (isOpenDirect) {
                    getCurLivePlay().changeUiToDisable();
                } else {
                    if (isCanMobileNetPlay()) {
                        getCurLivePlay().startPlayLogic();
                    }
                }
            } else {
                getCurLivePlay().changeUiToDisable();
            }

            // The start button checks the network again and asks before using mobile data, like
            // the VOD start button.
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCanMobileNetPlay()) {
                        getCurLivePlay().startPlayLogic();
                    } else {
                        DialogUtils.showConfirmDialog(LiveRoomTemplate2BlackActivity.this, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                            @Override
                            public void confirm(int confirmButtunId) {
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
                    initShare();
                }
            });

            mContentToolbar.setRightImageResource(R.mipmap.tjcircle_icon_share_wihte);
            mContentToolbar.setRightIconVisibility(true);
            if (content != null)
                mContentToolbar.setLeftMainTitle(content.getTitle());
            mContentToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
                @Override
                public void rightImageclick() {
                    initShare();
                }
            });
        }

        // This listener reads content at tap time and does nothing while content is null or has no
        // streams. It is set even when the model is null.
        getCurLivePlay().setOnMultiCameraListener(new LiveVideoMultiCamera() {
            @Override
            public void onClickMultiCameraListener() {
                RecyclerView recyclerView = getCurLivePlay().getRvMultiCamera();
                if (content == null) {
                    return;
                }
                List<CameraPositionContent> playStreamInfo = content.getPlayStreamInfo();

                if (playStreamInfo == null || playStreamInfo.size() <= 0) {
                    return;
                }
                initMultiCameraData(playStreamInfo, recyclerView);
            }
        });

        // With streams present the listener is replaced by one that captures this list;
        // setClickMultiCameraHide is called in both branches.
        if (content != null) {
            List<CameraPositionContent> playStreamInfo = content.getPlayStreamInfo();

            if (playStreamInfo == null || playStreamInfo.size() <= 0) {
                getCurLivePlay().setClickMultiCameraHide();
            } else {
                getCurLivePlay().setClickMultiCameraHide();
                getCurLivePlay().setOnMultiCameraListener(new LiveVideoMultiCamera() {
                    @Override
                    public void onClickMultiCameraListener() {
                        RecyclerView recyclerView = getCurLivePlay().getRvMultiCamera();
                        initMultiCameraData(playStreamInfo, recyclerView);
                    }
                });
            }
        }

        // The player's like control goes through zanClick, the same path as btnTop; the isTopZan
        // argument is not read.
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean isTopZan) {
                zanClick();
            }
        });
        getCurLivePlay().setGoneTopBackAndTitle(false, false);
    }

    /**
     * Applies shared settings to a player: its fullscreen button opens window fullscreen, the
     * fullscreen animation is off, auto-full by size is on and the top view is hidden. A null
     * player is skipped.
     */
    private void initBaseVideoPlayer(BaseVideoPlayer player) {
        if (player != null) {
            if (player.getFullscreenButton() != null) {
                player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(LiveRoomTemplate2BlackActivity.this, true, true);
                    }
                });
            }
            player.setShowFullAnimation(false);
            player.setAutoFullWithSize(true);
            player.setIsShowTopView(false);
        }
    }

    /**
     * GSYVideoManager.backFromWindowFull returns true when it left fullscreen; that back press is
     * then consumed and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Copies the bound raffle id and form into fields read by openShake and shows the lottery and
     * vote icons from those values; null content is ignored.
     */
    private void setFloatButton(Content content) {
        if (content == null) {
            return;
        }
        bindRaffleId = content.getBindRaffleId();
        bindRaffleForm = content.getBindRaffleForm();
        if (bindRaffleId > 0) {
            bind_lottery.setVisibility(View.VISIBLE);
        } else {
            bind_lottery.setVisibility(View.GONE);
        }
        if (content.getRelatedVoteId() != 0) {
            bind_vote.setVisibility(View.VISIBLE);
        } else {
            bind_vote.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the cover toolbar with the intent title so a title is visible before room info
     * arrives.
     */
    private void initviewBackers() {
        mToolBar.setLeftMainTitle(title);
        mToolBar.setVisibility(View.VISIBLE);
    }

    /**
     * A collapsed lottery and vote list is INVISIBLE, not GONE, so the panel keeps its size.
     */
    private void initLiveBind() {
        isFloatListCollapsed = false;
        llLiveBind = findViewById(R.id.ll_live_bind);
        ivApplicationClose = findViewById(R.id.iv_application_close);
        RecyclerView rvFloatList = findViewById(R.id.rv_float_list);
        liveBindAdapter = new BaseBinderAdapter();
        // Handles taps on bound entries. A lottery entry passes the openUserVoteZan check and
        // opens a lottery Content; a vote entry opens the vote detail with its raffle id. Null
        // beans and other types are ignored.
        liveBindAdapter.addItemBinder(BindLiveBean.class, new BindLiveBinder(new BindLiveListener() {
            @Override
            public void onClickItemBindLiveListener(BindLiveBean bindLiveBean) {
                if (bindLiveBean == null) {
                    return;
                }
                TypeContent typeContent = bindLiveBean.getTypeContent();
                if (typeContent == TypeContent.LOTTERY) {
                    if (!OpenHandler.openUserVoteZan(context)) {
                        return;
                    }
                    Content lotteryContent = new Content();
                    lotteryContent.setTypeContent(bindLiveBean.getTypeContent());
                    lotteryContent.setId(bindLiveBean.getId());
                    lotteryContent.setRaffleForm(bindLiveBean.getBindRaffleForm());
                    // Lottery type 3 and the raffle form match the Content that openShake builds
                    // for the bind_lottery icon.
                    lotteryContent.setLottery_type(3);
                    OpenHandler.openContent(context, lotteryContent);
                } else if (typeContent == TypeContent.VOTE) {
                    OpenHandler.openBindVoteDetailActivity(context, bindLiveBean.getId(), bindLiveBean.getBindRelatedVoteRaffleId());
                }
            }
        }));
        rvFloatList.setLayoutManager(new LinearLayoutManager(context));
        rvFloatList.setAdapter(liveBindAdapter);
        // Each click flips isFloatListCollapsed and mirrors it in the selected state of the icon
        // and the container, so the first click collapses and the second expands.
        ivApplicationClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 收起或展开绑定的抽奖、投票入口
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
     * Builds up to two bound entries, lottery then vote: lottery when the raffle id is above zero,
     * vote for any non-zero vote id. No entries hides the panel; otherwise the list replaces the
     * adapter's items. Null content changes nothing.
     */
    private void liveBind() {
        List<BindLiveBean> bindLiveList = new ArrayList<>();
        if (content != null) {
            int raffleId = content.getBindRaffleId();
            int raffleForm = content.getBindRaffleForm();
            if (raffleId > 0) {
                BindLiveBean lotteryBean = new BindLiveBean();
                lotteryBean.setId(raffleId);
                lotteryBean.setBindRaffleForm(raffleForm);
                lotteryBean.setImgUrl(R.mipmap.icon_raffle);
                lotteryBean.setTypeContent(TypeContent.LOTTERY);
                bindLiveList.add(lotteryBean);
            }
            if (content.getRelatedVoteId() != 0) {
                BindLiveBean voteBean = new BindLiveBean();
                voteBean.setImgUrl(R.mipmap.icon_vote);
                voteBean.setTypeContent(TypeContent.VOTE);
                voteBean.setId(content.getRelatedVoteId());
                voteBean.setBindRelatedVoteRaffleId(content.getRelatedVoteRaffleId());
                bindLiveList.add(voteBean);
            }
            if (liveBindAdapter != null && llLiveBind != null) {
                if (bindLiveList.size() > 0) {
                    llLiveBind.setVisibility(View.VISIBLE);
                    liveBindAdapter.setList(bindLiveList);
                } else {
                    llLiveBind.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Re-attaches the shared adapter with a horizontal layout to the player's RecyclerView on each
     * open, so a fullscreen player's list works too. It needs a non-empty list and an adapter.
     */
    private void initMultiCameraData(List<CameraPositionContent> playStreamInfo, RecyclerView recyclerView) {
        if (playStreamInfo != null && playStreamInfo.size() > 0 && multiCameraAdapter != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(multiCameraAdapter);
            multiCameraAdapter.setList(playStreamInfo);
        }
    }

    /**
     * Creates the camera adapter and its binder once in onCreate, before any camera list can be
     * opened.
     */
    private void intiMultiAdapter() {
        multiCameraAdapter = new BaseBinderAdapter();
        cameraItemBinder = new CameraItemBinder(new CameraListener() {
            @Override
            public void onClickCameraListener(CameraPositionContent cameraPositionContent) {
                if (multiCameraAdapter != null) {
                    // The list is refreshed before switching streams so its rows redraw for the
                    // new choice.
                    multiCameraAdapter.notifyDataSetChanged();
                }
                if (cameraPositionContent != null) {
                    LiveVideoModel model = new LiveVideoModel(cameraPositionContent.getLabel(), cameraPositionContent.getUrl(),
                            cameraPositionContent.getCoverResourceUrl());
                    // Switches the player to the tapped camera's label, URL and cover with
                    // isPlaying true, then hides the camera list. Camera lists come from content's
                    // streams, so content is set by then.
                    initLivePlayerModel(model, true, content.getLiveParamType() == 5);
                    getCurLivePlay().setMultiCameraHide();
                }
            }
        });
        multiCameraAdapter.addItemBinder(CameraPositionContent.class, cameraItemBinder);
    }

    @Event(type = View.OnClickListener.class, value = {2131362028, R.id.btn_add_voice, R.id.btn_comment_publish, R.id.tv_in_liveroom, R.id.iv_live_backerb_bg,
            R.id.bind_vote, R.id.bind_lottery, R.id.tv_more})
    private void onClick(View v) {
        // Skipping the cover plays the slide animation, and the flag keeps later reloads from
        // showing the cover again.
        if (v == tvInLiveRoom) {
            handleInLiveRoomClick();
            isHasSkipAdvertiser = true;
        } else if (v == ivBackersBg) {

        } else if (v == bind_vote) {
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
        } else if (v == btn_add_voice) {
            // When the text publish button is showing, switch to hold-to-talk and show the
            // keyboard icon; otherwise switch back. Style 3 uses the blue icon set for both
            // states.
            if (btn_comment_publish.isShown()) {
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
            // Needs a CommentBean from initComment; emoji support is switched on before opening
            // the editor each time.
            if (commentBean == null) {
                return;
            }
            commentBean.setSupportEmo(true);
            OpenHandler.openCommentPublish(this, commentBean);
        } else if (v == bind_lottery) {
            // openUserVoteZan returning false stops the click; otherwise the bound raffle opens.
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            openShake();
        }

        if (R.id.tv_more == v.getId()) {
            TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(this, false);
        }
    }

    /**
     * Slides the room in and the cover out. When the room's animation ends, the room UI is built
     * and polling restarts; unlike loadDate's direct path there is no immediate fetch, so counters
     * first update one REFRESH_TIME (5000 ms) later.
     */
    private void handleInLiveRoomClick() {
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
                // The cover ends INVISIBLE, not GONE, once its slide-out finishes.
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
     * Opens the bound raffle as a lottery Content of type 3, using the id and form copied by
     * setFloatButton; both are 0 until that method runs.
     */
    private void openShake() {
        Content content = new Content();
        content.setTypeContent(TypeContent.LOTTERY);
        content.setId(bindRaffleId);
        content.setRaffleForm(bindRaffleForm);
        content.setLottery_type(3);

        OpenHandler.openContent(context, content);
    }

    /**
     * Hold-to-record on btn_voice: press starts recording, dragging up changes the label, release
     * sends or cancels. Returning true for every event keeps MOVE and UP events coming to this
     * view after DOWN.
     */
    @Event(value = R.id.btn_voice, type = View.OnTouchListener.class)
    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (User.isAlreadyLogined()) {
                    y1 = event.getY();
                    // Pattern {0, 50} vibrates for 50 ms after no delay, and -1 plays it once
                    // without repeating.
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    long[] pattern = {0, 50};
                    vibrator.vibrate(pattern, -1);

                    btn_voice.setText("松开 结束");
                    recorder.startSound();
                } else {
                    // Logged-out users go to login, and no recording is started for that gesture.
                    OpenHandler.openUserLoginActivity(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                y2 = event.getY();
                // Moving more than 100 px above the press shows the cancel label and less than 100
                // px shows the finish label; exactly 100 leaves the label as it was. For example,
                // y1 600 and y2 490 give 110, the cancel label.
                if (y1 - y2 > 100) {
                    btn_voice.setText("松开 取消");
                }
                if (y1 - y2 < 100) {
                    btn_voice.setText("松开 结束");
                }
                break;

            case MotionEvent.ACTION_UP:
                filePath = recorder.finishSound();
                y2 = event.getY();
                // Release more than 100 px above the press point cancels. For example, y1 600 and
                // y2 480 gives 120, so the recording is dropped and not uploaded.
                if (y1 - y2 > 100) {
                    com.tj.tjbase.utils.ToastUtils.showToast("已取消录音");
                } else {
                    // A non-empty path wrapped as MyFile with type 2 is uploaded only when the
                    // file has content; an empty path or zero-length file sends nothing.
                    if (!TextUtils.isEmpty(filePath)) {
                        MyFile myFile = new MyFile(filePath, 2);
                        Log.i("AAA", "myFile.getAbsolutePath()-->" + myFile.getAbsolutePath());
                        if (myFile.length() > 0) {
                            upVoice(myFile);
                        }
                    }
                }
                btn_voice.setText("按住 说话");
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture stops recording and resets the label, and nothing is
                // uploaded.
                filePath = recorder.finishSound();
                btn_voice.setText("按住 说话");
                break;
        }
        return true;
    }

    /**
     * Uploads the recording as resource type 2 under the current node code; on success the
     * returned streamId is posted as a voice comment. Parse failures are logged only, and errors
     * or cancels do nothing.
     */
    private void upVoice(File file) {
        Api.uploadResourceVideoFile(file, 2, ConfigKeep.getNode().getNodeCode(), new Callback.ProgressCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                Log.i("AAA", "result.toString()" + result.toString());
                try {
                    JSONObject data = JsonParser.filterData(result);
                    int streamId = data.getInt("streamId");
                    commentSubmit(streamId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onWaiting() {
            }

        });
    }

    /**
     * Posts a voice comment that references streamId, with location data when available.
     * Logged-out users are sent to login and nothing is posted.
     */
    public void commentSubmit(int streamId) {
        String address = "";
        String geographic = "";
        if (mbdLocation != null) {
            address = mbdLocation.getAddrStr();
            // Coordinates are sent as "longitude,latitude", for example "116.4,39.9".
            geographic = mbdLocation.getLongitude() + "," + mbdLocation.getLatitude();
        }
        if (User.isAlreadyLogined()) {
            try {
                Api.addCommentData(content.getContentType(), content.getRealId(),
                        content.getContentId(), TypeFlag.NORMAL.getmFromFlag(), " ", content.getTitle(), "", content.getCode(),
                        "", "0", 1, 0, streamId, address, geographic, new CallBack<String>() {
                            @Override
                            public void onError(Throwable arg0, boolean arg1) {
                                com.tj.tjbase.utils.ToastUtils.showToast("评论失败");
                            }

                            @Override
                            public void onSuccess(String result) {
                                try {
                                    Log.i("AAA", "上传评论result" + result);
                                    JSONObject json = new JSONObject(result);
                                    int suc = json.getInt("suc");
                                    String message = json.getString("message");
                                    // suc 1 shows the pending-review toast and, when the room has
                                    // a related raffle above zero, requests a draw chance; any
                                    // other suc shows the server's message. An unreadable response
                                    // shows the failure toast.
                                    if (suc == 1) {
                                        JsonParser.filterData(result);
                                        com.tj.tjbase.utils.ToastUtils.showToast("评论成功,审核通过后显示");
                                        if (content.getRelatedRaffleId() > 0) {
                                            ShakeChanceHandler.getDrawRaffleChance(LiveRoomTemplate2BlackActivity.this, content.getRelatedRaffleId(), content.getRealId(), 6, null);
                                        }
                                    } else {
                                        com.tj.tjbase.utils.ToastUtils.showToast(message + "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    com.tj.tjbase.utils.ToastUtils.showToast("评论失败");
                                }
                            }

                        });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            OpenHandler.openUserLoginActivity(LiveRoomTemplate2BlackActivity.this);
        }
    }

    /**
     * Fills participation and play counts from content once per build; polls overwrite these views
     * with live counts.
     */
    private void initview() {
        if (content != null) {
            join_num1.setText(content.getPartCount() + "");
            join_num2.setText(content.getPartCount() + "");
            join_num3.setText(content.getPartCount() + "");
            tvTabJoinNum.setText(content.getPartCount() + "");
            // At 10000 or more the count is shown in units of 10000 with two decimals: 123456
            // becomes "12.35万观看", while 9876 stays "9876观看".
            if (content.getPlayCount() >= 10000) {
                tvTabAudience.setText(division(content.getPlayCount(), 10000) + "万观看");
            } else {
                tvTabAudience.setText(content.getPlayCount() + "观看");
            }
        }
    }

    /**
     * Divides as floats and formats with two fixed decimals, so 15000 over 10000 gives "1.50" and
     * 123456 over 10000 gives "12.35".
     */
    public String division(int num1, int num2) {
        float num3 = (float) num1 / (float) num2;
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num3);
    }

    /**
     * Serves pages from mTabListData; count and titles read the list directly, so it must not
     * change under an adapter the pager is still using.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {
        public TabLivePagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return mTabListData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabListData.get(position).getName();
        }

        /**
         * 按tab类型创建对应的页面
         *
         * @param position
         * @return
         */
        @Override
        public Fragment getItem(int position) {
            // Custom tabs show their text, or "" when empty. Type 1 builds the main tab fragment
            // with room id and style; type 2 builds a discussion page; any other type shows the
            // room introduction.
            LiveTabBean liveTabBean = mTabListData.get(position);
            if (liveTabBean.isCustom()) {
                return LiveRoomNewInfoFragment.newInstance(StringUtil.isEmpty(liveTabBean.getText()) ? "" : liveTabBean.getText());
            } else {
                if (liveTabBean.getTabType() == 1) {
                    liveRoomTabFragment = new LiveRoomTabTemplate2Fragment();
                    liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                    liveRoomTabFragment.setOnClickListenerBigImage(new OnClickImage(LiveRoomTemplate2BlackActivity.this));
                    liveRoomTabFragment.setCommentListener(LiveRoomTemplate2BlackActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("roomId", liveroomId);
                    bundle.putInt("styleType", styleType);
                    liveRoomTabFragment.setArguments(bundle);
                    return liveRoomTabFragment;
                } else if (liveTabBean.getTabType() == 2) {
                    // 讨论
                    PartyCommentFirstFragment partyCommentFirstFragment =
                            PartyCommentFirstFragment.newInstance(new CommentBean(content.getId(), content.getId(),
                                    TypeContent.LIVEROOM.value(), 0, 0, content.getTitle(), ""));
                    partyCommentFirstFragment.setNeedBottomPadding(true);
                    return partyCommentFirstFragment;
                }
                return LiveRoomNewInfoFragment.newInstance(content != null ? content.getIntroduction() : "");
            }
        }
    }

    /**
     * Applies the header, colours and backgrounds for styleType 1, 2 or 3, and shows the flower
     * and money buttons of that style by what the room supports. Any other styleType changes
     * nothing.
     */
    private void btnVisiableStyle() {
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
            // Style 3 starts with the blue voice icon, matching what the btn_add_voice toggle uses
            // for this style.
            btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);
            btnIsVisiable(flowler_style3, money_style3);
        }
    }

    /**
     * view1 is the flower button and view2 the money button of one style; each is shown when
     * content supports that gift and hidden otherwise. Null content leaves both as they are.
     */
    private void btnIsVisiable(View view1, View view2) {
        if (content != null) {
            //判断送花、打赏是否隐藏
            if (content.isSupportFlowers()) {
                view1.setVisibility(View.VISIBLE);
            } else {
                view1.setVisibility(View.GONE);
            }
            if (content.isSupportDonation()) {
                view2.setVisibility(View.VISIBLE);
            } else {
                view2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the collection bean from countId and content, using the content id as both id and
     * rId, and the current collect flag as the starting state.
     */
    private void initCollection() {
        if (content == null) {
            return;
        }
        CollectionBean collectionBean = new CollectionBean(countId, content.getId(), TypeContent.LIVEROOM.value(),
                content.getFromFlag(), content.isCollect());
        collectionBean.setTitle(content.getTitle());
        collectionBean.setImageUrl(content.getImgUrl());
        collectionBean.setrId(content.getId());
        collectionBean.setPublishTime(content.getPublishTime());
        clCollection.setCollectionBean(collectionBean);
    }

    /**
     * Sends a like for this room through TopHandler, seeding the Top with the last polled
     * topTimes. With topTimes 42, success shows 43 and failure shows 42; the next poll then writes
     * the server value.
     */
    private void zanClick() {
        if (liveroomId <= 0) {
            return;
        }
        final Top top = new Top(TypeContent.LIVEROOM.value(), String.valueOf(liveroomId), topTimes, 0);
        TopHandler.handleTop(top, new TopCallbackInterface() {
            @Override
            public void onComplete(boolean successed) {
                if (successed) {
                    top.setTopCount(top.getTopCount() + 1);
                }
                if (tvTopCount != null) {
                    tvTopCount.setText("" + top.getTopCount());
                }
                initZanState(top);
            }
        });
    }

    /**
     * 初始化顶按钮的状态
     *
     * @param top //点赞的内容
     */
    private void initZanState(Top top) {
        if (top == null) {
            return;
        }
        // A DbException leaves `has` false, so the icon is shown as not selected.
        boolean has = false;
        try {
            has = TopHandler.exist(top);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (has) {
            ivTop.setSelected(true);
        } else {
            ivTop.setSelected(false);
        }
    }

    /**
     * Called from the main tab fragment to reply at a list position; it opens the editor with the
     * shared CommentBean and returns early while that bean is null.
     */
    @Override
    public void commentListener(int postion) {
        if (commentBean == null) {
            return;
        }
        OpenHandler.openCommentPublish(context, commentBean, "0", 2, postion);
    }

    /**
     * Releases players, the receiver registered in onCreate, the barrage socket and service when
     * started, audio focus, and the poll chain, so no queued poll touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放所有
        GSYVideoManager.releaseAllVideos();

        if (imReceiver != null)
            unregisterReceiver(imReceiver);

        if (danMaIntent != null) {
            WebSocketService2.closeWebsocket(true);
            stopService(danMaIntent);
        }

        if (mAudioManager != null)
            mAudioManager.abandonAudioFocus(mAudioFocusChange);

        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * Copies the collection toggle into content before building share info, turns on the report
     * entry and shows the share dialog; nothing happens before content loads.
     */
    private void initShare() {
        if (content == null) {
            return;
        }
        content.setCollect(clCollection.isCollected());
        CommonShareInfo initCommonShareInfo = BBShowShare.getContentShareInfo(content);
        initCommonShareInfo.setShowReport(true);
        BBShowShare.showShareDialog(this, initCommonShareInfo);
    }

    /**
     * Passes activity results to the share dialog's SSO handler when dialogShare is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected boolean isDark() {
        return true;
    }


    /**
     * Opens the reward dialog for logged-in users in rooms that accept donations. Confirming
     * stores the reward in addReward; an empty payType shows a toast, a payType flagged isAlipay
     * shows a toast, and isWeChatPay or isBothPay logs the donation with WXPAY.
     */
    private void showRewardDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content != null) {
            if (content.isSupportDonation()) {
                rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
                    @Override
                    public void onClick(View v, Reward reward) {
                        if (v.getId() == R.id.reward_sure) {
                            addReward = reward;
                            if (!TextUtils.isEmpty(content.getPayType())) {
                                if (content.isAlipay()) {
                                    // 支付宝
                                    showToast("尚未配置打赏支付方式!");
                                } else if (content.isWeChatPay()) {
                                    addDonationLog(reward, WXPAY);
                                } else if (content.isBothPay()) {
                                    addDonationLog(reward, WXPAY);
                                }
                            } else {
                                showToast("尚未配置打赏支付方式");
                            }
                        }
                    }
                });
                setDialogSize(rewardDialog);
            } else {
                showToast("不支持打赏！");
            }
        }
    }

    /**
     * Shows a centred payment dialog for the stored flower or reward; the type decides whether the
     * amount is addFlower's total or addReward's amount. checkId 1 logs with WXPAY, any other
     * choice shows a toast, and the dialog closes either way.
     */
    private void showRewardPayDialog(String type) {
        String money = "";
        if (type.equals(WXPAY_TYPE_FLOWER)) {
            money = addFlower.getTotal();
        } else if (type.equals(WXPAY_TYPE_REWARD)) {
            money = addReward.getAmount();
        }
        rewardPayDialog = new RewardPayDialog(this, styleType, money, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View v, int checkId) {
                if (v.getId() == R.id.reward_pay_sure) {
                    if (checkId == 1) {
                        if (type.equals(WXPAY_TYPE_FLOWER)) {
                            addFlowersLog(addFlower, WXPAY);
                        } else if (type.equals(WXPAY_TYPE_REWARD)) {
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
        // Touches outside do not close it, so the user has to confirm through the dialog.
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }

    private RewardPayDialog rewardPayDialog;

    /**
     * Opens the flower dialog for logged-in users in rooms that accept flowers. Paid flowers
     * follow the same payType checks as rewards; free flowers are logged with an empty payType,
     * which addFlowersLog treats as done without payment.
     */
    private void showFlowerDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content != null) {
            if (content.isSupportFlowers()) {
                flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {

                    @Override
                    public void onClick(View v, Flower flower) {
                        if (v.getId() == R.id.flower_sure) {
                            addFlower = flower;
                            try {
                                if (flower.isMoney()) {
                                    if (!TextUtils.isEmpty(content.getPayType())) {
                                        if (content.isAlipay()) {
                                            // 支付宝
                                            showToast("尚未配置打赏支付方式!");
                                        } else if (content.isWeChatPay()) {
                                            addFlowersLog(flower, WXPAY);
                                        } else if (content.isBothPay()) {
                                            addFlowersLog(flower, WXPAY);
                                        }
                                    } else {
                                        showToast("尚未配置打赏支付方式");
                                    }
                                } else {
                                    addFlowersLog(flower, "");
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                setDialogSize(flowerDialog);
            } else {
                showToast("不支持送花！");
            }
        }
    }

    /**
     * Shows the dialog with outside-touch cancel enabled, then centres its window; the window
     * attributes are read and written back unchanged.
     */
    private void setDialogSize(Dialog myPlanningDialog) {
        myPlanningDialog.setCanceledOnTouchOutside(true);
        myPlanningDialog.show();

        WindowManager m = getWindowManager();
        Window dialogWindow = myPlanningDialog.getWindow();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    /**
     * Logs a flower gift on the server. On success, WXPAY tags the payment as a flower and parses
     * it in mode 1, ZFBPAY parses in mode 2, and any other payType shows success directly. A
     * network error or an unsuccessful result shows the failure toast.
     */
    private void addFlowersLog(Flower flower, final String payType) {
        Api.addFlowersLog(liveroomId, BulletInfo.getFlowerJson(flower), flower.getChargeType(), flower.getNumber(), payType, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                showToast("送花失败");
            }

            @Override
            public void onSuccess(String arg0) {
                if (JsonParser.getResult(arg0).isSuccess()) {
                    if (payType.equals(WXPAY)) {
                        WXPayEntryActivity.setPayType(WXPAY_TYPE_FLOWER);
                        payHandler.parserData(arg0, 1);
                    } else if (payType.equals(ZFBPAY)) {
                        WXPayEntryActivity.setPayType(WXPAY);
                        payHandler.parserData(arg0, 2);
                    } else {
                        addFlowerShow();
                    }
                } else {
                    showToast("送花失败");
                }
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows the success toast and closes the flower dialog if it is still open.
     */
    public void addFlowerShow() {
        showToast("送花成功");
        if (flowerDialog != null && flowerDialog.isShowing()) {
            flowerDialog.dismiss();
        }
    }

    /**
     * Logs a donation on the server with the same payType branching as addFlowersLog; only
     * onSuccess is overridden, so other outcomes fall to CallBack's own handling.
     */
    private void addDonationLog(Reward reward, final String payType) {
        Api.addDonationLog(liveroomId, reward.getName(), reward.getAmount(), payType, new CallBack<String>() {
            @Override
            public void onSuccess(String arg0) {
                super.onSuccess(arg0);
                if (JsonParser.getResult(arg0).isSuccess()) {
                    if (payType.equals(WXPAY)) {
                        WXPayEntryActivity.setPayType(WXPAY_TYPE_REWARD);
                        payHandler.parserData(arg0, 1);
                    } else if (payType.equals(ZFBPAY)) {
                        payHandler.parserData(arg0, 2);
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
     * Shows the success toast and closes the reward dialog if it is still open.
     */
    public void addRewardShow() {
        showToast("打赏成功");
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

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
     * Returns true when playback may start without asking. The stored flag defaults to true: while
     * it stays true, mobile networks return false and trigger the confirm dialog; once a
     * confirmation sets it false, every network returns true.
     */
    private boolean isCanMobileNetPlay() {
        boolean isAllowDownload = ConfigKeep.isAllowDownload(true);
        NetworkType networkType = Utils.getNetworkType(getBaseContext());
        if (!isAllowDownload) {
            // 不需要提醒，一直可以播放
            return true;
        } else {
            // 移动网络下需要提醒
            return networkType != NetworkType.MOBILE;
        }
    }

    /**
     * All three style variants open the same flower dialog; only the one visible for the active
     * style can be tapped.
     */
    @Event({R.id.flowler_style1, R.id.flowler_style2, R.id.flowler_style3})
    private void flowerClick(View view) {
        showFlowerDialog();
    }

    /**
     * All three style variants open the same reward dialog.
     */
    @Event({R.id.money_style1, R.id.money_style2, R.id.money_style3})
    private void moneyClick(View view) {
        showRewardDialog();
    }

    /**
     * Plays the video of the Comment stored in the clicked view's tag; a tag of another type fails
     * the cast.
     */
    class OnClickGrVoid implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Comment comment = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(context, "", comment.getVideoUrl());
        }
    }

    /**
     * Created on the main thread at construction, so the runnable and its view updates run on the
     * main thread.
     */
    Handler handler = new Handler();
    /**
     * Poll interval in milliseconds: 5 * 1000 = 5000.
     */
    private int REFRESH_TIME = 5 * 1000;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposting before the fetch keeps the chain going even when the fetch throws;
                // only removeCallbacks ends it.
                handler.postDelayed(this, REFRESH_TIME);
                getRewardLogByliveroomId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fetches live counts and updates every counter view, then compares stream URL, play status
     * and room status with content. It is called by the poll chain and once from loadDate's direct
     * path; room ids of 0 or below are skipped.
     */
    private void getRewardLogByliveroomId() {
        if (liveroomId <= 0) {
            return;
        }

        Api.getRewardLogByliveroomId(liveroomId, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject data = JsonParser.filterData(result);
                        flowerTimes = data.getInt("flowerTimes");
                        donationTimes = data.getInt("donationTimes");
                        topTimes = data.getInt("topTimes");
                        viewTimes = data.getInt("viewTimes");

                        money_style1.setText(donationTimes + "");
                        money_style2.setText(donationTimes + "");
                        money_style3.setText(donationTimes + "");

                        flowler_style1.setText(flowerTimes + "");
                        flowler_style2.setText(flowerTimes + "");
                        flowler_style3.setText(flowerTimes + "");

                        zan_style1.setText(topTimes + "");
                        zan_style2.setText(topTimes + "");
                        zan_style3.setText(topTimes + "");

                        if (tvTopCount != null)
                            tvTopCount.setText(topTimes + "");

                        // Only the first successful poll sets ivTop from stored data; later polls
                        // leave it to zanClick.
                        if (!isFristZanStatus) {
                            isFristZanStatus = true;
                            Top top = new Top(TypeContent.LIVEROOM.value(),
                                    String.valueOf(liveroomId), topTimes, 0);
                            initZanState(top);
                        }

                        join_num1.setText(viewTimes + "");
                        join_num2.setText(viewTimes + "");
                        join_num3.setText(viewTimes + "");

                        if (tvTabJoinNum != null)
                            tvTabJoinNum.setText(viewTimes + "");

                        if (tvTabAudience != null) {
                            if (viewTimes >= 10000) {
                                // At 10000 or more views the label uses units of 10000: 25000
                                // becomes "浏览量：2.50万人", while 800 stays "浏览量：800人".
                                tvTabAudience.setText("浏览量：" + division(viewTimes, 10000) + "万人");
                            } else {
                                tvTabAudience.setText("浏览量：" + viewTimes + "人");
                            }
                        }

                        // A missing "playUrl" stays "", which handleRewardInfoUpdate ignores.
                        String currentPlayUrl = "";
                        if (data.has("playUrl")) {
                            currentPlayUrl = data.getString("playUrl");
                        }
                        handleRewardInfoUpdate(currentPlayUrl);

                        // Applies only to live rooms with "playUrlStatus" present. Local 0 and
                        // server 1 mark playing and call handleLiveStateChanged; local non-zero
                        // and server 0 mark stopped and call handleLiveStopChanged; matching
                        // values do nothing.
                        if (content.getStatus() == Content.statusLive && data.has("playUrlStatus")) {
                            int playUrlStatus = data.getInt("playUrlStatus");
                            if (content.getPlayUrlStatus() == 0) {
                                if (playUrlStatus == 1) {
                                    content.setPlayUrlStatus(1);
                                    handleLiveStateChanged(currentPlayUrl);
                                }
                            } else {
                                if (playUrlStatus == 0) {
                                    content.setPlayUrlStatus(0);
                                    handleLiveStopChanged(currentPlayUrl);
                                }
                            }
                        }
                        // A server status different from content's reloads everything through
                        // loadDate, which also restarts the single poll chain.
                        if (data.has("status")) {
                            int status = data.getInt("status");
                            if (status != content.getStatus())
                                loadDate();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Re-points the live player when the polled URL changes. Missing id or content, a finished
     * room, an empty URL or an unchanged URL return early; a not-started room also hides the
     * audience count. A new URL is stored in content and started with isPlaying true.
     */
    private void handleRewardInfoUpdate(String currentPlayUrl) {
        if (liveroomId <= 0 || content == null) {
            return;
        }
        if (content.getStatus() == Content.statusNotStart) {
            viewAudienceParent.setVisibility(View.GONE);
            return;
        } else {
            viewAudienceParent.setVisibility(View.VISIBLE);
        }
        if (content.getStatus() == Content.statusComplete) {
            // 结束了 不需要更新播放器
            return;
        }
        if (StringUtil.isEmpty(currentPlayUrl)) {
            // url有可能为空
            return;
        }
        if (currentPlayUrl.equals(content.getRelatedVideoPlayUrl())) {
            // 还是之前的视频地址 不需刷新一遍
            return;
        }

        content.setRelatedVideoPlayUrl(currentPlayUrl);
        String title = content.getTitle();
        String url = content.getRelatedVideoPlayUrl();
        String thumb = content.getImgUrl();
        LiveVideoModel model = new LiveVideoModel(title, url, thumb);
        model.setNeedDanma(content.isSupportBarrage());
        initLivePlayerModel(model, true, content.getLiveParamType() == 5);
    }

    /**
     * Starts the new stream only for rooms neither finished nor not started, and only when the
     * live player is not already playing, so a running stream is not restarted.
     */
    private void handleLiveStateChanged(String currentPlayUrl) {
        if (content.getStatus() != Content.statusComplete) {
            if (content.getStatus() != Content.statusNotStart) {
                if (!liveVideoPlayer.isInPlayingState()) {
                    String title = content.getTitle();
                    String url = currentPlayUrl;
                    String thumb = content.getImgUrl();
                    LiveVideoModel model = new LiveVideoModel(title, url, thumb);
                    model.setNeedDanma(content.isSupportBarrage());
                    initLivePlayerModel(model, true, content.getLiveParamType() == 5);
                }
            }
        }
    }

    /**
     * Rebuilds the live player with isPlaying false, which disables its controls, for rooms
     * neither finished nor not started.
     */
    private void handleLiveStopChanged(String currentPlayUrl) {
        if (content.getStatus() != Content.statusComplete) {
            if (content.getStatus() != Content.statusNotStart) {
                String title = content.getTitle();
                String url = currentPlayUrl;
                String thumb = content.getImgUrl();
                LiveVideoModel model = new LiveVideoModel(title, url, thumb);
                model.setNeedDanma(content.isSupportBarrage());
                initLivePlayerModel(model, false, content.getLiveParamType() == 5);
            }
        }
    }

    /**
     * Logs focus changes; a permanent loss gives up the focus requested in loadDate, while
     * transient losses are only logged.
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
            }
        }
    };

    /**
     * Resumes GSY playback whenever the activity becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        GSYVideoManager.onResume();
    }

    /**
     * Pauses GSY playback whenever the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }

}
