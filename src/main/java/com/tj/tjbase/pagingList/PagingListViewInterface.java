/*
 * View side of a paging list. Through it, PagingListBaseAdapter gets item types, counts, span
 * sizes, holders and binds. It also lets the list ask for a reload or the next page, and it
 * supplies the adapter, the container and an optional refresh header.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Description:分页列表界面回调
 */
public interface PagingListViewInterface {

    int getItemViewType(int position);

    ViewGroup getContainerView();

    int getItemSpanCount();

    int getItemSpanCountFormItemType(int itemType);

    int getItemCount();

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    boolean isCanRefresh();

    boolean isCanLoadMore();

    void reloadData();

    void loadMoreData();

    RecyclerView.Adapter getAdapter();

    PagingRefreshHeader getPagingRefreshHeader();
}
