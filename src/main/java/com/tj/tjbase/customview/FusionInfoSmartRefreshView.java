/*
 * Wraps a SmartRefreshLayout holding a RecyclerView, with an EmptyLayout inside a separate parent
 * for status screens. Construction inflates the layout, installs a header and footer, and forwards
 * pull-to-refresh and load-more events to one RefreshListener. It also registers this view as the
 * EmptyLayout retry listener, so a tap on the status panel reaches the OnReTryListener set by the
 * caller. Each show method makes the status parent visible and sets one EmptyLayout status, while
 * hideLoading and hideStatusView hide both again.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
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

public class FusionInfoSmartRefreshView extends FrameLayout implements EmptyLayout.OnRetryListener {


    Context mContext;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;
    View mEmptyParent;
    RefreshListener mOnRefreshListener;
    OnReTryListener mOnReTryListener;

    public FusionInfoSmartRefreshView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public FusionInfoSmartRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public FusionInfoSmartRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * Every constructor calls this, so all fields are set before any public method runs.
     */
    private void initView() {
        View contentView = inflate(getContext(), R.layout.tjcore_fusion_info_smart_refresh_pull_recycler_layout, this);
        mSmartRefreshLayout = contentView.findViewById(R.id.custom_smart_refresh_layout);
        mSmartRefreshLayout.setRefreshHeader(new SmartRefreshHeaderView(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRecyclerView = contentView.findViewById(R.id.custom_smart_recycler_view);
        // The listener field is read when each event fires, so setOnRefreshListener can be called
        // at any time; events before it are dropped.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
        mEmptyParent = contentView.findViewById(R.id.custom_smart_empty_parent);
        mEmptyLayout = contentView.findViewById(R.id.custom_smart_empty_layout);
        mEmptyLayout.setRetryListener(this);
        // Starts with no spinner or message panel showing.
        mEmptyLayout.hideStatus();
    }


    public void setRefreshHeader(@NonNull RefreshHeader header) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setRefreshHeader(header);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enabled);
        }
    }

    /**
     * Ends both indicators in one call, for callers that don't track which one is running.
     */
    public void finishRefreshAndLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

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
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * EmptyLayout calls this on a panel tap in every status except no data.
     */
    @Override
    public void onRetry() {
        if (mOnReTryListener != null) {
            mOnReTryListener.onRetry();
        }
    }


    public void showLoading() {
        if (mEmptyLayout != null) {
            // Both the parent and the EmptyLayout must be visible for the status to show, and the
            // hide methods set both back to gone.
            mEmptyParent.setVisibility(VISIBLE);
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    /**
     * 搜索无结果
     */
    public void showNoSearch() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(VISIBLE);
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_SEARCH);
        }
    }


    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(GONE);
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
            // Re-registering keeps this view as the retry target for the retryable states.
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

    /**
     * Does the same as hideLoading.
     */
    public void hideStatusView() {
        if (mEmptyLayout != null) {
            mEmptyParent.setVisibility(GONE);
            mEmptyLayout.hideAllView();
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnRefreshListener(RefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    /**
     * Needs an adapter set first; scrolls to the last position, itemCount minus one.
     */
    public void scrollToEnd() {
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
    }

    private boolean isBlack;

    public boolean isBlack() {
        return isBlack;
    }

    /**
     * The flag only picks dark icons on the EmptyLayout's next status change. Turning it on also
     * makes the status background transparent, while turning it off leaves the colour as it was.
     */
    public void setBlack(boolean black) {
        isBlack = black;
        mEmptyLayout.setBlack(this.isBlack);
        if (this.isBlack) {
            mEmptyLayout.setmBgColor(ContextCompat.getColor(mContext, R.color.base_transparent));
        }
    }

    /**
     * Both methods receive the SmartRefreshLayout, so the caller ends the indicator with
     * finishRefresh or finishLoadMore when its work is done.
     */
    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    public void setOnReTryListener(OnReTryListener listener) {
        mOnReTryListener = listener;
    }

    public interface OnReTryListener {
        void onRetry();
    }
}
