/*
 * Lists the articles of a single-topic card from raw Gson JsonObjects. Each row inflates
 * item_rainbow_3_0_2_item and shows the object's "title" and "mpName" members. The constructor
 * keeps the caller's list itself rather than a copy, so changes the caller makes appear after the
 * adapter is notified.
 */
package com.tj.tjbase.rainbow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Articles of the single-topic card (3_0_2): title and source of each. The card's cover and
 * "more" open the topic itself.
 */
public class OneTopicAdapter extends RecyclerView.Adapter<OneTopicAdapter.ViewHolder> {
    private List<JsonObject> data = new ArrayList<>();

    public OneTopicAdapter(List<JsonObject> data) {
        // A null list leaves the card's list empty.
        if (data != null) {
            this.data = data;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rainbow_3_0_2_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is below getItemCount, which is the list size, so get does not go out of range.
        JsonObject bean = data.get(position);
        holder.tvTitle.setText(text(bean.get("title")));
        holder.tvAuthor.setText(text(bean.get("mpName")));
    }

    private static String text(JsonElement element) {
        // A missing key and a JSON null both show as empty text instead of throwing. For example,
        // {"title":null} and {} both give "".
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvAuthor;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAuthor = itemView.findViewById(R.id.tv_author);
        }
    }
}
