/*
 * Shows a grid of Column entries in a RecyclerView, one row per column with its name and image.
 * The owner hands in the data with setColumnList and a click listener with setItemClickListener.
 * Binding stores each Column as the row view's tag, so the one shared listener can tell which
 * column was tapped. Images are loaded with the imageLoader and options that come from
 * ImageLoaderInterface.
 */
package cn.solmelio.dmggpt.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.ui.video.fragment.ChildTabFragment;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChildTabAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    /**
     * Starts empty, so getItemCount is 0 before any list is set; setColumnList may later put null
     * here, which getItemCount also treats as empty.
     */
    private List<Column> columns = new ArrayList<>();
    private LayoutInflater inflater;
    private ChildTabFragment.ItemClickListener itemClickListener;

    public ChildTabAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so the caller
     * must refresh the view afterwards.
     */
    public void setColumnList(List<Column> columnsList) {
        columns = columnsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.child_rel_grid_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Column column = columns.get(position);
        if (column != null) {
            vh.title.setText(column.getName());
            imageLoader.displayImage(column.getColumn_img(), vh.img, options);
            //添加点击事件
            if (itemClickListener != null) {
                vh.view.setTag(column);
                vh.view.setOnClickListener(itemClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        private ImageView img;
        @ViewInject(R.id.title)
        private TextView title;

        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            view = itemView;
        }
    }

    public void setItemClickListener(ChildTabFragment.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
