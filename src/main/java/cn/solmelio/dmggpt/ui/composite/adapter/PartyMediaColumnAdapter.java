/*
 * A variant of OtherColumnAdapter for choosing columns. Columns that are recommended or already
 * subscribed locally are greyed out, their tv_selected_tag_plus view is hidden, and taps on them
 * are ignored. All other columns show that view in the default colour and report taps through the
 * inherited listener. Because onBindViewHolder is replaced outright, the parent's bindData hook is
 * not called here.
 */
package cn.solmelio.dmggpt.ui.composite.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.ColumnBean;

import com.tj.tjbase.skin.SkinWrapper;

import java.util.List;

public class PartyMediaColumnAdapter extends OtherColumnAdapter {
    /**
     * This flag is separate from the parent's private one. setEdit and isEdit here only touch this
     * field, and binding never reads it.
     */
    private boolean isEdit = false;

    public PartyMediaColumnAdapter(Context context, List<ColumnBean> columnBeanList, ItemClickListener itemClickListener) {
        super(context, columnBeanList, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ColumnBean columnBean = getColumnBeanList().get(position);
            boolean showDelete = columnBean.isRecommend() || columnBean.isLocalIsSubscribed();

            ViewHolder viewHolder = (ViewHolder) holder;
            // INVISIBLE, unlike GONE, keeps the view's space, so greyed cells keep the same layout
            // as active ones.
            viewHolder.viewDelete.setVisibility(showDelete ? View.INVISIBLE : View.VISIBLE);
            viewHolder.tvName.setText(columnBean.getColumnName());
            int colorId = R.color.color_222222;
            if (columnBean.isRecommend() || columnBean.isLocalIsSubscribed()) {
                colorId = R.color.color_999999;
            }
            viewHolder.tvName.setTextColor(SkinWrapper.getInstance().getSkinColor(colorId));

            final int adapterPosition = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        // The two conditions that grey an item also block its tap, so the listener
                        // only receives columns that can be chosen.
                        if (columnBean.isRecommend()) {
                            return;
                        }
                        if (columnBean.isLocalIsSubscribed()) {
                            return;
                        }
                        itemClickListener.itemClick(adapterPosition, columnBean);
                    }
                }
            });
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
