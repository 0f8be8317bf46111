/*
 * Lists matrix-area entries for a tenant and name, optionally filtered by a keyword, with paging,
 * pull-to-refresh and follow/unfollow buttons. The arguments read in initEventAndData decide
 * whether anything loads. loadDataView pages through FusionApi.getMatrixChildClasses, and
 * updateAdapterRefresh merges each response into the list the adapter displays. A request sequence
 * number drops responses from superseded requests. A LiveEventBus login observer refreshes
 * subscription state, and a FusionFollowEvent on EventBus redraws the rows; onDestroy removes both
 * registrations.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 矩阵域列表
 *
 */

public class MatrixAreaFollowFragment extends JBaseFragment {

    protected SmartRefreshView mRefreshLayout;
    protected FusionMySubMoreListAdapter adapter;

    /**
     * The adapter is built around this same list instance, and updateAdapterRefresh edits it in
     * place, so notifyDataSetChanged is enough to show the changes.
     */
    protected List<FusionFollowBean> fusionTopFollowList = new ArrayList<>();
    /**
     * Read only when initView builds the adapter, so changing it afterwards does not reach an
     * existing adapter.
     */
    protected boolean isSingleCancel = false;
    /**
     * 搜索关键字
     */
    protected String mSearchKey = "";

    private static final int pageSize = 10;
    private int pageNum;
    /**
     * Incremented for each request; each callback compares its captured id against it and ignores
     * the response if a newer request has started.
     */
    private int requestSeq;
    private String tenantId;
    private String name;


    /**
     * A plain listing is a search with an empty keyword.
     */
    public static MatrixAreaFollowFragment newInstance(String tenantId, String name) {
        return newSearchInstance("", tenantId, name);
    }

    public static MatrixAreaFollowFragment newSearchInstance(String searchKey, String tenantId, String name) {
        MatrixAreaFollowFragment fragment = new MatrixAreaFollowFragment();
        Bundle args = new Bundle();
        args.putString("keyword", searchKey);
        args.putString("tenantId", tenantId);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_fragment_mysubmore_list;
    }

    @Override
    protected void initEventAndData() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, mLoginStateListener);
        // Required for onMessageEvent to receive FusionFollowEvent; onDestroy calls
        // EventBusUtil.unregister for it.
        EventBus.getDefault().register(this);
        // The view is built before the arguments are read, so the adapter exists even on the
        // no-data path below.
        initView();
        if (getArguments() != null) {
            tenantId = getArguments().getString("tenantId");
            name = getArguments().getString("name");
            mSearchKey = getArguments().getString("keyword");
        }
        // With neither tenantId nor name there is nothing to query. Refresh and load-more
        // listeners are then never attached, and the search key is never passed to the adapter.
        if (TextUtils.isEmpty(tenantId) && TextUtils.isEmpty(name)) {
            mRefreshLayout.showNoData(); //没有域
        } else {
            initEvent();
            loadDataView(true, true);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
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
            public void onItemOperateClick(final FusionFollowBean fusionFollowBean, final boolean isSubscribe) {
                // A logged-out user is sent to login; the login event then triggers onLoginChanged
                // to reload subscription state.
                if (User.isAlreadyLogined()) {
                    handleFusionSubOperate(fusionFollowBean, isSubscribe);
                } else {

                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                }
            }
        });
        mRefreshLayout.setAdapter(adapter);
    }

    protected void initEvent() {
        adapter.setSearchKey(mSearchKey);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDataView(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadDataView(false, false);
            }
        });
    }

    /**
     * Unfollowing asks for confirmation first, while following is sent at once; both calls pass a
     * null callback.
     */
    protected void handleFusionSubOperate(final FusionFollowBean fusionFollowBean, boolean isSubscribe) {
        if (!isSubscribe) {
            DialogUtils.showConfirmDialog(getContext(), "是否确定取消关注?", "", "确定", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int which) {
                    FusionFollowManager.getInstance().memberUnSubscribeMP(fusionFollowBean.getId(), null);

                }
            });
        } else {
            FusionFollowManager.getInstance().memberSubscribeMP(fusionFollowBean.getId(), fusionFollowBean.getName(), fusionFollowBean.getIcon(), null);
        }
    }


    /**
     * Also pushes the keyword to the adapter before reloading from page 1; mRefreshLayout must
     * already exist, because loadDataView calls showLoading on it.
     */
    public void refreshSearch(String msearchKey) {
        mSearchKey = msearchKey;
        if (adapter != null) {
            adapter.setSearchKey(mSearchKey);
        }
        loadDataView(true, true);
    }

    /**
     * The flag combinations match the callers: initial load and new keyword pass (true, true),
     * pull-to-refresh passes (false, true) and load-more passes (false, false).
     */
    protected void loadDataView(final boolean isFirstPage, final boolean isRefresh) {
        if (isFirstPage) {
            mRefreshLayout.showLoading();
        }
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // For example, the first request gets id 1; if the user refreshes before it answers, the
        // refresh gets id 2, and the late reply for id 1 is dropped because requestSeq is now 2.
        final int requestId = ++requestSeq;


        FusionApi.getMatrixChildClasses(mSearchKey, pageNum, pageSize, tenantId, name, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The stale check comes before parsing, so an old response can neither overwrite
                // the list nor move pageNum.
                if (requestId != requestSeq) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(s)) {
                        BResponseEntity<FusionFollowBean> responseEntity = GsonTool.getGson().fromJson(s
                                , new TypeToken<BResponseEntity<FusionFollowBean>>() {
                                }.getType());
                        if (responseEntity != null) {
                            List<FusionFollowBean> contentList = FusionJsonParser.filterFakeFusion(responseEntity.getMpData());
                            updateAdapterRefresh(mRefreshLayout, adapter, contentList, fusionTopFollowList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the first page shows the empty state, and a failed
                    // load-more steps pageNum back so the next attempt asks for the same page. A
                    // failed pull-to-refresh leaves the current rows.
                    if (isFirstPage) {
                        updateAdapterRefresh(mRefreshLayout, adapter, null, fusionTopFollowList);
                    } else if (!isRefresh) {
                        pageNum--;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (requestId != requestSeq) {
                    return;
                }
                // For example, a failed load-more of page 3 puts pageNum back to 2. A failed
                // initial load clears the list and shows the empty state, while a failed
                // pull-to-refresh keeps the existing rows.
                if (!isRefresh) {
                    pageNum--;
                } else if (isFirstPage) {
                    updateAdapterRefresh(mRefreshLayout, adapter, null, fusionTopFollowList);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // This step has no sequence check, so any finishing request, stale or not, stops
                // the spinners.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    /**
     * Chooses the case from the shared pageNum rather than the request's own page, which holds
     * because stale responses never get here. Page 1 with no rows clears the list and shows the
     * empty state, page 1 with rows replaces the list, an empty later page ends load-more, and a
     * later page with rows is appended.
     */
    private void updateAdapterRefresh(SmartRefreshView srvRefresh, RecyclerView.Adapter mAdapter, List newData, List vipTopFollowList) {
        if (pageNum == 1) {
            srvRefresh.getSmartRefreshLayout().setNoMoreData(false);
            if (newData == null || newData.size() == 0) {
                vipTopFollowList.clear();
                if (srvRefresh != null) {
                    srvRefresh.showNoData();
                }
            } else {
                srvRefresh.hideLoading();
                vipTopFollowList.clear();
                vipTopFollowList.addAll(newData);
            }
        } else {
            if (newData == null || newData.size() == 0) {
                //没有数据了
                srvRefresh.finishLoadMoreWithNoMoreData();
            } else {
                vipTopFollowList.addAll(newData);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Reacts only to login success or logout, and only while the fragment is added and its
     * activity is not finishing.
     */
    private Observer mLoginStateListener = new Observer<UserMessageEvent>() {

        @Override
        public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
            if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                if (!isActivityFinish() && isAdded()) {
                    onLoginChanged();
                }
            }

        }
    };

    /**
     * 订阅主表和列表onNotifyDate的通知
     *
     * @param fusionFollowEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FusionFollowEvent fusionFollowEvent) {
        // Follow state is shown by the rows themselves, so a redraw is enough after any follow
        // change.
        if (fusionFollowEvent != null && !isActivityFinish() && isAdded()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The observer was registered against this fragment's lifecycle and is also removed here
        // by hand, together with the EventBus registration.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .removeObserver(mLoginStateListener);
        EventBusUtil.unregister(this);
        super.onDestroy();
    }


    /**
     * 登录信息改变，刷新
     */
    protected void onLoginChanged() {
        // Reloads the user's subscriptions, then redraws so the follow buttons match; the redraw
        // is skipped if the activity is finishing.
        FusionFollowManager.getInstance().refreshFusionSubscribe(new FusionFollowManager.OnLoadSubscribeCallBack() {
            @Override
            public void onLoadSubscribeSuccess() {
                if (isActivityFinish()) return;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


}
