/*
 * Shows the child columns of one parent column in a two-column grid. onViewCreated sets up the
 * ChildTabAdapter, requests the children through Api.getChildrenByParentId, and passes the list
 * parsed with ConfigKeep.getNodeCode() to the adapter. Tapping a cell reads the Column from the
 * cell's tag and starts VideoChildListActivity with that column's name, id and whether it has
 * sub-columns.
 */
package cn.solmelio.dmggpt.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.common.ConfigKeep;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.video.activity.VideoChildListActivity;
import cn.solmelio.dmggpt.ui.video.adapter.ChildTabAdapter;

/**
 * The sub-columns of a video column (getChildrenByParentId) as a grid; a cell opens that column's
 * videos.
 */
@ContentView(R.layout.video_fragment_child_tab)
public class ChildTabFragment extends BaseFragment {
    @ViewInject(R.id.rv_child_tab)
    private RecyclerView recyclerView;
    /**
     * Set both on the field and in the arguments; the arguments win in onViewCreated, which keeps
     * the id when the system recreates the fragment with only its Bundle.
     */
    private int columnId;

    public static ChildTabFragment newInstance(int columnId) {
        ChildTabFragment fragment = new ChildTabFragment();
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
            // The current field value is the default when the key is absent.
            columnId = getArguments().getInt("columnId", columnId);
        }
        ChildTabAdapter adapter = new ChildTabAdapter(context);
        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        Api.getChildrenByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A JSONException is logged and leaves the grid as it was.
                    adapter.setColumnList(JsonParser.getChildrenByParentId(result, ConfigKeep.getNodeCode()));
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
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
            }
        });
    }

    /**
     * A tapped cell; its tag is the Column it shows.
     */
    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Relies on the adapter setting each cell's tag to the Column it shows.
            Column column = (Column) v.getTag();
            Intent intent = new Intent(context, VideoChildListActivity.class);
            intent.putExtra("columnName", column.getName());
            intent.putExtra("columnId", column.getId());
            intent.putExtra("existSubcolumn", column.isExistSubcolumn());
            startActivity(intent);
        }
    }
}
