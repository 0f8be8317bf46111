/*
 * Only the layout differs from RainbowViewHolder1110. item_rainbow_1_11_1_layout must contain
 * tv_length and duration_parent for the parent constructor's lookups.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;

/**
 * 音频信息流大图样式：同 1110，图片在标题下方铺满。
 */
public class RainbowViewHolder1111 extends RainbowViewHolder1110 {

    public RainbowViewHolder1111(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_1_11_1_layout, parent, false));
    }
}
