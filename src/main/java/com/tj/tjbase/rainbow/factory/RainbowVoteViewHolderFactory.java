/*
 * Chooses a vote item style from a string, either as a new view holder or as an integer view type,
 * for VOTE_130, 131 and 132. Both methods return the 130 style early for null or empty strings.
 * Otherwise they resolve the string with RainbowItemType.typeValueOf, and default falls through
 * into VOTE_130. The two switches list the same cases, so the reported type matches the built
 * holder for any input.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder130;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder131;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder132;

/**
 * 投票Holder
 */
public class RainbowVoteViewHolderFactory {

    /**
     * 投票Holder
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType){
        BaseRainbowViewHolder viewHolder;
        // Inflation uses parent's context, so parent must not be null.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (TextUtils.isEmpty(viewType)) {
            viewHolder = new RainbowViewHolder130(inflater, parent);
            return viewHolder;
        }

        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // default precedes VOTE_130 with no break, so constants other than the three listed build
        // RainbowViewHolder130.
        switch (itemType) {
            default:
            case VOTE_130: // 投票
                viewHolder = new RainbowViewHolder130(inflater, parent); //标题+内容
                break;
            case VOTE_131: // 投票
                viewHolder = new RainbowViewHolder131(inflater, parent); //标题+更多投票+内容
                break;
            case VOTE_132: // 小投票
                viewHolder = new RainbowViewHolder132(inflater, parent); //小投票
                break;
        }

        return viewHolder;
    }

    /**
     * Returns getViewType of the resolved vote constant; null or empty input returns VOTE_130's
     * value without calling typeValueOf.
     */
    public static int getRainbowVoteViewType(String viewType) {
        int type;

        if (TextUtils.isEmpty(viewType)) {
            type = RainbowItemType.VOTE_130.getViewType();
            return type;
        }



        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // Same cases and fall-through as getViewHolder, so unmatched constants report VOTE_130's
        // type.
        switch (itemType) {
            default:
            case VOTE_130: // 投票
                type = RainbowItemType.VOTE_130.getViewType(); //标题+内容
                break;
            case VOTE_131: // 投票
                type = RainbowItemType.VOTE_131.getViewType(); //标题+更多投票+内容
                break;
            case VOTE_132: // 小投票
                type = RainbowItemType.VOTE_132.getViewType(); //小投票
                break;
        }
        return type;
    }

}
