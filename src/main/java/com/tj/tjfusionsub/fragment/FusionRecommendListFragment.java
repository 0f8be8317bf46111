/*
 * Shows a feed with two parts in one RecyclerView: a header row of accounts and a paged content
 * list below it, both placed by a VirtualLayoutManager through one DelegateAdapter.
 * initEventAndData registers login and bus listeners, builds the views, then calls loadDataView,
 * which picks a data path. Logged-in users get their subscriptions and then content for the
 * accounts they follow. Logged-out users get cached header and content on the first load, with the
 * network as fallback or background refresh, and network data on later loads. The shared Page is
 * the paging cursor read by every content request, and a GSYVideoHelper moves inline video into a
 * small floating window when its row scrolls away.
 */
package com.tj.tjfusionsub.fragment;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.FusionHomeSubEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjfusionsub.FusionInfoActivity;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.adapter.FusionNewsItemAdapter;
import com.tj.tjfusionsub.adapter.TopFollowAdapter;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjfusionsub.bean.FusionFollowEvent;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjfusionsub.http.FusionJsonParser;
import com.tj.tjfusionsub.manager.FusionFollowManager;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class FusionRecommendListFragment extends JBaseFragment {
    /**
     * Key under which the time of the last cached non-empty first content page is stored;
     * distributeFirstFusionContentRequest compares it with a 40-second limit.
     */
    private static final String KEY_CACHE = "_fusion_recommend_content";
    private SmartRefreshView mRefreshLayout;
    private VirtualLayoutManager linearLayoutManager;
    private DelegateAdapter delegateAdapter;
    private TopFollowAdapter topFollowAdapter;
    private FusionNewsItemAdapter adapter;
    /**
     * Paging cursor read by every content request; pageNo 1 makes the callbacks replace the list,
     * higher pages append to it.
     */
    private Page page = new Page();
    /**
     * Only the first logged-out load tries the caches; loadDataView clears this flag and nothing
     * here sets it back, so later logged-out loads always use the network.
     */
    private boolean firstLoad = true;
    // 新的互动播放器使用
    GSYVideoHelper smallVideoHelper;
    /**
     * Player options shared by the helper and the content adapter, so inline rows and the small
     * window use one configuration.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public static FusionRecommendListFragment newInstance() {
        return new FusionRecommendListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_fragment_mysub_list;
    }

    @Override
    protected void initEventAndData() {
        // Login and logout both restart loading at page 1; the observer is bound to this
        // fragment's lifecycle and is also removed in onDestroy.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginStateListener);
        EventBusUtil.register(this);
        page.setPageNo(1);
        // initView must run before loadDataView, because every loader writes into the adapters and
        // mRefreshLayout that it creates.
        initView();
        initEvent();
        loadDataView();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        //创建VirtureLayoutManager
        linearLayoutManager = new VirtualLayoutManager(mContext);
        //设置回收复用池大小，（如果一屏内相同类型的view个数较多，需要设置合适的大小，防止来回滚动时重新创建view）
        linearLayoutManager.setRecycleOffset(300);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        delegateAdapter = new DelegateAdapter(linearLayoutManager, false);
        mRefreshLayout.setAdapter(delegateAdapter);
        // The order in which adapters are added fixes the order on screen: the account header
        // first, the content list under it.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        topFollowAdapter = new TopFollowAdapter(mContext);
        topFollowAdapter.setOnItemClickListener(new TopFollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FusionFollowBean fusionFollowBean) {
                // An item whose name equals the "my subscriptions" string opens the full
                // subscription screen with that item; every other item opens that account's detail
                // page with its id, name and icon.
                if(TextUtils.equals(getString(R.string.tjfusionsub_str_my_sub),fusionFollowBean.getName())){
                    TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(requireActivity(),fusionFollowBean);
                }else{
                    FusionInfoActivity.launchFusionDetailActivity(getContext(), fusionFollowBean.getId(),fusionFollowBean.getName(),fusionFollowBean.getIcon());
                }

            }

            @Override
            public void onItemOperate(FusionFollowBean fusionFollowBean, boolean fusionSub) {
                // Subscribing or unsubscribing needs a login; a logged-out user is only sent to
                // the login screen and the tapped action is not carried out.
                if (User.isAlreadyLogined()) {
                    handleFusionSubOperate(fusionFollowBean,fusionSub);
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                }
            }

        });
        adapter = new FusionNewsItemAdapter();
        adapters.add(topFollowAdapter);
        adapters.add(adapter);

        delegateAdapter.setAdapters(adapters);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        // Removes earlier scroll listeners before initListSmallVideo adds the one that tracks
        // visible positions.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        initListSmallVideo();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, so the content callback replaces the list
                // instead of appending.
                page.setPageNo(1);
                loadDataView();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the content request, which reads it when
                // building the request.
                page.nextPage();
                // Load-more uses the same source as the first page: content of followed accounts
                // when logged in with at least one followed id, otherwise the general feed.
                // Example: a logged-in user with an empty follow list gets page 2 of the general
                // feed.
                List<String> followList = FusionFollowManager.getInstance().getFollowList();
                if (User.isAlreadyLogined() && followList != null && followList.size() > 0) {
                    loadFusionFollowContent();
                } else {
                    requestData();
                }
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // The loading overlay shown here is hidden by the onFinished callbacks of the
                // requests that follow.
                page.setPageNo(1);
                mRefreshLayout.showLoading();
                loadDataView();
            }
        });
    }

    private void loadDataView() {
        // When offline nothing is requested and Page is left as is; only the spinners stop and the
        // error view shows.
        if (!Utils.isNetworkConnected(getContext())) {
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            return;
        }
        // Both calls start at once: loadMyFusionList refreshes the manager's subscription state,
        // and loadFusionFollowList fetches the list that decides what the header and content show.
        if (User.isAlreadyLogined()) {
            loadMyFusionList();
            loadFusionFollowList();
        } else {
            // On the first logged-out load the header and the content each try their own cache and
            // fall back to the network separately, so one may come from cache and the other from
            // the network.
            if (firstLoad) {
                distributeFirstFusionRequest();
                distributeFirstFusionContentRequest();
                firstLoad = false;
            } else {
                requestUserNoSub();
            }
        }
    }

    /**
     * Used when logged out, and by a logged-in user with no subscriptions: recommended accounts
     * for the header plus general content, both from the network.
     */
    private void requestUserNoSub() {
        requestFusionListData();
        requestData();
    }

    private void loadFusionFollowList() {
        FusionFollowManager.getInstance().mySubscribeMPIds(new Callback.CommonCallback<List<FusionFollowBean>>() {
            // Set when the error view is shown, so onFinished does not call hideLoading over it.
            private boolean mLoadFailed;
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(List<FusionFollowBean> fusionFollowBeanList) {
                // A non-empty result puts at most the first 10 followed accounts in the header;
                // for example 14 subscriptions show items 0 to 9. A null or empty result falls
                // back to the logged-out requests.
                if (fusionFollowBeanList != null && fusionFollowBeanList.size() > 0) {
                    List<FusionFollowBean> topList = fusionFollowBeanList;
                    if (topList.size() > 10) {
                        topList = new ArrayList<>();
                        for (int i = 0; i < 10; i++) {
                            topList.add(fusionFollowBeanList.get(i));
                        }
                    }
                    topFollowAdapter.change2FollowList("关注融合号", topList);
                    topFollowAdapter.notifyDataSetChanged();
                    // Content is loaded for the current page using the manager's follow list, not
                    // the list passed to this callback.
                    loadFusionFollowContent();
                } else {
                    requestUserNoSub();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error view shows only when the header has nothing to display; data already
                // on screen stays.
                if (topFollowAdapter.getItemCount() == 0) {
                    mLoadFailed = true;
                    mRefreshLayout.showNetError();
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (!mLoadFailed) {
                    mRefreshLayout.hideLoading();
                }
                // Spinners stop on both success and failure.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    private void loadFusionFollowContent() {
        List<String> followList = FusionFollowManager.getInstance().getFollowList();
        // With no followed ids nothing is requested and the list stays as it is.
        if (followList == null || followList.size() == 0) {
            return;
        }
        FusionApi.getFollowFusionContent(page.getPageNo(), page.getPageSize(), followList, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        BResponseEntity<BBNewsContents> rainbowEntity = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<BBNewsContents>>() {
                        }.getType());
                        if (rainbowEntity != null) {
                            // Rows are parsed with the same parser call as the general feed;
                            // unlike requestData, this result is not cached.
                            List<RainbowBean> contents = FusionJsonParser.getColumnRainbowData(rainbowEntity.getContents(),null,true);
                            if (page.getPageNo() == 1) {
                                adapter.setContents(contents);
                            } else {
                                adapter.addContents(contents);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Bad JSON is only logged; the list stays unchanged and onFinished still stops
                    // the spinners.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Undoes the load-more step so the next attempt asks for the same page again.
                // Example: page 3 fails, the cursor goes back to 2, and the next load-more asks
                // for 3. Page 1 stays at 1.
                if (page.getPageNo() > 1) {
                    page.setPageNo(page.getPageNo() - 1);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });

    }

    // 请求融合号列表数据
    private void requestFusionListData() {
        // Always asks for page 1 with up to 50 recommended accounts, apart from the shared Page
        // cursor.
        FusionApi.getRecommendFusionList(1,50, "",new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        BResponseEntity<FusionFollowBean> rainbowEntity = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<FusionFollowBean>>() {
                        }.getType());
                        if (rainbowEntity != null) {
                            // The random pick below works on the filtered list, not on the raw
                            // server data.
                            List<FusionFollowBean> contents = FusionJsonParser.filterFakeFusion(rainbowEntity.getMpData());
                            // With more than 10 entries, 10 distinct ones are chosen by drawing
                            // random indexes and skipping any already chosen, tested by contains.
                            // With 10 or fewer, all are kept in server order.
                            if (contents.size() > 10) {
                                // 随机取10个不重复的融合号
                                int length = contents.size();
                                Random random = new Random();
                                List<FusionFollowBean> randomItems = new ArrayList<>();
                                int i = 0;
                                while (i < 10) {
                                    int k = random.nextInt(length);
                                    FusionFollowBean candidate = contents.get(k);
                                    if (!randomItems.contains(candidate)) {
                                        randomItems.add(candidate);
                                        i++;
                                    }
                                }
                                rainbowEntity.setMpData(randomItems);
                            } else {
                                rainbowEntity.setMpData(contents);
                            }
                            // The trimmed entity is cached, so the next first logged-out load
                            // shows these same accounts through requestFusionCacheData.
                            DataCacheManager.getInstance().setFusionRecommendListData(GsonTool.getGson().toJson(rainbowEntity));
                            // update fills the header with recommended accounts, while
                            // change2FollowList is used for followed ones.
                            topFollowAdapter.update("热门融合号", rainbowEntity.getMpData());
                            topFollowAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Only the overlay is hidden here; the refresh spinners are stopped by the content
                // request that runs alongside.
                mRefreshLayout.hideLoading();
            }
        },"5fb22184d0523c000194f615");
    }

    // 请求推荐内容列表数据
    private void requestData() {

        // When offline the load-more step is undone before the error view shows, so the next
        // attempt asks for the same page.
        if (!Utils.isNetworkConnected(getContext())) {
            if (page.getPageNo() > 1) {
                page.setPageNo(page.getPageNo() - 1);
            }
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            return;
        }
        FusionApi.getRecommendFusionContent(page.getPageNo(), page.getPageSize(), null,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        BResponseEntity<BBNewsContents> rainbowEntity = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<BBNewsContents>>() {
                        }.getType());
                        if (rainbowEntity != null) {
                            List<RainbowBean> contents = FusionJsonParser.getColumnRainbowData(rainbowEntity.getContents(),null,true);
                            if (page.getPageNo() == 1) {
                                // Only a non-empty first page is cached, with its sync time, so an
                                // empty response never replaces earlier content. The raw string is
                                // stored and parsed again by requestFusionContentCacheData.
                                if(contents.size() > 0) {
                                    DataCacheManager.getInstance().setFusionRecommendContentListData(result);
                                    DataCacheManager.getInstance().setCacheSyncNetTime(KEY_CACHE, System.currentTimeMillis());
                                }
                                adapter.setContents(contents);
                            } else {
                                adapter.addContents(contents);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (page.getPageNo() > 1) {
                    page.setPageNo(page.getPageNo() - 1);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        },"60ffbddc3049af00019cfc78");

    }

    // 融合号列表
    private void initListSmallVideo() {
        // The helper wraps its own BaseVideoPlayer, used for inline and small-window playback.
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Full-screen playback hides the action bar and status bar and locks landscape; the player
        // caches while playing and shows a Wi-Fi notice.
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
                        // A negative play position means nothing is playing.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            // When the user closes the small window and the playing row is outside
                            // the range last recorded by onScrolled, the player is released and
                            // the list redrawn so the row goes back to idle.
                            if (RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                                // 不可视的地方优化掉
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    smallVideoHelper.releaseVideoPlayer();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is saved on every scroll, for this check and for
                // onQuitSmallWidget.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    // Only tags that support small-window play are moved out of the list; other
                    // players are left alone.
                    if (!RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                        return;
                    }
                    //如果滑动到其他item，滑出视线
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        //如果是小窗口就不需要处理
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {

                            //小窗口
                            int size = CommonUtil.getScreenWidth(mContext) / 2;
                            // The small window is half the screen width at 16:9. Example: a 1080
                            // px screen gives w = 540 and h = 540 * 9 / 16 = 303 after integer
                            // division.
                            int w = size;
                            int h = w * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(w, h), true, true);
                        }
                    } else {
                        // Once the playing row is back in view, a small window goes back into the
                        // row.
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }

                }

            }
        });
        // initView creates the content adapter before calling this method, so the helper is passed
        // on when called from there.
        if(adapter!=null){
            adapter.setVideoHelper(smallVideoHelper,gsySmallVideoHelperBuilder);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // A small window is first put back into its row, then the helper's player and all GSY
        // players are released, so no video keeps playing while paused.
        if(smallVideoHelper!=null) {
            if (smallVideoHelper.isSmall())
                smallVideoHelper.smallVideoToNormal();
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Both start at 0 and change only in onScrolled.
     */
    int firstVisibleItem;// 第一个可见的位置
    int lastVisibleItem;// 最后一个可见的位置
    private Observer mLoginStateListener = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
            if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                    || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                // Events that arrive after the fragment is detached or its activity is finishing
                // are ignored, since loadDataView uses views and context.
                if (isActivityFinish() || !isAdded()) {
                    return;
                }
                page.setPageNo(1);
                loadDataView();
            }
        }
    };

    /**
     * 关注融合号列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FusionFollowEvent event) {
        // A subscription change reloads from page 1, so the header and content follow the new set
        // of followed accounts.
        if (event != null) {
            if (isActivityFinish() || !isAdded()) {
                return;
            }
            page.setPageNo(1);
            loadDataView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subEvent(FusionHomeSubEvent fusionHomeSubEvent) {
        // A minimal account is built from the content row's id, source name and icon so it can go
        // through the same subscribe path as the header.
        FusionFollowBean fusionFollowBean = new FusionFollowBean();
        fusionFollowBean.setId(fusionHomeSubEvent.getRainbowBean().getFusionId());
        fusionFollowBean.setName(fusionHomeSubEvent.getRainbowBean().getSource());
        fusionFollowBean.setIcon(fusionHomeSubEvent.getRainbowBean().getMpIcon());
        if (User.isAlreadyLogined()) {
            handleFusionSubOperate(fusionFollowBean, fusionHomeSubEvent.isSub());
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
        }
    }
    @Override
    public void onDestroy() {
        // Both buses are unregistered before super.onDestroy, so no event reaches this fragment
        // after it is destroyed.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginStateListener);
        EventBusUtil.unregister(this);
        super.onDestroy();

    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    private void loadMyFusionList() {
        if (User.isAlreadyLogined()) {
            // On success only the header is redrawn, and only while the activity is not finishing.
            FusionFollowManager.getInstance().refreshFusionSubscribe(new FusionFollowManager.OnLoadSubscribeCallBack() {
                @Override
                public void onLoadSubscribeSuccess() {
                    if (isActivityFinish()) {
                        return;
                    }
                    if (topFollowAdapter != null) {
                        topFollowAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void scrollRecyclerToTop() {
            if (isActivityFinish() || !isAdded()) {
                return;
            }
        // Jumps without animation to position 0, which is the header row.
        mRefreshLayout.getRecyclerView().scrollToPosition(0);
    }

    // 处理订阅操作
    private void handleFusionSubOperate(FusionFollowBean fusionFollowBean, boolean fusionSub) {
        // Subscribing happens at once; unsubscribing first asks in a dialog and only runs on
        // confirm.
        if (fusionSub) {
            FusionFollowManager.getInstance().memberSubscribeMP(fusionFollowBean.getId(), fusionFollowBean.getName(), fusionFollowBean.getIcon(), null);
        } else {
            DialogUtils.showConfirmDialog(getContext(), "是否确定取消关注?", "", "确定", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int which) {
                    FusionFollowManager.getInstance().memberUnSubscribeMP(fusionFollowBean.getId(), null);
                }
            });
        }
    }

    private void distributeFirstFusionRequest() {
        // A usable cache fills the header without any network request.
        if(!requestFusionCacheData()) {
            requestFusionListData();
        }
    }

    private void distributeFirstFusionContentRequest() {
        if(!requestFusionContentCacheData()) {
            requestData();
        } else { //有缓存,查看上次更新时间是否大于40s
            if (Config.isSupportCacheSyncNet()) { //支持缓存后台同步数据
                if (Utils.isNetworkConnected(getContext())) {
                    if (System.currentTimeMillis() - DataCacheManager.getInstance().getCacheSyncNetTime(KEY_CACHE) > 40 * 1000) {
                        requestData();
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the cached JSON parses to a non-null entity; the header and overlay
     * are updated before returning.
     */
    private boolean requestFusionCacheData() {
        String localCache = DataCacheManager.getInstance().getFusionRecommendListData();
        if (!TextUtils.isEmpty(localCache)) {
            BResponseEntity<FusionFollowBean> rainbowEntity = GsonTool.getGson().fromJson(localCache, new TypeToken<BResponseEntity<FusionFollowBean>>() {
            }.getType());
            if (rainbowEntity != null) {
                topFollowAdapter.update("热门融合号", rainbowEntity.getMpData());
                topFollowAdapter.notifyDataSetChanged();
                mRefreshLayout.hideLoading();
                return true;
            }
        }
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    private boolean requestFusionContentCacheData() {
        String cache = DataCacheManager.getInstance().getFusionRecommendContentListData();
        if (!TextUtils.isEmpty(cache)) {
            try {
                // Parsing is inside try, so a broken cache returns false and the caller falls back
                // to the network.
                BResponseEntity<BBNewsContents> rainbowEntity = GsonTool.getGson().fromJson(cache, new TypeToken<BResponseEntity<BBNewsContents>>() {
                }.getType());
                if (rainbowEntity != null) {
                    List<RainbowBean> contents = FusionJsonParser.getColumnRainbowData(rainbowEntity.getContents(),null,true);
                    adapter.setContents(contents);
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }
}
