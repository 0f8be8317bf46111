/*
 * Binds a photo-gallery item through the base three-image holder and makes the row open the
 * content when tapped.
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
 * 图集信息流三图样式：标题，下方三图。
 */
public class RainbowViewHolder160 extends BaseRainbowTextThreeImgViewHolder {

    public RainbowViewHolder160(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false so the list attaches the row.
        this(inflater.inflate(R.layout.item_rainbow_1_6_0_layout, parent, false));
    }

    public RainbowViewHolder160(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Set again on every bind, so the listener captures this bean instead of an earlier
        // item's.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
