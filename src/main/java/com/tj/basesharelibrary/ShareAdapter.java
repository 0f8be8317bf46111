/*
 * Shows the given ShareEnum list as a grid of labelled cells and reports each tapped entry to the
 * listener. DialogShare owns one and routes taps into onShareItemClick. The adapter keeps the
 * caller's list reference, so changes to that list appear after notifyDataSetChanged.
 */
package com.tj.basesharelibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Grid of share sheet entries (icon + label). The list is the caller's own, so a caller may swap
 * an entry (collect / cancel collect) and call notifyDataSetChanged.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ShareEnum shareEnum);
    }

    private final List<ShareEnum> list;
    private final OnItemClickListener onItemClickListener;

    public ShareAdapter(List<ShareEnum> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    public List<ShareEnum> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.basesharelibrary_item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShareEnum shareEnum = list.get(position);
        // The label comes from the entry's string resource.
        holder.name.setText(shareEnum.getNameRes());
        // The listener captures the entry bound at this moment. If the entry in the list is
        // swapped, the new one is reported only after a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(shareEnum);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The label view is looked up once per holder and reused on each bind.
            name = itemView.findViewById(R.id.basesharelibrary_item_name);
        }
    }
}
