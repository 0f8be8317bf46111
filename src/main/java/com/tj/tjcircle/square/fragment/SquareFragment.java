/*
 * Builds a topic square screen from stacked lists in one RecyclerView: hot topics, the logged-in
 * user's subscribed topics and a paged list of newest topics, or only the newest list filtered by
 * a search key when one is passed in the arguments. On first display the requests run as a chain:
 * the hot list finishes, then the subscription list if the user is logged in, then the first page
 * of newest topics. Pull-to-refresh and retry go through loadData, load-more advances the shared
 * mPage, and a successful first page of hot or newest topics is stored as raw JSON in
 * DataCacheManager with a sync time. Follow events and login-state changes redraw or rebuild the
 * subscription section, and both listeners are removed in onDestroy.
 */
package com.tj.tjcircle.square.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjcircle.TopicFollowEvent;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjcircle.R;
import com.tj.tjcircle.adapter.SquareSubscribeAdapter;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.http.BResponseEntity;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.DataResult;
import com.tj.tjcircle.square.SquareNewsListDetailActivity;
import com.tj.tjcircle.square.adapter.SquareHotTopicAdapter;
import com.tj.tjcircle.square.adapter.SquareNewestTopicAdapter;
import com.tj.tjcircle.square.manager.TopicFollowManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class SquareFragment extends JBaseFragment {
    /**
     * Holds the section adapters in display order; its adapter count is used in
     * loadSubscribeTopicList to tell whether the subscription section has been removed.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Null in search mode, which is why later calls check it before use.
     */
    private SquareHotTopicAdapter mSquareHotTopicAdapter;
    /**
     * Also null in search mode; otherwise it sits at index 1, between the hot and newest sections.
     */
    private SquareSubscribeAdapter mSquareSubscribeAdapter;

    private SquareNewestTopicAdapter mSquareNewestTopicAdapter;

    private SmartRefreshView mRefreshLayout;

    /**
     * Paging state for the newest-topic list only; the hot list builds its own Page on each
     * request.
     */
    private Page mPage = new Page();

    //保存最新话题的缓存key
    private static final String KEY_LATEST_CACHE = "_square_latest_topic";
    //保存最热话题的缓存key
    private static final String KEY_HOT_CACHE = "_square_hot_topic";

    /**
     * Argument key for the search text, read back in onViewCreated.
     */
    private static final String KEY_SEARCH = "key_search";

    private String searchKey;

    private boolean hasRemoved = false;

    /**
     * Stores the search text in the fragment arguments rather than a field, so it is still there
     * when the system recreates the fragment.
     */
    public static SquareFragment newInstance(String search) {
        SquareFragment squareFragment = new SquareFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH, search);
        squareFragment.setArguments(bundle);
        return squareFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjcircle_fragment_square;
    }

    @Override
    protected void initEventAndData() {
        // The observer is bound to this fragment's lifecycle and is also removed explicitly in
        // onDestroy.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginStateListener);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // searchKey must be set before initView, because initView decides from it which sections
        // to build.
        if (getArguments() != null)
            searchKey = getArguments().getString(KEY_SEARCH);
        initView();
        eventView();
        mPage.setPageNo(1);
        // An empty key starts the hot → subscription → newest chain; a search key skips straight
        // to the first newest page.
        if (TextUtils.isEmpty(searchKey)) {
            distributeFirstHotRequest();
        } else {
            loadNewestTopicList(true);
        }
    }

    /**
     * Builds the adapter list once: without a search key the order is hot, subscription, newest;
     * with one, only the newest adapter is added.
     */
    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        virtualLayoutManager.setRecycleOffset(300);
        mRefreshLayout.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        mRefreshLayout.setAdapter(mDelegateAdapter);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        //最热话题
        if (TextUtils.isEmpty(searchKey)) {
            mSquareHotTopicAdapter = new SquareHotTopicAdapter(new ArrayList<>());
            adapters.add(mSquareHotTopicAdapter);

            mSquareSubscribeAdapter = new SquareSubscribeAdapter(new ArrayList<>());
            adapters.add(mSquareSubscribeAdapter);

            mSquareHotTopicAdapter.setOnItemClickListener(new SquareHotTopicAdapter.OnItemClickListener() {
                @Override
                public void onItemOperateClick(SquareTopicBean squareTopicBean, boolean isSubscribe) {
                    // Subscribe and unsubscribe need a logged-in user; otherwise the login screen
                    // opens and nothing is changed.
                    if (User.isAlreadyLogined()) {
                        handleTopicSubOperate(squareTopicBean, isSubscribe);
                    } else {
                        TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                    }
                }

                @Override
                public void onArticleItemClick(BBNewsContents bbNewsContents) {
                    // Opening an article is handed to TopicFollowManager, which decides where the
                    // content leads.
                    TopicFollowManager.getInstance().handleContentDetailClick(getContext(), bbNewsContents);
                }

                @Override
                public void onItemIconClick(SquareTopicBean squareTopicBean) {
                    SquareNewsListDetailActivity.launchSquareDetailActivity(getContext(), squareTopicBean);
                }
            });

            mSquareSubscribeAdapter.setOnItemClickListener(new SquareSubscribeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SquareTopicBean squareTopicBean) {
                    SquareNewsListDetailActivity.launchSquareDetailActivity(getContext(), squareTopicBean);
                }
            });
        }

        //最新话题
        mSquareNewestTopicAdapter = new SquareNewestTopicAdapter(new ArrayList<>());
        adapters.add(mSquareNewestTopicAdapter);
        // The newest list gets a heading only in the default mode; in search mode the title is
        // empty.
        mSquareNewestTopicAdapter.setListTitle(TextUtils.isEmpty(searchKey) ? "更多话题" : "");
        mSquareNewestTopicAdapter.setOnItemClickListener(new SquareNewestTopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SquareTopicBean squareTopicBean) {
                SquareNewsListDetailActivity.launchSquareDetailActivity(getContext(), squareTopicBean);
            }

            @Override
            public void onItemOperateClick(SquareTopicBean squareTopicBean, boolean isSubscribe) {
                if (User.isAlreadyLogined()) {
                    handleTopicSubOperate(squareTopicBean, isSubscribe);
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                }
            }
        });

        // The adapters are set in one call, so their positions here define the indices that
        // addAdapter(1, …) later relies on.
        mDelegateAdapter.setAdapters(adapters);
    }


    /**
     * requestCacheData only controls whether the full-screen loading view is shown; retry passes
     * true and pull-to-refresh passes false.
     */
    private void loadData(boolean requestCacheData, boolean isRefresh) {
        // With no network both refresh and load-more animations are stopped before the error view
        // is shown, so the header does not keep spinning.
        if (!Utils.isNetworkConnected(getContext())) {
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            return;
        }

        if (requestCacheData) {
            mRefreshLayout.showLoading();
        }

        // In search mode only the newest list is reloaded, since the other sections were never
        // built.
        if (TextUtils.isEmpty(searchKey)) {
            loadSubscribeTopicList();
            loadHotTopicList();
        }
        loadNewestTopicList(true);
    }

    private void eventView() {
        this.mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only pages the newest list; the hot and subscription sections are not
                // paged.
                loadNewestTopicList(false);
            }
        });
        this.mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadData(true, true);
            }
        });
    }

    /**
     * 获取订阅话题
     */
    private void loadSubscribeTopicList() {
        // The no-argument form always chains the first newest page once the subscription request
        // ends.
        loadSubscribeTopicList(true);
    }

    private void loadSubscribeTopicList(final boolean chainLatest) {
        // When no user is logged in, nothing is requested and no callback runs, so no chained
        // newest load happens from here.
        if (User.isAlreadyLogined()) {
            TopicFollowManager.getInstance().mySubscribeTopicIds(new Callback.CommonCallback<List<SquareTopicBean>>() {
                @Override
                public void onSuccess(List<SquareTopicBean> squareTopicBeans) {
                    // An empty or null result leaves the previous subscription contents and does
                    // not re-add the section.
                    if (mSquareSubscribeAdapter != null && squareTopicBeans != null && squareTopicBeans.size() > 0) {
                        mSquareSubscribeAdapter.setContents(squareTopicBeans);
                        mSquareSubscribeAdapter.notifyDataSetChanged();

                        // A count of exactly 2 means hot and newest are present but the
                        // subscription adapter was removed by the login listener, so it is put
                        // back at index 1 between them.
                        if (mDelegateAdapter.getAdaptersCount() == 2) {
                            mDelegateAdapter.addAdapter(1, mSquareSubscribeAdapter);
                        }
                    }
                    // Redrawing the other sections lets their items show follow state that matches
                    // the fresh subscription list.
                    mSquareNewestTopicAdapter.notifyDataSetChanged();
                    if (mSquareHotTopicAdapter != null)
                        mSquareHotTopicAdapter.notifyDataSetChanged();
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                    // onFinished runs after success, error or cancel, so when chained the newest
                    // list always loads once the subscription request ends.
                    if (chainLatest) {
                        distributeFirstLatestRequest();
                    }
                }
            });
        }
    }

    /**
     * 获取最热话题  保存到DataCache里
     */
    private void loadHotTopicList() {
        // Requests one page of three topics; the hot section is not paged further.
        Page hotPage = new Page();
        hotPage.setPageNo(1);
        hotPage.setPageSize(3);
        CircleApi.getSquareTopicList("hot", "", hotPage, true, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        BResponseEntity<DataResult<SquareTopicBean>> tBResponseEntity =
                                GsonTool.getGson().fromJson(s, new TypeToken<BResponseEntity<DataResult<SquareTopicBean>>>() {
                                }.getType());

                        // The raw response string is cached, not the parsed list, so a later read
                        // parses it the same way requestHotCacheData does.
                        if (tBResponseEntity != null && tBResponseEntity.getData() != null) {
                            DataCacheManager.getInstance().setSquareHotTopicListData(s);
                            DataCacheManager.getInstance().setCacheSyncNetTime(KEY_HOT_CACHE, System.currentTimeMillis());
                            List<SquareTopicBean> list = tBResponseEntity.getData().getTopics();

                            mSquareHotTopicAdapter.setContents(list);
                            mSquareHotTopicAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; onFinished still runs and continues the
                    // chain.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
                // Next step of the first-load chain: logged-in users get the subscription list,
                // which then loads the newest page; others go to the newest page directly.
                if (User.isAlreadyLogined()) {
                    loadSubscribeTopicList();
                } else {
                    distributeFirstLatestRequest();
                }
            }
        });
    }

    /**
     * Changes the filter and reloads the first newest page; the sections built in initView stay as
     * they were chosen at view creation.
     */
    public void setSearch_word(String searchKey) {
        this.searchKey = searchKey;
        loadNewestTopicList(true);
    }

    /**
     * 加载最新的话题列表
     */
    private void loadNewestTopicList(boolean firstPageRequest) {
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            return;
        }
        // A first-page request resets to page 1; load-more advances mPage before the request, so
        // mPage already holds the page being fetched.
        if (firstPageRequest) {
            mPage.setPageNo(1);
        } else {
            mPage.nextPage();
        }
        // Captured so onError can tell whether mPage was changed by another request while this one
        // was running.
        final int requestedPage = mPage.getPageNo();
        CircleApi.getSquareTopicList("new", searchKey, mPage, false, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        BResponseEntity<DataResult<SquareTopicBean>> tBResponseEntity =
                                GsonTool.getGson().fromJson(s, new TypeToken<BResponseEntity<DataResult<SquareTopicBean>>>() {
                                }.getType());

                        if (tBResponseEntity != null && tBResponseEntity.getData() != null) {
                            List<SquareTopicBean> list = tBResponseEntity.getData().getTopics();

                            // First pages replace the list; later pages append to it.
                            if (firstPageRequest) {
                                // Only a non-empty first page overwrites the cache, so an empty
                                // result leaves the last good cache while the adapter is still
                                // cleared.
                                if (list != null && list.size() > 0) {
                                    DataCacheManager.getInstance().setSquareLatestTopicListData(s);
                                    DataCacheManager.getInstance().setCacheSyncNetTime(KEY_LATEST_CACHE, System.currentTimeMillis());
                                } else if (list == null) {
                                    list = new ArrayList<>();
                                }
                                mSquareNewestTopicAdapter.setContents(list);

                                // Re-enables load-more in case an earlier page had marked the end
                                // of the data.
                                mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
                            } else {
                                mSquareNewestTopicAdapter.addContents(list);
                                // An empty or null later page marks the end, so further load-more
                                // gestures are ignored until the next first-page load.
                                if (list == null || list.size() == 0) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                mRefreshLayout.hideLoading();
                // A failed load-more gives its page back so the next load-more asks for it again.
                if (!firstPageRequest && mPage.getPageNo() == requestedPage) {
                    mPage.setPageNo(requestedPage - 1);
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();

                // The no-result view is shown only when searching and the list is empty after the
                // request, whether it failed or returned nothing.
                if (!TextUtils.isEmpty(searchKey) && mSquareNewestTopicAdapter.getItemCount() == 0) {
                    mRefreshLayout.showNoSearch();
                }
            }
        });
    }

    /**
     * Subscribing happens at once; unsubscribing first asks for confirmation and only calls the
     * manager when the dialog is confirmed.
     */
    private void handleTopicSubOperate(SquareTopicBean squareTopicBean, boolean isSub) {
        if (isSub) {
            TopicFollowManager.getInstance().memberSubscribeTopic(squareTopicBean.getId(), squareTopicBean.getTitle(), squareTopicBean.getAvatar(), null);
        } else {
            DialogUtils.showConfirmDialog(getContext(), "是否确定取消关注?", "", "确定", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int which) {
                    TopicFollowManager.getInstance().memberUnSubscribeMP(squareTopicBean.getId(), null);
                }
            });
        }
    }

    /**
     * 滚动到最顶部
     */
    public void scrollRecyclerToTop() {
        // Returns early when the fragment is detached or its activity is finishing, before the
        // recycler view is touched.
        if (isActivityFinish() || !isAdded()) {
            return;
        }
        mRefreshLayout.getRecyclerView().scrollToPosition(0);
    }

    /**
     * Delivered on the main thread, so the adapters can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopicFollowEvent messageEvent) {
        if (messageEvent == null || isActivityFinish() || !isAdded()) {
            return;
        }
        // false refreshes only the subscription section without chaining another newest-page load.
        loadSubscribeTopicList(false);
        mSquareNewestTopicAdapter.notifyDataSetChanged();
        // 搜索模式下没有最热话题列表
        if (mSquareHotTopicAdapter != null)
            mSquareHotTopicAdapter.notifyDataSetChanged();
    }

    /**
     * On any login-state event the subscription section is dropped first, and loadHotTopicList
     * then restores it through the chain if a user is logged in.
     */
    private Observer<UserMessageEvent> mLoginStateListener = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
            if (userMessageEvent != null) {
                if (mSquareSubscribeAdapter != null) {
                    // The adapter object is kept, so loadSubscribeTopicList can add it back at
                    // index 1.
                    mDelegateAdapter.removeAdapter(mSquareSubscribeAdapter);
                    mDelegateAdapter.notifyDataSetChanged();
                    hasRemoved = true;
                }
                // Skipped when the fragment is detached, so no request callbacks reach a dead
                // view.
                if (!isActivityFinish() && isAdded()) {
                    loadHotTopicList();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters both the event bus subscriber and the login observer before the base class
        // tears down.
        EventBusUtil.unregister(this);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginStateListener);
        super.onDestroy();
    }

    /**
     * Entry point for the first newest page at the end of the first-load chain.
     */
    private void distributeFirstLatestRequest() {
        loadNewestTopicList(true);
    }

    /**
     * 最新话题列表的缓存数据
     */
    private boolean requestLatestCacheData() {
        String squareLatestTopicListData = DataCacheManager.getInstance().getSquareLatestTopicListData();
        if (!TextUtils.isEmpty(squareLatestTopicListData)) {
            try {
                BResponseEntity<DataResult<SquareTopicBean>> tBResponseEntity =
                        GsonTool.getGson().fromJson(squareLatestTopicListData, new TypeToken<BResponseEntity<DataResult<SquareTopicBean>>>() {
                        }.getType());
                if (tBResponseEntity != null && tBResponseEntity.getData() != null) {
                    List<SquareTopicBean> list = tBResponseEntity.getData().getTopics();
                    // A cached response without topics becomes an empty list, so the adapter is
                    // cleared.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    mSquareNewestTopicAdapter.setContents(list);
                    mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void distributeFirstHotRequest() {
        loadHotTopicList();
    }

    /**
     * Fills the hot list from the cached raw JSON and returns true only when a cached response
     * parsed with data; an empty cache or parse error returns false.
     */
    private boolean requestHotCacheData() {
        String squareHotTopicListData = DataCacheManager.getInstance().getSquareHotTopicListData();
        if (!TextUtils.isEmpty(squareHotTopicListData)) {
            try {
                BResponseEntity<DataResult<SquareTopicBean>> tBResponseEntity =
                        GsonTool.getGson().fromJson(squareHotTopicListData, new TypeToken<BResponseEntity<DataResult<SquareTopicBean>>>() {
                        }.getType());

                if (tBResponseEntity != null && tBResponseEntity.getData() != null) {
                    List<SquareTopicBean> list = tBResponseEntity.getData().getTopics();
                    mSquareHotTopicAdapter.setContents(list);
                    mRefreshLayout.hideLoading();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
