/*
 * Binds one news entry into a single row showing its title, an optional source line and an
 * optional first image, and makes a tap on the row open that entry. The two-argument constructor
 * inflates the layout and hands it to the view constructor, which caches the child views once.
 * setItemData then runs on every bind and sets visibility in both branches of each check, so a
 * reused holder never keeps the state of an earlier entry.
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
 * 彩虹桥内容样式 1_8_1
 * 资讯类 标题   图片(有则显示，无则不显示)
 */
public class RainbowViewHolder181 extends BaseRainbowViewHolder {

    protected ImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;


    /**
     * The parent is passed only so the inflated root gets matching layout params; with
     * attachToRoot false, the adapter rather than the inflater adds the view to the list.
     */
    public RainbowViewHolder181(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_1_layout, parent, false));
    }

    public RainbowViewHolder181(@NonNull View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // TextUtils.isEmpty treats null and "" the same, so a missing source hides the view
        // instead of leaving an empty gap.
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }
        // Only index 0 is used, so a list of three URLs shows just the first one; a null or empty
        // list takes the hidden branch.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }

        // A new listener is made on each bind so it captures the current bean; a reused holder
        // therefore opens the entry now shown, not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),rainbowBean);
            }
        });
    }

}
