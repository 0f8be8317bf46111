/*
 * Lists hot topics from a list the caller owns. Each row's rank comes from its position plus a
 * fixed offset, not from the bean. A tap passes the bean's id and name to the topic screen
 * launcher. The list is read on each bind, so changes need a notify from the caller.
 */
package com.tj.tjcircle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.HotTopicsBean;

import java.util.List;

/**
 * Hot topics below the top three: rank and name; a tap opens the topic's posts.
 */
public class HotTopicsAdapter extends RecyclerView.Adapter<HotTopicsAdapter.ViewHolder> {

    /**
     * The first three topics sit in the screen's header, so the rows are ranked from 4.
     */
    private static final int RANK_OFFSET = 4;

    private final List<HotTopicsBean> list;

    public HotTopicsAdapter(List<HotTopicsBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjcircle_item_hot_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HotTopicsBean bean = list.get(position);
        // Position 0 shows "4" and position 5 shows "9"; the rank follows list order, so the list
        // must already be sorted.
        holder.rank.setText(String.valueOf(position + RANK_OFFSET));
        holder.name.setText(bean.getName());
        // Replaced on every bind so a reused row opens the topic it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJCircleProviderImplWrap.getInstance().launchCircleTopicNewsActivity(v.getContext(), bean.getId(), bean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView rank;
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.tv_rank);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
