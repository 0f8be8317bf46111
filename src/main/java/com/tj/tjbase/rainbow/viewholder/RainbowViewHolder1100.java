/*
 * Binds a questionnaire item. The base holder fills the shared fields, the state code sets the
 * status label, the prize flag shows or hides the prize tag, and a tap opens the content.
 * RainbowViewHolder1101 and RainbowViewHolder1102 reuse this logic with different layouts.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 问卷信息流单图样式：标题、状态标签、有奖标签，右侧单图。setItemData casts its bean to RainbowQueationnaireBean.
 */
public class RainbowViewHolder1100 extends BaseRainbowTextImgViewHolder {

    private TextView tvState;
    /**
     * Held as a plain View because only its visibility changes.
     */
    private View tvPrize;

    public RainbowViewHolder1100(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_10_0_layout, parent, false));
    }

    public RainbowViewHolder1100(@NonNull View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        // Both views are looked up once here. Any layout given to this constructor must contain
        // tv_state and tv_prize, because setItemData uses them without a null check.
        tvPrize = itemView.findViewById(R.id.tv_prize);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Any other bean type throws ClassCastException, so only RainbowQueationnaireBean items
        // may reach this holder.
        RainbowQueationnaireBean bean = (RainbowQueationnaireBean) rainbowBean;
        // Codes "1" to "3" pick a label and its background; others hide the label.
        String state = bean.getState();
        if ("1".equals(state)) {
            setState("即将开始", R.drawable.shape_r3_ccebbe0b);
        } else if ("2".equals(state)) {
            // For example, state "2" shows 正在进行 with background shape_r3_ccd22d26.
            setState("正在进行", R.drawable.shape_r3_ccd22d26);
        } else if ("3".equals(state)) {
            setState("已结束", R.drawable.shape_r3_cc333333);
        } else {
            // Needed because a reused holder could still show the previous item's label.
            tvState.setVisibility(View.GONE);
        }
        // Both branches set visibility, so a prize tag shown for an earlier item never carries
        // over.
        tvPrize.setVisibility(bean.isHasPrize() ? View.VISIBLE : View.GONE);
        // Rebound each time so the click opens this bean, not the one from an earlier bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }

    private void setState(String text, int backgroundRes) {
        // Made visible again because a previous bind may have set the label to GONE.
        tvState.setVisibility(View.VISIBLE);
        tvState.setText(text);
        tvState.setBackgroundResource(backgroundRes);
    }
}
