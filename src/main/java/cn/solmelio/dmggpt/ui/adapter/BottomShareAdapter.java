/*
 * Lists the share targets with a BaseQuickAdapter. Each row uses the share library's item layout
 * and shows only the target's name.
 */
package cn.solmelio.dmggpt.ui.adapter;

import androidx.annotation.NonNull;

import cn.solmelio.dmggpt.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.basesharelibrary.ShareEnum;

import java.util.List;

/**
 * The share targets under the poster in the share sheet, by name.
 */
public class BottomShareAdapter extends BaseQuickAdapter<ShareEnum, BaseViewHolder> {

    public BottomShareAdapter(List<ShareEnum> data) {
        super(R.layout.basesharelibrary_item_share, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareEnum item) {
        // setText resolves the string resource given by getNameRes; no icon is set on the row.
        holder.setText(R.id.basesharelibrary_item_name, item.getNameRes());
    }
}
