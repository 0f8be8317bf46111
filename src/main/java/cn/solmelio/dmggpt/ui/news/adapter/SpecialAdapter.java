/*
 * Feeds each column of a special into one SpecialSectionViewHolder. The adapter-wide values
 * (countId, pageSize, templateStyle, columnTemplateStyleData) are set once through setters and
 * copied into every holder at bind time, while total comes from each column. The setters only
 * store; the caller notifies the adapter after changing them, and with no columns set the list is
 * empty.
 */
package cn.solmelio.dmggpt.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.viewholder.SpecialSectionViewHolder;

import com.tj.tjbase.bean.ColumnTemplateStyleData;

import java.util.List;

/**
 * The columns of a special topic, one section each. The special's template style goes to every
 * section as the value SpecialSectionViewHolder.setColumn switches on.
 */
public class SpecialAdapter extends RecyclerView.Adapter<SpecialSectionViewHolder> {

    private Context context;
    private List<Column> columns;
    private int countId;
    private int templateStyle;
    private int pageSize;
    private ColumnTemplateStyleData columnTemplateStyleData;

    public SpecialAdapter(Context context) {
        this.context = context;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }

    @Override
    public SpecialSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        return new SpecialSectionViewHolder(LayoutInflater.from(context).inflate(R.layout.home_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecialSectionViewHolder holder, int position) {
        // Every bind sets all values again, since holders are reused across positions.
        Column column = columns.get(position);
        // These three are set before setColumn, so they are in place when it runs.
        holder.setCountId(countId);
        holder.setTotal(column.getTotal());
        holder.setPageSize(pageSize);
        holder.setColumn(context, column, templateStyle, columnTemplateStyleData);
    }

    @Override
    public int getItemCount() {
        return columns == null ? 0 : columns.size();
    }
}
