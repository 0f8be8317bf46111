/*
 * Binds a list of ColumnBean items to label cells that show each name, and passes every tap, with
 * its bind-time position, to an ItemClickListener. Subclasses change a cell either by overriding
 * bindData, which runs after the name and click listener are set, or by replacing onBindViewHolder
 * entirely. The protected listener and the list and context accessors support both.
 * setColumnBeanList swaps the list without notifying the RecyclerView.
 */
package cn.solmelio.dmggpt.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.ColumnBean;

import java.util.List;

public class OtherColumnAdapter extends RecyclerView.Adapter {
    private List<ColumnBean> columnBeanList;
    private Context context;
    private boolean isEdit = false;
    /**
     * Protected so that subclasses which install their own click handling can call it.
     */
    protected ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClick(int position, ColumnBean team);
    }

    public OtherColumnAdapter(Context context, List<ColumnBean> columnBeanList, ItemClickListener itemClickListener) {
        this.columnBeanList = columnBeanList;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_label, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ColumnBean columnBean = columnBeanList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(columnBean.getColumnName());
            // Captured at bind time and stays the same until this item is rebound.
            final int adapterPosition = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.itemClick(adapterPosition, columnBean);
                    }

                }
            });
            // Runs last, so a subclass can override the text or the click listener set above.
            bindData(viewHolder,columnBean,position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        if (columnBeanList != null) {
            return columnBeanList.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        /**
         * Typed as a plain View. The subclasses shown only change its visibility.
         */
        public View viewDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            viewDelete = itemView.findViewById(R.id.tv_selected_tag_plus);
        }
    }

    /**
     * Does nothing by default. It runs at the end of every parent bind and receives the position
     * as bound.
     */
    protected void bindData(ViewHolder viewHolder,  final ColumnBean columnBean, final int adapterPosition){

    }


    public List<ColumnBean> getColumnBeanList() {
        return columnBeanList;
    }

    /**
     * Only replaces the reference. The caller must call a notify method afterwards for the
     * RecyclerView to redraw.
     */
    public void setColumnBeanList(List<ColumnBean> columnBeanList) {
        this.columnBeanList = columnBeanList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
