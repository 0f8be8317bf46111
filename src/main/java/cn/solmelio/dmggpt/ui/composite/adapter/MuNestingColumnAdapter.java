/*
 * Shows a vertical list of sections, each with a title and a grid of its child columns; tapping a
 * child opens MultipleColumnListActivity for it. Every bind builds a new GridAdapter and click
 * listener over that section's own child list. The holder is marked non-recyclable, so one
 * section's grid is not reused for another. Images come through the loader and options from
 * ImageLoaderInterface.
 */
package cn.solmelio.dmggpt.ui.composite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.composite.MultipleColumnListActivity;

import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuNestingColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    private List<Column> columns;
    /**
     * Kept for building the grid adapters and for starting the detail activity.
     */
    private Context context;

    public MuNestingColumnAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void clear() {
        if(columns != null)
        columns.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.mul_column_section, null);
        return new ColumnViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Column item = getItem(position);
        ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
        // A holder marked non-recyclable is not returned to the pool, so each section that scrolls
        // into view gets a new holder.
        columnViewHolder.setIsRecyclable(false);
        if(item != null) {
            columnViewHolder.column_name.setText(item.getName());
            List<Column> childColumns = item.getChildColumns();
            // The grid and its click listener share the same childColumns list, so a tapped
            // position maps to the column drawn there.
            final GridAdapter gridAdapter = new GridAdapter(context, childColumns);

            columnViewHolder.column_grid.setAdapter(gridAdapter);
            columnViewHolder.column_grid.setOnItemClickListener(new ItemClickListener(childColumns));
            gridAdapter.notifyDataSetChanged();
        }
    }

    public Column getItem(int position) {
        if(columns != null)
        return columns.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        List<Column> childColumns;
        public ItemClickListener(List<Column> childColumns) {
            this.childColumns =childColumns;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A null entry or one with id 0 does nothing when tapped.
            Column column = childColumns.get(position);
            if(column != null&&column.getId()!=0){
                Intent intent = new Intent(context, MultipleColumnListActivity.class);
                // This putExtra overload requires Column to be Serializable or Parcelable; the
                // column is stored under the key "column".
                intent.putExtra("column",column);
                context.startActivity(intent);
            }
        }
    }
    
    class ColumnViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.section_column_name)
        public TextView column_name;

        @ViewInject(R.id.column_grid)
        private GridView column_grid;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    class GridAdapter extends BaseAdapter {

        private Context context;
        /**
         * May be null, in which case the grid shows no cells.
         */
        List<Column>   datas;

        public GridAdapter(Context context, List<Column> childColumns) {
            this.context = context;
            this.datas = childColumns;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new item view is inflated on every call, using the grid's layout parameters, and
            // the recycled view is ignored.
            view = LayoutInflater.from(context).inflate(R.layout.mul_column_list_item, viewGroup, false);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.find_fast_track_icon_iv);
            TextView tvName = (TextView) view.findViewById(R.id.find_fast_track_tv);
            LinearLayout relView = (LinearLayout) view.findViewById(R.id.rel_view);

            final Column channel = datas.get(i);
            // Each cell gets the rounded background and 15 dp of padding, converted to pixels for
            // the current screen density.
            relView.setBackgroundResource(R.drawable.common_round_shape_right_bottom);

            int padding = Utils.dip2px(context,15);
            relView.setPadding(padding, padding, padding, padding);
            tvName.setText(channel.getName());
            imageLoader.displayImage(channel.getColumn_img(), ivIcon, options);

            return view;
        }
    }
}
