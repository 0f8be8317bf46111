/*
 * A vlayout section that shows at most one row, and only when the followed-topic list is
 * non-empty. Each bind builds a fresh SquareAttentionAdapter over the current list and places it
 * in a horizontal RecyclerView. Taps on a topic go through that inner adapter to this class's
 * listener. Calls to setContents change what later binds see; they do not update a row already
 * shown.
 */
package com.tj.tjcircle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.R;
import com.tj.tjcircle.square.adapter.SquareAttentionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout delegate of the square page for the member's followed topics: one row, titled, holding a
 * horizontal list of them (SquareAttentionAdapter). No row while the list is empty.
 */
public class SquareSubscribeAdapter extends DelegateAdapter.Adapter<SquareSubscribeAdapter.SubscribeViewHolder> {

    /**
     * May be null when the constructor gets null; setContents always replaces null with an empty
     * list.
     */
    private List<SquareTopicBean> mList;

    private OnItemClickListener mOnItemClickListener;

    public SquareSubscribeAdapter(ArrayList<SquareTopicBean> list) {
        this.mList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(SquareTopicBean squareTopicBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Does not notify. Without a notify the row count and the inner list stay as they were.
     */
    public void setContents(List<SquareTopicBean> list) {
        this.mList = list == null ? new ArrayList<>() : list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public SubscribeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubscribeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjcircle_item_square_subscribe_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubscribeViewHolder holder, int position) {
        // A new inner adapter is made on every bind, so the row shows the list as it is at bind
        // time.
        SquareAttentionAdapter attentionAdapter = new SquareAttentionAdapter(holder.itemView.getContext(), mList);
        attentionAdapter.setOnItemClickListener(new SquareAttentionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SquareTopicBean item) {
                // The outer listener is read at tap time, so a listener set after the bind still
                // receives taps, and a null one ignores them.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
        holder.list.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.list.setAdapter(attentionAdapter);
    }

    @Override
    public int getItemCount() {
        // Either 0 or 1. A list of three topics gives one row; a null or empty list gives none, so
        // no title appears either.
        return mList == null || mList.isEmpty() ? 0 : 1;
    }

    public static class SubscribeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list;

        public SubscribeViewHolder(@NonNull View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rv_subscribe);
        }
    }
}
