/*
 * Maps an Audio item's style string to a view holder or to a RecyclerView view-type int, with two
 * styles: AUDIO_1110 and AUDIO_1111. In both methods an empty or null string, and every constant
 * except AUDIO_1111, falls back to the 1110 style, so the two switches must stay in step.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1110;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1111;

/**
 * 彩虹Audio内容ViewHolder工厂 生产对应的类型。
 */
public class RainbowAudioViewHolderFactory {
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(TextUtils.isEmpty(type)){
            return new RainbowViewHolder1110(inflater, parent);
        }
        switch (RainbowItemType.typeValueOf(type)) {
            case AUDIO_1110:
            default:
                return new RainbowViewHolder1110(inflater, parent);
            case AUDIO_1111:
                return new RainbowViewHolder1111(inflater, parent);
        }
    }

    /**
     * Returns the view type that pairs with getViewHolder's choice. For example, "" or any
     * non-audio style gives AUDIO_1110's view type, while getViewHolder gives
     * RainbowViewHolder1110.
     */
    public static int getRainbowAudioViewType(String type) {
        if(TextUtils.isEmpty(type)){
            return RainbowItemType.AUDIO_1110.getViewType();
        }
        switch (RainbowItemType.typeValueOf(type)) {
            case AUDIO_1110:
            default:
                return RainbowItemType.AUDIO_1110.getViewType();
            case AUDIO_1111:
                return RainbowItemType.AUDIO_1111.getViewType();
        }
    }
}
