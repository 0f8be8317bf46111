/*
 * Binds one vote item into a card with a title, a 16:9 cover image and a state badge, and sends
 * taps to the app's content opener. The inflating constructor passes the inflated layout to the
 * view constructor, which looks up the three child views once. setItemData then refills them on
 * every bind. Because the holder is reused, every visible property is set again on each call.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder131 extends BaseRainbowViewHolder{

    /**
     * Badge whose text and background follow the bean's state string; it is hidden when the state
     * is missing or unrecognised.
     */
    private TextView tvState;
    protected ImageView ivPhoto;
    protected TextView tvTitle;

    public RainbowViewHolder131(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_1_layout, parent, false));
    }

    public RainbowViewHolder131(@NonNull View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // Both leading characters are the ideographic space U+3000 (char 12288 and the literal),
        // so each title begins two full-width blanks in.
        tvTitle.setText((char) 12288 + "\u3000" + rainbowBean.getTitle());

        // The cast requires ivPhoto's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPhoto.getLayoutParams();
        // Height is 9/16 of the screen width less 20dp, multiplied before dividing to keep
        // precision. For example, 1080px at 3x density gives 9 * (1080 - 60) / 16 = 573 px after
        // integer division.
        layoutParams.height = 9 * (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) / 16;
        ivPhoto.setLayoutParams(layoutParams);

        // Only the first image is used; a null or empty list passes an empty path, so the load
        // call still runs on every bind.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }

        // Throws ClassCastException unless the bound bean is a RainbowVoteBean.
        RainbowVoteBean tjVoteBean = (RainbowVoteBean) rainbowBean;
        // Every branch sets visibility, so a recycled holder never keeps the previous item's badge
        // state. States "1", "2" and "3" read starting soon, in progress and ended.
        if (!TextUtils.isEmpty(tjVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(tjVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccebbe0b);
            } else if ("2".equals(tjVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccd22d26);
            } else if ("3".equals(tjVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r20_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // Each bind replaces the listener with one capturing this bean, so a tap opens the item
        // currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
