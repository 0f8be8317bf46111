/*
 * Wraps a pull-to-refresh list and a status overlay in one view. Construction inflates a layout
 * holding a SmartRefreshLayout around a RecyclerView, plus an empty-state parent that contains an
 * EmptyLayout, and then looks each of them up. Refresh and load-more gestures go out through one
 * RefreshListener. Retry taps from the EmptyLayout come back to onRetry and are passed on to an
 * OnReTryListener. Callers supply data with setAdapter, end gestures with the finish methods, and
 * switch the overlay with the show and hide methods, which change the parent's visibility and the
 * EmptyLayout status together.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.refreshHeader.SmartRefreshHeaderView;

public class SmartRefreshView extends FrameLayout implements EmptyLayout.OnRetryListener {

    SmartRefreshLayout mSmartRefreshLayout;  //下拉刷新View
    RecyclerView mRecyclerView;
    View mEmptyParent;                             //空样式layout父
    EmptyLayout mEmptyLayout;                       //空样式layout

    private boolean isBlack; // 主色调是否黑
    /**
     * Receives retry taps passed on from onRetry; while null, those taps are dropped.
     */
    OnReTryListener mOnReTryListener;
    /**
     * Single target for both refresh and load-more callbacks; null until setOnRefreshListener is
     * called.
     */
    RefreshListener mOnRefreshListener;
    /**
     * Kept from the constructor because initView builds the header and footer with it, and
     * setBlack resolves a color with it.
     */
    Context mContext;

    public SmartRefreshView(@NonNull Context context) {
        super(context);
        mContext = context;
        // Each constructor stores the context before initView, since initView reads mContext.
        initView();
    }

    public SmartRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SmartRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children are added under this FrameLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.tjcore_smart_refresh_pull_recycler_layout, this, true);

        //下拉刷新
        mSmartRefreshLayout = findViewById(R.id.custom_smart_refresh_layout);
        // Default header and footer; setRefreshHeader can swap the header later.
        mSmartRefreshLayout.setRefreshHeader(new SmartRefreshHeaderView(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //RecyclerView
        mRecyclerView = findViewById(R.id.custom_smart_recycler_view);


        //刷新和加载更多监听
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Gestures made before setOnRefreshListener reach no callback.
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(refreshLayout);
                }
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onLoadMore(refreshLayout);
                }
            }
        });

        //空样式
        mEmptyParent = findViewById(R.id.custom_smart_empty_parent);
        mEmptyLayout = findViewById(R.id.custom_smart_empty_layout);
        // Routes EmptyLayout retry taps to onRetry, which passes them on to mOnReTryListener.
        mEmptyLayout.setRetryListener(this);
        mEmptyLayout.hideStatus();



    }

    /**
     * 设置下拉刷新Header
     *
     * @param header
     */
    public void setRefreshHeader(@NonNull RefreshHeader header) {
        // Replaces the SmartRefreshHeaderView installed in initView.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setRefreshHeader(header);
        }
    }

    /***
     * 设置LayoutManager
     **/
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * 获取 SmartRefreshLayout
     *
     * @return SmartRefreshLayout
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Gives access to SmartRefreshLayout settings that this wrapper does not expose.
        return mSmartRefreshLayout;
    }

    /**
     * 设置Adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 是否开启加载更多
     *
     * @param isLoadMoreEnabled true 开启 ；false 关闭
     */
    public void setLoadMoreEnabled(boolean isLoadMoreEnabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(isLoadMoreEnabled);
        }
    }

    /**
     * 是否开启下拉刷新
     *
     * @param isRefreshEnabled true 开启 ；false 关闭
     */
    public void setRefreshEnabled(boolean isRefreshEnabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(isRefreshEnabled);
        }

    }

    /**
     * 停止刷新加载
     */
    public void finishRefreshAndLoadMore() {
        // Ends both the refresh and the load-more state, whichever one is active.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /***
     * 停止刷新
     **/
    public void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }

    }


    public void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        if (mSmartRefreshLayout != null) {
            // Ends loading and marks the layout as having no more data; clearing that flag needs
            // the inner layout from getSmartRefreshLayout.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRetry() {
        // Called by EmptyLayout through the registration made in initView.
        if (mOnReTryListener != null) {
            mOnReTryListener.onRetry();
        }
    }


    /**
     * 空样式
     **/
    public void showLoading() {
        if (mEmptyLayout != null) {
            // The parent must become visible too, because the hide methods set it GONE and a
            // status change alone would stay hidden.
            mEmptyParent.setVisibility(VISIBLE);
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    public void showNoSearch() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(VISIBLE);
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_SEARCH);
        }
    }

    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(GONE);
            // Same steps as hideStatusView.
            mEmptyLayout.hideAllView();
        }
    }

    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(VISIBLE);
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(VISIBLE);
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // Only the net-error and failed states register this view as retry listener again; the
            // other states rely on the registration from initView.
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void showDataFailed() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(VISIBLE);
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void hideStatusView() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(GONE);
            mEmptyLayout.hideAllView();
        }
    }

    /**
     * 获取RecyclerView
     *
     * @return RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    /*************************监听*************************************/
    public interface OnReTryListener {
        void onRetry();
    }

    public interface RefreshListener {
        void onLoadMore(RefreshLayout refreshLayout);

        void onRefresh(RefreshLayout refreshLayout);
    }

    public void setOnRefreshListener(RefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void scrollToEnd() {
        // Needs an adapter to be set first, since getAdapter is read without a null check; with 20
        // items it scrolls to position 19.
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
    }


    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
        // Passing false updates only the flag and EmptyLayout's setting; the background is set to
        // transparent only when the flag is true and is not reset when it is false.
        mEmptyLayout.setBlack(isBlack);
        if (isBlack) {
            mEmptyLayout.setmBgColor(ContextCompat.getColor(mContext, R.color.base_transparent));
        }
    }


    public void setOnReTryListener(OnReTryListener onReTryListener) {
        mOnReTryListener = onReTryListener;
    }
}
