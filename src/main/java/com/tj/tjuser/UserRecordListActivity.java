/*
 * Base for a paged, pull-to-refresh list of member records. initEventAndData takes the toolbar
 * title from getRecordTitle and builds an adapter that hands each row to convertRecord. It then
 * loads the first page. Refresh resets the shared Page to the first page and load-more advances
 * it; both then call loadData. loadData hands that Page to loadRecords and feeds the reply to
 * parseRecords. A first-page reply replaces the rows and later pages append.
 */
package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.List;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * A member's records, paged, one tjuser_item_user_record row each (my works, my draws): subclasses
 * name the title, the call, its parser and the row.
 */
public abstract class UserRecordListActivity<T> extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * This one Page is changed before each request and read again inside the callbacks, so the
     * reply is judged by the page number current at that moment.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getRecordTitle());
        wrapToolbar.setLeftImgClickListenter(this::finish);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.tjuser_item_user_record) {
            @Override
            protected void convert(BaseViewHolder holder, T item) {
                convertRecord(holder, item);
            }
        };
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to the first page makes onSuccess replace the rows instead of
                // appending.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; onError steps it back when the request
                // fails.
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.showLoading();
        // Starting at the first page sends the first reply down the replace path.
        page.setFirstPage();
        loadData();
    }

    protected abstract String getRecordTitle();

    protected abstract void convertRecord(BaseViewHolder holder, T item);

    /**
     * Must request the given page and report through callBack, because loadData's handlers drive
     * every list state.
     */
    protected abstract void loadRecords(Page page, CallBack<String> callBack);

    /**
     * On a later page, a null or empty result is taken as the end of the data.
     */
    protected abstract List<T> parseRecords(String result);

    private void loadData() {
        loadRecords(page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<T> list = parseRecords(result);
                if (page.isFirstPage()) {
                    adapter.setList(list);
                    // Emptiness is checked on the adapter after setList rather than on the raw
                    // list, so a first page of [] shows the no-data view.
                    if (adapter.getData().isEmpty()) {
                        mRefreshLayout.showNoData();
                    } else {
                        mRefreshLayout.hideLoading();
                    }
                } else if (list == null || list.isEmpty()) {
                    // An empty later page ends paging with the no-more-data footer and leaves the
                    // rows as they are.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load-more is asked again for the same page and keeps the rows shown.
                if (page.isFirstPage()) {
                    // A first-page failure replaces the list with the network-error view.
                    mRefreshLayout.showNetError();
                } else {
                    // For example, if loading page 3 fails the number drops back to 2, and the
                    // next load-more asks for page 3 again.
                    page.setPageNo(page.getPageNo() - 1);
                }
            }

            @Override
            public void onFinished() {
                // Ends both the refresh and the load-more animations, whichever path the reply
                // took.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }
}
