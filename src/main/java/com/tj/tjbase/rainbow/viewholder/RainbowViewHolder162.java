/*
 * Binds a list row that shows the base text holder's title above a row of up to three rounded
 * pictures and a picture-count label. On each bind, setItemData first lets the base class fill its
 * text. It then spreads the first three urls of the bean's image list over the three image views,
 * and unused slots keep an empty url. A null or empty list hides the gallery row and the count
 * label, and every bind replaces the whole row's click listener with one that opens the bound
 * bean.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 单标题 3张图片 列表 展现 162
 */
public class RainbowViewHolder162 extends BaseRainbowTextViewHolder {

    protected RatioImageView ivPhoto1;
    protected ImageView ivPhoto2;
    protected ImageView ivPhoto3;
    protected TableRow trGallery;
    protected JTextView tvImageTotal;


    public RainbowViewHolder162(LayoutInflater inflater, ViewGroup vg) {
        this(inflater.inflate(R.layout.item_rainbow_1_6_2_layout, vg, false));
    }

    public RainbowViewHolder162(@NonNull View itemView) {
        super(itemView);
        ivPhoto1 = itemView.findViewById(R.id.gallery_image1);
        ivPhoto2 = itemView.findViewById(R.id.gallery_image2);
        ivPhoto3 = itemView.findViewById(R.id.gallery_image3);
        trGallery = itemView.findViewById(R.id.tr_gallery);
        tvImageTotal = itemView.findViewById(R.id.tv_gallery_image_total);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            String url1 = "";
            String url2 = "";
            String url3 = "";
            // Slots are filled in order by list size: with 5 urls the first 3 are used, with 2
            // urls slot three keeps "", and with 1 url slots two and three keep "".
            if (rainbowBean.getImgList().size() > 2) {
                url1 = rainbowBean.getImgList().get(0);
                url2 = rainbowBean.getImgList().get(1);
                url3 = rainbowBean.getImgList().get(2);
            } else if (rainbowBean.getImgList().size() > 1) {
                url1 = rainbowBean.getImgList().get(0);
                url2 = rainbowBean.getImgList().get(1);
            } else {
                url1 = rainbowBean.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(url1, ivPhoto1, 2);
            GlideUtils.loaderRoundImage(url2, ivPhoto2, 2);
            GlideUtils.loaderRoundImage(url3, ivPhoto3, 2);
            trGallery.setVisibility(View.VISIBLE);
            tvImageTotal.setVisibility(View.VISIBLE);
            // The label shows the bean's own image count, not the list size, so a list of 3 urls
            // with a count of 8 reads "8张".
            if (tvImageTotal != null)
                tvImageTotal.setText(rainbowBean.getImgCount() + "张");
        } else {
            trGallery.setVisibility(View.GONE);
            tvImageTotal.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);

            }
        });


    }
}
