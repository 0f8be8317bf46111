/*
 * Binds a list of ColumnBean items to label cells in a RecyclerView and colours each one by
 * whether it is the selected column, a recommended column, or neither. An edit flag set through
 * setEdit changes both the delete icon and what a tap does: in edit mode a tap on a
 * non-recommended item goes to itemDeleteClick, and outside edit mode every tap goes to itemClick.
 * onMove reorders the same list in place for drag-and-drop and refuses any move whose source or
 * target is recommended. The list is held by reference, so the caller and this adapter share its
 * changes.
 */
package cn.solmelio.dmggpt.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.ColumnBean;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.Collections;
import java.util.List;

public class MyColumnAdapter extends RecyclerView.Adapter {
    private List<ColumnBean> myList;
    private Context context;
    /**
     * Compared by equals against each bound item; a match gets the theme colour.
     */
    private ColumnBean selectColumn = null;
    /**
     * Binding reads this to show the delete icons, and the click listener reads it at tap time.
     * After setEdit, taps change behaviour at once, but the icons only change when the items are
     * rebound.
     */
    private boolean isEdit = false;
    private EditItemClickListener editItemClickListener;

    public interface EditItemClickListener {
        void itemDeleteClick(int position, ColumnBean team);

        void itemClick(int position, ColumnBean team);
    }


    public MyColumnAdapter(Context context, List<ColumnBean> myList, ColumnBean selectColumn, EditItemClickListener editItemClickListener) {
        this.myList = myList;
        this.context = context;
        this.selectColumn = selectColumn;
        this.editItemClickListener = editItemClickListener;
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
            final ColumnBean columnBean = myList.get(position);
            // Recommended columns never show a delete icon, even in edit mode.
            boolean showDelete = isEdit && !columnBean.isRecommend();
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvName.setText(columnBean.getColumnName());
            // The selected column takes the theme colour even if it is recommended. Other
            // recommended columns get color_999999, and the rest keep color_222222.
            int colorId = R.color.color_222222;
            if (columnBean.equals(selectColumn)) {
                colorId = R.color.color_theme;
            } else if (columnBean.isRecommend()) {
                colorId = R.color.color_999999;
            }
            viewHolder.tvName.setTextColor(SkinWrapper.getInstance().getSkinColor(colorId));
            viewHolder.tvName.setBackground(context.getResources().getDrawable(R.drawable.bg_item_channel_always_select));

            viewHolder.viewDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            if (showDelete) {
                viewHolder.viewDelete.setImageResource(R.drawable.ic_channel_del);

            }

            // This position is fixed when the item is bound. onMove rebinds the moved range so
            // these captured positions match the list again.
            final int adapterPosition = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != editItemClickListener) {
                        // In edit mode a tap on a recommended column does nothing, because those
                        // columns cannot be deleted.
                        if (isEdit) {
                            if (columnBean.isRecommend()) {
                                return;
                            }
                            editItemClickListener.itemDeleteClick(adapterPosition, columnBean);
                        } else {
                            editItemClickListener.itemClick(adapterPosition, columnBean);

                        }

                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private JImageView viewDelete;
        private ConstraintLayout baseLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            viewDelete = itemView.findViewById(R.id.tv_selected_tag_plus);
            baseLayout = itemView.findViewById(R.id.base_layout);
        }
    }

    @Override
    public int getItemCount() {
        if (myList != null) {
            return myList.size();
        } else {
            return 0;
        }
    }

    /**
     * Moves the item at from to index to by adjacent swaps, which shifts every item in between by
     * one. Example: [A,B,C,D] with from=1 and to=3 swaps 1↔2 and then 2↔3, giving [A,C,D,B]. Both
     * indices must be valid for the list.
     */
    public void onMove(int from, int to) {
        if (myList.get(from).isRecommend() || myList.get(to).isRecommend()) {//推荐的不许动
            return;
        }

        if(from < to){
            for (int i = from; i < to; i ++) {
                Collections.swap(myList, i, i+1);
            }
        }else{
            for (int i = from; i > to; i --) {
                Collections.swap(myList, i, i-1);
            }
        }
        // notifyItemMoved animates the move. The range change rebinds every position between the
        // two indices, for example positions 1 to 3 (a count of 3) in the example above, so the
        // click listeners get their new positions.
        notifyItemMoved(from, to);
        notifyItemRangeChanged(Math.min(from, to), Math.abs(from-to) + 1);
    }
}
