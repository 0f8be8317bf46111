/*
 * Maps an Activity item's style string to a view holder or to a RecyclerView view-type int, with
 * two styles: ACTIVITY_110 and ACTIVITY_111. In both methods an empty or null string, and every
 * constant except ACTIVITY_111, falls back to the 110 style, so the branches must be kept
 * matching.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder110;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder111;

/**
 * 彩虹Activity内容ViewHolder工厂 生产对应的类型。
 */
public class RainbowActivityViewHolderFactory {
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(TextUtils.isEmpty(type)){
            return new RainbowViewHolder110(inflater, parent);
        }
        switch (RainbowItemType.typeValueOf(type)) {
            case ACTIVITY_110:
            default:
                return new RainbowViewHolder110(inflater, parent);
            case ACTIVITY_111:
                return new RainbowViewHolder111(inflater, parent);
        }
    }

    /**
     * Returns the view-type int that pairs with the holder getViewHolder builds for the same
     * string. For example, "" gives ACTIVITY_110's view type here and RainbowViewHolder110 there.
     */
    public static int getRainbowActivityViewType(String type) {
        if(TextUtils.isEmpty(type)){
            return RainbowItemType.ACTIVITY_110.getViewType();
        }
        switch (RainbowItemType.typeValueOf(type)) {
            case ACTIVITY_110:
            default:
                return RainbowItemType.ACTIVITY_110.getViewType();
            case ACTIVITY_111:
                return RainbowItemType.ACTIVITY_111.getViewType();
        }
    }
}
