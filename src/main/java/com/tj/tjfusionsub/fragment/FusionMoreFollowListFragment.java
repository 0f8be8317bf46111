/*
 * Lists fusion accounts in a paged refresh list with a follow or unfollow button on each item, in
 * either a type mode or a keyword search mode chosen by the fragment arguments. Type 0 calls the
 * recommend endpoint, or the search endpoint when a keyword is set; every other type calls a
 * recommend overload with a type and an id. Every response goes through handleSuccess and then
 * updateAdapterRefresh, which edits fusionTopFollowList in place and notifies the adapter;
 * failures go to handleError, which rolls back paging. Login changes from LiveEventBus and
 * FusionFollowEvent posts from EventBus only redraw the rows, and both listeners are removed in
 * onDestroy.
 */
package com.tj.tjfusionsub.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjfusionsub.FusionInfoActivity;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.adapter.FusionMySubMoreListAdapter;
import com.tj.tjfusionsub.bean.FusionFollowEvent;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjfusionsub.http.FusionJsonParser;
import com.tj.tjfusionsub.manager.FusionFollowManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 我的关注中更多的list
 */
public class FusionMoreFollowListFragment extends JBaseFragment {
    protected SmartRefreshView mRefreshLayout;
    private Page mPage = new Page();
    protected FusionMySubMoreListAdapter adapter;
    /**
     * Type 0 selects recommend or search mode; initEvent overwrites this from the "fusionType"
     * argument.
     */
    protected int mCurrentType = Integer.parseInt("0");
    /**
     * This list is passed to the adapter's constructor and is only changed in place, by clearing
     * and adding.
     */
    protected List<FusionFollowBean> fusionTopFollowList = new ArrayList<>();
    /**
     * Read only once, when initView builds the adapter.
     */
    protected boolean isSingleCancel = false;
    protected String mSearchKey = null;

    public static FusionMoreFollowListFragment newInstance(String title, int type) {
        FusionMoreFollowListFragment fragment = new FusionMoreFollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fusionType", type);
        bundle.putString("name", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No "fusionType" is stored here, so mCurrentType falls back to 0 and the non-empty keyword
     * selects the search endpoint.
     */
    public static FusionMoreFollowListFragment newSearchInstance(String title) {
        FusionMoreFollowListFragment fragment = new FusionMoreFollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_fragment_mysubmore_list;
    }

    @Override
    protected void initEventAndData() {
        //注册用户信息变更通知
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginStateListener);
        // The check avoids registering twice, because EventBus throws when one subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView creates mRefreshLayout and the adapter, initEvent then reads the
        // arguments and passes the search key to the adapter, and the page size is set before the
        // first request.
        initView();
        initEvent();
        mPage.setPageSize(20);
        loadDataView(true, true);
    }

    protected void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FusionMySubMoreListAdapter(fusionTopFollowList);
        adapter.setSingleCancel(isSingleCancel);
        adapter.setOnItemClickListener(new FusionMySubMoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FusionFollowBean fusionFollowBean) {
                FusionInfoActivity.launchFusionDetailActivity(getContext(), fusionFollowBean.getId(), fusionFollowBean.getName(), fusionFollowBean.getIcon());
            }

            @Override
            public void onItemOperateClick(FusionFollowBean fusionFollowBean, boolean isSub) {
                // Follow and unfollow need a logged-in user; otherwise the login screen opens, and
                // the login observer redraws the list once the state changes.
                if (User.isAlreadyLogined()) {
                    handleFusionSubOperate(fusionFollowBean, isSub);
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(FusionMoreFollowListFragment.this.getContext());
                }
            }
        });
        mRefreshLayout.setAdapter(adapter);
    }

    protected void initEvent() {
        if (getArguments() != null) {
            mCurrentType = getArguments().getInt("fusionType", Integer.parseInt("0"));
            mSearchKey = getArguments().getString("keyword");
        }
        if (adapter != null) {
            adapter.setSearchKey(mSearchKey);
        }
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDataView(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDataView(false, false);
            }
        });
    }

    protected void handleFusionSubOperate(FusionFollowBean fusionFollowBean, boolean isSub) {
        // Following is sent at once, but unfollowing waits for the user to confirm the dialog.
        if (isSub) {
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

    /**
     * Lets the host run a new search: it updates the adapter's search key and reloads page 1 with
     * the loading view.
     */
    public void refreshSearch(String keyword) {
        mSearchKey = keyword;
        if (adapter != null) {
            adapter.setSearchKey(mSearchKey);
        }
        loadDataView(true, true);
    }

    /**
     * 加载聚合内容数据
     *
     * @param showLoadingBar 是否调用loading
     * @param isResfresh     是否是下拉刷新
     */
    protected void loadDataView(boolean showLoadingBar, boolean isResfresh) {
        if (showLoadingBar) {
            mRefreshLayout.showLoading();
        }
        if (isResfresh) {
            mPage.setPageNo(1);
        } else {
            mPage.nextPage();
        }
        // This compares the type as text, which is the same as checking mCurrentType == 0.
        if (TextUtils.equals(String.valueOf(mCurrentType), "0")) {
            if (TextUtils.isEmpty(mSearchKey)) {
                //精推
                FusionApi.getRecommendFusionList(mPage.getPageNo(), mPage.getPageSize(), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        handleError();
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        // This callback only stops the refresh and load-more indicators; list
                        // state is handled in handleSuccess and handleError.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                });
            } else {
                //精推搜索
                FusionApi.searchFusionList(mPage.getPageNo(), mPage.getPageSize(), mSearchKey, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        throwable.printStackTrace();
                        handleError();
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }


                    @Override
                    public void onFinished() {
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                });
            }
        } else {
            // Every type other than 0 is requested with this id. Type 6 swaps in another id and
            // sends type 0 as the request type.
            String id = "60ffbddc3049af00019cfc78";
            int requestType = mCurrentType;
            if (TextUtils.equals("6", String.valueOf(mCurrentType))) {
                id = "66cc2a82dac1be0001782982";
                requestType = 0;
            }
            FusionApi.getRecommendFusionList(mPage.getPageNo(), mPage.getPageSize(), mSearchKey, requestType
                    , new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            handleSuccess(s);
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            throwable.printStackTrace();
                            handleError();
                        }

                        @Override
                        public void onCancelled(CancelledException e) {

                        }


                        @Override
                        public void onFinished() {
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }
                    }, id);
        }
    }

    /**
     * An empty body shows the no-data view; parse errors are logged and leave the list as it
     * was.
     */
    private void handleSuccess(String s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                Type objectType = new TypeToken<BResponseEntity<FusionFollowBean>>() {
                }.getType();
                BResponseEntity<FusionFollowBean> response = GsonTool.getGson().fromJson(s, objectType);
                if (response != null) {
                    // When mpData is absent, the list is read from mps instead, so both response
                    // shapes reach the same code.
                    if (response.getMpData() == null) {
                        response.setMpData(response.getMps());
                    }
                    List<FusionFollowBean> fusionBeans = FusionJsonParser.filterFakeFusion(response.getMpData());
                    updateAdapterRefresh(mRefreshLayout, mPage, adapter, fusionBeans, fusionTopFollowList);
                }
            } else {
                mRefreshLayout.showNoData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is handled like a network error, so paging is rolled back in the
            // same way.
            handleError();
        }

    }

    /**
     * A failed load-more moves the page back, for example from 3 to 2, so the next attempt asks
     * for the same page. A failure on page 1 shows no data when the list is empty, and otherwise
     * only hides the loading view and keeps the old rows.
     */
    private void handleError() {
        if (mPage.getPageNo() > 1) {
            mPage.setPageNo(mPage.getPageNo() - 1);
        } else if (fusionTopFollowList.isEmpty()) {
            mRefreshLayout.showNoData();
        } else {
            mRefreshLayout.hideLoading();
        }
    }

    /**
     * Page 1 replaces the contents, or clears them and shows no data when the result is null or
     * empty. A later page appends its items, and an empty later page marks the end of the list.
     */
    private void updateAdapterRefresh(SmartRefreshView refreshLayout, Page page, RecyclerView.Adapter adapter, List list, List baseList) {
        if (page.getPageNo() == 1) {
            // This re-enables load-more after an earlier page hit the end of the list.
            refreshLayout.getSmartRefreshLayout().setNoMoreData(false);//恢复上拉状态
            if (list != null && list.size() != 0) {
                refreshLayout.hideLoading();
                baseList.clear();
                baseList.addAll(list);
            } else {
                baseList.clear();
                refreshLayout.showNoData();
            }
        } else {
            if (list != null && list.size() != 0) {
                baseList.addAll(list);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FusionFollowEvent event) {
        if (event == null) {
            return;
        }
        if (isActivityFinish() || !isAdded()) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean immersionBarEnabled() {
        // This fragment opts out of the base class's immersion-bar handling.
        return false;
    }

    @Override
    public void onDestroy() {
        // Both subscriptions made in initEventAndData are removed here, before the base class is
        // destroyed.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginStateListener);
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    private Observer mLoginStateListener = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(@Nullable UserMessageEvent event) {
            // Only a login success or a logout triggers a reload; other login states are ignored.
            if (event != null && (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                    || event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                if (!isActivityFinish() && isAdded()) {
                    onLoginChanged();
                }
            }
        }
    };

    /**
     * Reloads the follow state for the new user and then redraws the rows; the list itself is not
     * fetched again.
     */
    protected void onLoginChanged() {
        FusionFollowManager.getInstance().refreshFusionSubscribe(new FusionFollowManager.OnLoadSubscribeCallBack() {
            @Override
            public void onLoadSubscribeSuccess() {
                if (isActivityFinish()) {
                    return;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


}
