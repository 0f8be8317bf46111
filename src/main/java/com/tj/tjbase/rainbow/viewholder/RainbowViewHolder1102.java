/*
 * Only the layout differs from RainbowViewHolder1100. item_rainbow_1_10_2_layout needs tv_state
 * and tv_prize, because the parent constructor finds them by id.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;

/**
 * 问卷信息流大图样式：标题在上、图片在下，其余同 1100。
 */
public class RainbowViewHolder1102 extends RainbowViewHolder1100 {

    public RainbowViewHolder1102(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_1_10_2_layout, parent, false));
    }
}
