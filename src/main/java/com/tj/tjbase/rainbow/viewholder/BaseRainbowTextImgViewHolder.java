/*
 * Binds a list item that shows text plus one thumbnail. The parent class fills the text fields
 * first. The first URL in the bean's image list is then loaded into the photo view, and the
 * container is shown, or removed when the list is null or empty.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class BaseRainbowTextImgViewHolder extends BaseRainbowTextViewHolder {

    protected ImageView ivPhoto;
    protected RelativeLayout relImg;

    public BaseRainbowTextImgViewHolder(@NonNull View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        relImg = itemView.findViewById(R.id.rel_img);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // Layouts without iv_photo skip the whole image step.
        if (ivPhoto != null) {
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                GlideUtils.loaderRoundImage4_3(rainbowBean.getImgList().get(0), ivPhoto,2);
                relImg.setVisibility(View.VISIBLE);
            } else {
                GlideUtils.loaderRoundImage4_3("", ivPhoto, 2);
                // GONE removes the container's space, so an item without images collapses to text
                // only.
                relImg.setVisibility(View.GONE);
            }
        }
    }
}
