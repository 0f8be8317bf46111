/*
 * Binds a list row with the base text holder's title and one rounded picture from the first url in
 * the bean's image list, sized to a 16:9 band across the screen. On each bind, setItemData fills
 * the base text, then resizes and loads the picture, or hides it when the list is null or empty.
 * It then sets a row click listener that opens the bound bean.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 单标题 1张图片 列表 展现 171
 */
public class RainbowViewHolder171 extends BaseRainbowTextViewHolder {

    protected ImageView ivPhoto;


    public RainbowViewHolder171(LayoutInflater inflater, ViewGroup vg) {
        this(inflater.inflate(R.layout.item_rainbow_1_7_1_layout, vg, false));
    }

    public RainbowViewHolder171(@NonNull View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {

            // The cast needs the picture's parent in the layout to be a LinearLayout; any other
            // parent type throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            // Height is the screen width less 20dp, times 9/16 in integer math: at 1080px wide
            // with 20dp equal to 60px, (1080 - 60) * 9 / 16 = 573.
            layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20.0F)) * 9 / 16;
            ivPhoto.setLayoutParams(layoutParams);

            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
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
