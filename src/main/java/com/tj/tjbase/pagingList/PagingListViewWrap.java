/*
 * Builds and swaps the views of a paged list screen inside a container that
 * PagingListViewInterface supplies. The loading, network error, server error and empty views are
 * each inflated on first use, and the list is built the first time it is shown. A state is shown
 * by clearing the container and adding that one view at full size, so only one state is visible at
 * a time. The list state is a SmartRefreshLayout around a grid RecyclerView, and its
 * pull-to-refresh and load-more gestures call back into the interface. Tapping the error,
 * server-error or empty view shows the loading view and triggers reloadData.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

/**
 * Description:分页列表界面封装
 */
public class PagingListViewWrap {

    private Context mContext;
    private PagingListViewInterface mPagingLvInterface;
    private ViewGroup containerView;//容器布局
    /**
     * Marks the refresh layout once it is in the container, so updatelistView can tell it is
     * already shown and only notify the adapter.
     */
    private final String LIST_VIEW_TAG = "list_view_tag";
    private LayoutInflater mInflater;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private View emptyView;//空白布局
    private View errorView;//错误布局
    private View loadingView;//加载中布局
    private View serverErrorView;//服务器错误
    /**
     * 适配器
     */
    private RecyclerView.Adapter listBaseAdapter;

    public PagingListViewWrap(Context context, PagingListViewInterface pagingLvInterface) {
        this.mContext = context;
        this.mPagingLvInterface = pagingLvInterface;
        // The container is read once here; if it is null, every update method below returns
        // without doing anything.
        this.containerView = pagingLvInterface.getContainerView();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 列表数据布局
     */
    private void initListView() {
        // Inflated without a parent; the full-size layout parameters are applied when it is added
        // to the container.
        View rootView = mInflater.inflate(R.layout.tjbase_paginglist_layout_refresh_list, null);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        //设置RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mPagingLvInterface.getItemSpanCount());
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        //适配器
        listBaseAdapter = mPagingLvInterface.getAdapter();
        // The adapter comes from the interface's no-argument getAdapter, and the grid column count
        // comes from getItemSpanCount.
        recyclerView.setAdapter(listBaseAdapter);
        //设置刷新
        refreshLayout.setEnableRefresh(mPagingLvInterface.isCanRefresh());
        refreshLayout.setEnableLoadMore(mPagingLvInterface.isCanLoadMore());
        refreshLayout.setDisableContentWhenRefresh(false);//正在刷新时，允许滚动列表
        refreshLayout.setDisableContentWhenLoading(false);//正在加载时，允许滚动列表
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag is checked again at gesture time; when it is false the refresh is
                // finished at once so the header does not keep spinning.
                if (mPagingLvInterface.isCanRefresh()) {
                    mPagingLvInterface.reloadData();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Likewise, a load-more gesture is closed straight away when loading more is not
                // allowed.
                if (mPagingLvInterface.isCanLoadMore()) {
                    mPagingLvInterface.loadMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        PagingRefreshHeader pagingRefreshHeader = mPagingLvInterface.getPagingRefreshHeader();
        // In a custom header, any value of 0 falls back to a default: drag rate 2, height
        // WRAP_CONTENT and trigger rate 1. Example: height 0 with drag rate 1.5 gives a
        // WRAP_CONTENT header with drag rate 1.5.
        if (pagingRefreshHeader != null) {
            RefreshHeader refreshHeader = pagingRefreshHeader.getRefreshHeader();
            float height = pagingRefreshHeader.getHeaderHeight();
            float headerMaxDragRate = pagingRefreshHeader.getHeaderMaxDragRate();
            float headerTriggerRate = pagingRefreshHeader.getHeaderTriggerRate();
            refreshLayout.setRefreshHeader(refreshHeader);
            //Header最大拖动高度与Header高度的比例
            refreshLayout.setHeaderMaxDragRate(headerMaxDragRate == 0 ? 2f : headerMaxDragRate);
            refreshLayout.setHeaderHeight(height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
            refreshLayout.setHeaderTriggerRate(headerTriggerRate == 0 ? 1 : headerTriggerRate);
        } else {
            refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        }
        // The footer is always the classic one, whatever header is chosen.
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

    }

    /**
     * 首次进入Activity或者Fragment 未获取到网络数据时 加载中动画
     */
    private void initLoadingView() {
        loadingView = mInflater.inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView loadImageView = loadingView.findViewById(R.id.iv_loading);
        // The GIF is loaded only if the layout has an iv_loading image; DiskCacheStrategy.RESOURCE
        // caches the decoded resource on disk.
        if (loadImageView != null) {
            Glide.with(mContext)
                    .asGif()
                    .load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(loadImageView);
        }

    }

    /**
     * 没有获取到网络数据时
     */
    private void initEmptyView() {
        emptyView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries by showing the loading view and reloading.
                updateLoadingView();
            }
        });
    }

    /**
     * 不能获取到网络数据时
     */
    private void initErrorView() {
        errorView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * 服务器错误
     */
    private void initServerErrorView() {
        serverErrorView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * 显示加载中动画
     */
    public void updateLoadingView() {
        if (containerView == null) {
            return;
        }
        if (loadingView == null) {
            initLoadingView();
        }
        // Clearing the container also removes the tagged refresh layout, so the next
        // updatelistView no longer finds it and adds it again.
        containerView.removeAllViews();
        containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Showing the loading view always starts a reload, so callers must not call this just to
        // redraw.
        mPagingLvInterface.reloadData();
    }

    /**
     * 显示网络异常或者无效描述界面
     */
    public void updateErrorView() {
        if (containerView == null) {
            return;
        }
        if (errorView == null) {
            initErrorView();
        }
        containerView.removeAllViews();
        containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 显示服务器错误界面
     */
    public void updateServerErrorView() {
        if (containerView == null) {
            return;
        }
        if (serverErrorView == null) {
            initServerErrorView();
        }
        containerView.removeAllViews();
        containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 更新界面为空数据布局
     */
    public void updateEmptyView() {
        if (containerView == null) {
            return;
        }
        if (emptyView == null) {
            initEmptyView();
        }
        containerView.removeAllViews();
        containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 结束列表头布局或者尾部布局刷新状态
     */
    public void updateListHeadOrFootView(boolean isLoadMore) {
        // refreshLayout is null until the list is first shown, so calls before then are ignored.
        if (null == refreshLayout) {
            return;
        }
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }

    }

    /**
     * 结束加载更多 并标记没有更多数据
     */
    public void updateListFootViewWithNoMoreData() {
        if (null == refreshLayout) {
            return;
        }
        // Ends the load-more gesture and puts the footer into its no-more-data state.
        refreshLayout.finishLoadMoreWithNoMoreData();

    }


    /**
     * 显示列表数据
     */
    public void updatelistView() {
        if (containerView == null) {
            return;
        }
        // findViewWithTag searches the container's hierarchy for the list that was added earlier.
        View listView = containerView.findViewWithTag(LIST_VIEW_TAG);
        if (listView == null) {
            // The first display builds the list; later ones reuse the layout and notify the
            // adapter, because data may have changed while another state view was shown.
            if (refreshLayout == null) {
                initListView();
            } else {//已经初始化完成
                if (listBaseAdapter != null) {
                    listBaseAdapter.notifyDataSetChanged();
                }
            }
            containerView.removeAllViews();
            // The tag is set before adding, so the next call finds the list and takes the
            // notify-only branch.
            refreshLayout.setTag(LIST_VIEW_TAG);
            containerView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            if (listBaseAdapter != null) {
                listBaseAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 获取适配器
     */
    public RecyclerView.Adapter getAdapter() {
        // Null until the list has been shown once, since the adapter is fetched in initListView.
        return listBaseAdapter;
    }

    public RecyclerView getRecyclerView() {
        // Also null before the first updatelistView call.
        return recyclerView;
    }
}
