/*
 * Shows a paged, pull-to-refresh list of all topics, fetched through CircleApi as a JSON string
 * and parsed with Gson into SquareTopicBean items. Every load goes through loadTopicList, which
 * first sets the shared mPage counter: refresh and retry restart at page 1, load-more advances it,
 * and a failed load-more moves it back. Tapping a topic opens its detail screen, while the follow
 * button is gated on login and handled by TopicFollowManager. A TopicFollowEvent on EventBus
 * redraws the list, and a login or logout on LiveEventBus reloads the follow state before
 * redrawing; both subscriptions are made in initEventAndData and removed in onDestroy.
 */
package com.tj.tjcircle.square;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjcircle.TopicFollowEvent;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjcircle.R;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.http.BResponseEntity;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.DataResult;
import com.tj.tjcircle.square.adapter.SquareNewestTopicAdapter;
import com.tj.tjcircle.square.manager.TopicFollowManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * @Description 查看更多 所有话题 页面
 */
public class SquareLookMoreListActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private SquareNewestTopicAdapter mSquareNewestTopicAdapter;
    /**
     * Single page counter shared by refresh, load-more and retry; each request reads it, and the
     * success branch uses it to decide between replacing and appending rows.
     */
    private Page mPage = new Page();

    @Override
    protected int getLayout() {
        return R.layout.square_activity_look_more_list;
    }

    /**
     * initView must run before eventView and loadTopicList, because both use mRefreshLayout and
     * the adapter that initView creates.
     */
    @Override
    protected void initEventAndData() {
        /**
         * 登录状态变化
         */
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginStateListener);
        EventBusUtil.register(this);
        initView();
        eventView();
        loadTopicList(true, true);
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mSquareNewestTopicAdapter = new SquareNewestTopicAdapter(new ArrayList<>());
        mSquareNewestTopicAdapter.setListTitle("所有话题");
        mSquareNewestTopicAdapter.setOnItemClickListener(new SquareNewestTopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SquareTopicBean bean) {
                SquareNewsListDetailActivity.launchSquareDetailActivity(SquareLookMoreListActivity.this, bean);
            }

            @Override
            public void onItemOperateClick(SquareTopicBean bean, boolean isSubscribe) {
                // Guests are sent to the login screen instead; the follow state is then reloaded
                // by mLoginStateListener once the login result arrives.
                if (User.isAlreadyLogined()) {
                    handleTopicSubOperate(bean, isSubscribe);
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(SquareLookMoreListActivity.this);
                }
            }
        });
        mRefreshLayout.setAdapter(mSquareNewestTopicAdapter);
    }

    private void eventView() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 without the full-screen loading view, because
                // the refresh header already shows progress.
                loadTopicList(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps whatever is already listed and asks for the next page.
                loadTopicList(false, false);
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry is used from the error state, so it shows the loading view and starts
                // again from page 1.
                loadTopicList(true, true);
            }
        });
    }

    /**
     * 加载广场列表数据
     */
    private void loadTopicList(boolean showLoading, boolean refresh) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        // The counter changes before the request is sent, so mPage already holds the page being
        // asked for; onError relies on this to undo a load-more.
        if (refresh) {
            mPage.setPageNo(1);
        } else {
            mPage.nextPage();
        }

        CircleApi.getSquareTopicList("hot", "", mPage, false, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mRefreshLayout.hideLoading();
                try {
                    if (!TextUtils.isEmpty(result)) {
                        // An anonymous TypeToken subclass keeps the nested generic type, so Gson
                        // can build the DataResult holding SquareTopicBean items rather than
                        // untyped maps.
                        BResponseEntity<DataResult<SquareTopicBean>> responseEntity = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<DataResult<SquareTopicBean>>>() {
                        }.getType());
                        if (responseEntity != null && responseEntity.getData() != null) {
                            DataResult<SquareTopicBean> dataResult = responseEntity.getData();
                            List<SquareTopicBean> contents = dataResult.getTopics();
                            // Page 1 replaces the whole list, and a null topic list is treated as
                            // empty.
                            if (mPage.getPageNo() == 1) {
                                if (contents == null) {
                                    contents = new ArrayList<>();
                                }
                                mSquareNewestTopicAdapter.setContents(contents);
                                // A new first page clears any earlier "no more data" state, so
                                // load-more works again after a refresh.
                                mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
                                if (contents.size() == 0) {
                                    mRefreshLayout.showNoData();
                                } else {
                                    mRefreshLayout.hideLoading();
                                }
                            } else {
                                // Later pages are appended; an empty or missing page marks the end
                                // so the footer stops offering load-more.
                                mSquareNewestTopicAdapter.addContents(contents);
                                if (contents == null || contents.size() == 0) {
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
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                mRefreshLayout.hideLoading();
                // Only a load-more moved the counter forward, so only then is it moved back.
                // Example: page 2 is shown, load-more sets 3, the request fails, and the counter
                // returns to 2 so the next attempt asks for page 3 again.
                if (!refresh) {
                    mPage.setPageNo(mPage.getPageNo() - 1);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called after success or error, so the refresh header and load-more footer always
                // stop animating.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * 操作话题关注
     *
     * @param squareTopicBean
     * @param isSubscribe
     */
    private void handleTopicSubOperate(final SquareTopicBean squareTopicBean, boolean isSubscribe) {

        // Following happens at once. Unfollowing needs the confirm dialog first. The null callback
        // means the list is redrawn only through onMessageEvent.
        if (isSubscribe) {
            TopicFollowManager.getInstance()
                    .memberSubscribeTopic(squareTopicBean.getId(), squareTopicBean.getTitle(), squareTopicBean.getAvatar(), null);
        } else {
            DialogUtils.showConfirmDialog(this, "是否确定取消关注?", "", "确定", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int position) {
                    // Runs only when the user confirms; choosing cancel leaves the follow state
                    // unchanged.
                    TopicFollowManager.getInstance().memberUnSubscribeMP(squareTopicBean.getId(), null);
                }
            });
        }
    }

    /**
     * 话题 关注状态更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopicFollowEvent event) {
        // Events that arrive after the activity has started finishing are ignored, so the adapter
        // is not touched while the screen is closing.
        if (event == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Redraws all rows instead of one, since the event carries no position; the rows are
        // expected to read the follow state again when they bind.
        mSquareNewestTopicAdapter.notifyDataSetChanged();
    }

    /*刷新广场列表页*/
    private Observer<UserMessageEvent> mLoginStateListener = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
            // Reacts only to login success and logout; other login-state values are ignored.
            if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                    || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                if (isFinishing()) {
                    return;
                }
                // The follow state differs per user, so it is reloaded from the manager and the
                // rows are redrawn only after that load succeeds.
                TopicFollowManager.getInstance().refreshTopicSubscribe(new TopicFollowManager.OnLoadSubscribeCallBack() {
                    @Override
                    public void onLoadSubscribeSuccess() {
                        mSquareNewestTopicAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    @Override
    public void onDestroy() {
        // Undoes both registrations from initEventAndData before super.onDestroy, so neither bus
        // keeps a reference to this finished activity.
        EventBusUtil.unregister(this);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginStateListener);
        super.onDestroy();
    }
}
