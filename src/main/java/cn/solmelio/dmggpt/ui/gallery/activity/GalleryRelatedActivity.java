/*
 * Shows a fixed list of related galleries taken from the "related_contents" extra. The shared list
 * layout is reused with refresh and load-more both turned off, because no request feeds it. Rows
 * are drawn by GalleryListAdapter, and a tap hands the item's Content to OpenHandler.openContent.
 */
package cn.solmelio.dmggpt.ui.gallery.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.gallery.adapter.GalleryListAdapter;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

import com.tj.tjbase.base.JBaseActivity;

import java.util.List;

/**
 * The galleries related to the one just swiped to its end, passed as "related_contents". A tap
 * opens the gallery.
 */
public class GalleryRelatedActivity extends JBaseActivity {

    /**
     * Kept as a field so the click listener can look up items by position.
     */
    private GalleryListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_more;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("相关图集");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout)).setEnabled(false);
        LoadMoreRecyclerView recyclerView = findViewById(R.id.loadmore_recycler_view);
        // The list holds only what the intent passed, so there is nothing further to load.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GalleryListAdapter(this);
        // The cast assumes the extra is a serialized List of Content. A null extra leaves the list
        // empty, because addContents ignores null.
        adapter.addContents((List<Content>) getIntent().getSerializableExtra("related_contents"));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new LoadMoreRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem returns null for a position outside the list, so the null check keeps
                // openContent from receiving null.
                Content content = adapter.getItem(position);
                if (content != null) {
                    OpenHandler.openContent(mContext, content);
                }
            }
        });
    }
}
