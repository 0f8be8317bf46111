/*
 * Static helpers that apply paged list results to a SmartRefreshView and its RecyclerView:
 * showListData merges a page into the adapter's backing list, the finishRefresh variants end the
 * refresh and load-more indicators, and scrollToPosition smooth-scrolls an item to the top of the
 * list.
 */
package com.tj.tjbase.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

public class SmartRefreshHelp {

    /**
     * On the first page the result list is replaced; on later pages it is appended, and an empty
     * later page marks the end of data. resultList must be the list the adapter shows, since only
     * notifyDataSetChanged is called.
     */
    public static void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter adapter, List dataSource, List resultList) {
        if (page.isFirstPage()) {
            // Re-enables load-more that an earlier empty page turned off.
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);//恢复上拉状态
            if (dataSource == null || dataSource.size() == 0) {
                resultList.clear();
                if (smartRefreshView != null) {
                    smartRefreshView.showNoData();
                }
            } else {
                smartRefreshView.hideLoading();
                resultList.clear();
                resultList.addAll(dataSource);
            }
        } else {
            if (dataSource == null || dataSource.size() == 0) {
                smartRefreshView.finishLoadMoreWithNoMoreData();
            } else {
                resultList.addAll(dataSource);
            }
        }
        // Runs on every path, including the empty ones, so a cleared list is redrawn empty.
        adapter.notifyDataSetChanged();
    }

    public static void finishRefresh(SmartRefreshView smartRefreshView) {
        if (smartRefreshView != null) {
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
    }

    public static void finishRefresh(SmartRefreshView smartRefreshView,List data) {
        if (smartRefreshView != null) {
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefreshAndLoadMore();
            // data must be non-null; an empty list switches the view to its no-data state.
            if (data.size() == 0) {
                smartRefreshView.showNoData();
            }
        }
    }


    public static void scrollToPosition(SmartRefreshView smartRefreshView, int position) {
        if (smartRefreshView != null && smartRefreshView.getRecyclerView() != null) {
            RecyclerView.LayoutManager layoutManager = smartRefreshView.getRecyclerView().getLayoutManager();
            // Other layout managers get no scroll; GridLayoutManager qualifies because it extends
            // LinearLayoutManager.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                TopSmoothScroller topSmoothScroller = new TopSmoothScroller(smartRefreshView.getRecyclerView().getContext());
                topSmoothScroller.setTargetPosition(position);
                linearLayoutManager.startSmoothScroll(topSmoothScroller);
            }
        }
    }


    /**
     * Snaps the target item to the start edge (top or left) instead of the nearest edge, so
     * scrolling to position 10 ends with item 10 at the top.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

}
