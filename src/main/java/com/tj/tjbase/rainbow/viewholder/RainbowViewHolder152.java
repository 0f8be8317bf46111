/*
 * Text row with three images that relies on BaseRainbowTextThreeImgViewHolder for binding. It adds
 * a tap handler that opens the content through the app provider. The three-argument constructor
 * additionally records whether to show the source.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowViewHolder152 extends BaseRainbowTextThreeImgViewHolder {

    public RainbowViewHolder152(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_2_layout, parent, false));
    }

    public RainbowViewHolder152(LayoutInflater inflater, ViewGroup parent, boolean showSource) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_2_layout, parent, false));
        // Stored after the delegated constructor runs, so it affects binds but not construction.
        this.showFusion = showSource;
    }

    public RainbowViewHolder152(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // Base binding fills the views, then the listener is set to this bean.
        super.setItemData(rainbowBean);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
