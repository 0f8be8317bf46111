/*
 * Shows the logged-in user's followed fusion accounts in one non-paged list, reusing the parent's
 * views, adapter and fusionTopFollowList. loadDataView fetches the whole subscription list through
 * FusionFollowManager and replaces the list contents, then checkEmpty picks the empty-state look.
 * Logged-out users only see the empty view. Follow and unfollow requests carry no callback, so the
 * list catches up through reloads from onMessageEvent and onLoginChanged.
 */
package com.tj.tjfusionsub.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.bean.FusionFollowEvent;
import com.tj.tjfusionsub.manager.FusionFollowManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class FusionMoreMyFollowListFragment extends FusionMoreFollowListFragment {

    private View mViewEmptyFollow;
    private TextView tv_msg_no_data;
    private JImageView imageView;
    private JTextView mBtnFollow;
    private OnFollowListener mOnFollowListener;

    /**
     * The keyword travels in the fragment arguments under "keyword", so it survives fragment
     * re-creation.
     */
    public static FusionMoreMyFollowListFragment newInstance(String keyword) {
        FusionMoreMyFollowListFragment fragment = new FusionMoreMyFollowListFragment();
        Bundle b = new Bundle();
        b.putString("keyword", keyword);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    protected void initEventAndData() {
        // Set before the parent's setup runs, so the parent already sees false during its own
        // initialisation.
        isSingleCancel = false;
        super.initEventAndData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The whole subscription list arrives in one request, so load-more is switched off and
        // only pull-to-refresh remains.
        mRefreshLayout.setLoadMoreEnabled(false);
        mViewEmptyFollow = findViewById(R.id.empty_follow);
        tv_msg_no_data = findViewById(R.id.tv_msg_no_data);
        imageView = findViewById(R.id.iv_icon);
        this.mBtnFollow = findViewById(R.id.btn_follow);
        this.mBtnFollow.setVisibility(View.GONE);
        this.mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while logged out opens login instead of notifying the listener.
                if (!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                    return;
                }
                if (mOnFollowListener != null) {
                    mOnFollowListener.onFollowClick();
                }
            }
        });
    }

    @Override
    protected void loadDataView(boolean isShowLoadingView, boolean isRefresh) {

        // When logged out no request is made. checkEmpty hides the spinner, and the empty view is
        // forced visible even if the list still holds rows.
        if (!User.isAlreadyLogined()) {
            checkEmpty();
            mViewEmptyFollow.setVisibility(View.VISIBLE);
            return;
        }
        mViewEmptyFollow.setVisibility(View.GONE);

        if (isShowLoadingView) {
            mRefreshLayout.showLoading();
        }

        // isRefresh is not consulted, so every call replaces the list with the full result.
        FusionFollowManager.getInstance().mySubscribeMPIds(new Callback.CommonCallback<List<FusionFollowBean>>() {
            // This flag belongs to each request and is set only when an error leaves the list
            // empty, which tells onFinished to keep the error view.
            private boolean mLoadFailed;
            @Override
            public void onSuccess(List<FusionFollowBean> result) {
                // Clearing first makes repeated reloads replace rather than append. A null result
                // leaves an empty list, and checkEmpty then shows the empty state.
                fusionTopFollowList.clear();
                if (result != null) {
                    fusionTopFollowList.addAll(result);
                }
                adapter.notifyDataSetChanged();
                checkEmpty();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // With rows already on screen, a failed reload keeps them and shows no error.
                if (fusionTopFollowList.size() == 0) {
                    mLoadFailed = true;
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success or error, so the spinner and refresh/load-more
                // indicators stop either way; a shown error view stays.
                if (!mLoadFailed) {
                    mRefreshLayout.hideLoading();
                }
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    protected void handleFusionSubOperate(final FusionFollowBean fusionFollowBean, boolean isFollow) {
        // Following calls the manager directly, while unfollowing needs confirmation in a dialog
        // first. Both pass a null callback, so nothing here handles the outcome.
        if (isFollow) {
            //关注操作
            FusionFollowManager.getInstance().memberSubscribeMP(fusionFollowBean.getId(), fusionFollowBean.getName(), fusionFollowBean.getIcon(), null);
        } else {
            //取关
            DialogUtils.showConfirmDialog(getContext(), "是否确定取消关注?", "", "确定", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int which) {
                    FusionFollowManager.getInstance().memberUnSubscribeMP(fusionFollowBean.getId(), null);
                }

            });

        }
    }

    /**
     * Acts only while the activity is alive and the refresh layout exists. With an empty list, a
     * host whose class name ends in SubMoreActivity gets a no-follow message with the button
     * hidden. Any other host gets the button offering more fusion accounts. The spinner is hidden
     * even when rows exist.
     */
    private void checkEmpty() {
        if (!isActivityFinish() && mRefreshLayout != null) {
            if (fusionTopFollowList == null || fusionTopFollowList.size() == 0) {
                if(requireActivity().getLocalClassName().endsWith("SubMoreActivity")) {
                    imageView.setImageResource(R.mipmap.ic_no_follow);
                    tv_msg_no_data.setText("您暂时还没关注任何人哦~");
                    imageView.setVisibility(View.VISIBLE);
                    mBtnFollow.setVisibility(View.GONE);
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_empty_nodata_follow));
                    mBtnFollow.setBackgroundResource( R.drawable.shape_r20_s1_c1_color_theme);
                    mBtnFollow.setText("查看更多融合号");
                    mBtnFollow.setTextSize(15);
                    mBtnFollow.setVisibility(View.VISIBLE);
                }
                mViewEmptyFollow.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(FusionFollowEvent event) {
        // Events are ignored once the activity is finishing or the fragment is detached, because
        // the reload touches views. Otherwise the list reloads without the spinner.
        if (event == null || isActivityFinish() || !isAdded()) {
            return;
        }
        loadDataView(false, true);

    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // Reloads with the spinner after the parent's handling, so a login shows a fresh list and
        // a logout shows the empty view.
        loadDataView(true, true);

    }


    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.mOnFollowListener = onFollowListener;
    }


    public interface OnFollowListener {

        void onFollowClick();

    }
}
