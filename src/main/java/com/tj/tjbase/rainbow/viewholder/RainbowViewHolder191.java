/*
 * Binds a video list item: a cover image, a duration badge and an inline player container that a
 * shared small-video helper from the base holder drives. setItemData resets the recycled views,
 * loads the first image and wires clicks. Clicking the cover or the container checks the network
 * and either asks for confirmation or calls startListPlay. startListPlay records this position and
 * TAG in the helper, rebinds the list and starts playback. Each later bind compares the helper's
 * position and tag with its own to decide whether the container stays visible.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder191 extends BaseRainbowTextViewHolder {

    /**
     * Paired with the adapter position when registering with, and comparing against, the
     * small-video helper, so only holders of this class at the playing position show the player.
     */
    public final static String TAG = "RainbowViewHolder191";
    private ImageView ivPhoto;
    private TextView tvLength;
    private View rlPlay;
    private FrameLayout frameLayout;
    /**
     * Only the inflater constructor assigns this; it feeds the detached cover view and the
     * confirmation dialog.
     */
    private Context mContext;
    private View llPlayer;
    private View btnPlay;
    private View rl_video;
    private View tv_cancel_net;
    private View tv_play_net;

    /**
     * Mobile-network overlay; hidden on every bind, on cancel, at play start and whenever
     * isCanMobileNetPlay allows playback.
     */
    private View rel_net_mobile_layout;


    public RainbowViewHolder191(LayoutInflater inflate, ViewGroup parent) {
        this(inflate.inflate(R.layout.item_rainbow_1_9_1_1_layout, parent, false));
        this.mContext = parent.getContext();
    }

    public RainbowViewHolder191(@NonNull View view) {
        super(view);
        tvLength = view.findViewById(R.id.tv_length);
        ivPhoto = view.findViewById(R.id.iv_photo);
        rlPlay = view.findViewById(R.id.rl_play);
        tv_cancel_net = view.findViewById(R.id.tv_cancel_net);
        tv_play_net = view.findViewById(R.id.tv_play_net);
        rel_net_mobile_layout = view.findViewById(R.id.rel_net_mobile_layout);
        frameLayout = view.findViewById(R.id.fl_video_container);
        llPlayer = view.findViewById(R.id.ll_player);
        btnPlay = view.findViewById(R.id.rl_play_btn);
    }


    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // Holders are recycled, so overlay and play controls are reset before new data is shown.
        rel_net_mobile_layout.setVisibility(View.GONE);
        rlPlay.setVisibility(View.VISIBLE);

        // 图片
        String imgUrl = "";
        // With a null or empty image list imgUrl stays empty and that value is passed to both
        // loads.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            imgUrl = rainbowBean.getImgList().get(0);
        }
        // A fresh view per bind that is never added to this layout; it is handed to the helper in
        // addVideoPlayer along with the container and play button.
        JImageView imageView = new JImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderRoundImage(imgUrl, imageView, 4);
        GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 4);

        // The bean must be a RainbowVideoBean or this cast throws ClassCastException; the click
        // handlers cast it the same way.
        String lengthStr = ((RainbowVideoBean) rainbowBean).getDuration();

        // An empty duration or exactly "00:00" hides the badge; "03:15" shows it with that text.
        if (TextUtils.isEmpty(lengthStr) ||
                "00:00".equals(lengthStr)) {
            llPlayer.setVisibility(View.GONE);
        } else {
            llPlayer.setVisibility(View.VISIBLE);
            tvLength.setText(lengthStr);
        }

        // 图片
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items without a play URL ignore the tap; playback also needs both the helper and
                // its builder, otherwise nothing happens.
                if (TextUtils.isEmpty(((RainbowVideoBean) rainbowBean).getPlayUrl())) return;
                if (getSmallVideoHelper() != null && getGsySmallVideoHelperBuilder() != null) {
                    if (!isCanMobileNetPlay()) {
                        confirmStartPlay(rainbowBean);
                    } else {
                        startListPlay((RainbowVideoBean) rainbowBean);
                    }

                }
            }
        });

        // 条目点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
        // 是否可以播放小视频
        if (getSmallVideoHelper() != null) {
            // The container stays visible only if the helper's play position equals this position,
            // its tag equals TAG and its player exists and is playing. For example, with position
            // 5 playing under this TAG, the holder at 5 keeps the player shown and every other
            // holder hides it.
            getSmallVideoHelper().addVideoPlayer(getAdapterPosition(), imageView, TAG, frameLayout, btnPlay);
            if (getSmallVideoHelper().getPlayPosition() == getAdapterPosition() && !StringUtil.isEmpty(getSmallVideoHelper().getPlayTAG()) &&
                    getSmallVideoHelper().getPlayTAG().equals(TAG)) {
                if (getSmallVideoHelper().getGsyVideoPlayer() != null) {
                    if (getSmallVideoHelper().getGsyVideoPlayer().isInPlayingState()) {
                        frameLayout.setVisibility(View.VISIBLE);
                    } else {
                        frameLayout.setVisibility(View.GONE);
                    }
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        // Tapping the visible player container follows the same URL, helper and network checks as
        // tapping the cover.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(((RainbowVideoBean) rainbowBean).getPlayUrl())) return;
                if (getSmallVideoHelper() != null && getGsySmallVideoHelperBuilder() != null) {
                    if (!isCanMobileNetPlay()) {
                        confirmStartPlay(rainbowBean);
                    } else {
                        startListPlay((RainbowVideoBean) rainbowBean);
                    }

                }
            }
        });

        tv_cancel_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_net_mobile_layout.setVisibility(View.GONE);
            }
        });
        tv_play_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays straight away without calling isCanMobileNetPlay again.
                startListPlay((RainbowVideoBean) rainbowBean);
            }
        });
    }

    private void startListPlay(final RainbowVideoBean rainbowBean) {
        // Overlay hidden and container shown before the helper is told to play into it.
        rel_net_mobile_layout.setVisibility(View.GONE);

        rlPlay.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        // The position and tag are stored before notifyDataSetChanged, so each rebinding holder
        // runs the visibility check against the new playing item and hides its own container if it
        // is not that item.
        getSmallVideoHelper().setPlayPositionAndTag(getAdapterPosition(), TAG);
        getAdapter().notifyDataSetChanged();
        getGsySmallVideoHelperBuilder().setUrl(rainbowBean.getPlayUrl());
        getSmallVideoHelper().startPlay();
    }

    //是否可以使用移动网络播放视频
    public boolean isCanMobileNetPlay(){
        // Returns true and hides the overlay when the flag is false or the network is not MOBILE.
        // It returns false only when the flag is true on a mobile network, and then leaves the
        // overlay as it is.
        boolean allowDownload = ConfigKeep.isAllowDownload(true);
        NetworkType networkType = Utils.getNetworkType(itemView.getContext());
        if (!allowDownload) {
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        } else if( networkType == NetworkType.MOBILE){
            return false;
        } else {
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Opens the given player in window fullscreen using the item's context.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(itemView.getContext(), true, true);
    }

    private void confirmStartPlay(final RainbowBean rainbowBean) {
        // Only the confirm button has a callback; cancelling does not play. Confirming plays, then
        // clears the flag that isCanMobileNetPlay's first branch tests.
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int which) {
                startListPlay((RainbowVideoBean) rainbowBean);
                //确认一次后不再提示流量消耗问题
                ConfigKeep.setAllowDownload(false);
            }
        });
    }

}
