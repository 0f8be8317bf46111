/*
 * Binds a list row made of the base text holder's title and one rounded picture taken from the
 * first url of the bean's image list. The inflating constructor builds the row layout, and the
 * view constructor finds the picture view. On each bind, setItemData fills the text through the
 * base class first, then shows or hides the picture, and sets a click listener on the whole row
 * that opens the bound bean.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 单标题 1张图片 列表 展现 161
 */
public class RainbowViewHolder161 extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto;


    public RainbowViewHolder161(LayoutInflater inflater, ViewGroup vg) {
        this(inflater.inflate(R.layout.item_rainbow_1_6_1_layout, vg, false));
    }

    public RainbowViewHolder161(@NonNull View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            // An empty url still goes to the loader before the view is hidden, so each bind issues
            // a load on the reused view just as the list-present branch does.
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
