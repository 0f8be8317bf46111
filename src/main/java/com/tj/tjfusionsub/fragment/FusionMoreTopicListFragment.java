/*
 * Lists the topics the logged-in user follows, with pull-to-refresh, load-more, and follow or
 * unfollow actions on each row. initEventAndData subscribes to login-state changes and EventBus,
 * builds the views, then runs the first load, and onDestroy undoes both subscriptions.
 * loadDataView fetches followed topics through TopicFollowManager into squareTopicBeans, which the
 * adapter reads directly, and checkEmpty reveals the empty view when nothing came back. A
 * TopicFollowEvent or a login change triggers a reload, and subclasses can override the view,
 * event, load, follow and login hooks.
 */
package com.tj.tjfusionsub.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjcircle.TopicFollowEvent;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.adapter.FusionMyTopicListAdapter;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjfusionsub.manager.FusionFollowManager;
import com.tj.tjfusionsub.manager.TopicFollowManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class FusionMoreTopicListFragment extends JBaseFragment {

    protected FusionMyTopicListAdapter adapter;
    protected SmartRefreshView mRefreshLayout;
    private View mViewEmptyFollow;
    private JTextView mBtnFollow;
    private JImageView imageView;
    private OnFollowListener onFollowListener;
    /**
     * Tracks the page number for refresh and load-more; the page size is set to 20 in
     * initEventAndData.
     */
    private Page mPage = new Page();
    /**
     * The adapter holds this same list, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    protected List<SquareTopicBean> squareTopicBeans = new ArrayList<>();

    public static FusionMoreTopicListFragment newInstance() {
        FusionMoreTopicListFragment fragment = new FusionMoreTopicListFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_fragment_topicmore_list;
    }

    @Override
    protected void initEventAndData() {
        // Observing with this fragment as lifecycle owner ties delivery to its lifecycle.
        // mLoginStateListener is already non-null here because field initialisers run at
        // construction.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginStateListener);
        EventBus.getDefault().register(this);
        // initView must run first, because initEvent and loadDataView use the mRefreshLayout,
        // adapter and empty view it sets up.
        initView();
        initEvent();
        mPage.setPageSize(20);
        loadDataView(true, true);
    }

    protected void initView() {
        mViewEmptyFollow =findViewById(R.id.empty_follow);
        mRefreshLayout = findViewById(R.id.srv_refresh);

        mBtnFollow = (JTextView) findViewById(R.id.btn_follow);
        imageView = findViewById(R.id.iv_icon);
        mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out taps open login instead of notifying the listener.
                if (!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                    return;
                }
                if (onFollowListener != null) {
                    onFollowListener.onFollowClick();
                }
            }
        });

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built over squareTopicBeans, so later loads only refill that list.
        adapter = new FusionMyTopicListAdapter(squareTopicBeans);
        adapter.setOnItemClickListener(new FusionMyTopicListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(SquareTopicBean SquareTopicBean) {
                // The tapped topic is handed over in its Gson JSON form.
                TJCircleProviderImplWrap.getInstance().launchTopic(requireActivity(), new Gson().toJson(SquareTopicBean));
            }


            @Override
            public void onItemOperateClick(SquareTopicBean squareTopicBean, boolean isFollow) {
                // Logged-out users are sent to login rather than acting on the row.
                if (User.isAlreadyLogined()) {
                    handleFusionSubOperate(squareTopicBean, isFollow);
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                }
            }
        });
        mRefreshLayout.setAdapter(adapter);
    }

    protected void initEvent() {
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

    /**
     * Following sends the request and notifies onFollowListener at once, without waiting for a
     * result. Unfollowing asks for confirmation first, and only the confirm button sends the
     * request. Both calls pass a null callback, so this list changes only when a reload runs.
     */
    protected void handleFusionSubOperate(final SquareTopicBean squareTopicBean, boolean isFollow) {
        if (isFollow) {
            //关注操作
            TopicFollowManager.getInstance().memberSubscribeTopic(squareTopicBean.getId(), squareTopicBean.getTitle(), squareTopicBean.getAvatar(), null);
            if (onFollowListener != null) {
                onFollowListener.onFollowClick();
            }
        } else {
            //取关
            DialogUtils.showConfirmDialog(getContext(), "是否确定取消关注?", "", "确定", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int which) {
                    TopicFollowManager.getInstance().memberUnSubscribeMP(squareTopicBean.getId(), null);
                }

            });

        }
    }

    protected void loadDataView(boolean isShowLoadingView, boolean isRefresh){

        // When logged out, the list is emptied and the empty view shown without any request, so a
        // logout removes the previous user's topics from screen.
        if (!User.isAlreadyLogined()) {
            squareTopicBeans.clear();
            adapter.notifyDataSetChanged();
            mViewEmptyFollow.setVisibility(View.VISIBLE);
            return;
        }
        mViewEmptyFollow.setVisibility(View.GONE);

        if (isShowLoadingView) {
            mRefreshLayout.showLoading();
        }

        // isRefresh picks between resetting the page to 1 and calling nextPage.
        if (isRefresh) {
            mPage.setPageNo(1);
        } else {
            mPage.nextPage();
        }

        TopicFollowManager.getInstance().mySubscribeTopicIds(new Callback.CommonCallback<List<SquareTopicBean>>() {
            @Override
            public void onSuccess(List<SquareTopicBean> result) {
                // Each success replaces the whole list with the result, for refresh and load-more
                // alike; a null result leaves it empty.
                squareTopicBeans.clear();
                if (result != null) {
                    squareTopicBeans.addAll(result);

                }
                adapter.notifyDataSetChanged();
                checkEmpty();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error view appears only when nothing is on screen; otherwise the existing
                // rows stay.
                if (squareTopicBeans.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error alike, so the spinner and the refresh or load-more
                // indicators stop in both cases.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

        });
    }

    /**
     * Acts only while the activity is alive and mRefreshLayout exists. With an empty list it
     * styles the button as an offer to view more topics and shows the empty view. It hides the
     * spinner even when rows exist.
     */
    private void checkEmpty(){
        if (!isActivityFinish() && mRefreshLayout != null) {
            if (squareTopicBeans == null || squareTopicBeans.size() == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_empty_nodata_follow));
                mBtnFollow.setBackgroundResource( R.drawable.shape_r20_s1_c1_color_theme);
                mBtnFollow.setText("查看更多话题");
                mBtnFollow.setTextSize(15);
                mViewEmptyFollow.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopicFollowEvent event) {
        // Events are ignored once the activity is finishing or the fragment is detached, because
        // the reload touches views.
        if (event == null || isActivityFinish() || !isAdded()) {
            return;
        }
        loadDataView(false, true);
    }

    @Override
    public void onDestroy() {
        // Removes the same observer instance and the EventBus registration made in
        // initEventAndData before the parent tears down.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginStateListener);
        EventBusUtil.unregister(this);
        super.onDestroy();
    }


    /**
     * Raw Observer over UserMessageEvent. Only the login-success and logout codes lead to
     * onLoginChanged, and only while the fragment is attached and its activity alive.
     */
    private Observer mLoginStateListener = new Observer<UserMessageEvent>() {

        @Override
        public void onChanged(@Nullable UserMessageEvent ev) {
            if (ev == null) {
                return;
            }

            if (ev.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || ev.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                if (!isActivityFinish() && isAdded()) {
                    onLoginChanged();
                }

            }

        }
    };

    protected void onLoginChanged() {
        // Here the fusion subscriptions are refreshed and the rows redrawn, and the topic list
        // itself is reloaded; subclasses reload their own data on top of this.
        loadDataView(false, true);
        // When the fusion subscription refresh completes, the rows are redrawn, unless the
        // activity has finished by then.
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

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    public interface OnFollowListener {

        void onFollowClick();

    }

}
