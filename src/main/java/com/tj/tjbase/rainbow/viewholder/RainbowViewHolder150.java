/*
 * Text-only item row that relies on BaseRainbowTextViewHolder for binding and adds only a tap
 * handler. The handler opens the content through the app provider. The three-argument constructor
 * also stores whether the source is shown.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowViewHolder150 extends BaseRainbowTextViewHolder {

    public RainbowViewHolder150(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_0_layout, parent, false));
    }

    public RainbowViewHolder150(LayoutInflater inflater, ViewGroup parent, boolean showSource) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_0_layout, parent, false));
        // Assigned after this(...) returns, so it is in place before any setItemData call but not
        // during base construction.
        this.showFusion = showSource;
    }

    public RainbowViewHolder150(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // The base binds first, then the listener is replaced so taps open this bean.
        super.setItemData(rainbowBean);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
