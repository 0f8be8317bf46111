/*
 * Shows one short video in a vertical looping player, with its author, title, release time,
 * praise, comment, share, collect and report controls. The fragment is built with either a
 * serialized list bean or a bare id. initEventAndData reads them, prepares the player and views,
 * and then fills the screen from the bean's embedded details or from a detail request made by id.
 * When a list bean is present it wins over the fetched detail for id, title, picture and share
 * URL. Playback starts from the start button or on resume, and on mobile data it is gated by a
 * stored flag and a confirm dialog.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoBean;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoDetailBean;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoDetailFragment extends JBaseFragment {

    /**
     * Argument keys; a fragment normally carries only one of them, depending on which newInstance
     * built it.
     */
    private static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";
    private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";

    private ShortVideoBean mShortVideoBean;
    /**
     * Id used for the detail request; stays 0 unless set from the id argument or from a bean
     * without details, and loadShortVideoData skips the request at 0.
     */
    private int mShortVideoId;

    private VerticalVideoPlayer verticalVideoPlayer;
    /**
     * Null until setPlayerModel runs; onResume uses that to choose between filling the view and
     * starting playback.
     */
    private VodVideoModel vodVideoModel;
    /**
     * Holds either the list bean's embedded details or the server response parsed by JsonParser;
     * the count views and the praise, collect and share helpers read it.
     */
    private ShortVideoDetailBean mShortVideoDetailBean;
    /**
     * Created on the first share tap and reused afterwards, so onActivityResult forwards results
     * only once it exists.
     */
    private DialogShare dialogShare;
    /**
     * Whether the current user has praised this video, taken from the local Top record and flipped
     * after each successful praise request.
     */
    private boolean isPraise = false;

    ImageView mBtnReport;
    View mBtnStart;
    // 用户信息和视频标题
    TextView mTextAuthor;
    TextView mTextTitle;
    TextView mTextTime;
    // 点赞
    View mBtnPraise;
    ImageView mImgPraise;
    TextView mTextPraiseCount;
    // 评论
    View mBtnComment;
    TextView mTextCommentCount;
    // 分享
    View mBtnShare;
    TextView mTextShareCount;
    // 收藏
    CollectionLayout mBtnCollect;

    /**
     * Builds the fragment from a list item; the bean must be Serializable because it travels in
     * the arguments Bundle.
     */
    public static ShortVideoDetailFragment newInstance(ShortVideoBean videoBean) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHORT_VIDEO, videoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the fragment from an id alone, so every displayed field has to come from the detail
     * request.
     */
    public static ShortVideoDetailFragment newInstance(int videoId) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SHORT_VIDEO_ID, videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }

    /**
     * Chooses the data path: a bean with details is shown at once; a bean without details supplies
     * only its id; with no bean the id argument is used. For example, newInstance(42) leaves the
     * bean null, requests detail 42 and shows it through updateCurrentSingleVideoDetail.
     */
    @Override
    protected void initEventAndData() {
        // Both keys are checked on their own, so a missing key leaves the matching field null or
        // 0.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_SHORT_VIDEO)) {
                mShortVideoBean = (ShortVideoBean) getArguments().getSerializable(KEY_SHORT_VIDEO);
            }
            if(getArguments().containsKey(KEY_SHORT_VIDEO_ID)){
                mShortVideoId = getArguments().getInt(KEY_SHORT_VIDEO_ID);
            }
        }

        // The player and views must be bound before any update method runs, because those methods
        // write to the views without null checks.
        initVideoPlayer();

        initView();
        // 获取视频详情
        if (mShortVideoBean != null) {
            if (mShortVideoBean.getDetails() != null) {
                updateCurrentVideoDetail();
                // 加载更详细内容
                loadShortVideoData(false);
            } else {
                // The list bean lacks details, so its id drives the request and the response is
                // applied (true).
                mShortVideoId = mShortVideoBean.getId();
                loadShortVideoData(true);
            }
        } else {
            loadShortVideoData(true);
        }
    }

    private void initVideoPlayer() {

        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        // 设置配置
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Looping playback, touch gestures off, controls hidden after 1000 ms, no play on
        // thumbnail tap and a Wi-Fi tip enabled; the options are applied to the player by build.
        gsyVideoOptionBuilder.setLooping(true)
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)
                .setNeedShowWifiTip(true)
                .setShowFullAnimation(false)
                .build(verticalVideoPlayer);
    }

    /**
     * Looks up every control and sends the clickable ones to the shared listener; the collect
     * layout gets no listener here and receives its data later in initCollectState.
     */
    private void initView() {
        mTextAuthor = (TextView) findViewById(R.id.short_video_author);
        mTextTitle = (TextView) findViewById(R.id.short_video_title);
        mTextTime = (TextView) findViewById(R.id.short_video_time);

        // 点赞
        mBtnPraise = findViewById(R.id.short_video_praise);
        mImgPraise = (ImageView) findViewById(R.id.short_video_praise_icon);
        mTextPraiseCount = (TextView) findViewById(R.id.short_video_praise_count);
        mBtnPraise.setOnClickListener(mViewOnClickListener);

        // 评论
        mBtnComment = findViewById(R.id.short_video_comment);
        mTextCommentCount = (TextView) findViewById(R.id.short_video_comment_count);
        mBtnComment.setOnClickListener(mViewOnClickListener);
        // 分享
        mBtnShare = findViewById(R.id.short_video_share);
        mTextShareCount = (TextView) findViewById(R.id.short_video_share_count);
        mBtnShare.setOnClickListener(mViewOnClickListener);

        // 收藏
        mBtnCollect = (CollectionLayout) findViewById(R.id.short_video_collect);

        mBtnReport = (ImageView) findViewById(R.id.short_video_report);
        mBtnReport.setOnClickListener(mViewOnClickListener);

        mBtnStart = findViewById(R.id.btn_start);
        mBtnStart.setOnClickListener(mViewOnClickListener);
    }

    /**
     * Replaces the model on each call and sets it up on the player; playback itself starts later
     * through startPlayLogic.
     */
    private void setPlayerModel(String videoName, String videoPath, String backCover) {
        vodVideoModel = new VodVideoModel(videoName, videoPath, "", true);
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            verticalVideoPlayer.setUp(vodVideoModel, true);
        }
    }

    /**
     * Applies the list item's details. It does nothing unless the bean carries details with a
     * non-empty stream list.
     */
    private void updateCurrentVideoDetail() {
        if (mShortVideoBean != null) {
            mShortVideoDetailBean = mShortVideoBean.getDetails();
            if (mShortVideoDetailBean != null && mShortVideoDetailBean.getVideoDetails() != null
                    && !mShortVideoDetailBean.getVideoDetails().isEmpty()) {
                // The title and cover come from the list bean, but the stream address is the
                // access URL of the first entry in the details' video list.
                setPlayerModel(mShortVideoBean.getTitle(),
                        mShortVideoDetailBean.getVideoDetails().get(0).getAccessUrl(),
                        mShortVideoBean.getPictureUrl());
                // An empty nickname hides the author view; the anonymous label is still written,
                // so it only appears if the view is shown again.
                if (StringUtil.isEmpty(mShortVideoBean.getNickName())) {
                    mTextAuthor.setVisibility(View.GONE);
                    mTextAuthor.setText("@匿名");
                } else {
                    mTextAuthor.setVisibility(View.VISIBLE);
                    mTextAuthor.setText(mShortVideoBean.getNickName());
                }
                mTextTitle.setText(mShortVideoBean.getTitle());
                if (StringUtil.isEmpty(mShortVideoDetailBean.getReleaseDate())) {
                    mTextTime.setText("");
                } else {
                    // The release date must match yyyy-MM-dd HH:mm:ss; it is turned into a time
                    // value and then into a human-readable relative text.
                    long longTime = Utils.getLongTime(mShortVideoDetailBean.getReleaseDate(), "yyyy-MM-dd HH:mm:ss");
                    mTextTime.setText(Utils.getHumanizationTimeBL48(longTime, true));
                }

                updateShortVideoDetailView();
            }
        }
    }

    /**
     * Same layout as updateCurrentVideoDetail, but every field, including the single stream URL
     * from getUrl, comes from the detail bean parsed from the server response.
     */
    private void updateCurrentSingleVideoDetail() {
        if (mShortVideoDetailBean != null) {
            setPlayerModel(mShortVideoDetailBean.getTitle(),
                    mShortVideoDetailBean.getUrl(),
                    mShortVideoDetailBean.getPictureUrl());
            if (StringUtil.isEmpty(mShortVideoDetailBean.getNickName())) {
                mTextAuthor.setVisibility(View.GONE);
                mTextAuthor.setText("@匿名");
            } else {
                mTextAuthor.setVisibility(View.VISIBLE);
                mTextAuthor.setText(mShortVideoDetailBean.getNickName());
            }
            mTextTitle.setText(mShortVideoDetailBean.getTitle());
            if (StringUtil.isEmpty(mShortVideoDetailBean.getReleaseDate())) {
                mTextTime.setText("");
            } else {
                long longTime = Utils.getLongTime(mShortVideoDetailBean.getReleaseDate(), "yyyy-MM-dd HH:mm:ss");
                mTextTime.setText(Utils.getHumanizationTimeBL48(longTime, true));
            }

            updateShortVideoDetailView();
        }
    }

    /**
     * Writes the three counts as plain numbers, then refreshes the praise button and the collect
     * layout, which both depend on the current id.
     */
    private void updateShortVideoDetailView() {
        if (mShortVideoDetailBean != null) {
            mTextCommentCount.setText("" + mShortVideoDetailBean.getCommentCount());
            mTextPraiseCount.setText("" + mShortVideoDetailBean.getTopCount());
            initPraiseState();
            mTextShareCount.setText("" + mShortVideoDetailBean.getForwardCount());
            initCollectState();
        }
    }

    /**
     * Reads the praise state from the local Top record for this id; an id of 0 or less, or an
     * exception from the lookup, leaves the button as it was.
     */
    private void initPraiseState() {
        int mediaId = getCurrentShortVideoId();
        if (mediaId > 0) {
            Top top = new Top(TypeContent.LIVEROOM.value(), String.valueOf(mediaId), mShortVideoDetailBean.getTopCount(), 0);
            try {
                isPraise = TopHandler.exist(top);
                mBtnPraise.setSelected(isPraise);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Sends the current isPraise with the request, so a praised video is unpraised and the
     * reverse. Only on success is the flag flipped, the local record added or deleted, and the
     * count replaced by the server's topCount; errors leave everything unchanged.
     */
    private void handlePraiseClick() {
        final int mediaId = getCurrentShortVideoId();
        if (mediaId > 0) {
            Api.praiseShortVideo(mediaId, isPraise, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ShortVideoDetailFragment.this.isPraise = !ShortVideoDetailFragment.this.isPraise;
                    try {
                        TopDao dao = new TopDao();
                        Top top = new Top(TypeContent.LIVEROOM.value(), String.valueOf(mediaId), 0, 0);
                        if (ShortVideoDetailFragment.this.isPraise) {
                            ToastUtils.showToast("点赞成功");
                            dao.addTop(top);
                        } else {
                            ToastUtils.showToast("取消点赞成功");
                            dao.deteleTop(mediaId);
                        }
                        ShortVideoDetailFragment.this.mBtnPraise.setSelected(ShortVideoDetailFragment.this.isPraise);
                        // 更新数量
                        JSONObject jsonObject = JsonParser.filterData(result);
                        if (jsonObject != null) {
                            int topCount = jsonObject.getInt("topCount");
                            ShortVideoDetailFragment.this.mTextPraiseCount.setText("" + topCount);
                            if (ShortVideoDetailFragment.this.mShortVideoDetailBean != null) {
                                ShortVideoDetailFragment.this.mShortVideoDetailBean.setTopCount(topCount);
                            }
                        }
                    } catch (Exception ex) {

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
    }

    /**
     * Title and image come only from the list bean, so they stay null when the fragment was opened
     * by id. The collection bean is created only for a positive id.
     */
    private void initCollectState() {
        int mediaId = getCurrentShortVideoId();
        String title = null;
        String imageUrl = null;
        if (mShortVideoBean != null) {
            title = mShortVideoBean.getTitle();
            imageUrl = mShortVideoBean.getPictureUrl();
        }
        if (mShortVideoId > 0) {
            if (mShortVideoDetailBean != null) {
            }
        }
        if (mediaId > 0) {
            CollectionBean collectionBean = new CollectionBean(mShortVideoDetailBean.getId(), mediaId, TypeContent.SHORTVIDEO.value(), 0, false);
            collectionBean.setTitle(title);
            collectionBean.setImageUrl(imageUrl);
            collectionBean.setrId(mShortVideoDetailBean.getId());
            if (mShortVideoDetailBean != null) {
                collectionBean.setPublishTime(mShortVideoDetailBean.getReleaseDate());
            }
            mBtnCollect.setCollectionBean(collectionBean);
        }
    }

    /**
     * With isDealResult false the request is still sent but its response is not applied; all
     * failure callbacks are empty, so a failed request leaves the screen as it was.
     */
    private void loadShortVideoData(boolean isDealResult) {
        if (mShortVideoId <= 0) {
            return;
        }
        Api.getShortVideoDetail(mShortVideoId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isDealResult) {
                    mShortVideoDetailBean = JsonParser.getShortVideoDetail(result);
                    updateCurrentSingleVideoDetail();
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
     * One listener serves all the controls, dispatching on the view id.
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.short_video_praise:
                    handlePraiseClick();
                    break;
                case R.id.short_video_comment:
                    handleCommentClick();
                    break;
                case R.id.short_video_share:
                    handleShareClick();
                    break;
                case R.id.short_video_report:
                    handleReportClick();
                    break;
                case R.id.btn_start:
                    // The start button reacts only when the player state is 0. It plays at once
                    // when the network check allows it and otherwise asks for confirmation, and it
                    // hides itself once playback starts.
                    int currentState = verticalVideoPlayer.getState();
                    if (currentState == 0) {
                        // 正常状态
                        if (!isCanMobileNetPlay()) {
                            confirmStartPlay();
                        } else {
                            if (verticalVideoPlayer != null) {
                                verticalVideoPlayer.startPlayLogic();
                            }
                            mBtnStart.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the comment screen with this video's id passed twice, the short-video content type and
     * its title.
     */
    private void handleCommentClick() {
        int mediaId = getCurrentShortVideoId();
        if (mediaId > 0) {
            CommentBean commentBean = new CommentBean(mediaId, mediaId, TypeContent.SHORTVIDEO.value(), 0, 0, getCurrentShortVideoTitle(), "");
            TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
        }
    }

    /**
     * The title can be null when the fragment was opened by id and the detail has not arrived; the
     * id can be 0.
     */
    private void handleReportClick() {
        TJReportProviderImplWrap.getInstance().launchReportActivity(getContext(), getCurrentShortVideoTitle(), getCurrentShortVideoId(), TypeContent.SHORTVIDEO.value());
    }

    /**
     * Offers QQ, WeChat, WeChat Moments and Sina in that order. The forward count is reported as
     * soon as a share starts, not when it succeeds, and the dialog is shown only while the
     * fragment has a context.
     */
    private void handleShareClick() {
        if (dialogShare == null) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            shareEnumList.add(ShareEnum.SINA);

            dialogShare = new DialogShare(getActivity(),shareEnumList,new ShareUtilCallBack() {
                @Override
                public void shareStart() {
                    shareSuccessUpCount();
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getContext(),"分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(),"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(),"分享取消");
                }
            });
        }
        if (getContext() != null) {
            dialogShare.showDialog(getCurrentShortVideoTitle(),null, getCurrentShortPic(), getShareUrl());
        }
    }

    /**
     * Reports one forward for the current id and shows the forwardCount the server returns, also
     * storing it in the detail bean so later refreshes keep it.
     */
    private void shareSuccessUpCount() {
        int mediaId = getCurrentShortVideoId();
        if (mediaId > 0) {
            Api.forwardShortVideo(mediaId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        if (jsonObject != null) {
                            int forwardCount = jsonObject.getInt("forwardCount");
                            ShortVideoDetailFragment.this.mTextShareCount.setText("" + forwardCount);
                            if (ShortVideoDetailFragment.this.mShortVideoDetailBean != null) {
                                ShortVideoDetailFragment.this.mShortVideoDetailBean.setForwardCount(forwardCount);
                            }
                        }
                    } catch (Exception ex) {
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
    }

    /**
     * Before a model exists this applies the list bean's details; that call does nothing without
     * details. Once a model exists it resumes playback automatically only when the network check
     * passes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (vodVideoModel == null) {
            updateCurrentVideoDetail();
        } else {
            if (isCanMobileNetPlay()) {
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.startPlayLogic();
                }
                mBtnStart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the player, releases its current player and resets it; onDestroy calls it before the
     * superclass.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    @Override
    public void onDestroy() {
        releaseVerticalVideo();
        super.onDestroy();
    }


    /**
     * Returns false only on a mobile network while ConfigKeep.isAllowDownload(true) is true; Wi-Fi
     * or any other network type always returns true. For example, on mobile with the flag true the
     * start button opens confirmStartPlay instead of playing.
     */
    public boolean isCanMobileNetPlay() {
        boolean isCanPlay = true;
        boolean allowDownload = ConfigKeep.isAllowDownload(true);

        if (Utils.getNetworkType(getContext()) == NetworkType.MOBILE && allowDownload) {//手机网络下，仅wifi模式
            isCanPlay = false;
        }

        return isCanPlay;
    }

    /**
     * On confirm it starts playback and calls ConfigKeep.setAllowDownload(false), the counterpart
     * of the flag that isCanMobileNetPlay checks. Cancel has no callback, so the start button
     * stays visible.
     */
    private void confirmStartPlay() {
        DialogUtils.showConfirmDialog(mContext,
                "温馨提示",
                "当前为非WIFI状态，继续观看会使用您的移动流量",
                "继续观看",
                "取消",
                new DialogSingleCallBack() {
                    @Override
                    public void confirm(int which) {
                        if (verticalVideoPlayer != null) {
                            verticalVideoPlayer.startPlayLogic();
                            ConfigKeep.setAllowDownload(false);
                        }
                        mBtnStart.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The list bean's id wins. Otherwise the id argument is used, which is 0 when neither was
     * given.
     */
    private int getCurrentShortVideoId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getId();
        }
        return mShortVideoId;
    }

    /**
     * The title, picture and share URL helpers share one rule: the list bean first, then the
     * fetched detail only for an id-built fragment, and otherwise null.
     */
    private String getCurrentShortVideoTitle() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getTitle();
        } else if (mShortVideoId > 0 && mShortVideoDetailBean != null) {
            return mShortVideoDetailBean.getTitle();
        }
        return null;
    }

    private String getCurrentShortPic() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getPictureUrl();
        } else if (mShortVideoId > 0 && mShortVideoDetailBean != null) {
            return mShortVideoDetailBean.getPictureUrl();
        }
        return null;
    }

    private String getShareUrl() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getShareUlr();
        } else if (mShortVideoId > 0 && mShortVideoDetailBean != null) {
            return mShortVideoDetailBean.getShareUlr();
        }
        return null;
    }

    /**
     * Forwards every activity result to the share dialog once it exists; before the first share
     * tap nothing is forwarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(dialogShare != null){
            dialogShare.initActivityResultSsoHandler(requestCode,resultCode,data);
        }
    }
}
