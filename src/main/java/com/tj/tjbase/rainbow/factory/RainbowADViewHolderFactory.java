/*
 * Turns an AD item's style string into either a view holder or the matching RecyclerView view-type
 * int, covering the five styles AD_180 to AD_184. Both methods look the string up with
 * RainbowItemType.typeValueOf. An empty or null string, and any constant other than the five AD
 * ones, falls back to AD_180 in both, so the holder built and the view type reported agree for the
 * same input.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder180;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder181;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder182;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder183;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;

/**
 * 彩虹AD内容ViewHolder工厂 生产对应的类型。
 */
public class RainbowADViewHolderFactory {
    /**
     * The layout inflater comes from the parent's context. An empty or null type returns
     * RainbowViewHolder180 before any lookup, and AD_180 shares its branch with default.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(TextUtils.isEmpty(type)){
            return new RainbowViewHolder180(inflater, parent);
        }
        switch (RainbowItemType.typeValueOf(type)) {
            case AD_180:
            default:
                return new RainbowViewHolder180(inflater, parent);
            case AD_181:
                return new RainbowViewHolder181(inflater, parent);
            case AD_182:
                return new RainbowViewHolder182(inflater, parent);
            case AD_183:
                return new RainbowViewHolder183(inflater, parent);
            case AD_184:
                return new RainbowViewHolder184(inflater, parent);
        }
    }

    /**
     * Mirrors getViewHolder case for case. A new AD style needs a branch in both methods, or the
     * holder and the view type fall out of step.
     */
    public static int getRainbowADViewType(String type) {
        if(TextUtils.isEmpty(type)){
            return RainbowItemType.AD_180.getViewType();
        }
        switch (RainbowItemType.typeValueOf(type)) {
            case AD_180:
            default:
                return RainbowItemType.AD_180.getViewType();
            case AD_181:
                return RainbowItemType.AD_181.getViewType();
            case AD_182:
                return RainbowItemType.AD_182.getViewType();
            case AD_183:
                return RainbowItemType.AD_183.getViewType();
            case AD_184:
                return RainbowItemType.AD_184.getViewType();
        }
    }
}
