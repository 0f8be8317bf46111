/*
 * Data side of a paging list. The host gives the URL, body and paging settings and parses replies
 * into CommonResultBody. It is then told of success or of one of four failure kinds, each flagged
 * as refresh or load more.
 */
package com.tj.tjbase.pagingList;

import java.util.List;
import java.util.Map;

/**
 * Description:分页数据请求回调，isLoadMore 表示结果属于加载更多还是刷新
 */
public interface PagingListDataInterface {

    String getRequestServerUrl();

    Map<String, String> getRequestBodyMap();

    List getViewListData();

    void onNetError(boolean isLoadMore);

    void onServerFail(boolean isLoadMore);

    void onServerResponseFail(boolean isLoadMore);

    void onServerResultFail(String message, boolean isLoadMore);

    void onResponseSuccess(CommonResultBody<CommomResultList> commonResultBody, boolean isLoadMore);

    boolean isNeedPageParams();

    int getFirstPageNo();

    CommonResultBody<CommomResultList> getCommonResultBody(String responseJsonString);
}
