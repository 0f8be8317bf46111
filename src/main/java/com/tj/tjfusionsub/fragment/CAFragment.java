/*
 * A tab fragment that loads a paged list of media items for one detail id and content type and
 * shows them in a refreshable list. Tapping a row opens a web page for it. Rows can also play
 * video inline. initEventAndData runs initView, which reads the arguments, wires refresh,
 * load-more and retry to loadFusionContent, creates the adapter and then sets up the video helper.
 * loadFusionContent resets or advances the shared paging state before each request, and its
 * callback replaces or appends rows. A scroll listener tracks the visible row range, which decides
 * when the playing video moves into or out of a floating small window; playback is released on
 * refresh, pause and hide.
 */
package com.tj.tjfusionsub.fragment;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.FusionInfoSmartRefreshView;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.adapter.CAItemAdapter;
import com.tj.tjfusionsub.bean.MediaDetailNewsListResponse;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import org.xutils.common.Callback;

public class CAFragment extends JBaseFragment {

    public static final String KEY_CONTENT_TYPE = "KEY_CONTENT_TYPE";
    //详情id
    public static final String KEY_CONTENT_ID = "KEY_CONTENT_ID";

    /**
     * Content type sent with every request; stays 0 when no arguments were set.
     */
    private int mCurrentType = 0;

    //页数
    private Page mPage = new Page();
    /**
     * Created in the layout; initView must look it up before loadFusionContent or
     * initListSmallVideo touch it.
     */
    private FusionInfoSmartRefreshView mSmartRefreshView;
    private CAItemAdapter caItemAdapter;
    //当前最后一条数据的ID
    private long mLastContentId;

    /**
     * Detail id passed to FusionApi with every page request; null if the fragment was built
     * without arguments.
     */
    private String mDetailId;

    /**
     * Kept as a field so the scroll listener can ask it for the first and last visible positions.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Updated on each scroll; the quit-small-window callback reads the last range recorded here,
     * so it stays 0 until the list has scrolled.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * 小窗口的控制类
     */
    GSYVideoHelper smallVideoHelper;


    /**
     * Use this factory so initView can read type and id from the arguments; the id is also the
     * only source of mDetailId.
     */
    public static CAFragment newInstance(int type, String detailId) {
        CAFragment fragment = new CAFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CONTENT_TYPE, type);
        bundle.putString(KEY_CONTENT_ID, detailId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_fragment_info_tab_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadFusionContent(true, true);
    }

    /**
     * Order matters: the adapter must exist before initListSmallVideo, which hands it the video
     * helper.
     */
    private void initView() {
        mPage.setPageNo(1);
        if (getArguments() != null) {
            mCurrentType = getArguments().getInt(KEY_CONTENT_TYPE, 0);
            mDetailId = getArguments().getString(KEY_CONTENT_ID);
        }
        mSmartRefreshView = findViewById(R.id.smart_refresh_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);
        mSmartRefreshView.setOnRefreshListener(new FusionInfoSmartRefreshView.RefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        loadFusionContent(false, true);
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        loadFusionContent(false, false);
                    }
                }
        );
        mSmartRefreshView.setOnReTryListener(
                new FusionInfoSmartRefreshView.OnReTryListener() {
                    @Override
                    public void onRetry() {
                        loadFusionContent(true, true);
                    }
                }
        );
        caItemAdapter = new CAItemAdapter(getContext());
        mSmartRefreshView.setAdapter(caItemAdapter);
        caItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MediaDetailNewsListResponse.MediaDetailNewsResponse item = caItemAdapter.getItem(position);
                // 点击list跳到H5商品详情界面
                String url;
                // Items of type "productType" open a product page by id; any other type opens a
                // work detail page with the same id as workId.
                if (TextUtils.equals(item.getType(), "productType")) {
                    // 商品
                    url = String.format("%s#/trade/product?id=%s", "https://trade.example/", item.getData().getId());
                } else {
                    // 作品
                    url = String.format("%s#/trade/detail?workId=%s", "https://trade.example/", item.getData().getId());
                }
                TJWebProviderImplWrap.getInstance().launchWebForResult(getContext(), url, -1);
            }
        });
        initListSmallVideo();
    }


    /**
     * The first flag only controls the full-screen loading view; the second chooses between
     * starting over from page 1 and fetching the next page.
     */
    private void loadFusionContent(boolean islShowLoading, boolean isRefresh) {

        if (islShowLoading) {
            mSmartRefreshView.showLoading();
        }
        // A refresh releases any playing video, because the rows it belongs to are about to be
        // replaced.
        if (isRefresh) {
            if (smallVideoHelper != null) {//页面刷新释放video的资源
                smallVideoHelper.releaseVideoPlayer();
            }
            mPage.setPageNo(1);
            // -1 marks "no cursor yet"; later it holds the timestamp of the last loaded row.
            mLastContentId = -1L;
        } else {
            // Load-more advances the page first; the failure paths below subtract one so a failed
            // page is requested again next time.
            mPage.nextPage();
        }

        FusionApi.getFusionDetailContent(mDetailId, mCurrentType, mPage.getPageNo(), mPage.getPageSize(), mLastContentId,
                new Callback.CommonCallback<String>() {
                    // A new callback is made per request, so this flag describes only the current
                    // request and starts false.
                    private boolean mLoadFailed;
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String s) {
                        // Drops the result once the host activity is finishing, so no views are
                        // touched after teardown.
                        if (isActivityFinish()) {
                            return;
                        }
                        // An empty body is ignored: nothing is added and mLoadFailed stays false,
                        // so an empty list ends up showing the no-data view.
                        if (!StringUtil.isEmpty(s)) {
                            try {
                                MediaDetailNewsListResponse response = GsonTool.getGson().fromJson(s, new TypeToken<MediaDetailNewsListResponse>() {
                                }.getType());
                                // Page 1 means a refresh or first load, so the list is replaced;
                                // any later page is appended.
                                if (mPage.getPageNo() == 1) {
                                    caItemAdapter.setList(response.getData());
                                } else {
                                    caItemAdapter.addData(response.getData());
                                }
                                // The cursor moves only when rows arrived; an empty page keeps the
                                // old timestamp for the next load-more.
                                if (response.getData().size() > 0) {
                                    MediaDetailNewsListResponse.MediaDetailNewsResponse lastInfo = response.getData().get(response.getData().size() - 1);
                                    mLastContentId = lastInfo.getTimestamp();
                                }

                                caItemAdapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                                mLoadFailed = true;
                                // A parse failure on a refresh leaves the page at 1; only
                                // load-more is rolled back.
                                if (!isRefresh) {
                                    mPage.setPageNo(mPage.getPageNo() - 1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        throwable.printStackTrace();
                        // The rollback happens before the finishing check so the page number stays
                        // right even if the UI is skipped.
                        mLoadFailed = true;
                        if (!isRefresh) {
                            mPage.setPageNo(mPage.getPageNo() - 1);
                        }
                        if (isActivityFinish()) {
                            return;
                        }
                        // With rows already shown, a failed load-more keeps the list and shows no
                        // error view.
                        if (caItemAdapter.getItemCount() == 0) {
                            mSmartRefreshView.showNetError();
                        }

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    // Runs after success or error: it stops the spinners and picks the empty-state
                    // view, an error view if this request failed and a no-data view otherwise.
                    @Override
                    public void onFinished() {
                        if (isActivityFinish()) {
                            return;
                        }
                        mSmartRefreshView.hideLoading();
                        mSmartRefreshView.finishRefreshAndLoadMore();
                        if (caItemAdapter.getItemCount() == 0) {
                            if (mLoadFailed) {
                                mSmartRefreshView.showNetError();
                            } else {
                                mSmartRefreshView.showNoData();
                            }
                        }
                    }
                }
        );
    }

    /**
     * When the tab is hidden, playback is stopped unless the video is fullscreen; a small window
     * is first returned to normal so the helper can release it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            if (smallVideoHelper != null) {//释放video的资源
                if(!smallVideoHelper.isFull()){
                    if (smallVideoHelper.isSmall()){
                        smallVideoHelper.smallVideoToNormal();
                    }
                    smallVideoHelper.releaseVideoPlayer();
                    GSYVideoManager.releaseAllVideos();
                }
            }else{
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

    /**
     * Same release rule as when hidden: a fullscreen video survives a pause, any other playback is
     * stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null ) {//释放video的资源
            if(!smallVideoHelper.isFull()){
                if (smallVideoHelper.isSmall()){
                    smallVideoHelper.smallVideoToNormal();
                }
                smallVideoHelper.releaseVideoPlayer();
                GSYVideoManager.releaseAllVideos();
            }
        }else{
            // With no helper created yet, all players are still released.
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Needs mSmartRefreshView and caItemAdapter already set up, since it attaches a scroll
     * listener and passes the helper to the adapter.
     */
    private void initListSmallVideo() {
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Options shared by every row player that the adapter starts through this builder.
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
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
                        // Runs when the small window closes; if the playing row is outside the
                        // last recorded visible range, the video is released and the list redrawn
                        // so the row shows no player.
                        super.onQuitSmallWidget(url, objects);//退出小窗口 closeComponent之前会回调这个方法
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                caItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        // The builder is attached to the helper here and also passed to the adapter below.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        //滑动监听
        mSmartRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored for the small-window callback as well as for the checks below.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //对应的播放位置
                    if (position >= firstVisibleItem && position <= lastVisibleItem) {
                        //当前位置
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {//不可视的情况
                        // The small window opens only once; it is skipped while already small or
                        // fullscreen.
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // Half the screen width at 16:9, for example a width of 1080 gives a
                            // 540 by 303 window after integer division.
                            int size = ViewUtils.getScreenWidth(mContext) / 2;
                            smallVideoHelper.showSmallVideo(new Point(size, size * 9 / 16), true, true);
                        }
                    }
                }
            }
        });

        // Gives the adapter the helper and builder so its rows play through the same helper that
        // this listener moves between normal and small.
        if (caItemAdapter != null) {
            caItemAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

}
