/*
 * Binds a text item with a row of up to three thumbnails. The parent fills the text fields, then
 * the size of the bean's image list decides which slots appear. Slot one always gets the first
 * URL, and slots two and three get one only when the list holds that many entries. A null or empty
 * list removes the whole photo row.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class BaseRainbowTextThreeImgViewHolder extends BaseRainbowTextViewHolder {

    protected View ll_photo;
    protected ImageView ivPhoto1, ivPhoto2, ivPhoto3;
    protected RelativeLayout relivPhoto1,relivPhoto2,relivPhoto3;

    public BaseRainbowTextThreeImgViewHolder(@NonNull View itemView) {
        super(itemView);
        ll_photo = itemView.findViewById(R.id.ll_photo);
        ivPhoto1 = itemView.findViewById(R.id.iv_photo1);
        ivPhoto2 = itemView.findViewById(R.id.iv_photo2);
        ivPhoto3 = itemView.findViewById(R.id.iv_photo3);
        relivPhoto1 = itemView.findViewById(R.id.rel_img_one);
        relivPhoto2 = itemView.findViewById(R.id.rel_img_two);
        relivPhoto3 = itemView.findViewById(R.id.rel_img_three);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Layouts without ll_photo skip all image work.
        if (ll_photo != null) {
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                // For example, a list of 2 URLs loads index 0 into ivPhoto1 and index 1 into
                // ivPhoto2 and makes slot three INVISIBLE; entries past the third are never read.
                int size = rainbowBean.getImgList().size();
                // Slots 2 and 3 are shown and get a new load only when the list has an entry for
                // them; otherwise they are hidden.
                if (size >= 2) {
                    relivPhoto2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage4_3(rainbowBean.getImgList().get(1), ivPhoto2,2);
                    if (size >= 3) {
                        relivPhoto3.setVisibility(View.VISIBLE);
                        GlideUtils.loaderRoundImage4_3(rainbowBean.getImgList().get(2), ivPhoto3,2);
                    } else {
                        // INVISIBLE rather than GONE keeps the unused slot's space in the row.
                        relivPhoto3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    relivPhoto2.setVisibility(View.INVISIBLE);
                    relivPhoto3.setVisibility(View.INVISIBLE);
                }
                GlideUtils.loaderRoundImage4_3(rainbowBean.getImgList().get(0), ivPhoto1,2);
                ll_photo.setVisibility(View.VISIBLE);
            } else {
                // GONE here, unlike the INVISIBLE slots, removes the row's space entirely when
                // there are no images.
                ll_photo.setVisibility(View.GONE);
            }
        }
    }
}
