/*
 * Shows paged search results for one content type and keyword in a refreshable list, with inline
 * video that floats to a small window when its row scrolls out of view. initEventAndData runs the
 * setup in order: read the arguments and build the list, configure the video helper, fetch the
 * first page, subscribe to keyword refresh events, then attach the refresh, load-more and retry
 * listeners. The shared PageOne object drives paging. Refresh, retry and a new keyword reset it,
 * load-more advances it, and a failed load-more rolls it back. onPause brings any small window
 * back and releases all video.
 */
package cn.solmelio.dmggpt.ui.search.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.ui.o2o.bean.PageOne;
import cn.solmelio.dmggpt.ui.search.adapter.SearchRainbowListAdapter;
import cn.solmelio.dmggpt.ui.search.bean.SearchMessageEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.common.Callback;

public class SearchNewsFragment extends JBaseFragment {
    /**
     * Bundle keys written by newInstance and read back in initview.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_WORD = "word";
    private SmartRefreshView mRefreshLayout;
    private int contentType;//分类类型
    private String search_word;//搜索关键字
    private SearchRainbowListAdapter rainbowListAdapter;
    /**
     * Holds only the page parsed last, not the whole list. upDateMediaIcon uses its size to find
     * where that page starts in the adapter.
     */
    private List<RainbowBean> rainbowBeanList;
    private PageOne page;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;//视频控件
    GSYVideoHelper smallVideoHelper;//视频工具
    /**
     * Set only in onScrolled, so both stay 0 until the list first scrolls. The small-window
     * callback reads them too.
     */
    int firstVisibleItem, lastVisibleItem;//当前展示第一个Position和最后一个
    private LinearLayoutManager linearLayoutManager;



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SearchNewsFragment.
     */
    public static SearchNewsFragment newInstance(int type, String word) {
        // Arguments go through a Bundle, so they survive the system recreating the fragment.
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_news;
    }

    @Override
    protected void initEventAndData() {
        // Order matters. initListSmallVideo uses mRefreshLayout and rainbowListAdapter created by
        // initview, and the listeners need page.
        initview();
        initListSmallVideo();
        getSearchResultData();
        eventBuse();
        eventview();

    }


    private void initview() {
        // Without arguments, contentType stays 0 and search_word stays null, and the request is
        // still sent.
        if (getArguments() != null) {
            contentType = getArguments().getInt(ARG_TYPE);
            search_word = getArguments().getString(ARG_WORD);

        }
        page = new PageOne();
        mRefreshLayout = findViewById(R.id.srv_refresh);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        rainbowListAdapter = new SearchRainbowListAdapter(mContext);
        mRefreshLayout.setAdapter(rainbowListAdapter);

    }

    private void getSearchResultData() {
        try {
            // Sends the request for the current page. On success, page.isFirstPage decides whether
            // results replace the list or are appended.
            Api.searchContent(search_word, page, contentType, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    rainbowBeanList = JsonParser.searchRainbowContentSearch(s, search_word);
                    // The first page clears the adapter before adding, so refresh and a new
                    // keyword replace old results. An empty first page shows the no-data view
                    // instead.
                    if (page.isFirstPage()) {
                        rainbowListAdapter.clear();
                        if (rainbowBeanList != null && rainbowBeanList.size() != 0) {
                            mRefreshLayout.hideLoading();
                            rainbowListAdapter.addContents(rainbowBeanList);
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.showNoData();

                            }
                        }

                    } else {
                        if (rainbowBeanList != null && rainbowBeanList.size() != 0) {
                            rainbowListAdapter.addContents(rainbowBeanList);
                        } else {
                            // An empty later page marks the end, so load-more stops asking.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Runs after every success, including the empty case, so a cleared list is
                    // redrawn empty.
                    rainbowListAdapter.notifyDataSetChanged();
                }

                // An error or a cancel leaves the list unchanged. onFinished still stops the
                // spinners. A failed first page shows the network error view with its retry; a
                // failed later page puts the page number back, so the next load-more asks for it
                // again.
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (page.isFirstPage()) {
                        mRefreshLayout.showNetError();
                    } else {
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            });
        } catch (Throwable throwable) {
            // Catches only what is thrown while the request is issued. Request failures arrive in
            // onError.
            throwable.printStackTrace();
        }

    }

    /**
     * 更新媒体文章的头像信息
     *
     * @param mediaBeans
     */
    private void upDateMediaIcon(List<MediaBean> mediaBeans) {
        if (mediaBeans != null && mediaBeans.size() > 0 && rainbowListAdapter.getItemCount() > 0) {
            List<RainbowBean> list = rainbowListAdapter.getList();
            // Starts at the first index of the page appended last. Example: with 30 rows in the
            // adapter and a last page of 10, it visits 20 to 29. When several media match one row,
            // the last match wins.
            for (int i = list.size() - rainbowBeanList.size() ; i < list.size(); i++) {
                RainbowBean rainbowBean = list.get(i);
                for (MediaBean mediaBean : mediaBeans) {
                    if (mediaBean.isSameMedia(rainbowBean.getSource())) {
                        rainbowBean.setMpIcon(mediaBean.getImagePath());
                    }
                }
            }
            rainbowListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化列表 视频逻辑
     */
    private void initListSmallVideo() {
        // One helper drives a single BaseVideoPlayer that is shared by the list rows.
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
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
                        //大于0说明有播放，//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                rainbowListAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        //滚动监听
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the visible range on every scroll, for this check and for the
                // small-window callback.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //可视的时候
                    if ((position >= firstVisibleItem && position <= lastVisibleItem)) {
                        //如果是小窗口就恢复正常播放
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        //如果是正常的播放
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            int width = CommonUtil.getScreenWidth(mContext) / 2;
                            int height = width * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                        }
                    }
                }

            }
        });
        // Hands the helper and options to the adapter so rows can start playback through it.
        if (null != rainbowListAdapter) {
            rainbowListAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            // The small window is returned to normal before release, then every other player is
            // stopped and the rows are redrawn without a live player.
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        if (rainbowListAdapter != null) {
            rainbowListAdapter.notifyDataSetChanged();
        }
    }

    private void eventBuse() {
        // The observer is bound to this fragment's lifecycle. A null or empty keyword is ignored.
        // Otherwise the keyword is replaced and page one is reloaded.
        LiveEventBus.get(SearchMessageEvent.REFRESH_LIST, SearchMessageEvent.class).observe(this, new Observer<SearchMessageEvent>() {
            @Override
            public void onChanged(SearchMessageEvent message) {
                if (message != null && (!TextUtils.isEmpty(message.getKeyWord()))) {
                    search_word = message.getKeyWord();
                    page.setFirstPage();
                    getSearchResultData();
                }
            }
        });

    }

    private void eventview() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page and load-more advances before fetching. A
                // failed load-more is undone in onError.
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getSearchResultData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry from the network error view always reloads the first page.
                page.setFirstPage();
            getSearchResultData();

            }
        });

    }

}
