/*
 * Binds a live-stream item into a card with title, start time, participant count, a 16:9 image and
 * a state badge. Taps are routed by the bean's live type. When that type is 4, the bean's play URL
 * opens in the web provider, or a toast appears if the URL is empty. Any other type, or a bean
 * that is not a RainbowLiveBean, goes to the app's content opener. setItemData rebuilds text,
 * size, image, badge and listener on every bind, and it needs a RainbowLiveBean to get past its
 * cast.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder142 extends BaseRainbowViewHolder {

    /**
     * Badge showing one of four live states; invisible when the state is empty or unrecognised.
     */
    private TextView tvState;
    protected ImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvJoinNum;

    public RainbowViewHolder142(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_2_layout, parent, false));
    }

    public RainbowViewHolder142(@NonNull View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());

        // Throws ClassCastException for any bean that is not a RainbowLiveBean.
        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
        tvTime.setText(rainbowLiveBean.getStartTime());
        // Count followed by "人参与" ("people taking part"), for example "7人参与".
        tvJoinNum.setText(rainbowLiveBean.getJoinNum() + "人参与");

        // The cast requires ivPhoto's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
        // Image height is 9/16 of (screen width − 20dp): a 1080px screen at 3x density yields 9 *
        // 1020 / 16 = 573 px.
        layoutParams.height = 9 * (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) / 16;
        ivPhoto.setLayoutParams(layoutParams);

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }

        // Each path sets visibility so recycled rows do not inherit a badge. States "1" to "4" map
        // to starting soon, in progress, ended and replay, using the r3 drawables.
        if (!TextUtils.isEmpty(rainbowLiveBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowLiveBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowLiveBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowLiveBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(rainbowLiveBean.getState())) {
                tvState.setText("回顾");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // The listener is rebuilt per bind, so the routing decision reads the bean bound at that
        // moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rainbowBean instanceof RainbowLiveBean){
                    RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
                    // Live type 4 bypasses the content opener and uses the bean's play URL
                    // directly.
                    if(rainbowLiveBean.getLiveParamType() == 4){
                        if (TextUtils.isEmpty(rainbowLiveBean.getLivePlayUrl())) {
                            // The toast says no external link is configured yet and asks the user
                            // to refresh the list and retry.
                            ToastUtils.showToast("暂未配置外部链接，请刷新列表后重试");
                        } else {
                            // -1 is passed as the third argument to launchWebForResult.
                            TJWebProviderImplWrap.getInstance().launchWebForResult(itemView.getContext(), rainbowLiveBean.getLivePlayUrl(), -1);
                        }
                    }else{
                        // Live beans of any other type open through the shared content handler.
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                    }
                }else{
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            }
        });
    }
}
