/*
 * Chooses the news item style (title, image and body) from a style string, either as a view holder
 * instance or as an integer view type. Each method returns early on null or empty input. Otherwise
 * it resolves the string through RainbowItemType.typeValueOf and switches over NEWS_150 to
 * NEWS_153. The default label falls through to NEWS_150, so empty input and unlisted constants
 * both land on the 150 style. The two methods list the same cases, so the reported type and the
 * built holder match for every input.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder150;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder151;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder152;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder153;

/**
 * 新闻类（标题+图片+内容）
 */
public class RainbowNewsViewHolderFactory {

    /**
     * 新闻类（标题+图片+内容）样式确定
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType) {
        BaseRainbowViewHolder viewHolder;
        // Inflation uses parent's context, so a null parent throws NullPointerException here.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (TextUtils.isEmpty(viewType)) {
            viewHolder = new RainbowViewHolder150(inflater, parent);
            return viewHolder;
        }

        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // With no break after default, a constant outside NEWS_150 to NEWS_153 drops into the
        // NEWS_150 branch and builds RainbowViewHolder150.
        switch (itemType) {
            default:
            case NEWS_150:
                viewHolder = new RainbowViewHolder150(inflater, parent);
                break;
            case NEWS_151:
                viewHolder = new RainbowViewHolder151(inflater, parent);
                break;
            case NEWS_152:
                viewHolder = new RainbowViewHolder152(inflater, parent);
                break;
            case NEWS_153: //新闻样式-仿抖音
                viewHolder = new RainbowViewHolder153(inflater, parent);
                break;
        }

        return viewHolder;
    }

    /**
     * Returns getViewType of the chosen news constant; null or empty input returns NEWS_150's
     * value without calling typeValueOf.
     */
    public static int getRainbowNewsViewType(String viewType) {
        int type;

        if (TextUtils.isEmpty(viewType)) {
            type = RainbowItemType.NEWS_150.getViewType();
            return type;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // These cases mirror getViewHolder one for one, which keeps the reported type in step with
        // the holder that is built.
        switch (itemType) {
            default:
            case NEWS_150: // 图片居中内容样式
                type = RainbowItemType.NEWS_150.getViewType();
                break;
            case NEWS_151: // 图片居左内容样式
                type = RainbowItemType.NEWS_151.getViewType();
                break;
            case NEWS_152: // 大图样式
                type = RainbowItemType.NEWS_152.getViewType();
                break;
            case NEWS_153: // 新闻样式-仿抖音
                type = RainbowItemType.NEWS_153.getViewType();
                break;
        }
        return type;
    }

}
