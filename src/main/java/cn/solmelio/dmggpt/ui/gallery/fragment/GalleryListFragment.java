/*
 * Shows the contents of one column as a paged list that supports pull-to-refresh and load-more.
 * When the view is created, the fragment wires the listeners and builds the adapter, then requests
 * the first page. Refresh resets the shared Page and load-more advances it; both then call
 * requestData. The request's callback clears the adapter on a first page, applies the template
 * style and, only on a first page, picks the layout manager. It then appends the batch and reports
 * the finished load to the list.
 */
package cn.solmelio.dmggpt.ui.gallery.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.styletype.StyleType;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.gallery.adapter.GalleryListAdapter;
import cn.solmelio.dmggpt.ui.handler.CallbackHandle;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

import com.tj.tjbase.bean.ColumnTemplateStyleData;
import com.tj.tjbase.bean.Page;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class GalleryListFragment extends BaseFragment {
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private GalleryListAdapter adapter;
    /**
     * One paging cursor shared by refresh, load-more and the callback; whether it is on the first
     * page decides if a response replaces or extends the list.
     */
    private Page page = new Page();
    private int columnId;
    /**
     * Holds only the most recent batch, overwritten by each response.
     */
    private List<Content> contents;


    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public static GalleryListFragment newInstance(int columnId) {
        GalleryListFragment fragment = new GalleryListFragment();
        // The column id must be set before the view is created, because onViewCreated requests
        // data for it straight away. It also goes into the arguments, which a fragment the system
        // recreates gets back.
        fragment.setColumnId(columnId);
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Arguments win over the field, falling back to the value passed to setColumnId when
            // the key is absent.
            columnId = getArguments().getInt("columnId", columnId);
        }
        // init must run first because the callback in requestData uses the adapter it creates.
        init();
        requestData();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        adapter = new GalleryListAdapter(context);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 请求当前频道下的内容
     */
    private void requestData() {
        // The page object handed to CallbackHandle is the same instance the listeners move, and
        // super.onSuccess runs before any list update.
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                contents = JsonParser.getColumnHomePageData(result);

                // Clearing only on a first page lets a refresh replace the old items while later
                // pages append.
                if (page.isFirstPage()) {
                    adapter.clear();
                }

                // If templateStyle is absent, getJSONObject throws, so the style and layout
                // manager stay as they were but the batch is still added below.
                try {
                    JSONObject jsonObject = JsonParser.filterData(result);
                    JSONObject templateObj = jsonObject.getJSONObject("templateStyle");
                    ColumnTemplateStyleData columnTemplateStyle = JsonParser.gson.fromJson(templateObj.toString(), ColumnTemplateStyleData.class);
                    adapter.setTemplateStyle(columnTemplateStyle);
                    // The layout manager is set only on a first page so that loading more does not
                    // replace it.
                    if (page.isFirstPage()) {
                        // 样式 163 使用两列网格，其余使用单列列表
                        if (StyleType.typeTheme(columnTemplateStyle.getGallery()) == 163) {
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                            recyclerView.setLayoutManager(layoutManager);
                        } else {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                adapter.addContents(contents);
                adapter.notifyDataSetChanged();

                if (recyclerView != null) {
                    // Receives the latest batch only, not the whole list.
                    recyclerView.notifyMoreFinish(contents);
                }
            }
        };
        //请求当前频道下的内容
        Api.getColumnHomePageData(columnId, page, callback);
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Content content = adapter.getItem(position);
            // Positions without an item are ignored.
            if (content != null)
                OpenHandler.openContent(context, content);
        }
    };


    /**
     * 加载更多
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page advances before the request so the callback appends the next page.
            page.nextPage();
            requestData();
        }
    };

    /**
     * 下拉刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting before the request makes the callback treat the response as a first page
            // and clear old items.
            page.setFirstPage();
            requestData();
        }
    };
}
