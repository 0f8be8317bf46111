/*
 * Lists the ballots in a RecyclerView: an inline adapter reads the votes list, Api.listBallot
 * fetches them once when the screen opens, and a tap on a row hands that vote's id to OpenHandler.
 */
package com.tj.tjvote;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.viewholder.VoteListItemViewHolder;

/**
 * 投票列表: the node's ballots (listBallot, first page); a row opens its vote.
 */
public class VoteListActivity extends JBaseActivity {
    /**
     * Shared by the adapter and the load callback; the adapter reads it on every bind and count.
     */
    private final List<Vote> votes = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.vote_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter<VoteListItemViewHolder> adapter = new RecyclerView.Adapter<VoteListItemViewHolder>() {
            @NonNull
            @Override
            public VoteListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows are inflated without being attached, leaving the RecyclerView to add them.
                return new VoteListItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tjvote_item_vote_list, parent, false), parent.getContext());
            }

            @Override
            public void onBindViewHolder(@NonNull VoteListItemViewHolder holder, int position) {
                Vote vote = votes.get(position);
                holder.setData(VoteListActivity.this, vote);
                // The second argument is 0 for every row.
                holder.itemView.setOnClickListener(v -> OpenHandler.openVoteDetailActivity(VoteListActivity.this, vote.getId(), 0));
            }

            @Override
            public int getItemCount() {
                return votes.size();
            }
        };
        list.setAdapter(adapter);
        Api.listBallot(new Page(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Vote> page = JsonParser.listBallot(result);
                // The list is cleared before adding, so a null result leaves an empty list rather
                // than stale rows.
                votes.clear();
                if (page == null) {
                    ToastUtils.showToast("暂无投票");
                } else {
                    votes.addAll(page);
                }
                // notifyDataSetChanged redraws every row, since the whole list may have changed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list is left as it was and only a toast is shown.
                ToastUtils.showToast("投票加载失败");
            }
        });
    }
}
