/*
 * Shows one video item. It reads the item's keys from the launching intent and fetches its details
 * from the server. If the details carry a pre-roll ad video, that ad plays first and the main
 * video follows; otherwise the main video plays at once. A one-column list is filled with a title
 * block, an optional summary and related videos. The details callback builds the first rows, sets
 * up the players and then requests related items, whose callback appends rows and hands the list
 * to the adapter again. The fields for list rows, parsed details and ad/video models are shared
 * state that is rebuilt on every load, including one started by a tap on a related item.
 */
package cn.solmelio.dmggpt.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.video.adapter.TemplateVideoDetailAdapter;
import cn.solmelio.dmggpt.ui.video.adapter.VideoItemType;
import cn.solmelio.dmggpt.ui.video.bean.AdType;
import cn.solmelio.dmggpt.ui.video.bean.GetVideoContentById;
import cn.solmelio.dmggpt.ui.video.bean.ResourceType;
import cn.solmelio.dmggpt.ui.video.bean.VideoDetailEntity;
import cn.solmelio.dmggpt.ui.video.listener.VideoClickListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CallbackInterfaceCollection;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.AdImgDataListener;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 功能描述:视频详情
 */
public class TemplateVideoDetailActivity extends JBaseActivity implements VideoClickListener {
    private static final String TAG = "TemplateVideoDetailActivity";
    /**
     * contentId, cId and fromFlag are the request keys for both Api calls. initContent sets them
     * from the intent, and onRelatedClickPosition replaces them before each reload.
     */
    private int contentId;
    private int cId;
    private int fromFlag;
    /**
     * Built by initVodData from the first play URL of the first video list entry. It stays null
     * when there is none, and then setVodPlayerModel starts nothing.
     */
    private VodVideoModel vodVideoModel;
    private VodVideoPlayer vodVideoPlayer;
    /**
     * Non-null only when initAdData finds a pre-roll ad of video type. Its presence decides
     * whether the ad player or the main player is attached first.
     */
    private AdVideoModel adVideoModel;
    /**
     * Id of the pre-roll video ad, read by the ad player's blank-tap callback. That callback only
     * uses it while adVideoModel is non-null.
     */
    private int beforeAdId;
    private AdVideoPlayer adVideoPlayer;
    /**
     * Gate for onRelatedClickPosition. It is cleared when a related item is taken and set again in
     * each onFinished, so taps made while a reload is still running are ignored.
     */
    private boolean isRelatedClick = false;
    private TemplateVideoDetailAdapter templateVideoDetailAdapter;
    private RecyclerView rvList;
    /**
     * Rows handed to the adapter. loadData creates a new list for each load, and both request
     * callbacks append to it.
     */
    private List<MultiItemEntity> mData;
    private FrameLayout flPlayerContainer;
    /**
     * Parsed details used for playback, list rows, comments, collection, comment count and the
     * plain share dialog.
     */
    private GetVideoContentById videoContent;
    private WrapToolbar wrapToolbar;
    private ImageView ivShare;
    private CollectionLayout clCollection;
    private CommentLayout clComment;
    private CommentNumLayout cnlCommentNum;//评论总数量
    /**
     * Pause-ad image found by initAdData, or null when the details have none.
     */
    private AdImg adImg;
    private DialogShare dialogShare;
    private DialogShareAndFontSize dialogShareAndFontSize;
    /**
     * Also drives the share/font dialog, copy link and report actions.
     */
    private Content videoContentById;//用于历史记录

    /**
     * 初始化底部功能模块
     */
    private void initBottomFunction() {
        // Called from initView before any data exists. The click listeners read the loaded fields
        // only when tapped, so they act on whatever video is loaded at that moment.
        wrapToolbar = findViewById(R.id.wrapToolbar);
        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        clComment = findViewById(R.id.cl_comment);

        //分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
        //顶部的返回
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        //右上角的图标显示
        wrapToolbar.setRightImageResource(R.mipmap.tjcircle_black_more);
        //右上角图标是否显示
        wrapToolbar.setRightIconVisibility(true);
        //右上角图标的点击事件
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareAndFontSizeDialog();
            }
        });
    }

    /**
     * Puts the Content in the intent as a serializable extra, which initContent reads back. The
     * NEW_TASK flag lets callers that are not an Activity start this screen.
     */
    public static void launchActivity(Context context, Content mContent) {
        Intent intent = new Intent(context, TemplateVideoDetailActivity.class);
        intent.putExtra("EXTRA_CONTENT", mContent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // The order matters. The adapter must exist before the request callbacks use it, the
        // players must exist before initVodModel attaches them, and the ids must be set before
        // loadData sends them.
        initView();
        initVodVideoPlayer();
        initContent(getIntent());
        loadData();
    }

    private void initContent(Intent data){
        // Requires the EXTRA_CONTENT extra. If it is absent, the cast gives null and getId throws.
        Content mContent = (Content) data.getSerializableExtra("EXTRA_CONTENT");
        contentId=mContent.getId();
        cId=mContent.getCountID();
        fromFlag=mContent.getFromFlag();
    }

    private void loadData() {
        // A new list per load so rows from the previous video do not remain after a related-item
        // tap.
        mData=new ArrayList<>();
        //获取视频详情
        try {
            // With xUtils, onFinished runs after onSuccess, onError or onCancelled. The adapter
            // and the comment/collection widgets are therefore refreshed even when the request
            // fails.
            Api.getVideoContentById(contentId,cId,fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The same response is parsed twice. Once into a Content for history, the
                    // share/font dialog and reporting, and once into GetVideoContentById for
                    // playback and the list rows.
                    videoContentById = JsonParser.getVideoContentById(result);
                    if(videoContentById!=null){
                        videoContentById.setFromFlag(fromFlag);
                        //增加历史记录
                        //判断是否是历史记录点击过来，如果是历史浏览则不增加
                        if (!TJAppProviderImplWrap.getInstance().isHistory()) {
                            addHistory(videoContentById);
                        }
                    }
                    //获取播放url
                    BaseParseBean<GetVideoContentById> baseParseBean = JsonParser.parseGetVideoContentById(result);
                    videoContent = baseParseBean.getData();
                    if (videoContent != null) {
                        //视频信息
                        VideoDetailEntity v1 = new VideoDetailEntity(VideoItemType.ITEM_TYPE_TITLE_SOURCE);
                        v1.setmGetVideoContentById(videoContent);
                        mData.add(v1);
                        //视频简介
                        if (!TextUtils.isEmpty(videoContent.getSummary())) {
                            VideoDetailEntity v2 = new VideoDetailEntity(VideoItemType.ITEM_TYPE_INTRO);
                            v2.setTitle(videoContent.getSummary());
                            mData.add(v2);
                        }
                    }
                    // Runs even when videoContent is null. initVodModel then only clears the
                    // models and starts nothing, and the related request is still sent.
                    initVodModel(videoContent);
                    loadVideoRelated();
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
                @Override
                public void onCancelled(CancelledException cex) {

                }
                @Override
                public void onFinished() {
                    // Shows the title and intro rows before the related rows arrive. It then sets
                    // up comment, collection and comment count from videoContent; each of these
                    // skips itself when the details are null.
                    isRelatedClick=true;
                    templateVideoDetailAdapter.setNewData(mData);
                    initComment();
                    initCollection();
                    initCommentNum();
                }
            });
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * 获取数据后根据条件判断播放广告还是播放普通视频
     */
    private void initVodModel(GetVideoContentById model) {
        // Clears all three first so values from a previous video do not carry over. initAdData and
        // initVodData assign only when they find matching data.
        adVideoModel = null;
        adImg = null;
        vodVideoModel = null;
        if (model != null) {
            initAdData(model);
            initVodData(model);
            // The ad takes precedence. When a pre-roll video ad exists, only the ad player starts
            // here, and the main video starts from the ad player's onAutoComplete callback.
            if (adVideoModel != null) {
                //播放广告视频
                setAdPlayerModel();
            } else {
                //播放普通视频
                setVodPlayerModel();
            }
        }

    }

    /**
     * 找出广告视频和暂停广告
     */
    private void initAdData(GetVideoContentById model) {

        List<GetVideoContentById.Ads> ads = model.getAds();
        // ad为null表示没有广告
        if (ads != null && ads.size() > 0) {
            // Every ad is checked in order and later matches overwrite earlier ones. With two
            // pre-roll video ads, the second sets adVideoModel and beforeAdId. Ad/resource
            // combinations other than pre-roll video and pause image are skipped.
            for (int i = 0; i < ads.size(); i++) {
                GetVideoContentById.Ads myAd = ads.get(i);
                if (myAd != null) {
                    //广告类型
                    int adType = myAd.getAdType();
                    //资源类型
                    int resourceType = myAd.getResourceType();
                    if (adType == AdType.BEFORE_AD.getValue()) {
                        if (resourceType == ResourceType.VIDEO.getValue()) {
                            String videoTitle = myAd.getTitle();
                            String videoUrl = myAd.getVideoUrl();
                            String videoCover = myAd.getImagePath();
                            adVideoModel = new AdVideoModel(videoTitle, videoUrl, videoCover);
                            beforeAdId = myAd.getId();
                        }
                    } else if (adType == AdType.PAUSE_AD.getValue()) {

                        if (resourceType == ResourceType.IMG.getValue()) {
                            String adImgPath = myAd.getImagePath();
                            int id = myAd.getId();
                            String title = myAd.getTitle();
                            String url = myAd.getUrl();
                            adImg = new AdImg();
                            adImg.setId(id);
                            adImg.setImgPath(adImgPath);
                            adImg.setTitle(title);
                            adImg.setUrl(url);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化普通视频
     */
    private void initVodData(GetVideoContentById model) {
        if (model == null)
            return;
        String videoTitle = model.getTitle();
        String thumb = model.getImgUrl();
        List<GetVideoContentById.VideoListBean> videoList = model.getVideoList();
        // Only the first list entry and its first play URL are used. With two entries of three
        // URLs each, the URL comes from entry 0, index 0. Title and thumbnail come from the
        // top-level model.
        if (videoList != null && videoList.size() > 0) {
            GetVideoContentById.VideoListBean videoListBean = videoList.get(0);
            if (videoListBean != null) {
                List<GetVideoContentById.VideoListBean.PlayUrlsBean> playUrls = videoListBean.getPlayUrls();
                if (playUrls != null && playUrls.size() > 0) {
                    String playUrl = playUrls.get(0).getPlayUrl();
                    vodVideoModel = new VodVideoModel(videoTitle, playUrl, thumb, false);
                }
            }
        }
    }

    /**
     * 切换广告视频
     */
    private void setAdPlayerModel() {
        // Clearing the container keeps a single player view attached while the ad plays. Both
        // players were created in initVodVideoPlayer.
        if (adVideoModel != null && adVideoPlayer != null) {
            if (flPlayerContainer != null) {
                flPlayerContainer.removeAllViews();
                flPlayerContainer.addView(adVideoPlayer);
            }
            adVideoPlayer.setUp(adVideoModel);
            adVideoPlayer.startPlayLogic();
        }
    }

    /**
     * 切换普通视频
     */
    private void setVodPlayerModel() {
        if (vodVideoPlayer != null && vodVideoModel != null) {
            if (flPlayerContainer != null) {
                flPlayerContainer.removeAllViews();
                flPlayerContainer.addView(vodVideoPlayer);
            }
            vodVideoPlayer.setGoneTopBackAndTitle(true,true);
            // 设置loading封面
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, vodVideoModel.getThumb());
            vodVideoPlayer.setThumbImageView(imageView);
            vodVideoPlayer.setUp(vodVideoModel);
            vodVideoPlayer.startPlayLogic();
            // Pause-ad listeners are attached to the player on screen only when a pause ad exists.
            // They read the adImg field when the event fires, so after a reload they use the new
            // ad, or hide the overlay when it is null.
            if(adImg!=null) {
                getCurPlay().setAdImgDataListener(new AdImgDataListener() {
                    @Override
                    public void onAdImgDataListener() {
                        if (adImg == null) {
                            // A later video without a pause ad: its overlay (rl_ad) stays hidden.
                            ((View) getCurPlay().getAdImageVIew().getParent()).setVisibility(View.GONE);
                            return;
                        }
                        GlideUtils.loadImage(getCurPlay().getAdImageVIew(), adImg.getImgPath());
                    }
                });
                getCurPlay().setOnClickAdImgListener(new VerticalAdImgListener() {
                    @Override
                    public void onClickAdImgListener() {
                        if (adImg == null) {
                            return;
                        }
                        // The ad id goes in both id arguments with the AD content type, and the
                        // app provider opens that ad.
                        BaseContent mContent = new BaseContent(adImg.getId(), adImg.getId(), TypeContent.AD.value(), 0);
                        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, mContent);
                    }
                });
            }
        }
    }

    /**
     * Sets up two players. The main player sizes itself for auto fullscreen and accepts touch
     * gestures. The ad player has neither and reports completion and blank taps through callbacks.
     */
    private void initVodVideoPlayer() {
        flPlayerContainer = findViewById(R.id.fl_player_container);
        vodVideoPlayer = new VodVideoPlayer(mContext);
        adVideoPlayer = new AdVideoPlayer(mContext);

        //普通视频播放器配置
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .build(vodVideoPlayer);

        // Fullscreen is entered on the current player. The back button goes through onBackPressed,
        // which leaves fullscreen first.
        getCurPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurPlay().startWindowFullscreen(TemplateVideoDetailActivity.this, true, true);
            }
        });
        getCurPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        new GSYVideoOptionBuilder()
                .setAutoFullWithSize(false)
                .setIsTouchWiget(false)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // When the ad finishes, the ad player is released, reset and detached,
                        // then setVodPlayerModel attaches and starts the main video. If
                        // vodVideoModel is null, the container stays empty.
                        super.onAutoComplete(url, objects);
                        if (adVideoPlayer != null&&flPlayerContainer!=null) {
                            adVideoPlayer.getCurrentPlayer().release();
                            adVideoPlayer.onVideoReset();
                            flPlayerContainer.removeAllViews();

                        }
                        setVodPlayerModel();
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        // Tapping the ad while it plays opens the pre-roll ad's content, looked up
                        // by beforeAdId.
                        if (adVideoModel != null) {
                            BaseContent mContent = new BaseContent(beforeAdId, beforeAdId, TypeContent.AD.value(), 0);
                            TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, mContent);
                        }
                    }
                }).build(adVideoPlayer);
    }

    /**
     * 加载相关新闻
     *
     */
    private void loadVideoRelated() {
        try {
            // Uses the same three keys as the details request.
            Api.listContentByEssenceChannel(contentId, cId, fromFlag,new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Rows are added only for a non-empty result: a "相关视频" section header, then
                    // one row per item in server order. For example, 3 related items append 4 rows
                    // after the title and intro rows.
                    ArrayList<Content> columnHomePageData2 = (ArrayList<Content>) JsonParser.getColumnHomePageData2(result);
                    //相关新闻title
                    if (columnHomePageData2 != null && columnHomePageData2.size() > 0) {
                        VideoDetailEntity v = new VideoDetailEntity(VideoItemType.ITEM_TYPE_SECTION);
                        v.setTitle("相关视频");
                        mData.add(v);
                        for (int i = 0; i < columnHomePageData2.size(); i++) {
                            Content content = columnHomePageData2.get(i);
                            VideoDetailEntity v2 = new VideoDetailEntity(VideoItemType.ITEM_TYPE_VIDEO_DETAIL_RELATED);
                            v2.setmContent(content);
                            mData.add(v2);
                        }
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
                    // Hands the list to the adapter again so the appended related rows appear, and
                    // re-enables related-item taps.
                    isRelatedClick=true;
                    templateVideoDetailAdapter.setNewData(mData);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        initBottomFunction();
        rvList = findViewById(R.id.rv_list);
        // The adapter starts with no data; the rows come from the loadData callbacks. This
        // activity is passed as the VideoClickListener, so related taps reach
        // onRelatedClickPosition.
        templateVideoDetailAdapter = new TemplateVideoDetailAdapter(null, this);
        // A single column; each row's span comes from its VideoDetailEntity. The cast holds
        // because both callbacks add only VideoDetailEntity rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rvList.setLayoutManager(mLayoutManager);
        templateVideoDetailAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                List<MultiItemEntity> data = templateVideoDetailAdapter.getData();
                if (data != null && data.size() > 0) {
                    VideoDetailEntity videoDetailEntity = (VideoDetailEntity) data.get(position);
                    return videoDetailEntity.getSpanSize();
                }
                return 0;
            }
        });
        rvList.setAdapter(templateVideoDetailAdapter);
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a fullscreen player. In that case the
        // activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume -->");
    }

    @Override
    protected void onPause() {
        Log.e(TAG, "onPause -->");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players held by both the main manager and the ad manager.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    /**
     * Returns the fullscreen copy while it exists, otherwise the inline player. Listeners and
     * release calls therefore act on the player actually on screen.
     */
    private VodVideoPlayer getCurPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Same selection rule as getCurPlay, applied to the ad player.
     */
    private GSYVideoPlayer getAdCurPlay() {
        if (adVideoPlayer.getFullWindowPlayer() != null) {
            return adVideoPlayer.getFullWindowPlayer();
        }
        return adVideoPlayer;
    }

    /**
     * 给本地数据库保存新闻历史
     */
    private void addHistory(Content videoContentById) {
        if(videoContentById==null){
            return;
        }
        // Builds the history record from the content's ids, type, title, publish time, image and
        // fromFlag. Any exception is printed and ignored, for example the NullPointerException
        // from a null getTypeContent.
        try {
            HistoryHandler.addHistory(new UserHistory(videoContentById.getId(),videoContentById.getContentId(),videoContentById.getTypeContent().value(),
                    videoContentById.getTitle(), videoContentById.getPublishTime(),videoContentById.getImgUrl(),videoContentById.getFromFlag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelatedClickPosition(Content content) {
        // Accepted only for a non-null item after the previous load has finished. It stops and
        // resets the current main player, swaps in the item's keys and reloads the whole screen.
        if (content!=null && isRelatedClick){
            isRelatedClick=false;
            getCurPlay().release();
            getCurPlay().onVideoReset();
            contentId=content.getId();
            fromFlag=content.getFromFlag();
            cId=content.getCountID();
            loadData();
        }
    }


    /**
     * 评论布局
     */
    private void initComment() {
        if (videoContent != null) {
            clComment.setReference(this);
            // The bean is keyed by the content id and id of the loaded video, with the VIDEO type
            // and the current fromFlag.
            CommentBean mCommentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
            clComment.setCommentBean(mCommentBean);
        }
    }

    /**
     * 收藏布局
     */
    private void initCollection() {
        if (videoContent != null) {
            // The initial collected state comes from the details. Title, image, source, rId and
            // publish time are also stored for the collection layout.
            CollectionBean mCollectionBean = new CollectionBean(videoContent.getId(), videoContent.getContentId(), TypeContent.VIDEO.value(), fromFlag, videoContent.isCollect());
            mCollectionBean.setTitle(videoContent.getTitle());
            mCollectionBean.setImageUrl(videoContent.getImgUrl());
            mCollectionBean.setSource(videoContent.getSource());
            mCollectionBean.setrId(videoContent.getId());
            mCollectionBean.setPublishTime(videoContent.getPublishTime());

            clCollection.setCollectionBean(mCollectionBean);
        }
    }


    /**
     * 评论数量布局
     */
    private void initCommentNum() {
        if (videoContent != null) {
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    // The bean is rebuilt on every tap from the current videoContent, so after a
                    // related reload the new video's comments open.
                    CommentBean mCommentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, mCommentBean);
                }
            });
            cnlCommentNum.setCommentNum(videoContent.getCommentCount());
        }

    }
    /**
     * 分享
     */
    private void initShare() {
        // Created once and reused. It is shown only after the details have loaded.
        if (dialogShare == null) {
            List<ShareEnum> mShareEnums = new ArrayList<>();
            mShareEnums.add(ShareEnum.WECHAT);
            mShareEnums.add(ShareEnum.WECHAT_CIRCLE);
            mShareEnums.add(ShareEnum.SINA);
            mShareEnums.add(ShareEnum.QQ);
            dialogShare = new DialogShare(this, mShareEnums, new ShareUtilCallBack() {
                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        if(videoContent!=null)
            dialogShare.showDialog(videoContent.getTitle(), videoContent.getSubtitle(), videoContent.getImgUrl(), videoContent.getShareUlr());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        // Resumes playback in both managers when the screen becomes visible. onStop pauses them
        // again.
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }

    /**
     * 字体,分享弹窗
     */
    private void showShareAndFontSizeDialog() {
        // Rebuilt on each open so the collect entry matches the current state. The entries are
        // four platforms, copy link, a collect or uncollect entry when a collection bean exists,
        // and report.
        if (videoContentById != null) {
            List<ShareEnum> mShareEnums = new ArrayList<>();
            mShareEnums.add(ShareEnum.WECHAT);
            mShareEnums.add(ShareEnum.WECHAT_CIRCLE);
            mShareEnums.add(ShareEnum.SINA);
            mShareEnums.add(ShareEnum.QQ);
            //创建复制链接
            mShareEnums.add(ShareEnum.COPY_LINK);
            //创建收藏，取消收藏
            if (clCollection != null && clCollection.getmCollectionBean() != null) {
                // An already collected item offers cancel; otherwise it offers collect.
                mShareEnums.add(clCollection.getmCollectionBean().getIsCollection() ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT);
            }
            //创建举报
            mShareEnums.add(ShareEnum.REPORT);
            dialogShareAndFontSize = new DialogShareAndFontSize(this, mShareEnums, new ShareAndFontSizeUtilCallBack() {
                @Override
                public void fontSizeChange() {
                }


                @Override
                public void sharePoster() {

                }

                @Override
                public void copyLink() {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Appending "" turns a null share URL into the text "null" rather than passing
                    // null.
                    cmb.setText(videoContentById.getShareUrl() + "");
                    ToastTools.showToast(mContext, "复制成功");
                }

                /**
                 * 收藏
                 */
                @Override
                public void collectClick(int uid) {
                    CollectionHandler.setCollection(clCollection.getmCollectionBean(), new CallbackInterfaceCollection() {
                        @Override
                        public void onComplete(int state) {
                            // After the collection call completes, state 1 puts the cancel entry
                            // in the toggle's slot; any other state puts the collect entry. The
                            // dialog list is then redrawn and the layout rechecks the member's
                            // state.
                            if (dialogShareAndFontSize.getAdapter().getList() != null) {
                                for (int i = 0; i < dialogShareAndFontSize.getAdapter().getList().size(); i++) {
                                    if (dialogShareAndFontSize.getAdapter().getList().get(i) == ShareEnum.CANLE_COLLECT || dialogShareAndFontSize.getAdapter().getList().get(i) == ShareEnum.COLLECT) {
                                        dialogShareAndFontSize.getAdapter().getList().set(i, state == 1 ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT);
                                        dialogShareAndFontSize.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }
                            if (clCollection != null) {
                                clCollection.checkMemberCollectState();
                            }

                        }
                    });

                }

                @Override
                public void reportClick() {
                    if (videoContentById != null) {
                        TJReportProviderImplWrap.getInstance().launchReportActivityForDetail(mContext, videoContentById.getTitle(), videoContentById.getRealId(), (videoContentById.getTypeContent().value()), fromFlag, videoContentById.getId());
                    }

                }

                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");

                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");

                }
            });
        }
        // The dialog opens only when the details parsed into a Content.
        if (videoContentById != null) {
            dialogShareAndFontSize.showDialog(videoContentById.getTitle(), videoContentById.getShareTitle(), videoContentById.getImgUrl(), videoContentById.getShareUrl());
        }
    }


    /**
     * 分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each dialog that was created, so the share SDK of either one can
        // finish its login/share flow.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (dialogShareAndFontSize != null) {
            dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
        }

    }

    @Override
    protected int getLayout() {
        // Layout inflated by the base activity, which holds the toolbar, player container, list
        // and bottom bar found above.
        return R.layout.tjvideo_activity_template_video_detail;
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }


}
