/*
 * Always picks the 172 special-topic style and ignores the viewType argument in both methods:
 * getViewHolder builds RainbowViewHolder172 and getRainbowSpecialViewType returns SPECIAL_172's
 * view type.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder172;

/**
 * 专题内容Holder
 */
public class RainbowSpecialViewHolderFactory {

    /**
     * 专题内容Holder，viewType不参与判断
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType) {
        BaseRainbowViewHolder viewHolder;
        // parent must be non-null, because its context feeds the inflater.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        viewHolder = new RainbowViewHolder172(inflater, parent); //标题+内容
        return viewHolder;
    }

    public static int getRainbowSpecialViewType(String viewType) {
        int type;

        // viewType is never read, so null or unknown strings get the same value.
        type = RainbowItemType.SPECIAL_172.getViewType();

        return type;
    }

}
