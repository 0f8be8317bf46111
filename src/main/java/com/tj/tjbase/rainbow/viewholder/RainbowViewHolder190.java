/*
 * Binds a video-on-demand entry by running the text-and-image binding inherited from the parent
 * class, then showing a duration badge. The photo view is always made visible. The badge appears
 * only when the duration is neither empty nor "00:00". The bean must be a RainbowVideoBean, or the
 * cast in setItemData fails.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/*
 * 点播数据   显示视频时长
 *
 * */
public class RainbowViewHolder190 extends BaseRainbowTextImgViewHolder {

    private TextView tvLength;
    private View viewLengthParent;
    

    public RainbowViewHolder190(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_9_0_layout, parent, false));
    }

    public RainbowViewHolder190(@NonNull View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
        viewLengthParent = itemView.findViewById(R.id.duration_parent);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The parent binding runs first, so the photo visibility and click listener set afterwards
        // take effect over anything set there.
        super.setItemData(rainbowBean);
        ivPhoto.setVisibility(View.VISIBLE);
        String time = ((RainbowVideoBean) rainbowBean).getDuration();
        // For example, "03:25" is shown in the badge, while null, "" or "00:00" hide the whole
        // badge container.
        if (TextUtils.isEmpty(time) || "00:00".equals(time)) {
            viewLengthParent.setVisibility(View.GONE);
        } else {
            viewLengthParent.setVisibility(View.VISIBLE);
            tvLength.setText(time);
        }
        // A new OnClickListener replaces any earlier one on itemView, so this captured bean is the
        // one opened.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),rainbowBean);
            }
        });
    }

    
}
