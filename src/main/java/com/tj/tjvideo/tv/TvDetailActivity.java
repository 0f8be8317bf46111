/*
 * Plays one video inline at the top of the screen and lists related videos below it, with share,
 * collection, comment-count and top-count controls around it. The content to show arrives as a
 * serialized BaseContent in the launch intent. Its content id, id and source flag drive two
 * requests. One request loads the video details, which feed the player and, once that request
 * finishes, the other controls. The other request loads the related list. Tapping a related item
 * swaps those three values and reloads only the details, so the player and controls change while
 * the related list stays. GSYVideoManager pauses, resumes and releases playback with the
 * activity's lifecycle.
 */
package com.tj.tjvideo.tv;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.ListContentByEssenceChannelBean;
import com.tj.tjvideo.bean.ListContentByEssenceChannelContentListBean;
import com.tj.tjvideo.bean.VideoContentBean;
import com.tj.tjvideo.bean.VideoContentVideoListBean;
import com.tj.tjvideo.bean.VideoContentVideoListPlayUrlsBean;
import com.tj.tjvideo.bean.VideoSectionBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBinder;
import com.tj.tjvideo.binders.VideoSectionBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 电视详情页面
 */
public class TvDetailActivity extends JBaseActivity {

    /**
     * Created in code and added to the player container. The same instance is reused for every
     * video shown on this screen.
     */
    private VodVideoPlayer vodVideoPlayer;
    /**
     * Together with fromFlag, these identify the content whose details are loaded. They start from
     * the intent and are overwritten when a related item is tapped.
     */
    private int contentId, cId;
    /**
     * Latest parsed details, read by the player setup, the share dialog and the bottom controls.
     * It stays null until a details request succeeds, and each of those readers skips its work
     * while it is null.
     */
    private VideoContentBean videoContentBeanBaseParseBeanData;
    private ImageView ivShare;
    private DialogShare dialogShare;
    private CollectionLayout clCollection;
    private CommentNumLayout cnlCommentNum;
    private int fromFlag;
    private RecyclerView rvList;
    private BaseBinderAdapter binderAdapter;
    private TopLayout tlTop;
    private FrameLayout flTvplayer;

    /**
     * Starts the activity rather than returning an instance. The BaseContent travels as a
     * Serializable extra under the key that initEventAndData reads back.
     */
    public static void newInstance(Context context, BaseContent baseContent) {
        Intent intent = new Intent(context, TvDetailActivity.class);
        intent.putExtra("BASE_CONTENT", baseContent);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_tv_detail;
    }

    @Override
    protected void initEventAndData() {
        // Views must be bound before the adapter and player are set up, and the player must exist
        // before loadData can hand it a model.
        initBottomFunction();
        // Requires the BASE_CONTENT extra that newInstance supplies, with a non-null type flag,
        // because both are used without checks.
        BaseContent baseContent = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        contentId = baseContent.getContentId();
        cId = baseContent.getId();
        fromFlag = baseContent.getTypeFlag().getmFromFlag();
        flTvplayer = findViewById(R.id.fl_tv_player);
        rvList = findViewById(R.id.rv_list);
        tlTop = findViewById(R.id.tl_top);
        initRvAdapter();
        initTvVideoPlayer();
        loadData();
        loadVideoRelated();
    }

    private void initRvAdapter() {
        binderAdapter = new BaseBinderAdapter();
        // The list shows section headers and vertical related-video rows.
        binderAdapter.addItemBinder(VideoSectionBean.class, new VideoSectionBinder())
                .addItemBinder(VerticalRelatedVideoBean.class, new VerticalRelatedVideoBinder(new VideoVerticalRelatedClickListener() {
                    @Override
                    public void onClickVideoVerticalRelated(VerticalRelatedVideoBean verticalRelatedVideoBean) {
                        // Tapping a related item switches the screen to that video. The three ids
                        // are replaced and the details reload, which restarts the player with the
                        // new URL and rebuilds the bottom controls. The related list itself is not
                        // reloaded.
                        contentId = verticalRelatedVideoBean.getContentId();
                        cId = verticalRelatedVideoBean.getId();
                        fromFlag = verticalRelatedVideoBean.getTypeFlag().getmFromFlag();
                        loadData();
                    }
                }));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(binderAdapter);
    }

    private void initTvVideoPlayer() {
        vodVideoPlayer = new VodVideoPlayer(mContext);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are enabled on the inline player, and the full-screen transition
        // animation is turned off.
        gsyVideoOption
                .setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                }).build(vodVideoPlayer);

        vodVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vodVideoPlayer.startPlayLogic();
            }
        });
        // Full-screen opens a separate player window. getCurPlay and onBackPressed both account
        // for it.
        vodVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vodVideoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
        // The player's back button goes through onBackPressed, so it leaves full-screen first
        // before closing the activity.
        vodVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        vodVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The player is attached only when the layout has the container.
        if (flTvplayer != null) {
            flTvplayer.addView(vodVideoPlayer);
        }

    }

    /**
     * Each new model gets a fresh blurred thumbnail and starts playing at once, so loading a
     * related item replaces what was playing. A null model is ignored.
     */
    private void setTvModel(VodVideoModel vodVideoModel) {
        if (vodVideoPlayer != null && vodVideoModel != null) {
            ImageView thumbImageView = new ImageView(mContext);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadBlur(thumbImageView, vodVideoModel.getThumb());
            vodVideoPlayer.setThumbImageView(thumbImageView);
            vodVideoPlayer.setUp(vodVideoModel);
            vodVideoPlayer.startPlayLogic();
        }
    }

    /**
     * Returns the fullscreen player when one is showing, otherwise the inline player.
     */
    private GSYVideoPlayer getCurPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull reports whether it closed a full-screen player. When it did, the back
        // press is consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    private void initBottomFunction() {
        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShare();
            }
        });
    }

    private void initShare() {
        // Built once and reused for later taps.
        if (dialogShare == null) {
            List<ShareEnum> enums = new ArrayList<>();
            enums.add(ShareEnum.QQ);
            enums.add(ShareEnum.WECHAT);
            enums.add(ShareEnum.WECHAT_CIRCLE);
            enums.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, enums, new ShareUtilCallBack() {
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
        // Share does nothing until details have loaded. It then uses the title, subtitle, image
        // and share link of the most recently loaded video.
        if (videoContentBeanBaseParseBeanData != null) {
            dialogShare.showDialog(videoContentBeanBaseParseBeanData.getTitle(), videoContentBeanBaseParseBeanData.getSubtitle(), videoContentBeanBaseParseBeanData.getImgUrl(), videoContentBeanBaseParseBeanData.getShareUlr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share dialog so that flows returning through another activity
        // can finish. It is skipped before the dialog exists.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Requests details for the current three ids. Success replaces the stored details and restarts
     * the player, while failure shows a toast and keeps the previous details. onFinished runs
     * either way and rebuilds the collection, comment-count and top controls from whatever details
     * are stored, so after a failed switch they still reflect the earlier video.
     */
    private void loadData() {
        try {
            VideoApi.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseParseBean<VideoContentBean> videoContentBeanBaseParseBean = VideoParse.parseVideoContentBean(result);
                    // An unparsable response returns without touching stored state or the player.
                    if (videoContentBeanBaseParseBean == null) {
                        return;
                    }
                    videoContentBeanBaseParseBeanData = videoContentBeanBaseParseBean.getData();
                    handleVideoContentByIdData();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastTools.showToast(mContext, "加载失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    initCollection();
                    initCommentNum();
                    initTop();
                }
            });
        } catch (Throwable throwable) {
            // Anything thrown while issuing the request is only printed, and the screen keeps its
            // current state.
            throwable.printStackTrace();
        }
    }

    private void initTop() {
        if (videoContentBeanBaseParseBeanData != null) {
            Top top = new Top();
            // The numeric id is turned into a string by concatenation because Top stores the
            // content id as text.
            top.setContentId(videoContentBeanBaseParseBeanData.getId() + "");
            top.setContentType(videoContentBeanBaseParseBeanData.getContentType());
            top.setTopCount(videoContentBeanBaseParseBeanData.getTopCount());
            tlTop.setTopData(top);
        }
    }

    /**
     * Sets up the player from the loaded video content.
     */
    public void handleVideoContentByIdData() {
        if (videoContentBeanBaseParseBeanData != null) {
            String imgUrl = videoContentBeanBaseParseBeanData.getImgUrl();
            String title = videoContentBeanBaseParseBeanData.getTitle();
            videoContentBeanBaseParseBeanData.getSummary();
            List<VideoContentVideoListBean> videoList = videoContentBeanBaseParseBeanData.getVideoList();
            // Only the first video and its first play URL are used. The URL falls back to empty
            // when either list is missing or empty, or an entry is null; for example, a first
            // video with an empty play-URL list still sets up the player with the title and
            // thumbnail but no URL.
            String playUrl = "";
            if (videoList != null && videoList.size() > 0) {
                VideoContentVideoListBean videoContentVideoListBean = videoList.get(0);
                if (videoContentVideoListBean != null) {
                    List<VideoContentVideoListPlayUrlsBean> playUrls = videoContentVideoListBean.getPlayUrls();
                    if (playUrls != null && playUrls.size() > 0) {
                        VideoContentVideoListPlayUrlsBean videoContentVideoListPlayUrlsBean = playUrls.get(0);
                        if (videoContentVideoListPlayUrlsBean != null) {
                            playUrl = videoContentVideoListPlayUrlsBean.getPlayUrl();
                        }
                    }
                }
            }
            VodVideoModel vodVideoModel = new VodVideoModel(title, playUrl, imgUrl, false);
            setTvModel(vodVideoModel);
        }
    }

    /**
     * 初始化收藏
     */
    private void initCollection() {
        if (videoContentBeanBaseParseBeanData != null) {
            // The details id is passed both as the bean's id and as its rId.
            CollectionBean collectionBean = new CollectionBean(videoContentBeanBaseParseBeanData.getId(),
                    videoContentBeanBaseParseBeanData.getContentId(), TypeContent.VIDEO.value(), fromFlag,
                    videoContentBeanBaseParseBeanData.isCollect());
            collectionBean.setTitle(videoContentBeanBaseParseBeanData.getTitle());
            collectionBean.setImageUrl(videoContentBeanBaseParseBeanData.getImgUrl());
            collectionBean.setrId(videoContentBeanBaseParseBeanData.getId());
            collectionBean.setPublishTime(videoContentBeanBaseParseBeanData.getPublishTime());
            clCollection.setCollectionBean(collectionBean);
        }
    }

    private void initCommentNum() {
        if (videoContentBeanBaseParseBeanData != null) {
            // The listener reads the stored details when tapped, not when set, so after switching
            // videos it opens comments for whichever video was loaded last.
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    CommentBean commentBean = new CommentBean(videoContentBeanBaseParseBeanData.getContentId(), videoContentBeanBaseParseBeanData.getId(), TypeContent.VIDEO.value(), fromFlag,
                            0, videoContentBeanBaseParseBeanData.getTitle(), "");
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            cnlCommentNum.setCommentNum(videoContentBeanBaseParseBeanData.getCommentCount());
        }
    }

    /**
     * Fetches related videos once, for the ids the screen started with. On success with a
     * non-empty list, the adapter is filled with one section header followed by one row per item.
     * A missing or empty list, or any failure, leaves the list empty with no header.
     */
    private void loadVideoRelated() {
        List<Object> list = new ArrayList<>();
        VideoApi.listContentByEssenceChannel(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                BaseParseBean<ListContentByEssenceChannelBean> listContentByEssenceChannelBeanBaseParseBean = VideoParse.parseListContentByEssenceChannelBean(result);
                if (listContentByEssenceChannelBeanBaseParseBean != null) {
                    ListContentByEssenceChannelBean listContentByEssenceChannelBean = listContentByEssenceChannelBeanBaseParseBean.getData();
                    if (listContentByEssenceChannelBean != null) {
                        List<ListContentByEssenceChannelContentListBean> contentList = listContentByEssenceChannelBean.getContentList();
                        if (contentList != null && contentList.size() > 0) {
                            VideoSectionBean videoSectionBean = new VideoSectionBean();
                            videoSectionBean.setSectionName("相关视频");
                            list.add(videoSectionBean);
                            for (int i = 0; i < contentList.size(); i++) {
                                ListContentByEssenceChannelContentListBean listContentByEssenceChannelContentListBean = contentList.get(i);
                                int id = listContentByEssenceChannelContentListBean.getId();
                                // These locals shadow the fields of the same name; the fields are
                                // not changed here.
                                int contentId = listContentByEssenceChannelContentListBean.getContentId();
                                int fromFlag = listContentByEssenceChannelContentListBean.getFromFlag();
                                String title = listContentByEssenceChannelContentListBean.getTitle();
                                String imgUrl = listContentByEssenceChannelContentListBean.getImgUrl();
                                String publishTime = listContentByEssenceChannelContentListBean.getPublishTime();
                                String duration = listContentByEssenceChannelContentListBean.getDuration();
                                VerticalRelatedVideoBean verticalRelatedVideoBean = new VerticalRelatedVideoBean(id, contentId, TypeContent.VIDEO.value(), fromFlag);
                                verticalRelatedVideoBean.setTitle(title);
                                verticalRelatedVideoBean.setImgUrl(imgUrl);
                                verticalRelatedVideoBean.setPublishTime(publishTime);
                                verticalRelatedVideoBean.setDuration(duration);
                                list.add(verticalRelatedVideoBean);
                            }
                            // Replaces the adapter contents in one call, after every row has been
                            // built.
                            binderAdapter.setList(list);
                        }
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
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming go through the shared manager, which controls whichever player is
        // active, inline or full-screen.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by the manager when the screen is destroyed, so playback does
        // not outlive the activity.
        GSYVideoManager.releaseAllVideos();
    }

}
