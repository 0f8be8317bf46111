/*
 * Binds any RainbowBean through the base text-and-image holder and makes the whole row open that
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
 * 左侧文字、右侧单图的通用样式，用于没有专门样式的内容类型。
 */
public class RainbowLeftTextRightImgViewHolder extends BaseRainbowTextImgViewHolder {

    public RainbowLeftTextRightImgViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false because the list attaches the row view itself.
        this(inflater.inflate(R.layout.item_rainbow_left_text_right_img_layout, parent, false));
    }

    public RainbowLeftTextRightImgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Set again on every bind, so the listener captures this bean and replaces any listener
        // left from an earlier item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
