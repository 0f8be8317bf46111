/*
 * Only the layout differs. Binding and tap handling both come from RainbowViewHolder1121's
 * setItemData.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.R;

/**
 * H5信息流窄图样式：同 1121，图片为窄长条。
 */
public class RainbowViewHolder1120 extends RainbowViewHolder1121 {

    public RainbowViewHolder1120(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_rainbow_1_12_0_layout, parent, false));
    }
}
