/*
 * Binds a card with title, source as subtitle, a cover image and a blurred copy of it, plus a
 * spacer shown only for the first two adapter positions. A tap opens the content through the app
 * provider when isBStand is set, and through the web provider otherwise.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder2120 extends BaseRainbowViewHolder {

    TextView txtTitle;
    TextView txtSubTitle;
    ImageView imgPhoto;
    ImageView imgPhotoBlur;
    View viewSeat;

    public RainbowViewHolder2120(LayoutInflater inflate, ViewGroup parent) {
        this(inflate.inflate(R.layout.item_rainbow_2_12_0_layout, parent, false));
    }

    public RainbowViewHolder2120(@NonNull View view) {
        super(view);
        txtTitle = view.findViewById(R.id.tv_title);
        txtSubTitle = view.findViewById(R.id.tv_subtitle);
        imgPhoto = view.findViewById(R.id.iv_photo);
        imgPhotoBlur = view.findViewById(R.id.iv_photo_blur);
        viewSeat = view.findViewById(R.id.h5_seat);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // Positions 0 and 1 show the spacer; position 2 and later hide it.
        viewSeat.setVisibility(getAdapterPosition() <= 1 ? View.VISIBLE : View.GONE);
        // 标题
        if (txtTitle != null) {
            txtTitle.setText(rainbowBean.getTitle());
        }
        // 子标题
        if (txtSubTitle != null) {
            txtSubTitle.setText(rainbowBean.getSource());
        }
        // 图片
        if (imgPhoto != null) {
            // Both views use the first image; with no images both get the default 9:16
            // placeholder.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                // 左上、右上添加圆角的图片，左下，右下不加圆角
                GlideUtils.loaderH5RoundImageLeftRightT(imgPhoto.getContext(), rainbowBean.getImgList().get(0), imgPhoto, 0, R.mipmap.tjbase_default_bg_9_16);

                // 高斯模糊
                GlideUtils.loadH5Blur(imgPhotoBlur, rainbowBean.getImgList().get(0), 4, 13, 6, R.mipmap.tjbase_default_bg_9_16);
            } else {
                imgPhoto.setImageResource(R.mipmap.tjbase_default_bg_9_16);
                imgPhotoBlur.setImageResource(R.mipmap.tjbase_default_bg_9_16);
            }
        }

        // 条目点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rainbowBean.isBStand()) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                } else {
                    // A non-zero from-flag sends the id, that flag and the content id. A zero flag
                    // sends the content id, 0 and 0, for example content id 42 with flag 0
                    // launches with (42, 0, 0).
                    if (rainbowBean.getTypeFlag().getmFromFlag() != 0) {
                        TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(), rainbowBean.getId(), rainbowBean.getTypeFlag().getmFromFlag(), rainbowBean.getContentId());
                    } else {
                        TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(), rainbowBean.getContentId(), rainbowBean.getTypeFlag().getmFromFlag(), 0);
                    }
                }
            }
        });
    }

}
