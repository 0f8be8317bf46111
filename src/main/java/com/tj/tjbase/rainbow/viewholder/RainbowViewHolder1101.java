/*
 * Only the layout differs from RainbowViewHolder1100. item_rainbow_1_10_1_layout must contain
 * tv_state and tv_prize, because the parent constructor looks them up.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;

/**
 * 问卷信息流大图样式：图片在上、标题在下，其余同 1100。
 */
public class RainbowViewHolder1101 extends RainbowViewHolder1100 {

    public RainbowViewHolder1101(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_1_10_1_layout, parent, false));
    }
}
