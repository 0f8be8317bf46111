/*
 * Lists the member's exchange orders in a pull-to-refresh view that pages through
 * listOrderFormByMemberId. Refresh resets the shared Page to the first page and load-more advances
 * it, and both then call loadData. A first-page reply replaces the rows; later replies append to
 * them. loadMoreFailed links a failed load-more to the next one, so the same page is requested
 * again.
 */
package com.tj.integralshop;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.integralshop.adapter.UserOrderListAdapter;
import com.tj.integralshop.bean.UserOrder;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.http.IntegralShopParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的兑换订单: the logged-in member's orders, page by page.
 */
public class UserOrderListActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private UserOrderListAdapter adapter;
    /**
     * This one Page object is shared by the listeners and loadData. Its value decides which page
     * is requested and how the reply is applied.
     */
    private Page page = new Page();
    /**
     * Set after a load-more request fails, so the next load-more keeps the page number. For
     * example, if page 3 fails, the retry asks for page 3 again instead of page 4.
     */
    private boolean loadMoreFailed;

    @Override
    protected int getLayout() {
        return R.layout.tjintegralshop_activity_user_order_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows; loadData fills it.
        adapter = new UserOrderListAdapter(mContext, null);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                // A refresh starts over, so a pending retry of a failed page is dropped.
                loadMoreFailed = false;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!loadMoreFailed) {
                    page.nextPage();
                }
                loadData();
            }
        });
        // The first page loads at once, with the loading view shown.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        IntegralShopApi.listOrderFormByMemberId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any success clears the retry flag, so the next load-more moves on to the
                // following page.
                loadMoreFailed = false;
                List<UserOrder> orders = IntegralShopParse.getUserOrders(result);
                // A first page replaces the rows; an empty one shows the no-data view.
                if (page.isFirstPage()) {
                    adapter.clear();
                    if (orders == null || orders.isEmpty()) {
                        mRefreshLayout.showNoData();
                    } else {
                        mRefreshLayout.hideLoading();
                    }
                }
                // Later pages are appended to the rows already shown; the no-data view is chosen
                // only on the first page.
                adapter.addContents(orders);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first page shows the network error view and is not marked for retry. A
                // failed later page keeps its rows and sets the retry flag.
                loadMoreFailed = !page.isFirstPage();
                if (page.isFirstPage()) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Ends the refresh and load-more animations whatever the outcome.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }
}
