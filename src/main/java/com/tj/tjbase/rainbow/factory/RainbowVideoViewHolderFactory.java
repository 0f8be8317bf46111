/*
 * Maps a video style string to a holder or a view type for the 191 and 192 styles, and tells
 * callers whether a holder tag belongs to one of those two. The two builders return the 191 style
 * early on null or empty input. Otherwise they switch on RainbowItemType.typeValueOf, with default
 * falling into VIDEO_191. isCanVideoSmallPlay does not use viewType; it matches a tag string
 * against the TAG constants of RainbowViewHolder191 and RainbowViewHolder192.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder192;
import com.tj.tjbase.utils.StringUtil;

/**
 * 视频内容Holder
 */
public class RainbowVideoViewHolderFactory {

    /**
     * 视频内容Holder
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType) {
        BaseRainbowViewHolder viewHolder;
        // A null parent throws NullPointerException here, since its context feeds the inflater.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (TextUtils.isEmpty(viewType)) {
            viewHolder = new RainbowViewHolder191(inflater, parent); //视频右侧列表
            return viewHolder;
        }



        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // default has no break and falls into VIDEO_191, so any constant other than VIDEO_192
        // builds RainbowViewHolder191.
        switch (itemType) {
            default:
            case VIDEO_191: //视频右侧列表
                viewHolder = new RainbowViewHolder191(inflater, parent); //标题+内容
                break;
            case VIDEO_192: //直播间右侧列表
                viewHolder = new RainbowViewHolder192(inflater, parent); //标题+内容
                break;
        }

        return viewHolder;
    }

    /**
     * Returns true only when tag equals one of the two holder TAG constants. A tag that
     * StringUtil.isEmpty reports as empty returns false before equals is called.
     */
    public static boolean isCanVideoSmallPlay(String tag) {
        if (StringUtil.isEmpty(tag)) {
            return false;
        }

        if (tag.equals(RainbowViewHolder191.TAG) || tag.equals(RainbowViewHolder192.TAG)) {
            return true;
        }

        return false;
    }

    /**
     * Returns getViewType of VIDEO_191 or VIDEO_192; null, empty or unlisted input gives
     * VIDEO_191's value.
     */
    public static int getRainbowVideoViewType(String viewType) {
        int type;


        if (TextUtils.isEmpty(viewType)) {
            type = RainbowItemType.VIDEO_191.getViewType();
            return type;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        switch (itemType) {
            default:
            case VIDEO_191: //视频右侧列表
                type = RainbowItemType.VIDEO_191.getViewType();
                break;
            case VIDEO_192: //直播间右侧列表
                type = RainbowItemType.VIDEO_192.getViewType();
                break;
        }
        return type;
    }

}
