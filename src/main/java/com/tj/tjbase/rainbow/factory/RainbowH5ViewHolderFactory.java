/*
 * Maps an H5 style string either to a new list view holder or to an integer view type, so an
 * adapter can use the two methods as a pair: one reports the type and the other creates the
 * holder. Both methods return early on null or empty input with the 1121 style. Otherwise they
 * resolve the string through RainbowItemType.typeValueOf and switch on the result, and unlisted
 * constants fall through to 1121.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1120;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1121;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1123;

/**
 * H5内容Holder
 */
public class RainbowH5ViewHolderFactory {

    /**
     * H5内容Holder
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType) {
        BaseRainbowViewHolder viewHolder;
        // The inflater takes the parent's context, so a null parent throws NullPointerException
        // here, before any style is chosen.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (TextUtils.isEmpty(viewType)) {
            viewHolder = new RainbowViewHolder1121(inflater, parent); //默认左侧图样式
            return viewHolder;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // default sits above H5_1121 with no break, so any constant without its own case falls
        // through and builds the 1121 holder; for example, H5_2120 gets RainbowViewHolder1121.
        switch (itemType) {
            default:
            case H5_1121: //默认左侧图样式
                viewHolder = new RainbowViewHolder1121(inflater, parent); //标题+图片+内容
                break;
            case H5_1120: // 内容
                viewHolder = new RainbowViewHolder1120(inflater, parent); //标题+图片+内容
                break;
            case H5_1123: // 内容
                viewHolder = new RainbowViewHolder1123(inflater, parent); //标题+图片+内容
                break;
        }

        return viewHolder;
    }

    /**
     * Returns the int from getViewType of the resolved style; null or empty input returns
     * H5_1121's value without calling typeValueOf.
     */
    public static int getRainbowH5ViewType(String viewType) {
        int type;

        if (TextUtils.isEmpty(viewType)) {
            type = RainbowItemType.H5_1121.getViewType();
            return type;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // The default label falls into H5_1121 as in getViewHolder, but H5_2120 has its own case
        // here and returns H5_2120's view type.
        switch (itemType) {
            default:
            case H5_1121: //默认左侧图样式
                type = RainbowItemType.H5_1121.getViewType();//标题+图片+内容
                break;
            case H5_1120: // 内容
                type = RainbowItemType.H5_1120.getViewType();//标题+图片+内容
                break;
            case H5_1123: // 内容
                type = RainbowItemType.H5_1123.getViewType();//标题+图片+内容
                break;
            case H5_2120: // 内容
                type = RainbowItemType.H5_2120.getViewType();//标题+图片+内容
                break;
        }
        return type;
    }



}
