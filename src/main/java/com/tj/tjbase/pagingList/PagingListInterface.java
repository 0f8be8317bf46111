/*
 * Everything a paging list screen supplies in one interface. It has the request side of
 * PagingListDataInterface (URL, body map, list data, paging, parsing) and the view side of
 * PagingListViewInterface (item types, spans, holders, refresh and load-more switches, header),
 * plus notifyLoadListEnd. The failure and success callbacks and loadMoreData are not part of it.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * Description:分页列表界面（Fragment/Activity）实现的接口，数据与界面两部分由 PagingListWrap 分发
 */
public interface PagingListInterface {

    String getRequestServerUrl();

    Map<String, String> getRequestBodyMap();

    List getViewListData();

    boolean isNeedPageParams();

    int getFirstPageNo();

    CommonResultBody<CommomResultList> getCommonResultBody(String responseJsonString);

    /**
     * Called at the end of every load, successful or not.
     */
    void notifyLoadListEnd();

    void reloadData();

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

    /**
     * Unlike PagingListViewInterface.getAdapter, the host is handed the view interface and builds
     * its adapter around it, so binding calls flow back through that interface.
     */
    RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface);

    PagingRefreshHeader getPagingRefreshHeader();
}
