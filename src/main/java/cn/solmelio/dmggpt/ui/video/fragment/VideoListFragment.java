/*
 * Pages through one column's contents using a single Page object. The first request runs when the
 * view is created, pull-to-refresh resets to the first page, and load-more advances the page; each
 * of these calls requestData. CallbackHandle receives the refresh layout, list and page with the
 * request. onSuccess then parses the contents and, on a first page, clears the list and reads the
 * video template style before handing the page's items to the adapter. VideoListClickListener
 * handles the share and like buttons by the tapped view's id.
 */
package cn.solmelio.dmggpt.ui.video.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.ColumnTemplateStyleData;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.function.top.TopHandler;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.handler.CallbackHandle;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.video.adapter.VideoListAdapter;
import cn.solmelio.dmggpt.utils.JSONObject;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

/**
 * The videos of one column, page by page (getColumnHomePageData), in the row style of the
 * column's video template. A row opens its video; its share and like buttons share it or like it.
 */
@ContentView(R.layout.common_loadmore_recyclerview)
public class VideoListFragment extends BaseFragment {
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private VideoListAdapter adapter;
    /**
     * Shared by refresh, load-more and the reply, so its state at reply time decides whether the
     * list is cleared first.
     */
    private final Page page = new Page();
    private int columnId;

    public static VideoListFragment newInstance(int columnId) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.columnId = columnId;
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The arguments restore the id after recreation; the field is the fallback.
            columnId = getArguments().getInt("columnId", columnId);
        }
        adapter = new VideoListAdapter(context);
        adapter.setOnClistener(new VideoListClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A tapped row opens the adapter item at its position.
        recyclerView.setOnItemClickListener((itemView, position) -> OpenHandler.openContent(context, adapter.getItem(position)));
        recyclerView.setOnLoadMoreListener(() -> {
            // The page is advanced before the request, so the reply is read as that next page.
            page.nextPage();
            requestData();
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page.setFirstPage();
            requestData();
        });
        requestData();
    }

    private void requestData() {
        Api.getColumnHomePageData(columnId, page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<Content> contents = JsonParser.getColumnHomePageData(result);
                // Only a first page clears the list and sets the template, so a refresh replaces
                // the rows; later pages keep the template read from page one.
                if (page.isFirstPage()) {
                    adapter.clearList();
                    try {
                        // If the template cannot be read, the JSONException is logged and this
                        // page's contents are still shown with the earlier template.
                        JSONObject templateObj = JsonParser.filterData(result).getJSONObject("templateStyle");
                        adapter.setTemplateStyle(JsonParser.gson.fromJson(templateObj.toString(), ColumnTemplateStyleData.class).getVideo());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter gets a new ArrayList copy of the page, or null when parsing gave
                // none.
                adapter.setVideoList(contents == null ? null : new ArrayList<>(contents));
                adapter.notifyDataSetChanged();
                // Receives the parsed page as is, including null.
                recyclerView.notifyMoreFinish(contents);
            }
        });
    }

    /**
     * The share and like buttons of a row; their tag is the row's Content.
     */
    public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            if (content == null) {
                return;
            }
            // Views with any other id are ignored.
            if (v.getId() == R.id.video_share) {
                OpenHandler.openShareDialog((Activity) context, content, 0);
            } else if (v.getId() == R.id.video_zan) {
                TopHandler.handleTop(content.toTop(), success -> {
                    if (success) {
                        // The count rises locally only after the like request reports success, and
                        // the whole list is then redrawn.
                        content.setTopCount(content.getTopCount() + 1);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
