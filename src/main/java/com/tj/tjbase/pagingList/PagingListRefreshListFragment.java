/*
 * Abstract fragment base that connects a list screen to PagingListWrap, with itself as the
 * PagingListInterface. Once the layout from getContentViewId is set up, initEventAndData looks up
 * R.id.container_view and creates the wrapper only if that view exists, then calls initView.
 * Subclasses supply the URL, request map, list data, item count and view holders. The defaults
 * here enable refresh and load-more, send paging parameters, number pages from 0 and use one
 * column. The helpers that use the wrapper do nothing, or return null or 0, when the container was
 * missing.
 */
package com.tj.tjbase.pagingList;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseFragment;

import java.util.List;
import java.util.Map;

/**
 * Description:列表界面逻辑处理
 */
public abstract class PagingListRefreshListFragment extends JBaseFragment implements PagingListInterface {

    protected PagingListWrap pagingListWrap;
    /**
     * 容器布局
     */
    protected ViewGroup containerView;
    protected View fragmentView;
    protected PagingListBaseAdapter adapter;

    @Override
    protected int getLayout() {
        return getContentViewId();
    }

    protected abstract int getContentViewId();


    @Override
    protected void initEventAndData() {
        // If the layout has no container_view, pagingListWrap stays null and the paging helpers
        // below turn into no-ops.
        containerView = (ViewGroup) findViewById(R.id.container_view);
        if (containerView != null) {
            pagingListWrap = new PagingListWrap(mContext, this);
        }
        // Runs after the wrapper is created, so subclass setup here already sees pagingListWrap
        // set whenever the container exists.
        initView();
    }

    protected abstract void initView();


    protected RecyclerView getRecyclerView() {
        if (pagingListWrap != null) {
            return pagingListWrap.getRecyclerView();
        } else {
            return null;
        }
    }

    protected int getPageNo() {
        if (pagingListWrap != null) {
            return pagingListWrap.getPageNo();
        } else {
            // 0 is returned when no wrapper exists, and it matches the default first page number
            // below.
            return 0;
        }
    }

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
        // Page numbering starts at 0 unless a subclass overrides this.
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
        // Null leaves the header to the view code; PagingListViewWrap uses a ClassicsHeader when
        // it gets null here.
        return null;
    }

    @Override
    public int getItemSpanCount() {
        return 1;
    }

    @Override
    public int getItemSpanCountFormItemType(int itemType) {
        // Every item type gets the same span as the grid's column count unless a subclass
        // overrides this.
        return getItemSpanCount();
    }


    @Override
    public void notifyLoadListEnd() {

    }

    protected void updateListView() {
        if (pagingListWrap != null) {
            pagingListWrap.updateListView();
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface mPagingLvInterface) {
        // The adapter is created once and reused, so the interface argument only matters on the
        // first call.
        if (adapter == null) {
            adapter = new PagingListBaseAdapter(mPagingLvInterface);
        }
        return adapter;
    }


    public void scrollRecyclerToTop() {
        // Skips scrolling once the fragment is detached or its Activity is finishing, so it never
        // touches a dead view hierarchy.
        if (isActivityFinish() || !isAdded()) {//Activity已经销毁或者没有绑定到activity
            return;
        }
        if (pagingListWrap != null) {
            pagingListWrap.scrollRecyclerToTop();
        }
    }


    @Override
    public abstract List getViewListData();


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payload) {

    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract String getRequestServerUrl();


    /**
     * Forwards to the wrapper; nothing happens when the container was missing.
     */
    public void updateCacheList(CommonResultBody<CommomResultList> commonResultBody) {
        if (pagingListWrap != null) {
            pagingListWrap.updateCacheList(commonResultBody);
        }
    }

}
