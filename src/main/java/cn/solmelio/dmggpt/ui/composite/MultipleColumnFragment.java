/*
 * Shows the child channels of one parent column in a four-column grid with pull-to-refresh and
 * load-more turned off. The parent id is set by newInstance, then saved and restored through the
 * instance state, since it is not kept in the arguments. onViewCreated sets up the grid and
 * adapter and then starts the first fetch; a pull-to-refresh runs the same fetch. Tapping a
 * channel opens it through OpenHandler.
 */
package cn.solmelio.dmggpt.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.composite.adapter.MuColumnAdapter;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;
import cn.solmelio.dmggpt.view.MyGridLayoutManager;
import cn.solmelio.dmggpt.view.SpacesItemDecoration;

import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class MultipleColumnFragment extends BaseFragment implements ImageLoaderInterface {
    private MuColumnAdapter adapter;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    /**
     * Set only by the setter, so a fragment rebuilt by the system starts at 0 until onViewCreated
     * restores it from the saved state.
     */
    private int columnId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    private static final String KEY_COLUMN_ID = "column_id";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_COLUMN_ID, columnId);
    }

    public static MultipleColumnFragment newInstance(int columnId) {
        MultipleColumnFragment multipleColumnFragment = new MultipleColumnFragment();
        multipleColumnFragment.setColumnId(columnId);
        return multipleColumnFragment;
    }
    /**
     * Positions with no item are ignored.
     */
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Column column = adapter.getItem(position);
            if (column == null) {
                return;
            }
            OpenHandler.openMultipleColumn(getActivity(),column);
        }
    };
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getColumns();
        }
    };
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current value when the bundle lacks the key.
            columnId = savedInstanceState.getInt(KEY_COLUMN_ID, columnId);
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLoadMoreEnable(false);
        // Four cells per row, with 8 passed as the spacing between items.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(),4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        adapter = new MuColumnAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, because the success callback writes into it.
        getColumns();
    }

    private void getColumns() {
        // Fetches children of columnId; the response is parsed with the configured node code.
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    // A null or empty result leaves the current items in place instead of clearing
                    // the grid.
                    if (columns!=null && columns.size()>0) {
                        adapter.setColumns(columns);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs for every outcome, so the refresh spinner stops after success, error or
                // cancel; the null check covers a view that has not been bound.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
