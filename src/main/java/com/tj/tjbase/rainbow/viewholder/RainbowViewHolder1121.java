/*
 * Binds an H5 item through the base text-and-image holder and makes the row open that content when
 * tapped. RainbowViewHolder1120 reuses it with a narrower image layout.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * H5信息流单图样式：标题，右侧单图。
 */
public class RainbowViewHolder1121 extends BaseRainbowTextImgViewHolder {

    public RainbowViewHolder1121(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_12_1_layout, parent, false));
    }

    public RainbowViewHolder1121(@NonNull View itemView) {
        // Looks up no views of its own, so subclasses only need a layout that suits the base
        // holder.
        super(itemView);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Set on every bind so a reused row opens its current bean rather than an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
