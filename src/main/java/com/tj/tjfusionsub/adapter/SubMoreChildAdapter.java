/*
 * Shows the second-level titles of one first-level row as a vertical list and reports taps by
 * position to the listener given at construction. A selected title is painted white and an
 * unselected one transparent. The caller decides which title is selected by changing the select
 * flags on the shared item objects and then refreshing this adapter.
 */
package com.tj.tjfusionsub.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.bean.FusionSubMoreTitleResponse;

import java.util.ArrayList;
import java.util.List;

public class SubMoreChildAdapter extends RecyclerView.Adapter<SubMoreChildAdapter.SubMoreChildViewHolder> {

    private List<FusionSubMoreTitleResponse> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Activity activity;

    /**
     * Private, so the adapter can only be built with a list, an activity and a listener.
     */
    private SubMoreChildAdapter(){}


    public SubMoreChildAdapter(List<FusionSubMoreTitleResponse> _list ,Activity _activity, OnItemClickListener listener){
        // Copies the item references into the adapter's own list, so the caller's list object can
        // change size without affecting this adapter, while flag changes on the items still show
        // after a refresh; _list must not be null.
        list.addAll(_list) ;
        this.activity = _activity ;
        this.onItemClickListener = listener ;
    }

    @NonNull
    @Override
    public SubMoreChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tjfusionsub_item_sub_sec_title, parent,false);
        return new SubMoreChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubMoreChildViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final FusionSubMoreTitleResponse data = list.get(position);
        holder.title.setText(data.getName());
        // The activity supplies the context that resolves the colour resources.
        holder.title.setBackgroundColor(ContextCompat.getColor(this.activity, data.isSelect() ?  R.color.white :  R.color.tjbase_transparent ));
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the position captured when the row was bound; the listener is called
                // without a null check, so one must be supplied.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class SubMoreChildViewHolder extends RecyclerView.ViewHolder{
        TextView title ;

        public SubMoreChildViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_sec_title) ;

        }
    }

    public interface OnItemClickListener{
        void onItemClick(int pos) ;
    }
}
