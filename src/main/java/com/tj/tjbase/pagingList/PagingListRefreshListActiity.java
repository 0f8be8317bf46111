/*
 * Abstract Activity base for paging list screens. In initEventAndData it looks up container_view
 * and, only if that view exists, creates a PagingListWrap with itself as the PagingListInterface;
 * then it calls the subclass's initView. Subclasses supply the layout, URL, body map, list data,
 * item count, and holder creation and binding. The rest has defaults: page 0 first with page
 * parameters, refresh and load more on, a single view type, one span per item, no custom header
 * and an empty load-end hook.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;

import java.util.List;
import java.util.Map;

/**
 * Description:列表界面逻辑处理（Activity 版，同 PagingListRefreshListFragment）
 */
public abstract class PagingListRefreshListActiity extends JBaseActivity implements PagingListInterface {

    /**
     * Stays null when the layout has no container_view, and then the delegating methods do
     * nothing.
     */
    protected PagingListWrap pagingListWrap;
    protected ViewGroup containerView;
    protected PagingListBaseAdapter adapter;

    @Override
    protected int getLayout() {
        return getContentViewId();
    }

    protected abstract int getContentViewId();

    @Override
    protected void initEventAndData() {
        containerView = (ViewGroup) findViewById(R.id.container_view);
        if (containerView != null) {
            // The wrap is made before initView runs, so initView can already use pagingListWrap.
            pagingListWrap = new PagingListWrap(mContext, this);
        }
        initView();
    }

    protected abstract void initView();

    @Override
    public void reloadData() {
        if (pagingListWrap != null) {
            pagingListWrap.reloadListData();
        }
    }

    @Override
    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public int getFirstPageNo() {
        return 0;
    }

    @Override
    public abstract int getItemCount();

    @Override
    public boolean isCanRefresh() {
        return true;
    }

    @Override
    public boolean isCanLoadMore() {
        return true;
    }

    @Override
    public boolean isNeedPageParams() {
        return true;
    }

    @Override
    public abstract Map<String, String> getRequestBodyMap();

    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        return null;
    }

    @Override
    public int getItemSpanCount() {
        return 1;
    }

    @Override
    public int getItemSpanCountFormItemType(int itemType) {
        // All item types take the same span. With the default span count of 1, every item takes
        // one span.
        return getItemSpanCount();
    }

    @Override
    public void notifyLoadListEnd() {

    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface mPagingLvInterface) {
        if (adapter == null) {
            // Built once and kept, so later calls return the same adapter, tied to the first
            // interface passed in.
            adapter = new PagingListBaseAdapter(mPagingLvInterface);
        }
        return adapter;
    }

    @Override
    public abstract List getViewListData();

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Does nothing by default. PagingListBaseAdapter sends binds with non-empty payloads here
     * instead of to the full bind, so a subclass that posts payloads must override this or those
     * rows are not updated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payload) {

    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract String getRequestServerUrl();
}
