/*
 * Binds a live-stream item into a card with a plain title, start time, viewer count, a 16:9
 * container, a rounded image and a four-value state badge. Taps go to the app's content opener.
 * The constructors inflate the layout and cache seven views. setItemData rewrites all of them on
 * each bind, and it requires a RainbowLiveBean.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder141 extends BaseRainbowViewHolder {

    private TextView tvState;
    /**
     * Badge container; its background and visibility carry the state, while tvState inside it only
     * carries the label.
     */
    private View llState;
    private View item_view;

    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvJoinNum;

    public RainbowViewHolder141(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_1_layout, parent, false));
    }

    public RainbowViewHolder141(@NonNull View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        llState = itemView.findViewById(R.id.ll_state);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());

        // Throws ClassCastException unless the bean is a RainbowLiveBean; start time, count and
        // state come only from that type.
        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
        tvTime.setText(rainbowLiveBean.getStartTime());
        // Appends "人" ("people") to the count, for example 40 becomes "40人".
        tvJoinNum.setText(rainbowLiveBean.getJoinNum() + "人");

        // Uses the base LayoutParams type with no cast, so the container's parent can be any
        // ViewGroup.
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // 16:9 of the width less a 20dp margin, for example 9 * (1080 - 60) / 16 = 573 px at 3x
        // density.
        layoutParams.height = 9 * (ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) / 16;
        item_view.setLayoutParams(layoutParams);

        // Only the first image is loaded; a null or empty list still triggers a load with an empty
        // path.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }

        // Visibility is toggled on llState rather than tvState. States "1" to "4" are starting
        // soon, in progress, ended and replay. Any other value hides the whole container.
        if (!TextUtils.isEmpty(rainbowLiveBean.getState())) {
            llState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowLiveBean.getState())) {
                tvState.setText("即将开始");
                llState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowLiveBean.getState())) {
                tvState.setText("正在进行");
                llState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowLiveBean.getState())) {
                tvState.setText("已结束");
                llState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(rainbowLiveBean.getState())) {
                tvState.setText("回顾");
                llState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            } else {
                llState.setVisibility(View.INVISIBLE);
            }
        } else {
            llState.setVisibility(View.INVISIBLE);
        }

        // Replaced on each bind and captures the current bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
