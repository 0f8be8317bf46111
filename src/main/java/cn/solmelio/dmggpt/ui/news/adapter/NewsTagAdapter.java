/*
 * Binds one tag per column name and tracks a single selected position. setSelectPotition stores it
 * and redraws every row, and a tap calls it before telling the listener. selectPosition starts at
 * 0, so the first tag is highlighted until set otherwise.
 */
package cn.solmelio.dmggpt.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;

import java.util.List;

/**
 * Horizontal strip of child-column tags. The selected tag is drawn highlighted; a tap reports the
 * position to the listener, which turns the pager.
 */
public class NewsTagAdapter extends RecyclerView.Adapter<NewsTagAdapter.TagHolder> {

    private ItemClickListener listener;
    private List<Column> tagList;
    private int selectPosition;

    public NewsTagAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the list; the caller notifies the adapter.
     */
    public void setTagList(List<Column> tagList) {
        this.tagList = tagList;
    }

    /**
     * A full refresh, so both the previously and the newly highlighted rows rebind.
     */
    public void setSelectPotition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, final int position) {
        holder.tvName.setText(tagList.get(position).getName());
        // The selected state drives the highlight through the view's state-based drawables.
        holder.tvName.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights first, then reports, so the listener sees the adapter already
                // updated.
                setSelectPotition(position);
                if (listener != null) {
                    listener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder is never reached before setTagList.
        return tagList == null ? 0 : tagList.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        TagHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }
}
