/*
 * Only the layout differs from RainbowViewHolder110. item_rainbow_1_1_1_layout must contain
 * tv_state, because the parent constructor looks it up.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;

/**
 * 活动信息流大图样式：同 110，图片在标题下方铺满。
 */
public class RainbowViewHolder111 extends RainbowViewHolder110 {

    public RainbowViewHolder111(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_1_1_1_layout, parent, false));
    }
}
