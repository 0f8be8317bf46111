/*
 * Loads the 22 comments of content 101 page by page from the stub server through a minimal
 * PagingListRefreshListFragment subclass. The subclass supplies the layout, URL, body, Gson
 * parsing and plain text rows; the base fragment sends the request and appends parsed rows to the
 * list that getViewListData returns. The test then triggers load-more through SmartRefreshLayout
 * until the total is reached.
 */
package com.tj.tjbase.pagingList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppSetup;

/** A paging list (a content's comments, 22 of them) page by page from stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class PagingListTest {

    /** The smallest list as the app's fragments make one. */
    public static class CommentListFragment extends PagingListRefreshListFragment {
        /**
         * The list returned by getViewListData; the base fragment appends each page's rows here.
         */
        final List<Map<String, Object>> rows = new ArrayList<>();

        @Override protected int getContentViewId() { return R.layout.tjbase_fragment_paginglist_common_list; }
        /**
         * Loading starts as soon as the view is set up, so adding the fragment sends the first
         * request.
         */
        @Override protected void initView() { reloadData(); }
        @Override public int getItemCount() { return rows.size(); }
        @Override public List getViewListData() { return rows; }
        @Override public String getRequestServerUrl() { return TJBase.getInstance().getHost() + "newListCommentByContentIdAndType"; }

        @Override
        public Map<String, String> getRequestBodyMap() {
            Map<String, String> map = new HashMap<>();
            map.put("contentId", "101");
            map.put("type", "5");
            return map;
        }

        @Override
        public CommonResultBody<CommomResultList> getCommonResultBody(String json) {
            // The anonymous TypeToken keeps the full generic type, so each row parses into a Map
            // even though the return type is raw.
            return new Gson().fromJson(json, new TypeToken<CommonResultBody<CommomResultList<Map<String, Object>>>>() { }.getType());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty subclass around a TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(rows.get(position).get("comment")));
        }
    }

    @Test
    public void loadsPageByPageAndStopsAtTheTotal() {
        AppSetup.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentListFragment list = new CommentListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The first page holds 20 of the 22 comments.
        AppSetup.await(() -> list.rows.size() == 20);
        assertEquals("说得好", list.rows.get(0).get("comment"));
        SmartRefreshLayout refresh = list.getView().findViewById(R.id.smart_refresh_layout);

        refresh.autoLoadMore();
        AppSetup.await(() -> list.rows.size() == 22);
        // Pages count from 0, so the second page is page 1.
        assertEquals(1, list.getPageNo());
        // past the total: the footer says no more and no page is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(22, list.rows.size());
        // Neither the rows nor the page number move past the total.
        assertEquals(1, list.getPageNo());
    }
}
