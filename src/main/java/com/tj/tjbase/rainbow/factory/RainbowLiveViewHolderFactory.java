/*
 * Turns a live-room style string into a view holder or an integer view type. Both methods resolve
 * the string through RainbowItemType.typeValueOf, and any constant without its own case falls
 * through from default to LIVE_143. On null or empty input they differ: getViewHolder builds
 * RainbowLiveDefaultViewHolder, while getRainbowLiveViewType reports LIVE_143's type. LIVE_141 and
 * LIVE_144 share one holder class but keep separate view types.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLiveDefaultViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLiveViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder142;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder143;

/**
 * 直播间内容Holder
 */
public class RainbowLiveViewHolderFactory {

    /**
     * 直播间内容Holder
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType){
        BaseRainbowViewHolder viewHolder;
        // parent supplies the context for inflation, so a null parent throws NullPointerException
        // here.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Null or empty input returns before typeValueOf is called. It builds
        // RainbowLiveDefaultViewHolder, not the RainbowViewHolder143 used for unlisted constants.
        if (TextUtils.isEmpty(viewType)) {
            viewHolder = new RainbowLiveDefaultViewHolder(inflater, parent);
            return viewHolder;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // default has no break and falls into LIVE_143, so any unlisted constant builds
        // RainbowViewHolder143.
        switch (itemType) {
            default:
            case LIVE_143: // 正在直播
                viewHolder = new RainbowViewHolder143(inflater, parent); //标题+内容
                break;
            case LIVE_142: // 开始直播
                viewHolder = new RainbowViewHolder142(inflater, parent); //标题+内容
                break;
            // These two labels are stacked, so both LIVE_141 and LIVE_144 construct
            // RainbowLiveViewHolder.
            case LIVE_141: // 视频
            case LIVE_144: // 直播间信息
                viewHolder = new RainbowLiveViewHolder(inflater, parent);
                break;
        }

        return viewHolder;
    }

    /**
     * Empty and unlisted strings both give LIVE_143's view type.
     */
    public static int getRainbowLiveViewType(String viewType) {
        int type;

        if (TextUtils.isEmpty(viewType)) {
            type = RainbowItemType.LIVE_143.getViewType();
            return type;
        }



        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        switch (itemType) {
            default:
            case LIVE_143: // 正在直播
                type = RainbowItemType.LIVE_143.getViewType(); //标题+内容
                break;
            case LIVE_142: // 开始直播
                type = RainbowItemType.LIVE_142.getViewType(); //标题+内容
                break;
            // Here each of the two shares-a-holder styles returns its own constant's view type.
            case LIVE_141: // 视频
                type = RainbowItemType.LIVE_141.getViewType();
                break;
            case LIVE_144: // 直播间信息
                type = RainbowItemType.LIVE_144.getViewType();
                break;
        }
        return type;
    }

}
