/*
 * Shows the contents of a single Column, as news rows with a tap handler on each. The outer home
 * adapter calls setColumn and then notifyDataSetChanged, and getItemCount reads the column's
 * contents list again on every call. The margin callbacks tell HorizontalDividerItemDecoration how
 * far to indent each divider.
 */
package cn.solmelio.dmggpt.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.viewholder.NewsViewHolder;
import cn.solmelio.dmggpt.view.HorizontalDividerItemDecoration;

/**
 * The contents of one column as news rows; a tap opens the content. Dividers run full width.
 */
public class HomeSectionAdapter extends RecyclerView.Adapter<NewsViewHolder> implements HorizontalDividerItemDecoration.MarginProvider {

    private Context context;
    private Column column;

    public HomeSectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the column and does not notify; the owner has to refresh the list itself.
     */
    public void setColumn(Column column) {
        this.column = column;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // content is final so that the click listener captures this row's item. The listener is
        // replaced on every bind, so a recycled row opens its new content and not the old one.
        final Content content = column.getContents().get(position);
        holder.setData(content, context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(context, content);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A missing column, or a column with a null contents list, shows no rows.
        return column == null || column.getContents() == null ? 0 : column.getContents().size();
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both margins are 0 for every position, and the position and parent arguments are
        // ignored.
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
