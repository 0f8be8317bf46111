/*
 * Pairs a SmartRefreshLayout RefreshHeader with its height, maximum drag rate and trigger rate.
 * The header is fixed at construction and has no setter. The three sizes are set afterwards and
 * stay at the float default of 0 until then.
 */
package com.tj.tjbase.pagingList;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Description:自定义列表刷新头部及其尺寸参数；0 表示未设置，由 PagingListViewWrap 取默认值
 */
public class PagingRefreshHeader {

    private RefreshHeader refreshHeader;
    private float headerHeight;
    private float headerMaxDragRate;
    private float headerTriggerRate;

    /**
     * A null header is stored as given.
     */
    public PagingRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(float headerHeight) {
        this.headerHeight = headerHeight;
    }

    public float getHeaderMaxDragRate() {
        return headerMaxDragRate;
    }

    public void setHeaderMaxDragRate(float headerMaxDragRate) {
        this.headerMaxDragRate = headerMaxDragRate;
    }

    public float getHeaderTriggerRate() {
        return headerTriggerRate;
    }

    public void setHeaderTriggerRate(float headerTriggerRate) {
        this.headerTriggerRate = headerTriggerRate;
    }
}
