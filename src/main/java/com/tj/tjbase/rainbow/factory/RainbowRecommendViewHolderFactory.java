/*
 * Maps a "recommend" style string to a view holder or to an integer view type for RECOMMEND_101,
 * 102 and 103. Null or empty input returns the 101 style at once. Other input goes through
 * RainbowItemType.typeValueOf, and the default label falls through into RECOMMEND_101. Both
 * methods carry the same three cases, so the type and the holder chosen for a string stay aligned.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder102;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder103;

/**
 * 在看内容Holder
 */
public class RainbowRecommendViewHolderFactory {

    /**
     * 在看内容Holder
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType){
        BaseRainbowViewHolder viewHolder;
        // parent provides the context for inflation; a null parent throws NullPointerException
        // here.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (TextUtils.isEmpty(viewType)) {
            viewHolder = new RainbowViewHolder101(inflater, parent);
            return viewHolder;
        }

        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // default precedes RECOMMEND_101 without a break, so unmatched constants build
        // RainbowViewHolder101.
        switch (itemType) {
            default:
            case RECOMMEND_101: // 在看列表
                viewHolder = new RainbowViewHolder101(inflater, parent);
                break;
            case RECOMMEND_102: // 在看专题
                viewHolder = new RainbowViewHolder102(inflater, parent);
                break;
            case RECOMMEND_103: // 在看专题-弹窗
                viewHolder = new RainbowViewHolder103(inflater, parent);
                break;
        }

        return viewHolder;
    }

    /**
     * Returns getViewType of the resolved constant; null or empty input returns RECOMMEND_101's
     * value without calling typeValueOf.
     */
    public static int getRainbowRecommendViewType(String viewType) {
        int type;

        if (TextUtils.isEmpty(viewType)) {
            type = RainbowItemType.RECOMMEND_101.getViewType();
            return type;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // Same cases and default fall-through as getViewHolder, so unmatched constants report
        // RECOMMEND_101's type.
        switch (itemType) {
            default:
            case RECOMMEND_101: // 在看列表
                type = RainbowItemType.RECOMMEND_101.getViewType();
                break;
            case RECOMMEND_102: // 在看专题
                type = RainbowItemType.RECOMMEND_102.getViewType();
                break;
            case RECOMMEND_103: // 在看专题-弹窗
                type = RainbowItemType.RECOMMEND_103.getViewType();
                break;
        }

        return type;
    }

}
