/*
 * Shows one column's contents as a paged list with pull-to-refresh and load-more. The column comes
 * from the intent. The shared page object is reset by refresh and advanced by load-more before
 * each requestData call. Each successful response merges top items and regular items into
 * contentsAll, which is cleared on the first page. The merged list is set on the column and passed
 * to the adapter.
 */
package cn.solmelio.dmggpt.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.handler.CallbackHandle;
import cn.solmelio.dmggpt.ui.home.adapter.HomeSectionAdapter;
import cn.solmelio.dmggpt.view.HorizontalDividerItemDecoration;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home_column_more)
public class HomeColumnMoreActivity extends BaseActivity {

    public final static String EXTRA_COTLUMN = "column";
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private HomeSectionAdapter adapter;
    private Column column;
    /**
     * Shared paging state: the listeners change it before requestData reads it, and CallbackHandle
     * receives it too.
     */
    private Page page = new Page();
    /**
     * Builds up across pages and is cleared only when a response arrives for the first page.
     */
    private List<Content> contentsAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both listeners are instance-field initializers, so they are already set when onCreate
        // runs.
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        adapter = new HomeSectionAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // One-unit dividers whose margins come from the adapter.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .marginProvider(adapter)
                .build()
        );

        // The column arrives as a Serializable extra under EXTRA_COTLUMN. Without it the screen
        // finishes before requesting data.
        column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        if (column != null) {
            title.setText(column.getName());
        } else {
            finish();
            return;
        }
        requestData();
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The page advances before the request, so the fetch asks for the next page.
            page.nextPage();
            requestData();
        }
    };


    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resetting to the first page makes the next success clear contentsAll before adding.
            page.setFirstPage();
            requestData();
        }
    };

    private void requestData() {
        CallbackHandle handle = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // Top items are appended on every page whose response includes them, ahead of that
                // page's regular items. For example, 2 top and 10 regular items on the first page
                // give 12 entries.
                List<Content> columnHomePageDataForTop = JsonParser.getColumnHomePageDataForTop(result);
                List<Content> list = JsonParser.getColumnHomePageData(result);
                if(page.isFirstPage()){
                    contentsAll.clear();
                }
                if(columnHomePageDataForTop!=null&&columnHomePageDataForTop.size()>0){
                    contentsAll.addAll(columnHomePageDataForTop);
                }
                if(list!=null&&list.size()>0){
                    contentsAll.addAll(list);
                }
                // The column carries the accumulated list, and the adapter reads the contents
                // through the column.
                column.setContents(contentsAll);

                adapter.setColumn(column);
                adapter.notifyDataSetChanged();
                // Only this page's regular list, which may be null, goes to the load-more check;
                // top items are not counted.
                if(recyclerView!=null) recyclerView.notifyMoreFinish(list);
            }
        };
        // column is non-null here because onCreate finishes and returns before calling requestData
        // when the extra is missing.
        Api.getColumnHomePageData(column.getId(), page, handle);
    }


    @Event(R.id.img_back)
    private void onClickBack(View v) {
        finish();
    }
}
