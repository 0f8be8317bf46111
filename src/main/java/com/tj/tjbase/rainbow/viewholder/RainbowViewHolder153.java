/*
 * Binds one list row showing the title handled by the base text holder plus a single rounded
 * picture from the first url in the bean's image list, hiding the picture when that list is null
 * or empty. Either inflating constructor builds the row layout and hands it to the view
 * constructor, which looks up the picture view. On each bind, setItemData fills the base text
 * first, then shows or hides the picture, then replaces the row's click listener with one that
 * opens the bound bean through the app provider.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 单标题 1张图片 列表 展现 153
 */
public class RainbowViewHolder153 extends BaseRainbowTextViewHolder {

    protected ImageView ivPhoto;


    public RainbowViewHolder153(LayoutInflater inflater, ViewGroup vg) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_3_layout, vg, false));
    }

    public RainbowViewHolder153(LayoutInflater inflater, ViewGroup vg, boolean showFusion) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_3_layout, vg, false));
        // Assigned only after the delegated constructor has finished, so code run inside the
        // constructors above cannot see the passed value.
        this.showFusion = showFusion;
    }

    public RainbowViewHolder153(@NonNull View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Only the first url is used; a list of three urls shows just element 0.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("",ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);

            }
        });


    }
}
