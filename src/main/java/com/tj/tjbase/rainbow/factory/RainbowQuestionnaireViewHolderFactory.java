/*
 * Selects a questionnaire item style from a string, either as a new view holder or as an integer
 * view type, for QUESTIONNAIRE_1100, 1101 and 1102. Both methods return the 1100 style early on
 * null or empty input. Otherwise they switch on RainbowItemType.typeValueOf, and default falls
 * through into QUESTIONNAIRE_1100. The cases of the two methods match, so an adapter that asks for
 * the type and then the holder gets a consistent pair.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1100;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1102;

/**
 * 问卷内容Holder
 */
public class RainbowQuestionnaireViewHolderFactory {

    /**
     * 问卷内容Holder，使用viewType
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String viewType){
        BaseRainbowViewHolder viewHolder;
        // Inflation takes parent's context, so parent must not be null.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // This check runs first, so typeValueOf is never given a null or empty string by this
        // method.
        if (TextUtils.isEmpty(viewType)) {
            viewHolder = new RainbowViewHolder1100(inflater, parent); //标题+内容+图集
            return viewHolder;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // No break follows default, so constants other than the three listed build
        // RainbowViewHolder1100.
        switch (itemType) {
            default:
            case QUESTIONNAIRE_1100: // 标题+内容+图集
                viewHolder = new RainbowViewHolder1100(inflater, parent); //标题+内容+图集
                break;
            case QUESTIONNAIRE_1101: // 标题+简介（图片加标志）+内容
                viewHolder = new RainbowViewHolder1101(inflater, parent); //标题+简介（图片加标志）+内容
                break;
            case QUESTIONNAIRE_1102: // 标题+投票
                viewHolder = new RainbowViewHolder1102(inflater, parent); //标题+投票
                break;
        }

        return viewHolder;
    }

    /**
     * Returns getViewType of the matched questionnaire constant; null, empty or unlisted input
     * returns QUESTIONNAIRE_1100's value.
     */
    public static int getRainbowQuestionnaireViewType(String viewType){
        int type;


        if (TextUtils.isEmpty(viewType)) {
            type = RainbowItemType.QUESTIONNAIRE_1100.getViewType();
            return type;
        }


        RainbowItemType itemType = RainbowItemType.typeValueOf(viewType);
        // Mirrors getViewHolder's switch, including the default fall-through into 1100.
        switch (itemType) {
            default:
            case QUESTIONNAIRE_1100: // 标题+内容+图集
                type = RainbowItemType.QUESTIONNAIRE_1100.getViewType();
                break;
            case QUESTIONNAIRE_1101: // 标题+简介（图片加标志）+内容
                type = RainbowItemType.QUESTIONNAIRE_1101.getViewType();
                break;
            case QUESTIONNAIRE_1102: // 标题+投票
                type = RainbowItemType.QUESTIONNAIRE_1102.getViewType();
                break;
        }
        return type;
    }

}
