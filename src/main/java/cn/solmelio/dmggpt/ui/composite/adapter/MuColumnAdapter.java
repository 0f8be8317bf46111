/*
 * RecyclerView adapter that shows each column as a cell with an image and its name, reading from a
 * list the caller supplies. The image loader and display options come from ImageLoaderInterface,
 * and the holder's views are bound by xUtils injection.
 */
package cn.solmelio.dmggpt.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so clear() empties the caller's list too.
     */
    private List<Column> columns;

    public MuColumnAdapter( Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clear() {
        // Clears the data but sends no notification, so the caller must refresh the RecyclerView.
        if(columns != null)
        columns.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so layout attributes on its root view are not
        // applied.
        View convertView = inflater.inflate(R.layout.mul_column_list_item, null);
        return new ColumnViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Column item = getItem(position);
        ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
        // A null entry leaves the holder's previous image and name in place.
        if(item != null) {
            ViewUtils.setViewRate(columnViewHolder.rel_img,1,1);
            imageLoader.displayImage(item.getColumn_img(),
                    columnViewHolder.column_img, options);
            columnViewHolder.column_name.setText(item.getName());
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

    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.column_name)
        public TextView column_name;

        @ViewInject(R.id.rel_img)
        public LinearLayout rel_img;

        @ViewInject(R.id.column_img)
        public ImageView column_img;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the annotated fields from itemView by matching their ids.
            x.view().inject(this, itemView);
        }
    }



}
