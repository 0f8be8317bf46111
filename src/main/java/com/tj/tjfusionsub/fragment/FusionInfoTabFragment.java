/*
 * Shows one tab of fusion news as a paged, pull-to-refresh list, picked by a content type and an
 * id taken from the fragment arguments, with one list video player that floats as a small window
 * while its row is scrolled out of view. initEventAndData runs initView, which wires the refresh,
 * load-more and retry listeners and sets up the video helper, and then starts the first load.
 * loadFusionContent serves every load path: it keeps the page number and a cursor made from the
 * last item's published time, and its callback either replaces or appends adapter content. The
 * scroll listener stores the first and last visible positions, which the small-window quit
 * callback reads later. Playback is released on refresh, on pause and when the tab is hidden,
 * unless the player is full screen.
 */
package com.tj.tjfusionsub.fragment;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.FusionInfoSmartRefreshView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.adapter.FusionNewsItemAdapter;
import com.tj.tjfusionsub.bean.MediaDetailNewsListResponse;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjfusionsub.http.FusionJsonParser;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Description:融合次级TAB栏目fragment，包括精推和其他融合tab
 */
public class FusionInfoTabFragment extends JBaseFragment {
    /**
     * Argument keys read in initView; KEY_CONTENT_ID carries the string that is sent to the API as
     * mDetailId.
     */
    public static final String KEY_CONTENT_TYPE = "KEY_CONTENT_TYPE";
    public static final String KEY_CONTENT_ID = "KEY_CONTENT_ID";
    /**
     * Request paging: set to page 1 on refresh, advanced on load-more, and moved back one page
     * when a load-more fails.
     */
    private Page mPage = new Page();
    private FusionInfoSmartRefreshView mSmartRefreshView;
    //当前内容类型- 是精推还是其他
    private int mCurrentType = 0;
    /**
     * Cursor sent with every request: -1 after a refresh, then the published time of the last item
     * loaded so far.
     */
    private long mLastContentId;
    //详情或者其他id
    private String mDetailId;
    //视屏播放
    GSYVideoHelper smallVideoHelper;

    /**
     * Written only in onScrolled and read by onQuitSmallWidget, so both stay 0 until the list is
     * first scrolled.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    /**
     * The same builder is handed to the adapter together with smallVideoHelper at the end of
     * initListSmallVideo.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private LinearLayoutManager linearLayoutManager;

    public static FusionInfoTabFragment newInstance(int countType, String type) {
        FusionInfoTabFragment fragment = new FusionInfoTabFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CONTENT_TYPE, countType);
        args.putString(KEY_CONTENT_ID, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_fragment_info_tab_layout;
    }

    private FusionNewsItemAdapter mFusionNewsItemAdapter;

    @Override
    protected void initEventAndData() {
        // initView must run first because loadFusionContent uses mSmartRefreshView and
        // mFusionNewsItemAdapter, which are created there.
        initView();
        loadFusionContent(true, true);
    }

    private void initView() {
        mPage.setPageNo(1);
        if (getArguments() != null) {
            mCurrentType = getArguments().getInt(KEY_CONTENT_TYPE, 0);
            mDetailId = getArguments().getString(KEY_CONTENT_ID);
        }
        mSmartRefreshView = (FusionInfoSmartRefreshView) findViewById(R.id.smart_refresh_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh reloads page 1 without the full loading view, and load-more asks for the
        // next page.
        mSmartRefreshView.setOnRefreshListener(new FusionInfoSmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFusionContent(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFusionContent(false, false);
            }
        });
        mSmartRefreshView.setOnReTryListener(new FusionInfoSmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadFusionContent(true, true);
            }
        });
        // The adapter is created before initListSmallVideo runs, so the null check there passes
        // and the adapter receives the video helper.
        mFusionNewsItemAdapter = new FusionNewsItemAdapter();
        mSmartRefreshView.setAdapter(mFusionNewsItemAdapter);
        initListSmallVideo();
    }

    /**
     * 加载聚合内容数据
     * @param showLoading 是否调用loading
     * @param isResfresh  是否是下拉刷新
     */
    private void loadFusionContent(boolean showLoading, boolean isResfresh) {
        if (showLoading) {
            mSmartRefreshView.showLoading();
        }
        if (isResfresh) {
            // Any playing video is released before page 1 replaces the rows, so the helper's play
            // position does not refer to rows that are about to be swapped out.
            if (smallVideoHelper != null) {
                smallVideoHelper.releaseVideoPlayer();
            }
            mPage.setPageNo(1);
            mLastContentId = -1;
        } else {
            // On failure this step is undone in onSuccess's catch block or in onError.
            mPage.nextPage();
        }
        FusionApi.getFusionDetailContent(mDetailId, mCurrentType, mPage.getPageNo(), mPage.getPageSize(), mLastContentId, new Callback.CommonCallback<String>() {
            // Set by a parse failure or a network error and read in onFinished to choose between
            // the error view and the no-data view.
            private boolean mLoadFailed;
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(String s) {
                if (isActivityFinish()) {
                    return;
                }
                if (!StringUtil.isEmpty(s)) {
                    try {
                        Type objectType = new TypeToken<MediaDetailNewsListResponse>() {}.getType();
                        MediaDetailNewsListResponse mediaDetailNewsListResponse = GsonTool.getGson().fromJson(s, objectType);
                        List<RainbowBean> rainBowBeans = FusionJsonParser.getRainBowBeanFromFusionDetail(mediaDetailNewsListResponse.getData());
                        // After a refresh pageNo is 1, so the rows are replaced; on any later page
                        // they are appended. An empty response string skips this block, and
                        // onFinished then shows no data if the list is still empty.
                        if (mPage.getPageNo() == 1) {
                            mFusionNewsItemAdapter.setContents(rainBowBeans);
                        } else {
                            mFusionNewsItemAdapter.addContents(rainBowBeans);
                        }
                        // An empty page leaves the cursor unchanged, so it stays -1 right after a
                        // refresh that returns nothing.
                        if (rainBowBeans.size() > 0) {
                            RainbowBean rainbowBean = rainBowBeans.get(rainBowBeans.size() - 1);
                            mLastContentId = rainbowBean.getBbPublishedTime();
                        }
                        mFusionNewsItemAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadFailed = true;
                        // Moving back one page lets the next load-more ask for the same page
                        // again. For example, page 3 fails, pageNo becomes 2, and nextPage then
                        // requests 3 again.
                        if (mPage.getPageNo() > 1) {
                            mPage.setPageNo(mPage.getPageNo() - 1);
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                // The page rollback runs before the finish check, so paging stays consistent even
                // if the activity is closing.
                mLoadFailed = true;
                if (mPage.getPageNo() > 1) {
                    mPage.setPageNo(mPage.getPageNo() - 1);
                }
                if (isActivityFinish()) {
                    return;
                }
                // Rows that are already loaded are kept; the error view only appears when there is
                // nothing to show.
                if (mFusionNewsItemAdapter.isEmpty()) {
                    mSmartRefreshView.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after either success or error: it stops both refresh indicators, and for an
                // empty list shows the error view only when a failure was recorded.
                if (isActivityFinish()) {
                    return;
                }
                mSmartRefreshView.hideLoading();
                mSmartRefreshView.finishRefreshAndLoadMore();
                if (mFusionNewsItemAdapter.isEmpty()) {
                    if (mLoadFailed) {
                        mSmartRefreshView.showNetError();
                    } else {
                        mSmartRefreshView.showNoData();
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (smallVideoHelper != null) {
                if (!smallVideoHelper.isFull()) {
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.smallVideoToNormal();
                    }
                    smallVideoHelper.releaseVideoPlayer();
                    GSYVideoManager.releaseAllVideos();
                }
            } else {
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //释放掉视频
        if (smallVideoHelper != null) {
            if (!smallVideoHelper.isFull()) {
                if (smallVideoHelper.isSmall()) {
                    smallVideoHelper.smallVideoToNormal();
                }
                smallVideoHelper.releaseVideoPlayer();
                GSYVideoManager.releaseAllVideos();
            }
        } else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * One helper is shared by the whole list: the builder sets full-screen, caching and Wi-Fi
     * prompt behaviour, and the callbacks keep the small window in step with scrolling.
     */
    private void initListSmallVideo() {
        //小窗的播放器
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true) //是否边播放边缓存
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG 当前视频需要播放的视频
                        if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                            int position = smallVideoHelper.getPlayPosition();
                            if ((position < firstVisibleItem) || (position > lastVisibleItem)) {
                                //播放项已移出可视区域，释放播放器
                                smallVideoHelper.releaseVideoPlayer();
                                mFusionNewsItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        mSmartRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //大于0说明有播放,//对应的播放列表TAG
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                    //当前播放的position
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的是时候
                    if ((position < firstVisibleItem) || (position > lastVisibleItem)) {
                        // The window is created only while the player is neither small nor full
                        // screen, so repeated scroll events do not open it again.
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            //小窗口的大小：屏宽一半，16:9
                            int size = ViewUtils.getScreenWidth(mContext) / 2;
                            // For example, a 1080-pixel-wide screen gives a size of 540 and a
                            // height of 540*9/16 = 303 after integer division.
                            int heightSize = size * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(size, heightSize), true, true);
                        }
                    } else {
                        // Once the playing row is back in view, the floating window returns to it.
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });
        if (mFusionNewsItemAdapter != null) {
            mFusionNewsItemAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }
}
