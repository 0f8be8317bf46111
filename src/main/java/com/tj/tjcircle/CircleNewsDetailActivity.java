/*
 * Shows one circle post in detail. loadDate sends the post id, a comment sort type and a comment
 * count to CircleApi. On success the parsed CircleDetailBean is stored in newDetailData, and
 * setViewData spreads it over the text, picture, video, comment, collect and top views.
 * newDetailData is the state that the click handlers, share dialogs, collect and report actions
 * read, and most of them return early while it is null. The inline GSY video player sets the
 * isPlay and isPause flags, and those flags decide whether rotation changes are passed on to it.
 */
package com.tj.tjcircle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CallbackInterfaceCollection;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.utils.SpanUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.adapter.CircleDetialCommentAdapter;
import com.tj.tjcircle.bean.CircleDetailBean;
import com.tj.tjcircle.bean.CommentArrBean;
import com.tj.tjcircle.bean.PicBean;
import com.tj.tjcircle.bean.VideoBean;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.CircleJsonParser;
import com.tj.tjcircle.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Handles its own clicks only for the share button and the "look more" link; every other listener
 * is an anonymous class attached in initEvent.
 */
public class CircleNewsDetailActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = "CircleNewsDetailActivity";
    /**
     * Intent extra key read by init as an int; if the extra is missing, newsId falls back to 0 and
     * that id is still sent to the server.
     */
    public static final String EXE_ID = "id";
    public static final String EXE_TITLE = "title";

    private TextView tvUsername;

    //发布时间
    private TextView tvTime;

    private TextView tvTitleInfo;
    private LinearLayoutManager linearLayoutManager;
    private WrapToolbar wrapToolbar;

    private EmptyLayout mEmptyLayout;
    private SmartRefreshLayout smartRefreshView;
    private EmptyLayout mCommentEmptyLayout;

    private ViewGroup videoLayout;

    private ViewGroup imageLayout;
    private NineGridTestLayout layout_nine_grid;
    private StandardGSYVideoPlayer gsyVideoPlayer;
    /**
     * Both values go unchanged into every request built by loadDate, so a pull-to-refresh asks for
     * the same comment order and count as the first load.
     */
    private int commentSortType = 2;
    private int commentSize = 3;
    private CommentLayout comment_layout;
    private CollectionLayout collect_layout;
    /**
     * Stays null until the first successful parse and is replaced by each later successful load,
     * so handlers must read it at click time rather than keep a copy.
     */
    private  CircleDetailBean newDetailData;
    private RecyclerView comment_list;
    private Context context;
    private int newsId;
    /**
     * Built in initComment and shared by the comment input layout and the full comment page opened
     * from tv_look_more.
     */
    private CommentBean commentBean;
    private TopLayout tlTop;
    private TextView tv_look_more;
    private ImageView tvUserphoto;
    private DialogShare dialogShare;
    private DialogShareAndFontSize dialogShareAndFontSize;
    /**
     * Created in setViewData only when the post has a stream URL; resolveFullBtn and
     * onConfigurationChanged use it, and the latter only after isPlay is set by that same player's
     * onPrepared.
     */
    private OrientationUtils orientationUtils;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private CommentNumLayout comment_num;


    @Override
    protected int getLayout() {
        return R.layout.tjcircle_activity_news_detail;
    }

    @Override
    protected void initEventAndData() {
        // The order matters: initView must find mEmptyLayout and smartRefreshView before they are
        // used, and init must set context before loadDate passes it to the network check.
        initView();
        init();
        // 加载中
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        loadDate();
        initEvent();
    }

    protected void init() {
        context = this;
        newsId = getIntent().getIntExtra(EXE_ID, 0);
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        mEmptyLayout = findViewById(R.id.emptyLayout);
        smartRefreshView = findViewById(R.id.smart_refresh_view);
        mCommentEmptyLayout = findViewById(R.id.comment_empty_layout);
        // The comment area stays hidden until clickZan knows how many comments arrived.
        mCommentEmptyLayout.hideAllView();
        // Only pull-to-refresh is used; comments are not paged here, so the list holds just what
        // one request returns.
        smartRefreshView.setEnableLoadMore(false);
        videoLayout = findViewById(R.id.video_layout);
        imageLayout = findViewById(R.id.ll_nine_container);
        layout_nine_grid = findViewById(R.id.layout_nine_grid);
        gsyVideoPlayer = findViewById(R.id.video_player);
        comment_layout = findViewById(R.id.comment_layout);
        collect_layout = findViewById(R.id.collect_layout);
        tvUserphoto = findViewById(R.id.cv_image);
        tvUsername = findViewById(R.id.tjcircle_name);
        tvTime = findViewById(R.id.tjcircle_subinfo);
        tvTitleInfo = findViewById(R.id.tjcircle_title);
        comment_list = findViewById(R.id.comment_list);
        tlTop=findViewById(R.id.tl_top);
        tv_look_more=findViewById(R.id.tv_look_more);
        linearLayoutManager = new LinearLayoutManager(this);
        comment_list.setLayoutManager(linearLayoutManager);

    }

    private void loadDate() {
        // Without a network the request is never sent, so the refresh spinner is finished
        // here.
        if (!Utils.isNetworkConnected(context)) {
            // 无网络
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            smartRefreshView.finishRefresh();
            return;
        }
        // The keys "id", "commentSortType" and "commentSize" are the request parameters sent to
        // the detail endpoint.
        HashMap<String, Object> map = new HashMap<>();
         map.put("id", newsId);
        map.put("commentSortType", commentSortType);
        map.put("commentSize", commentSize);

        CircleApi.getCircleDynamicInfo(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The page-level empty layout is hidden before parsing; if parsing yields null,
                // setViewData returns at once and the content area is shown without data.
                mEmptyLayout.hideAllView();
                newDetailData= CircleJsonParser.parseGetDiscloseMaterialInfo(result);
                setViewData();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failed state offers a retry, and its listener from initEvent puts the page
                // back to loading and calls loadDate again.
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // Runs after both success and error, closing any pull-to-refresh in progress.
            @Override
            public void onFinished() {
                smartRefreshView.finishRefresh();
            }
        });
    }

    private void setViewData() {
        if(newDetailData==null){
            return;
        }
        // Comment and collect beans are set up before any view text, so the input box and collect
        // button point at this post even if a later step throws.
        initComment();
        initCollectState();
        String shortName = newDetailData.getMemberNickname();
        tvUsername.setText(shortName);
        initTop();
        tvTime.setText(newDetailData.getPublishTime());

        // With a topic, the text is built from the description followed by "#" and the topic name,
        // the topic part in the topic colour; without a topic name, only the description is shown.
        if (newDetailData.isExistTopic() && !TextUtils.isEmpty(newDetailData.getTopicName())) {
            SpanUtil.create()
                    .addSection(newDetailData.getDescription())
                    .addForeColorSection("#" + newDetailData.getTopicName(), context.getResources().getColor(R.color.tjcircle_topicname_color))
                    .showIn(tvTitleInfo);
        } else {
            tvTitleInfo.setText(newDetailData.getDescription());
        }

        final List<CommentArrBean> commentArrs = newDetailData.getCommentArr();
        // The adapter is attached only when the comment array is present; a null array leaves the
        // list and its empty layout as they were.
        if (newDetailData.getCommentArr() != null) {

            clickZan(commentArrs, newDetailData.getTitle(), newDetailData.getId());
        }
        if (!TextUtils.isEmpty(newDetailData.getMemberResourceUrl())) {
            GlideUtils.loadCircleImage(tvUserphoto, newDetailData.getMemberResourceUrl());
        }

        // The nine-grid container is made visible only when at least one picture exists; with none
        // it keeps the visibility set in the layout file.
        List<PicBean> picUrlList = newDetailData.getPictureUrlList();
        if (picUrlList.size() > 0) {
            layout_nine_grid.setUrlList(picUrlList);
            imageLayout.setVisibility(View.VISIBLE);
        }

        VideoBean streamInfo = newDetailData.getStreamInfo();

        // The video section is built only for a non-empty stream URL, so text-only or picture-only
        // posts never create a player or OrientationUtils.
        if (!TextUtils.isEmpty(streamInfo.getStreamPlayUrl())) {

            videoLayout.setVisibility(View.VISIBLE);
            final String url = streamInfo.getStreamPlayUrl();
            String picUrl = streamInfo.getSamplePicUrl();

           // The thumbnail view is created in code and filled with the sample picture, then handed
           // to the builder as the cover shown before playback.
           ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideUtils.loadImage(imageView, picUrl);


            orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
            // Sensor-driven rotation is switched off, so fullscreen is entered only through the
            // fullscreen button handled by resolveFullBtn.
            orientationUtils.setEnable(false);
                //构建建造者模式
                gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                // Touch gestures are off, playback is not cached, fullscreen is locked to
                // landscape, and a Wi-Fi prompt is shown. The player is tagged with TAG, and
                // onPrepared and the fullscreen enter/exit events all lead to showSoundBtn.
                gsyVideoOptionBuilder.setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setUrl(url)
                        .setVideoTitle(newDetailData.getTitle())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setNeedShowWifiTip(true)
                        .setAutoFullWithSize(true)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // Once set, onConfigurationChanged starts forwarding rotation
                                // changes to the player; it is never reset in this class.
                                isPlay = true;
                                gsyVideoPlayer.isIfCurrentIsFullscreen();
                                showSoundBtn();
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                showSoundBtn();
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                showSoundBtn();
                            }
                        }).build(gsyVideoPlayer);
                //隐藏标题和返回键
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                //为全屏键设置监听事件
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });
        }

    }

    /**
     * Binds the comment array to the list and sets the "look more" link by count: 5 comments show
     * the link, 2 hide it, and 0 show the no-data state instead. The cast requires the parsed list
     * to be an ArrayList.
     */
    private void clickZan(final List<CommentArrBean> commentArrs, final String title, final int contentID) {
        //评论
        CircleDetialCommentAdapter circleDetaialCommentAdapter = new CircleDetialCommentAdapter(this, (ArrayList<CommentArrBean>) commentArrs,title ,contentID);
        comment_list.setAdapter(circleDetaialCommentAdapter);
        if(commentArrs.size()>3){
            mCommentEmptyLayout.hideAllView();
            tv_look_more.setVisibility(View.VISIBLE);
        }else if(commentArrs.size()==0){
            // 无数据
            mCommentEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            tv_look_more.setVisibility(View.GONE);
        }else{
            mCommentEmptyLayout.hideAllView();
            tv_look_more.setVisibility(View.GONE);
        }

        circleDetaialCommentAdapter.setOnClickItem(new CircleDetialCommentAdapter.OnClickItem() {



            @Override
            public void OnClickListion(View v, int position) {

            }
        });

    }

    /**
     * Attaches every listener after the first load has started; before a successful response, the
     * share, comment and report handlers find newDetailData null and return.
     */
    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The right toolbar icon opens the combined dialog with share targets, copy link, collect
        // and report.
        wrapToolbar.setRightImageResource(R.mipmap.tjcircle_black_more);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {

                showShareAndFontSizeDialog();

            }
        });
        // Retry first shows the loading state, so a repeat failure switches visibly from loading
        // back to failed.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
                loadDate();
            }
        });

        // Pull-to-refresh reloads the whole post, not just the comments; the spinner is stopped in
        // onFinished or in the no-network branch.
        smartRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDate();
            }
        });

        tv_look_more.setOnClickListener(this);
        findViewById(R.id.gallery_detail_share_btn).setOnClickListener(this);
        // Clicking the collect area rebuilds the collection bean from the loaded post through
        // initCollectState. A failure, including one caused by tapping before any data has loaded,
        // is caught and logged.
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollect();
            }
        });

        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
                loadDate();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Both buttons need loaded data, so taps made before the first successful load are
        // dropped.
        if (newDetailData == null) {
            return;
        }
        String title = newDetailData.getDescription();
        int cenId = newDetailData.getId();
        if (v.getId() == R.id.gallery_detail_share_btn) { //分享
           showShareDialog();
        }else if (v.getId() == R.id.tv_look_more) {
            if (commentBean != null) {
                // Opens the full comment page for the same content id and type that the inline
                // comment box uses.
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean); //评论
            }
        }
    }

    private void initComment() {
        String title = newDetailData.getDescription();
        int cenId = newDetailData.getId();
        comment_layout.setReference(this);
        // The post id is the content id, TypeContent.CIRCRE marks the content as a circle post,
        // and the description is used as the comment title.
        commentBean = new CommentBean(0, cenId, TypeContent.CIRCRE.value(), 0, 0, title, "");
        commentBean.setSupportEmo(true);
        comment_layout.setCommentBean(commentBean);
    }

    private void onClickCollect() {
        try {
            //设置收藏信息
            initCollectState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCollectState() {
        // A new bean is built from the loaded post on each call, with the post id given twice and
        // the flag argument false, then handed to the collect layout, replacing the one it held.
        CollectionBean collectionbean = new CollectionBean(newDetailData.getId(), newDetailData.getId(), TypeContent.CIRCRE.value(), 0, false);
        collectionbean.setTitle(newDetailData.getTitle());
        collectionbean.setrId(newDetailData.getId());
        collectionbean.setPublishTime(newDetailData.getPublishTime());
        collect_layout.setCollectionBean(collectionbean);
    }

    private void showShareDialog() {
        // The simple share dialog is built once with four share targets and reused on later taps;
        // its share callbacks take no action.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<ShareEnum>();
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            list.add(ShareEnum.QQ);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareStart() {

                }

                @Override
                public void shareSuccess() {

                }

                @Override
                public void shareFailed() {

                }

                @Override
                public void shareCancel() {

                }
            });
        }

        // The dialog may be created before this check, but nothing is shown until post data
        // exists.
        if(newDetailData==null){
            return;
        }
        String mShareUrl=newDetailData.getShareUrl();; //分享地址
        String mTitle=newDetailData.getTitle(); //分享标题
        String mContent=newDetailData.getDescription();  //分享内容
        String imgUrl = "";
        // The first picture becomes the share image; posts without pictures share with an empty
        // image URL.
        if (newDetailData.getPictureUrlList() != null && newDetailData.getPictureUrlList().size() > 0) {
            imgUrl = newDetailData.getPictureUrlList().get(0).getPicUrl();  //分享图片
        }


        dialogShare.showDialog(mContent,
                " ",
                imgUrl,
                mShareUrl);
    }

    private void initTop() {
        if (newDetailData == null) {
            return;
        }
        Top top = new Top();
        // The content id is turned into a string by concatenation, e.g. id 42 gives "42".
        top.setContentId("" + newDetailData.getId());
        top.setContentType(TypeContent.CIRCRE.value());
        top.setTopCount(newDetailData.getTopCount());
        tlTop.setTopData(top);
    }

    private void showSoundBtn() {
        GSYVideoManager.instance().isNeedMute();
    }

    /**
     * Lets orientationUtils handle the click first, then opens the player in a fullscreen window;
     * the two true flags concern the action bar and status bar.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        orientationUtils.resolveByClick();
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded only while a video has been prepared and the activity is in the
        // foreground.
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused through the shared manager, and isPause blocks forwarding of
        // configuration changes until onResume.
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
        Log.e("TAG", "onResume 执行");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared manager so playback does not go on after the
        // page is gone.
        GSYVideoManager.releaseAllVideos();

    }


    /**
     * isPlay turns true after onPrepared; isPause follows onPause/onResume; together they gate
     * onConfigurationChanged.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * 是否播放全屏
     */
    private boolean mFull = false;

    private void showShareAndFontSizeDialog() {
        if(newDetailData==null){
            return;
        }

        // The combined dialog and its entry list are rebuilt on every open, so the collect entry
        // always reflects the current collection bean.
        List<ShareEnum> list = new ArrayList<>();
        list.add(ShareEnum.WECHAT);
        list.add(ShareEnum.WECHAT_CIRCLE);
        list.add(ShareEnum.SINA);
        list.add(ShareEnum.QQ);
        list.add(ShareEnum.COPY_LINK);


        // The collect entry appears only when the collect layout holds a bean, labelled "cancel"
        // when the bean says the post is already collected.
        if (collect_layout != null && collect_layout.getmCollectionBean() != null) {
            list.add(collect_layout.getmCollectionBean().getIsCollection() ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT);
        }
        list.add(ShareEnum.REPORT);
        dialogShareAndFontSize = new DialogShareAndFontSize(this, list, new ShareAndFontSizeUtilCallBack() {
            @Override
            public void shareStart() {

            }

            @Override
            public void sharePoster() {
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

            @Override
            public void fontSizeChange() {
            }

            @Override
            public void copyLink() {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("" + newDetailData.getShareUrl());
                ToastTools.showToast(mContext, "复制成功");
            }

            @Override
            public void collectClick(int isCollect) {
                //点击收藏
                CollectionHandler.setCollection(collect_layout.getmCollectionBean(), new CallbackInterfaceCollection() {
                    @Override
                    public void onComplete(int isCollect) {
                        List<ShareEnum> shareList = dialogShareAndFontSize.getAdapter().getList();
                        if (shareList != null) {
                            for (int i = 0; i < dialogShareAndFontSize.getAdapter().getList().size(); i++) {
                                if (dialogShareAndFontSize.getAdapter().getList().get(i) == ShareEnum.CANLE_COLLECT || dialogShareAndFontSize.getAdapter().getList().get(i) == ShareEnum.COLLECT) {
                                    dialogShareAndFontSize.getAdapter().getList().set(i, isCollect == 1 ? ShareEnum.CANLE_COLLECT : ShareEnum.COLLECT);
                                    dialogShareAndFontSize.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                        if (collect_layout != null) {
                            collect_layout.checkMemberCollectState();
                        }
                    }
                });



            }

            @Override
            public void reportClick() {
                // Report opens with the post title, id and circle content type, and only after
                // data has loaded.
                if(newDetailData!=null){
                    TJReportProviderImplWrap.getInstance().launchReportActivity(mContext, newDetailData.getTitle(), newDetailData.getId(), TypeContent.CIRCRE.value());
                }

            }
        });


        String imgUrl = "";
        if (newDetailData.getPictureUrlList() != null && newDetailData.getPictureUrlList().size() > 0) {
            imgUrl = newDetailData.getPictureUrlList().get(0).getPicUrl();
        }


        // Shares the description as content with an empty second text, the first picture if any,
        // and the post's share URL.
        dialogShareAndFontSize.showDialog(newDetailData.getDescription(), "", imgUrl, newDetailData.getShareUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to whichever share dialogs exist so that login callbacks from share
        // targets can finish.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }

        if (dialogShareAndFontSize != null) {
            dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
