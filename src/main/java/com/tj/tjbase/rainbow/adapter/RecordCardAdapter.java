/*
 * Shows record cards from a list of RecordCardItem, each with a title, author and cover loaded
 * through GlideUtils. Clicking a card opens the item's URL through the web provider. The adapter's
 * stored context is used for inflating and image loading. The list given to the constructor is
 * used directly and must be non-null for getItemCount.
 */
package com.tj.tjbase.rainbow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RecordCardItem;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordCardAdapter extends RecyclerView.Adapter<RecordCardAdapter.ViewHolder> {
    /**
     * The empty initial list is always replaced by the constructor argument.
     */
    private List<RecordCardItem> data = new ArrayList<>();
    private Context context;

    public RecordCardAdapter(Context context, List<RecordCardItem> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_3_0_3_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 设置动态数据
        final RecordCardItem recordCardItem = data.get(position);
        holder.tvTitle.setText(recordCardItem.getTitle());
        holder.tvAuthor.setText(recordCardItem.getMpName());
        GlideUtils.loaderImage(context, recordCardItem.getCover(), holder.ivCover);
        // The listener is set again on each bind and captures this row's item, so a recycled view
        // opens the URL of the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJWebProviderImplWrap.getInstance().launchWeb(v.getContext(), recordCardItem.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // 实现控件的绑定
        public TextView tvTitle, tvAuthor;
        public ImageView ivCover;

        public ViewHolder(View itemView) {
            super(itemView);
            // 获取控件
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            ivCover = itemView.findViewById(R.id.iv_cover);

        }
    }
}
