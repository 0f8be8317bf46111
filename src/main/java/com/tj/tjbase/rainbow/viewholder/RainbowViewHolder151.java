/*
 * Text-with-image row that relies on BaseRainbowTextImgViewHolder for binding. After binding it
 * forces the image block visible and attaches a tap handler that opens the content through the app
 * provider. The three-argument constructor also stores the show-source flag.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowViewHolder151 extends BaseRainbowTextImgViewHolder {

    public RainbowViewHolder151(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_1_layout, parent, false));
    }

    public RainbowViewHolder151(LayoutInflater inflater, ViewGroup parent, boolean showSource) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_1_layout, parent, false));
        // Set after the delegated constructor finishes, so only later binds see it.
        this.showFusion = showSource;
    }

    public RainbowViewHolder151(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // Runs after the base bind, so the image block is visible whatever the base chose.
        relImg.setVisibility(View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
