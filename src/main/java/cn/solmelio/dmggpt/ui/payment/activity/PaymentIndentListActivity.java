/*
 * Shows the current user's payment orders as a paged list. CisApi.getOrder returns an XML string,
 * which SAXParserUtils feeds into PaymentIndentListXml to produce a list of PaymentQuery items for
 * the adapter. One shared Page object drives every request. Pull-to-refresh resets it to the first
 * page and load-more advances it, and both then call loadData. Tapping an item opens
 * PaymentIndentDetailActivity with that item.
 */
package cn.solmelio.dmggpt.ui.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.cisapi.CisApi;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.payment.adapter.PaymentIndentListAdapter;
import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;
import cn.solmelio.dmggpt.ui.payment.xml.PaymentIndentListXml;
import cn.solmelio.dmggpt.ui.xml.SAXParserUtils;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_indentlist)
public class PaymentIndentListActivity extends BaseActivity {
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;
    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView loadmore_recycler_view;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The paging state is shared by the initial load, refresh and load-more, so loadData always
     * requests whatever page this currently points at.
     */
    private Page page = new Page();
    private LayoutInflater inflater;
    private PaymentIndentListAdapter adapter;
    private ArrayList<PaymentQuery> qryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Event(R.id.back_btn)
    private void backOnClick(View view) {
        finish();
    }

    private void init() {
        titleView.setText("订单列表");
        inflater = getLayoutInflater();
        adapter = new PaymentIndentListAdapter(inflater);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        loadmore_recycler_view.setOnLoadMoreListener(onLoadMoreListener);
        loadmore_recycler_view.setOnItemClickListener(OnItemLiserner);
        loadmore_recycler_view.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        loadmore_recycler_view.setLayoutManager(layoutManager);
        loadmore_recycler_view.setAdapter(adapter);
        // The first request uses the Page as constructed, with no reset or advance beforehand.
        loadData();
    }

    private void loadData() {
        CisApi.getOrder(User.getInstance().getUserId(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // An empty response skips parsing, so qryList stays an empty batch.
                    qryList = new ArrayList<PaymentQuery>();
                    if (!TextUtils.isEmpty(s)) {
                        // On the first page the adapter is emptied before the new batch is handed
                        // over, so a refresh replaces the list instead of extending it. This
                        // happens only when the response is non-empty, so an empty refresh keeps
                        // the old rows.
                        if (page.isFirstPage()) {
                            adapter.removeAllList();
                        }
                        PaymentIndentListXml indentListXml = new PaymentIndentListXml();
                        SAXParserUtils.parser(indentListXml, s);
                        qryList = indentListXml.getpList();
                    }
                    // The adapter receives this batch, which is empty when the response was empty.
                    adapter.setList(qryList);
                    adapter.notifyDataSetChanged();
                    if (loadmore_recycler_view != null) {
                        // The recycler view gets the same batch to finish its load-more state. The
                        // null check covers a callback that arrives after the view is gone.
                        loadmore_recycler_view.notifyMoreFinish(qryList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                loading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The shared page is advanced before requesting, so this load fetches the page after
            // the last one requested.
            page.nextPage();
            loadData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to the first page makes loadData take its isFirstPage branch and clear the
            // adapter.
            page.setFirstPage();
            loadData();
        }
    };

    private LoadMoreRecyclerView.OnItemClickListener OnItemLiserner = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The item at the tapped position is passed as the "paymentQuery" extra that the
            // detail screen reads.
            PaymentQuery query = adapter.getItem(position);
            Intent intent = new Intent(PaymentIndentListActivity.this, PaymentIndentDetailActivity.class);
            intent.putExtra("paymentQuery", query);
            startActivity(intent);
        }
    };

}
