/*
 * Binds a large-image feed item. The text holder fills the common fields first. A label from the
 * bean's content type shows when non-empty, and the first image is loaded at a height of 16:9 of
 * the screen width less 20dp. A click on the whole row hands the bean to the app provider to open
 * its content.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowBigImgViewHolder extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto;
    private TextView tvTag;

    /**
     * Inflates item_rainbow_big_img_layout without attaching it to the parent, because
     * RecyclerView attaches holder views itself.
     */
    public RainbowBigImgViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_rainbow_big_img_layout, parent, false));
    }

    public RainbowBigImgViewHolder(@NonNull View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // tvTag and ivPhoto are not null-checked, so this holder needs a layout that defines both
        // and a bean whose getTypeContent() is non-null.
        if (!TextUtils.isEmpty(rainbowBean.getTypeContent().label())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(rainbowBean.getTypeContent().label());
        } else {
            tvTag.setVisibility(View.GONE);
        }
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            // The cast requires ivPhoto's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            // Example: on a 1080px-wide screen where 20dp is 60px, (1080 - 60) * 9 / 16 = 9180 /
            // 16 = 573 px, because integer division drops the fraction.
            layoutParams.height = ((ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(),20.0F)) * 9)/16;
            ivPhoto.setLayoutParams(layoutParams);

            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto,2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }
        // The listener is reset on each bind and captures this bind's bean, so a recycled row
        // opens the content it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
