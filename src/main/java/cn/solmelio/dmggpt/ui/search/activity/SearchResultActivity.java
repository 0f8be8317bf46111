/*
 * Shows the search results for a keyword that arrives in the intent extra "key_word". Results come
 * page by page from Api.searchContent, are parsed by JsonParser and go into a
 * SearchRainbowListAdapter shown in a load-more RecyclerView. Pull-to-refresh, load-more and new
 * searches typed in the box all change the shared page cursor and search_word, then call
 * getSearchResultData. A GSYVideoHelper shared with the adapter moves a playing row video into a
 * small floating window when the row scrolls out of view, and back when it returns. All playback
 * is released in onPause.
 */
package cn.solmelio.dmggpt.ui.search.activity;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.KeyWord;
import cn.solmelio.dmggpt.db.SearchHistoryDao;
import cn.solmelio.dmggpt.ui.o2o.bean.PageOne;
import cn.solmelio.dmggpt.ui.search.adapter.SearchRainbowListAdapter;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 搜索结果页面
 */

public class SearchResultActivity extends JBaseActivity {
    /**
     * The close and commit buttons are never visible together; the text watcher shows commit only
     * while the box holds non-blank text.
     */
    private TextView search_close;
    private TextView search_commit;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SearchRainbowListAdapter rainbowListAdapter;
    private EditText et_search;
    private SearchHistoryDao dao;
    /**
     * Paging cursor shared by refresh, load-more and new searches; onError rolls back the step
     * taken before a failed request.
     */
    private PageOne page;
    /**
     * Keyword sent with every request; set from the intent extra and replaced by handlerSearch.
     */
    private String search_word;//搜索关键子
    private List<Content> contents;
    /**
     * Items parsed from the latest response only, not the whole list; passed to notifyMoreFinish.
     */
    private List<RainbowBean> rainbowBeanList;
    // =========================瀑布流视频 顶部彩蛋============================= 开始

    GSYVideoHelper smallVideoHelper;
    /**
     * Playback options applied to smallVideoHelper and also handed to the adapter through
     * setVideoHelper.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Updated on every scroll and also read by onQuitSmallWidget; both stay 0 until the first
     * onScrolled call.
     */
    int lastVisibleItem;
    int firstVisibleItem;

    // =========================瀑布流视频 顶部彩蛋============================= 结束


    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initStatusBar() {
        // The status bar takes the skin's white colour, with dark icons so they stay readable on
        // it.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }


    /**
     * 关闭软键盘
     */
    private void closeInputSort() {
        // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
        // a focused window token exists.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initEventAndData() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadmore_recycler_view);
        search_close = findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search_commit = findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed first, so input made only of spaces counts as empty and gets the
                // toast.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    handlerSearch(et_search.getText().toString().trim());
                }
            }
        });
        // et_search is looked up after the commit listener is registered; this works because the
        // listener only reads it when clicked.
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    } else {
                        closeInputSort();
                        handlerSearch(et_search.getText().toString().trim());
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search starts.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or blank text shows close and hides commit, and the reverse otherwise;
                // setText with the initial keyword also triggers this, so the buttons match it on
                // open.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                }
            }
        });
        dao = new SearchHistoryDao();
        page = new PageOne();

        // Both listeners are field initializers, which are already assigned when this method runs.
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        rainbowListAdapter = new SearchRainbowListAdapter(mContext);
        recyclerView.setAdapter(rainbowListAdapter);
        // Removes scroll listeners attached so far; initListSmallVideo adds the video scroll
        // listener after this point.
        recyclerView.clearOnScrollListeners();
        search_word = getIntent().getStringExtra("key_word");
        et_search.setText(search_word);

        //瀑布流需要的控件
        initListSmallVideo();
        // The first request uses the cursor as constructed by new PageOne and the keyword from the
        // intent.
        getSearchResultData();
    }

    private void getSearchResultData() {
        try {
            Api.searchContent(search_word, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // Only a first-page response clears the list, so a refresh or new search
                        // replaces the rows and load-more appends to them.
                        if (page.isFirstPage()) {
                            rainbowListAdapter.clear();
                        }
                        rainbowBeanList = JsonParser.searchRainbowContent(s);
                        rainbowListAdapter.addContents(rainbowBeanList);
                        rainbowListAdapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            // Gets just this page's items, which the load-more view uses to end
                            // its loading state.
                            recyclerView.notifyMoreFinish(rainbowBeanList);
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed; on a first page the adapter has already
                        // been cleared, so the list stays empty.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (page != null) {
                        // Undoes the page step taken before the request, so the next load-more
                        // asks for the same page again.
                        page.rollBackPage();
                    }
                    if (recyclerView != null) {
                        recyclerView.notifyLoadFaild();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // onFinished runs after success or error and stops the refresh spinner in both
                    // cases.
                    if (page == null) {
                        return;
                    }
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Rows stay as they are until the response arrives; the adapter is cleared in
            // onSuccess because the page is now the first one.
            rainbowListAdapter.notifyDataSetChanged();
            page.setFirstPage();
            getSearchResultData();
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances before fetching; if the request fails, onError moves the cursor back.
            page.nextPage();
            getSearchResultData();
        }
    };


    private void initListSmallVideo() {
        // One helper serves the whole list; the adapter receives it at the end of this method.
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        //小窗口管理类
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();

        gsySmallVideoHelperBuilder.setHideActionBar(true)//是否隐藏标题栏，true
                .setHideStatusBar(true)//是否隐藏状态栏，true
                .setNeedLockFull(true)//是否需要全屏锁定屏幕功能
                .setCacheWithPlay(true)//开启后边边播边缓存
                .setAutoFullWithSize(true)//是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
                .setShowFullAnimation(false)//全屏动画
                .setNeedShowWifiTip(true)//是否使用wifi提示
                .setLockLand(true)//是否锁屏转换方向
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    //关闭小窗口了
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        // Only a video tied to a list row (position >= 0) whose tag passes
                        // isCanVideoSmallPlay is handled here. If its row is outside the last
                        // known visible range, the player is released and the list rebound,
                        // because there is no on-screen row to return it to.
                        super.onQuitSmallWidget(url, objects);
                        //如果关闭的是正常状态下的播放盒子
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可见的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem) && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                                //释放掉视频,重新定位
                                smallVideoHelper.releaseVideoPlayer();
                                // Rebinding lets the row of the released video draw its views
                                // again.
                                rainbowListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is refreshed first, because the checks below and
                // onQuitSmallWidget compare the play position with it.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //不小于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //对应的播放列表TAG
                    if (RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                        //如果播放的是对应的控件的成员，且未离开当前播放区域
                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            // The playing row is back in view, so a floating window returns to the
                            // row.
                            if (smallVideoHelper.isSmall()) {
                                //小屏状态下退出小屏
                                smallVideoHelper.smallVideoToNormal();
                            }
                        } else {
                            //如果不是小窗口状态并未全屏状态下，那么就开启小窗口
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                //小窗口的宽度为屏幕宽度的一半，高宽比16:9
                                int width = CommonUtil.getScreenWidth(SearchResultActivity.this.mContext) / 2;
                                int height = width * 9 / 16;
                                smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                            }
                        }
                    }

                }
            }
        });


        // The adapter is created in initEventAndData before this method runs, so the check passes
        // on that path.
        if (rainbowListAdapter != null)
            rainbowListAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            // A floating window is first returned to normal so the release applies to the player
            // in its normal state.
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        // Releases any player still held by the global manager, including ones not created by this
        // helper.
        GSYVideoManager.releaseAllVideos();
        if (rainbowListAdapter != null) {
            // Rebinding after release lets video rows draw again without a live player.
            rainbowListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Both callers already reject blank input, so the empty check here only guards other callers.
     * Each accepted search is saved with the current time in SearchHistoryDao. The list is then
     * cleared and loading starts again from the first page for the new keyword.
     */
    private void handlerSearch(String s) {
        try {
            closeInputSort();
            if (TextUtils.isEmpty(s)) {
                ToastTools.showToast(mContext, "输入关键词不能为空");
                return;
            }
            search_word = s;
            KeyWord word = new KeyWord();
            word.setWord(s);
            word.setTime(System.currentTimeMillis());
            // Every search adds one KeyWord record; what happens with repeated words depends on
            // SearchHistoryDao.
            dao.addKeyWord(word);
            // Clears the rows at once so old results are gone before the first page of the new
            // search arrives.
            rainbowListAdapter.clear();
            rainbowListAdapter.notifyDataSetChanged();
            page.setFirstPage();
            getSearchResultData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
