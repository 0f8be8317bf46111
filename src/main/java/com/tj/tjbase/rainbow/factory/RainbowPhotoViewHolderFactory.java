/*
 * Resolves a photo-gallery style string to a view holder or to an integer view type, covering
 * PHOTOLIST_160, 161 and 162. Null or empty strings go straight to the 160 style. typeValueOf
 * results outside those three fall through the default label into the 160 case. Both methods list
 * the same cases, so the type reported for a string matches the holder built for it.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder160;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder161;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder162;

/**
 * 图集内容Holder
 */
public class RainbowPhotoViewHolderFactory {

    /**
     * 图集内容Holder
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType){
        BaseRainbowViewHolder viewHolder;
        // A null parent throws NullPointerException here, because its context feeds the inflater.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (TextUtils.isEmpty(viewType)) {
            viewHolder = new RainbowViewHolder160(inflater, parent); //标题+内容+图集
            return viewHolder;
        }

        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // default comes before PHOTOLIST_160 with no break, so unmatched constants create
        // RainbowViewHolder160.
        switch (itemType) {
            default:
            case PHOTOLIST_160: // 标题+内容+图集
                viewHolder = new RainbowViewHolder160(inflater, parent); //标题+内容+图集
                break;
            case PHOTOLIST_161: // 图集底部预览图
                viewHolder = new RainbowViewHolder161(inflater, parent); //图集底部预览图
                break;
            case PHOTOLIST_162: // 标题+图集
                viewHolder = new RainbowViewHolder162(inflater, parent); //标题+图集
                break;
        }

        return viewHolder;
    }

    /**
     * Returns getViewType of the resolved PHOTOLIST constant; null or empty input returns
     * PHOTOLIST_160's value without calling typeValueOf.
     */
    public static int getRainbowPhotoViewType(String viewType) {
        int type;

        if (TextUtils.isEmpty(viewType)) {
            type = RainbowItemType.PHOTOLIST_160.getViewType();
            return type;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // Same order and fall-through as in getViewHolder, so unmatched constants report
        // PHOTOLIST_160's type.
        switch (itemType) {
            default:
            case PHOTOLIST_160: // 标题+内容+图集
                type = RainbowItemType.PHOTOLIST_160.getViewType();
                break;
            case PHOTOLIST_161: // 图集底部预览图
                type = RainbowItemType.PHOTOLIST_161.getViewType();
                break;
            case PHOTOLIST_162: // 标题+图集
                type = RainbowItemType.PHOTOLIST_162.getViewType();
                break;
        }
        return type;
    }

}
