package cn.solmelio.dmggpt.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

import com.tj.tjbase.bean.Page;

import org.xutils.common.Callback;

/**
 * Page request callback of a refreshable load-more list: a failure steps the page back and ends
 * the load, and the refresh spinner stops whatever the result. Subclasses parse in onSuccess.
 */
public abstract class CallbackHandle implements Callback.CommonCallback<String> {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreRecyclerView recyclerView;
    protected Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (page != null && !page.isFirstPage()) {
            page.setPageNo(page.getPageNo() - 1);
        }
        if (recyclerView != null) {
            recyclerView.notifyLoadFaild();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
