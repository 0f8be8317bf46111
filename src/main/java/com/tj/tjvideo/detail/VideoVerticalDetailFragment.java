/*
 * Shows one video in a vertical player with title, summary, collection, comment count, comment
 * input and sharing, all driven by a single content request. The content keys come from the
 * fragment arguments, and loadData sends them to VideoApi; the parsed response is stored in data
 * and drives the rest of the screen. If the response carries a pre-roll video ad, that ad plays
 * first in the ad player, and the main video starts from the ad's completion callback; otherwise
 * the main video starts at once. Picking an entry in the related-videos dialog replaces the keys
 * and repeats the same load, so the players, texts and bottom functions are rebuilt for the new
 * content.
 */
package com.tj.tjvideo.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoListener;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.AdType;
import com.tj.tjvideo.bean.ListContentByEssenceChannelBean;
import com.tj.tjvideo.bean.ListContentByEssenceChannelContentListBean;
import com.tj.tjvideo.bean.ResourceType;
import com.tj.tjvideo.bean.VideoContentBean;
import com.tj.tjvideo.bean.VideoContentVideoAdsBean;
import com.tj.tjvideo.bean.VideoContentVideoListBean;
import com.tj.tjvideo.bean.VideoContentVideoListPlayUrlsBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.xutils.common.Callback;

public class VideoVerticalDetailFragment extends JBaseFragment implements View.OnClickListener {

    /**
     * Request keys sent both to getVideoContentById and to listContentByEssenceChannel; they are
     * set from the arguments at start and overwritten when a related video is picked.
     */
    private int contentId;
    private int cId;
    private int fromFlag;
    /**
     * Latest parsed content response; it stays null until a load succeeds with data, and the
     * collection, comment, comment-count and share setup all skip their work while it is null.
     */
    private VideoContentBean data;
    private DialogShare dialogShare;
    private CommentLayout clComment;//评论
    private CollectionLayout clCollection;//收藏
    private CommentNumLayout cnlCommentNum;//评论数量
    private ImageView ivShare;//分享
    private TextView tvTitle, tvSummary;
    private ImageView ivClose;//关闭
    private ImageView ivRelatedVideo;//相关的
    private ImageView ivBlur;
    private AdVideoPlayer adPlayer;
    /**
     * Built from the last pre-roll video ad in the response; when it is non-null, it decides that
     * the ad player starts before the main video.
     */
    private AdVideoModel adVideoModel;//片前广告
    /**
     * Built from the last pause image ad in the response; setPlayerModel loads its image into the
     * vertical player and wires its click handler.
     */
    private AdImg adImg;//暂停广告
    private VerticalVideoPlayer verticalVideoPlayer;
    /**
     * Main video source built from the first play URL of the first video entry; setPlayerModel
     * does nothing while it is null.
     */
    private VodVideoModel vodVideoModel;
    private SeekBar mProgressBar;
    private TextView mCurrentTimeTextView;
    private TextView mTotalTimeTextView;
    private ConstraintLayout clPlayerBottom;
    /**
     * Checked by the progress listener together with mHadSeekTouch before it moves the seek bar.
     */
    protected boolean mTouchingProgressBar = false;
    /**
     * True between the start and the end of a user drag on the seek bar; while it is set, player
     * progress reports leave the bar and the time labels alone, so they do not fight the finger.
     */
    protected boolean mHadSeekTouch = false;

    public VideoVerticalDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The only way to pass the content: initEventAndData reads the "BASE_CONTENT" argument and
     * uses it without null checks, so a fragment built without this bundle fails when it
     * initialises.
     */
    public static VideoVerticalDetailFragment newInstance(BaseContent baseContent) {
        VideoVerticalDetailFragment fragment = new VideoVerticalDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("BASE_CONTENT", baseContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_video_vertical_detail;
    }

    @Override
    protected void initEventAndData() {
        Bundle arguments = getArguments();
        // The id becomes contentId and the content id becomes cId; the type flag supplies fromFlag
        // for every later request and bean.
        BaseContent content = (BaseContent) arguments.getSerializable("BASE_CONTENT");
        contentId = content.getId();
        cId = content.getContentId();
        fromFlag = content.getTypeFlag().getmFromFlag();
        initBottomFunction();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSummary = (TextView) findViewById(R.id.tv_summary);
        clComment = (CommentLayout) findViewById(R.id.cl_comment);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        ivRelatedVideo = (ImageView) findViewById(R.id.iv_related_video);
        ivRelatedVideo.setOnClickListener(this);
        initAdVideoPlayer();
        initVideoPlayer();
        loadData();

    }

    /**
     * Binds the share button, the collection widget and the comment-count widget; the share dialog
     * itself is only built when the button is first pressed.
     */
    private void initBottomFunction() {

        ivShare = (ImageView) findViewById(R.id.iv_share);
        clCollection = (CollectionLayout) findViewById(R.id.cl_collection);
        cnlCommentNum = (CommentNumLayout) findViewById(R.id.cnl_comment_num);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
    }

    /**
     * 初始化片前广告view
     */
    public void initAdVideoPlayer() {
        // The ad player has touch gestures and auto full screen turned off, so the viewer cannot
        // seek or scale the pre-roll.
        adPlayer = (AdVideoPlayer) findViewById(R.id.ad_player);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setAutoFullWithSize(false)
                .setIsTouchWiget(false)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        releaseAdVideo();
                        setPlayerModel();
                    }


                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);

                        if (adVideoModel != null) {
                            BaseContent baseContent = new BaseContent(adVideoModel.getId(), adVideoModel.getContentId(), TypeContent.AD.value(), 0);
                            TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, baseContent);
                        }

                    }

                })
                .build(adPlayer);
    }

    /**
     * 设置广告播放源
     */
    private void setAdPlayerModel() {
        // Does nothing without a player or a pre-roll model. Otherwise it releases the main player
        // first so only the ad is visible and playing, then shows a blurred thumbnail while the ad
        // loads.
        if (adPlayer == null) return;
        if (adVideoModel == null) return;
        releaseVerticalVideo();
        adPlayer.setVisibility(View.VISIBLE);

        ImageView imageView = new ImageView(mContext);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadBlur(imageView, adVideoModel.getThumb());
        adPlayer.setThumbImageView(imageView);
        adPlayer.setUp(adVideoModel);
        adPlayer.startPlayLogic();
    }

    /**
     * 释放广告
     */
    private void releaseAdVideo() {
        // Hides the ad player, releases its current player and resets its view. It is called
        // before the main video starts and after an ad finishes, so the two players never play at
        // once.
        if (adPlayer != null) {
            adPlayer.setVisibility(View.GONE);
            adPlayer.getCurrentPlayer().release();
            adPlayer.onVideoReset();
        }
    }

    /**
     * 初始化播放器
     */
    private void initVideoPlayer() {
        // Besides the player, it binds the external seek bar and time labels in the bottom bar;
        // the player's progress callback and this seek bar keep each other in step.
        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        clPlayerBottom = (ConstraintLayout) findViewById(R.id.cl_player_bottom);
        mProgressBar = (SeekBar) findViewById(R.id.sb_progress);
        mCurrentTimeTextView = (TextView) findViewById(R.id.tv_current);
        mTotalTimeTextView = (TextView) findViewById(R.id.tv_total);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showDragProgressTextOnSeekBar(fromUser, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHadSeekTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (verticalVideoPlayer.getGSYVideoManager() != null) {
                    try {
                        int duration = verticalVideoPlayer.getDuration();
                        int time = seekBar.getProgress() * duration / 100;
                        verticalVideoPlayer.getGSYVideoManager().seekTo(time);
                    } catch (Exception e) {
                        Debuger.printfWarning(e.toString());
                    }
                }

                mHadSeekTouch = false;
            }
        });

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Unlike the ad player, the main player takes touch gestures and goes full screen
        // automatically based on the video size.
        gsyVideoOption.setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Progress can arrive before the bottom-bar views are bound, so the update
                        // is skipped until all three exist.
                        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
                            return;
                        }

                        if (mHadSeekTouch) {
                            return;
                        }

                        // A progress of 0 is not applied, so a zero report leaves the bar where it
                        // was; the current-time label likewise only changes for positions above 0,
                        // while the total time is always refreshed.
                        if (!mTouchingProgressBar && progress != 0) {
                            mProgressBar.setProgress(progress);
                        }
                        mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
                        if (currentPosition > 0) {
                            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentPosition));
                        }
                    }
                })
                .build(verticalVideoPlayer);
        verticalVideoPlayer.setOnVerticalVideoListener(new VerticalVideoListener() {
            @Override
            public void onPrepareing() {
                // A new source is preparing, so the bar and both labels go back to zero and no
                // value from earlier content stays on screen.
                resetProgressAndTime();
            }

            @Override
            public void onPause() {
                // The bottom bar with the seek bar is shown only while paused and hidden again
                // once playback resumes.
                clPlayerBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaying() {
                clPlayerBottom.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // On completion the bar is forced to 100 and the current label copies the total,
                // because the last progress report may come before the very end.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
            }
        });
    }

    /**
     * 设置播放器
     */
    private void setPlayerModel() {
        // Needs both the player and a main video model; with no playable URL in the response,
        // nothing is shown or started.
        if (verticalVideoPlayer == null) return;
        if (vodVideoModel == null) return;
        verticalVideoPlayer.setVisibility(View.VISIBLE);
        // Calls releaseAdVideo even when no ad played, so a leftover ad player is always hidden
        // before the main video starts.
        releaseAdVideo();

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadBlur(imageView, vodVideoModel.getThumb());

        verticalVideoPlayer.setThumbImageView(imageView);
        // The false flag is passed into VerticalVideoPlayer.setUp, whose handling is not part of
        // this class.
        verticalVideoPlayer.setUp(vodVideoModel, false);
        // The pause-ad image and its click handler are attached only when the response carried a
        // pause image ad; otherwise an earlier content's handler is cleared.
        if (adImg != null) {
            final AdImg pauseAdImg = adImg;
            GlideUtils.loadImage(verticalVideoPlayer.getAdImageVIew(), adImg.getImgPath());
            verticalVideoPlayer.setOnClickAdImgListener(new VerticalAdImgListener() {
                @Override
                public void onClickAdImgListener() {
                    // The pause-ad id is passed as both the id and the content id of the AD-type
                    // content being opened.
                    BaseContent baseContent = new BaseContent(pauseAdImg.getId(), pauseAdImg.getId(), TypeContent.AD.value(), 0);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, baseContent);
                }
            });
        } else {
            verticalVideoPlayer.setOnClickAdImgListener(null);
        }

        verticalVideoPlayer.startPlayLogic();

    }

    /**
     * Hides, releases and resets the main player; setAdPlayerModel calls it so a pre-roll for new
     * content does not play over the previous video.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    /**
     * Only user drags update the label, to the time the drag would seek to. For example, a 200000
     * ms video at progress 50 shows the time for 100000 ms. Progress changes made by code leave
     * the label alone.
     */
    protected void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
        if (fromUser) {
            int duration = verticalVideoPlayer.getDuration();
            if (mCurrentTimeTextView != null)
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(duration * progress / 100));
        }
    }

    /**
     * 重置vod进度和时间
     */
    protected void resetProgressAndTime() {
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
    }


    /**
     * Results arrive on the callback. Success with a parsable body stores data and rebuilds the
     * player section. Failure shows a "加载失败" toast and keeps any earlier data. In every case
     * onFinished then sets up the collection, comment count and comment input from whatever data
     * now holds.
     */
    private void loadData() {
        try {
            VideoApi.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseParseBean<VideoContentBean> baseParseBean = VideoParse.parseVideoContentBean(result);
                    // An unparsable body leaves data unchanged, so onFinished below rebuilds the
                    // bottom functions from the earlier content, if there was any.
                    if (baseParseBean == null) return;
                    data = baseParseBean.getData();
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
                    // xUtils calls onFinished after success, error or cancel alike; each init
                    // method checks data for null itself.
                    initCollection();
                    initCommentNum();
                    initComment();
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The three models are cleared first so values from a previous content cannot carry over when
     * a related video is loaded.
     */
    public void handleVideoContentByIdData() {
        if (data == null) return;
        vodVideoModel = null;
        adVideoModel = null;
        adImg = null;

        String imgUrl = data.getImgUrl();
        String title = data.getTitle();
        tvTitle.setText(title);
        String summary = data.getSummary();

        tvSummary.setText(summary);
        List<VideoContentVideoListBean> videoList = data.getVideoList();
        // Only the first play URL of the first video entry is used; empty lists or null entries
        // leave vodVideoModel null, and then setPlayerModel does nothing.
        if (videoList != null && videoList.size() > 0) {
            VideoContentVideoListBean videoContentVideoListBean = videoList.get(0);
            if (videoContentVideoListBean != null) {
                List<VideoContentVideoListPlayUrlsBean> playUrls = videoContentVideoListBean.getPlayUrls();

                if (playUrls != null && playUrls.size() > 0) {
                    VideoContentVideoListPlayUrlsBean videoContentVideoListPlayUrlsBean = playUrls.get(0);
                    if (videoContentVideoListPlayUrlsBean != null) {
                        String playUrl = videoContentVideoListPlayUrlsBean.getPlayUrl();
                        vodVideoModel = new VodVideoModel(title, playUrl, imgUrl, false);
                    }
                }
            }
        }
        List<VideoContentVideoAdsBean> ads = data.getAds();
        if (ads != null && ads.size() > 0) {
            // Every ad is checked in order and each match overwrites the previous one, so with two
            // pre-roll videos the later one is used. A pre-roll that is not a video, or a pause ad
            // that is not an image, is ignored.
            for (int i = 0; i < ads.size(); i++) {
                VideoContentVideoAdsBean videoContentVideoAdsBean = ads.get(i);
                int adType = videoContentVideoAdsBean.getAdType();
                int resourceType = videoContentVideoAdsBean.getResourceType();
                int adId = videoContentVideoAdsBean.getId();
                // This local shadows the field contentId and holds the ad's content id, not the
                // page's.
                int contentId = videoContentVideoAdsBean.getContentId();
                if (adType == AdType.BEFORE_AD.getValue()) {
                    if (resourceType == ResourceType.VIDEO.getValue()) {
                        String adTitle = videoContentVideoAdsBean.getTitle();
                        String videoUrl = videoContentVideoAdsBean.getVideoUrl();
                        String videoPictureUrl = videoContentVideoAdsBean.getVideoPictureUrl();
                        adVideoModel = new AdVideoModel(adTitle, videoUrl, videoPictureUrl);
                        adVideoModel.setId(adId);
                        adVideoModel.setContentId(contentId);

                    }
                } else if (adType == AdType.PAUSE_AD.getValue()) {
                    if (resourceType == ResourceType.IMG.getValue()) {
                        String imgPath = videoContentVideoAdsBean.getImagePath();
                        int adImgId = videoContentVideoAdsBean.getId();
                        String adImgTitle = videoContentVideoAdsBean.getTitle();
                        String adImgUrl = videoContentVideoAdsBean.getUrl();
                        adImg = new AdImg();
                        adImg.setId(adImgId);
                        adImg.setImgPath(imgPath);
                        adImg.setTitle(adImgTitle);
                        adImg.setUrl(adImgUrl);
                    }
                }

            }
        }

        // A pre-roll defers the main video until its onAutoComplete callback; without one, the
        // main video starts at once.
        if (adVideoModel != null) {
            setAdPlayerModel();
        } else {
            setPlayerModel();
        }
    }

    @Override
    public void onClick(View view) {
        // The related button fetches the related list first, and the dialog opens only when that
        // list is non-empty; the close button finishes the hosting activity.
        if (view.getId() == R.id.iv_related_video) {
            loadVideoRelated();
        } else if (view.getId() == R.id.iv_close) {
            getActivity().finish();
        }
    }


    /**
     * Opens a bottom dialog at half the screen height and full width, listing the related items
     * through a binder adapter.
     */
    private void showRelatedVideo(final List<Object> list) {
        ((JDialog) JDialog.Companion.init(getChildFragmentManager())
                .setLayoutRes(R.layout.tjvideo_dialog_fragment_vertical_related)
                .setGravity(Gravity.BOTTOM)
                .setHeightScale(0.5f)
                .setWidthScale(1.0f)
                .setAnimStyle(R.style.tjvideo_bottom_dialog))
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NotNull ViewHolder holder, @NotNull final BaseDialog<?> dialog) {

                        RecyclerView rvList = holder.getView(R.id.rv_list);
                        ImageView ivClose = holder.getView(R.id.iv_related_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        BaseBinderAdapter baseBinderAdapter = new BaseBinderAdapter();

                        baseBinderAdapter.addItemBinder(VerticalRelatedVideoBean.class, new VerticalRelatedVideoBinder(new VideoVerticalRelatedClickListener() {
                            @Override
                            public void onClickVideoVerticalRelated(VerticalRelatedVideoBean bean) {
                                // Picking an item swaps the three request keys to that item and
                                // reloads, which resets the ads and players for the new content
                                // before the dialog is dismissed.
                                contentId = bean.getContentId();
                                cId = bean.getId();
                                fromFlag = bean.getTypeFlag().getmFromFlag();
                                loadData();
                                dialog.dismiss();


                            }
                        }));

                        rvList.setLayoutManager(new LinearLayoutManager(mContext));
                        rvList.setAdapter(baseBinderAdapter);

                        baseBinderAdapter.setList(list);

                    }
                })
                .show();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming go through both managers, because the pre-roll and the main video
        // are tracked separately.
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both managers release all their videos when the fragment is destroyed, so neither the ad
        // nor the main video keeps playing afterwards.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }


    /**
     * 加载相关的视频
     */
    private void loadVideoRelated() {
        // The list is filled inside the callback and handed to showRelatedVideo. A failed, empty
        // or unparsable response returns early and opens no dialog, and errors stay silent.
        final List<Object> list = new ArrayList<>();
        VideoApi.listContentByEssenceChannel(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                BaseParseBean<ListContentByEssenceChannelBean> baseParseBean = VideoParse.parseListContentByEssenceChannelBean(result);
                if (baseParseBean == null) return;
                ListContentByEssenceChannelBean listContentByEssenceChannelBean = baseParseBean.getData();
                if (listContentByEssenceChannelBean == null) return;
                List<ListContentByEssenceChannelContentListBean> contentList = listContentByEssenceChannelBean.getContentList();
                if (contentList == null || contentList.size() <= 0) return;
                for (int i = 0; i < contentList.size(); i++) {
                    ListContentByEssenceChannelContentListBean listContentByEssenceChannelContentListBean = contentList.get(i);
                    int id = listContentByEssenceChannelContentListBean.getId();
                    int contentId = listContentByEssenceChannelContentListBean.getContentId();
                    int fromFlag = listContentByEssenceChannelContentListBean.getFromFlag();
                    String title = listContentByEssenceChannelContentListBean.getTitle();
                    String imgUrl = listContentByEssenceChannelContentListBean.getImgUrl();
                    String publishTime = listContentByEssenceChannelContentListBean.getPublishTime();
                    String duration = listContentByEssenceChannelContentListBean.getDuration();
                    // Each item carries its own id, content id and from-flag as VIDEO content;
                    // these are what onClickVideoVerticalRelated copies back into the request
                    // keys.
                    VerticalRelatedVideoBean verticalRelatedVideoBean = new VerticalRelatedVideoBean(id, contentId, TypeContent.VIDEO.value(), fromFlag);
                    verticalRelatedVideoBean.setTitle(title);
                    verticalRelatedVideoBean.setImgUrl(imgUrl);
                    verticalRelatedVideoBean.setPublishTime(publishTime);
                    verticalRelatedVideoBean.setDuration(duration);
                    list.add(verticalRelatedVideoBean);

                }
                showRelatedVideo(list);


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
     * Builds the collection bean from the loaded content, passing its current collected state so
     * the widget opens showing it; the record id is also the content's id.
     */
    private void initCollection() {
        if (data != null) {
            CollectionBean collectionBean = new CollectionBean(data.getId(), data.getContentId(), TypeContent.VIDEO.value(), fromFlag, data.isCollect());
            collectionBean.setTitle(data.getTitle());
            collectionBean.setImageUrl(data.getImgUrl());
            collectionBean.setrId(data.getId());
            collectionBean.setPublishTime(data.getPublishTime());
            clCollection.setCollectionBean(collectionBean);
        }
    }

    /**
     * 初始化评论数量
     */
    private void initCommentNum() {
        if (data != null) {
            // The CommentBean is built inside the click handler, so it reads data at the moment of
            // the tap.
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    CommentBean commentBean = new CommentBean(data.getContentId(), data.getId(), TypeContent.VIDEO.value(), fromFlag, 0, data.getTitle(), "");
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }

            });
            cnlCommentNum.setCommentNum(data.getCommentCount());
        }
    }

    /**
     * 初始化分享
     */
    private void initShare() {

        // The share dialog is created on the first tap with five platforms and reused afterwards;
        // it only appears once content has loaded, since its title, subtitle, image and link come
        // from data.
        if (dialogShare == null) {
            List<ShareEnum> listSharePlatform = new ArrayList<>();
            listSharePlatform.add(ShareEnum.QQ);
            listSharePlatform.add(ShareEnum.QZONE);
            listSharePlatform.add(ShareEnum.WECHAT);
            listSharePlatform.add(ShareEnum.WECHAT_CIRCLE);
            listSharePlatform.add(ShareEnum.SINA);
            dialogShare = new DialogShare(getActivity(), listSharePlatform, new ShareUtilCallBack() {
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
        if (data != null) {
            dialogShare.showDialog(data.getTitle(), data.getSubtitle(), data.getImgUrl(), data.getShareUlr());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share dialog through its SSO handler so a share flow that
        // went through another activity can finish; before the first share tap there is no dialog
        // and the result is ignored.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * 评论
     */
    private void initComment() {
        if (data != null) {
            // The comment input gets the hosting activity and a CommentBean keyed on the loaded
            // content's id and content id as VIDEO type.
            clComment.setReference(getActivity());
            CommentBean commentBean = new CommentBean(data.getId(), data.getContentId(), TypeContent.VIDEO.value(), fromFlag, 0, data.getTitle(), "");

            clComment.setCommentBean(commentBean);
        }
    }


}
