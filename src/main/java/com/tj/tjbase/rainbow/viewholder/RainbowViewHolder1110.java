/*
 * Binds an audio item. The base holder fills the shared fields, the duration badge is shown or
 * hidden from the bean's duration text, and a tap opens the content. RainbowViewHolder1111 reuses
 * this with a different layout.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 音频信息流单图样式：标题，右侧单图上显示时长。setItemData casts its bean to RainbowAudioBean.
 */
public class RainbowViewHolder1110 extends BaseRainbowTextImgViewHolder {

    private TextView tvLength;
    /**
     * Parent of the duration text. Hiding it removes the whole badge, not just the text.
     */
    private View viewLengthParent;

    public RainbowViewHolder1110(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_11_0_layout, parent, false));
    }

    public RainbowViewHolder1110(@NonNull View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
        // Looked up once. Layouts passed here, including 1111's, must contain tv_length and
        // duration_parent.
        viewLengthParent = itemView.findViewById(R.id.duration_parent);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Casting throws ClassCastException for any bean that is not a RainbowAudioBean.
        String time = ((RainbowAudioBean) rainbowBean).getDuration();
        // As for video, an empty duration or "00:00" hides the whole badge.
        if (TextUtils.isEmpty(time) || "00:00".equals(time)) {
            // For example, "" or "00:00" hides the badge. The stale text left in tvLength stays
            // out of sight.
            viewLengthParent.setVisibility(View.GONE);
        } else {
            viewLengthParent.setVisibility(View.VISIBLE);
            // For example, "03:20" makes the badge visible and shows the text exactly as given,
            // without reformatting.
            tvLength.setText(time);
        }
        // Replaced on each bind so the captured bean matches the current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
