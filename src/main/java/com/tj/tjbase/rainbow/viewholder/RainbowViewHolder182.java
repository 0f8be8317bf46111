/*
 * Binds a news entry into a row with a title, an optional source line and up to three images from
 * the entry's image list, taken in list order. How many image slots show depends on the list size,
 * and the whole image row is hidden when the list is null or empty. A tap anywhere on the row
 * opens the entry. Views are cached once in the view constructor, and setItemData resets every
 * visibility it depends on, so reused holders stay consistent.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 彩虹桥内容样式 1_8_2
 * 资讯类 三图(有则显示，无则不显示)
 */
public class RainbowViewHolder182 extends BaseRainbowViewHolder {


    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;
    /**
     * Container of the three image slots; hiding it hides all of them at once.
     */
    protected View ll_photo;
    protected ImageView ivPhoto1;
    protected ImageView ivPhoto2;
    protected ImageView ivPhoto3;


    public RainbowViewHolder182(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_2_layout, parent, false));
    }

    public RainbowViewHolder182(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        ll_photo = itemView.findViewById(R.id.ll_photo);
        ivPhoto1 = itemView.findViewById(R.id.iv_photo1);
        ivPhoto2 = itemView.findViewById(R.id.iv_photo2);
        ivPhoto3 = itemView.findViewById(R.id.iv_photo3);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            int size = rainbowBean.getImgList().size();
            // Slots fill by size: with 1 image, slots 2 and 3 are INVISIBLE; with 2, only slot 3
            // is INVISIBLE; with 3 or more, all show and entries past index 2 are ignored.
            // INVISIBLE rather than GONE keeps the space of the empty slots reserved in the
            // layout.
            if (size >= 2) {
                ivPhoto2.setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(1), ivPhoto2, 2);

                if (size >= 3) {
                    ivPhoto3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(2), ivPhoto3, 2);
                } else {
                    ivPhoto3.setVisibility(View.INVISIBLE);
                }
            } else {
                ivPhoto2.setVisibility(View.INVISIBLE);
                ivPhoto3.setVisibility(View.INVISIBLE);
            }
            // Slot 1 never gets its own visibility call here, so its display depends on the
            // container being made visible on the next line.
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto1, 2);
            ll_photo.setVisibility(View.VISIBLE);
        } else {
            // Only the container is hidden; slot visibilities from an earlier bind stay as they
            // were until the next bind that has images resets them.
            ll_photo.setVisibility(View.GONE);
        }
        // Rebuilt on each bind so the captured bean is always the entry now shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
         TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }


}
