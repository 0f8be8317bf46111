/*
 * Shows paged news search results for a keyword in a pull-to-refresh list and runs an inline video
 * player that moves to a floating small window when its row scrolls off screen. initEventAndData
 * builds the view and then asks for the first page. Pull-to-refresh, load-more, retry and
 * refreshSearch all go through getSearchData, which moves the shared page counter and fills the
 * adapter from the parsed response. The scroll listener records the visible row range, which both
 * the scroll handler and the small-window quit callback use to decide whether the playing row is
 * on screen. onPause and losing user visibility release the player unless it is full screen.
 */
package com.tj.tjfusionsub.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.adapter.FusionNewsItemAdapter;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjfusionsub.http.FusionJsonParser;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class FusionSearchFragment extends JBaseFragment {

    /**
     * Bundle key under which newInstance stores the search word and initView reads it back.
     */
    private static final String KEY_SEARCH_WORD = "KEY_SEARCH_WORD";
    SmartRefreshView mSmartRefreshView;
    private FusionNewsItemAdapter mFusionNewsItemAdapter;
    private String mSearchKey;
    /**
     * Shared paging cursor: getSearchData resets it to 1 on refresh and advances it on load-more,
     * and onError steps it back after a failed load-more.
     */
    private Page mPage = new Page();
    //小视频
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter positions of the first and last rows on screen, written only in onScrolled, so both
     * stay 0 until the list first scrolls.
     */
    private int firstVisibleItem, lastVisibleItem;

    /**
     * The keyword travels in the fragment arguments rather than a field, so Android restores it
     * when it recreates the fragment.
     */
    public static FusionSearchFragment newInstance(String searchKey) {
        FusionSearchFragment fragment = new FusionSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH_WORD, searchKey);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_fragment_search_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // initView must run first, because getSearchData uses mSmartRefreshView and the adapter
        // that it creates.
        getSearchData(true, true);
    }

    private void initView() {
        mPage.setPageNo(1);
        if (getArguments() != null) {
            mSearchKey = getArguments().getString(KEY_SEARCH_WORD);
        }
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.srv_refresh);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSearchData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getSearchData(false, false);
            }
        });

        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                getSearchData(true, true);
            }
        });

        mFusionNewsItemAdapter = new FusionNewsItemAdapter();
        mSmartRefreshView.setAdapter(mFusionNewsItemAdapter);
        // Runs after the adapter exists, because initListSmallVideo ends by handing the video
        // helper to that adapter.
        initListSmallVideo();
    }

    /**
     * Replaces the keyword and reloads from page 1 with the full loading state; getSearchData uses
     * mSmartRefreshView, so initView must already have run.
     */
    public void refreshSearch(String msearchKey) {
        mSearchKey = msearchKey;
        getSearchData(true, true);
    }


    /**
     * isFirstPage shows the full-screen loading state and enables the error screen on failure;
     * isRefresh picks page 1 instead of the next page. Initial load, retry and a new keyword pass
     * (true, true), pull-to-refresh passes (false, true) and load-more passes (false, false).
     */
    private void getSearchData(boolean isFirstPage, boolean isRefresh) {
        if (isFirstPage) {
            mSmartRefreshView.showLoading();
        }


        if (isRefresh) {
            //刷新，强制暂停视频
            if (smallVideoHelper != null) {
                // The playing row may be replaced by the new page 1, so the player is released
                // before the request goes out.
                smallVideoHelper.releaseVideoPlayer();
            }
            mPage.setPageNo(1);
        } else {
            mPage.nextPage();
        }

        // Captured so the callbacks act on the page this request asked for even if mPage moves
        // meanwhile. For example, if a load-more for page 3 is in flight when the user refreshes,
        // mPage drops to 1, but the page-3 response is still appended.
        final int pageNo = mPage.getPageNo();
        FusionApi.searchNews(mPage.getPageNo(), mPage.getPageSize(), mSearchKey, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        BResponseEntity<BBNewsContents> responseEntity = GsonTool.getGson().fromJson(s
                                , new TypeToken<BResponseEntity<BBNewsContents>>() {
                                }.getType());
                        if (responseEntity != null) {
                            // The parser receives mSearchKey as it is when the response arrives,
                            // not as it was when the request was sent.
                            List<RainbowBean> contentList = FusionJsonParser.getColumnRainbowData(responseEntity.getData(), mSearchKey, false);

                            // The page number is the one this request was sent with.
                            if (pageNo == 1) {
                                List<RainbowBean> rainbowBeans = contentList;
                                if (rainbowBeans == null) {
                                    rainbowBeans = new ArrayList<>();
                                }
                                // Page 1 replaces all rows, with null turned into an empty list.
                                // setNoMoreData(false) turns load-more back on after an earlier
                                // page ended the data.
                                mFusionNewsItemAdapter.setContents(rainbowBeans);
                                mSmartRefreshView.getSmartRefreshLayout().setNoMoreData(false);

                                if (mFusionNewsItemAdapter.isEmpty()) {
                                    if (mSmartRefreshView != null) {
                                        mSmartRefreshView.showNoData();
                                    }
                                } else {
                                    mSmartRefreshView.hideLoading();
                                }
                            } else {
                                // Later pages are appended, and a null or empty page marks the end
                                // of the data so load-more stops.
                                mFusionNewsItemAdapter.addContents(contentList);
                                if (contentList == null || contentList.size() == 0) {
                                    mSmartRefreshView.finishLoadMoreWithNoMoreData();
                                }
                            }
                            mFusionNewsItemAdapter.notifyDataSetChanged();

                        }
                    }
                } catch (Exception e) {
                    // A parse failure shows the network error only when the list is empty, so rows
                    // already shown stay visible.
                    e.printStackTrace();
                    if (mFusionNewsItemAdapter.isEmpty()) {
                        mSmartRefreshView.showNetError();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Rolls back only if the counter still holds this request's page. For example, if
                // a load-more for page 4 fails while mPage is 4, it goes back to 3 and the next
                // load-more asks for 4 again. If a refresh has already reset it to 1, it is left
                // alone.
                if (pageNo > 1 && mPage.getPageNo() == pageNo) {
                    mPage.setPageNo(pageNo - 1);
                }
                if (isFirstPage || mFusionNewsItemAdapter.isEmpty()) {
                    mSmartRefreshView.showNetError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows both success and error, so both the refresh and load-more
                // spinners always stop here.
                mSmartRefreshView.finishRefreshAndLoadMore();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires when the fragment is hidden, for example in a pager. The small window is restored
        // to normal before release, and a full-screen player is left playing.
        if (!isVisibleToUser) {
            if (smallVideoHelper != null) {
                if (!smallVideoHelper.isFull()) {
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.smallVideoToNormal();
                    }
                    smallVideoHelper.releaseVideoPlayer();
                    GSYVideoManager.releaseAllVideos();
                }
            } else
                GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Same release rule as setUserVisibleHint, applied whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            if (!smallVideoHelper.isFull()) {
                if (smallVideoHelper.isSmall()) {
                    smallVideoHelper.smallVideoToNormal();
                }
                smallVideoHelper.releaseVideoPlayer();
                GSYVideoManager.releaseAllVideos();
            }
        } else
            GSYVideoManager.releaseAllVideos();
    }

    //小视频
    private void initListSmallVideo() {
        // One helper and one BaseVideoPlayer are shared by every video row; the adapter gets them
        // through setVideoHelper below.
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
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
                        super.onQuitSmallWidget(url, objects);
                        // When the user closes the small window, the player is released only if
                        // its row is outside the last recorded visible range. The adapter is then
                        // redrawn so that row goes back to its idle state.
                        if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                            int position = smallVideoHelper.getPlayPosition();
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper.releaseVideoPlayer();
                                mFusionNewsItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        mSmartRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // RecyclerView returns NO_POSITION (-1) here when no row is visible.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition(); //获得当前屏幕显示的第一个item的id
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition(); //获得当前屏幕显示的最后一个item的id
                // A play position of 0 or more means a row owns the player, and
                // isCanVideoSmallPlay decides from the play tag whether that row may use the small
                // window.
                if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的是否播放
                    if (position >= firstVisibleItem && position <= lastVisibleItem) {
                        //小窗口
                        if (smallVideoHelper.isSmall()) {
                            //从小到大了，恢复正常配置
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        //在完全不可视区域内 出现小视频
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // The small window is half the screen wide with a 16:9 height; on a
                            // 1080-pixel-wide screen it is 540 by 303, because 540*9/16 = 303.75
                            // and integer division truncates it.
                            int width = ViewUtils.getScreenWidth(mContext) / 2;

                            int height = width * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                        }

                    }
                }

            }
        });
        // initView creates the adapter before calling this method, so in the normal order the
        // check passes.
        if (mFusionNewsItemAdapter != null) {
            mFusionNewsItemAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

}
