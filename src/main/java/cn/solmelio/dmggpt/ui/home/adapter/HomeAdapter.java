/*
 * Shows a list of columns, one row per Column, and each row holds its own vertical list of that
 * column's contents. The outer holder owns a HomeSectionAdapter. On each bind it hands that
 * adapter the row's column and refreshes it, so a recycled row redraws its inner list for the new
 * column.
 */
package cn.solmelio.dmggpt.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;

import java.util.List;

/**
 * The home page columns, one section each: the column name over its contents.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.SectionHolder> {

    private Context context;
    private List<Column> columns;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is stored and nothing is notified, so the caller must refresh the adapter
     * after setting the columns.
     */
    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(context).inflate(R.layout.home_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        Column column = columns.get(position);
        holder.columnName.setText(column.getName());
        // A recycled holder keeps its inner adapter, so the new column must be set and the inner
        // list refreshed, or it would still show the previous column's contents.
        holder.adapter.setColumn(column);
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setColumns is called, or after it is given null, the list is empty and has zero
        // rows.
        return columns == null ? 0 : columns.size();
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        TextView columnName;
        /**
         * Each holder gets one inner adapter, created along with it and kept for as long as the
         * holder lives.
         */
        HomeSectionAdapter adapter = new HomeSectionAdapter(context);

        SectionHolder(View itemView) {
            super(itemView);
            columnName = itemView.findViewById(R.id.home_section_column_name);
            RecyclerView recyclerView = itemView.findViewById(R.id.home_section_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The inner list does not scroll on its own; scrolling is left to the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
    }
}
