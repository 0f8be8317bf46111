/*
 * Binds a live-stream item into a compact row with a title, start time and rounded image, and
 * routes taps by live type. Search-style highlighting applies when the bean carries highlight
 * text. Type 4 opens the bean's play URL in the web provider, or shows a toast when that URL is
 * empty. Everything else goes to the app's content opener. Unlike its sibling cards, it sets no
 * height and shows no state badge or count.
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
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder143 extends BaseRainbowViewHolder {

    private View item_view;
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;

    public RainbowViewHolder143(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_3_layout, parent, false));
    }

    public RainbowViewHolder143(@NonNull View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {

        // With non-empty getmHighlightText, ViewUtils.getHighLightText builds a styled
        // CharSequence from the title and that text; otherwise the title is set as is.
        if (!TextUtils.isEmpty(rainbowBean.getmHighlightText())) {
            CharSequence highLightText = ViewUtils.getHighLightText(itemView.getContext(), rainbowBean.getTitle(), rainbowBean.getmHighlightText());
            tvTitle.setText(highLightText);
        } else {
            tvTitle.setText(rainbowBean.getTitle() );
        }

        // Throws ClassCastException unless the bean is a RainbowLiveBean; it is needed for the
        // start time.
        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
        tvTime.setText(rainbowLiveBean.getStartTime());

        // The first image is used when present; otherwise an empty path is passed so the load call
        // still runs.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }

        // Replaced on each bind, so a tap routes using the bean currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rainbowBean instanceof RainbowLiveBean){
                    RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
                    // Type 4 opens the play URL in the web provider and passes -1 as the last
                    // argument. An empty URL only shows a toast asking the user to refresh the
                    // list and retry.
                    if(rainbowLiveBean.getLiveParamType() == 4){
                        if (TextUtils.isEmpty(rainbowLiveBean.getLivePlayUrl())) {
                            ToastUtils.showToast("暂未配置外部链接，请刷新列表后重试");
                        } else {
                            TJWebProviderImplWrap.getInstance().launchWebForResult(itemView.getContext(), rainbowLiveBean.getLivePlayUrl(), -1);
                        }
                    }else{
                        // Non-4 live beans and non-live beans both end in handleOpenContent.
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                    }
                }else{
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            }
        });
    }
}
