/*
 * Binds media news entries into one of four row layouts, chosen from each entry's first evidence:
 * text only, one image, several images, or inline video. Video rows register with a GSYVideoHelper
 * and builder passed in through setVideoHelper. Until that call, taps on video rows do nothing and
 * rows are not registered. A tap on a cover checks a stored preference and the network type. On
 * mobile data it asks for confirmation first; then startListPlay sets the helper's play position
 * and tag, rebinds the list and starts playback.
 */
package com.tj.tjfusionsub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjfusionsub.bean.MediaDetailNewsListResponse;

import java.util.List;

public class CAItemAdapter extends BaseMultiItemQuickAdapter<MediaDetailNewsListResponse.MediaDetailNewsResponse, BaseViewHolder> {

    private static final int TYPE_TXT = 0;  //纯文本
    private static final int TYPE_PIC_SINGLE = 1;   //多图1张
    private static final int TYPE_PIC_MULTI = 2;    //多图多张
    private static final int TYPE_VIDEO = 3;    //视频


    private Context context;

    /**
     * These view fields are overwritten each time a video row binds, so startListPlay and
     * isCanMobileNetPlay act on the views of the most recently bound video row.
     */
    private TextView tvLength;
    private ImageView ivPhoto;
    private View rlPlay;
    private TextView tv_cancel_net;
    private TextView tv_play_net;
    private View rel_net_mobile_layout;
    private FrameLayout frameLayout;

    // 主要用于小窗口控制
    private GSYVideoHelper smallVideoHelper;

    /**
     * Kept only to set the video URL just before each startPlay; it is supplied together with the
     * helper.
     */
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public CAItemAdapter(Context context) {
        this.context = context;
        // Each key here must match a value getItemViewType returns, so that convert finds the
        // views it looks up in the inflated layout.
        addItemType(TYPE_TXT, R.layout.item_rainbow_1_5_0_layout);
        addItemType(TYPE_PIC_SINGLE, R.layout.item_rainbow_1_5_1_layout);
        addItemType(TYPE_PIC_MULTI, R.layout.item_rainbow_1_5_2_layout);
        addItemType(TYPE_VIDEO, R.layout.item_rainbow_1_9_1_1_layout);
    }

    /**
     * Returns only the data list size, replacing the base adapter's own count.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the first evidence. fileType 0 or any unknown value gives text,
        // and 2 gives video. For 1, exactly one evidence gives the single layout and more gives
        // the multi layout. For example, three evidences whose first has fileType 1 give
        // TYPE_PIC_MULTI.
        List<BBNewsContents.EvidenceBean> evidences = getData().get(position).getData().getEvidences();
        if (evidences == null || evidences.isEmpty()) {
            return TYPE_TXT;
        }

        BBNewsContents.EvidenceBean evidenceBean = evidences.get(0);
        if (evidenceBean.getFileType() == 0) {
            return TYPE_TXT;
        } else if (evidenceBean.getFileType() == 1) {
            if (evidences.size() == 1) {
                return TYPE_PIC_SINGLE;
            } else {
                return TYPE_PIC_MULTI;
            }
        } else if (evidenceBean.getFileType() == 2) {
            return TYPE_VIDEO;
        }
        return TYPE_TXT;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaDetailNewsListResponse.MediaDetailNewsResponse item) {
        holder.setText(R.id.tv_title, item.getData().getName());
        // createdAt is treated as seconds; the 1000L literal makes the multiplication run in long
        // arithmetic. For example, 2,000,000,000 seconds becomes 2,000,000,000,000 ms, which is
        // beyond int range.
        holder.setText(R.id.tv_time, Utils.formatData(item.getData().getCreatedAt() * 1000L));

        List<BBNewsContents.EvidenceBean> evidences = item.getData().getEvidences();
        // Rows without evidence were typed as text, so the title and time are all they need.
        if (evidences == null || evidences.isEmpty()) {
            return;
        }

        BBNewsContents.EvidenceBean bean = evidences.get(0);

        // These branches mirror getItemViewType, so each one touches only views that exist in the
        // layout picked for this row.
        if (bean.getFileType() == 0) {
            // 纯文本
        } else if (bean.getFileType() == 1) {
            // 多图
            if (evidences.size() == 1) {
                GlideUtils.loaderRoundImage4_3(evidences.get(0).getFileUrl(), holder.getView(R.id.iv_photo), 2);
            } else {
                // The multi layout has three image slots; with exactly two evidences, only the
                // first two slots are loaded here.
                GlideUtils.loaderRoundImage4_3(evidences.get(0).getFileUrl(), holder.getView(R.id.iv_photo1), 2);
                GlideUtils.loaderRoundImage4_3(evidences.get(1).getFileUrl(), holder.getView(R.id.iv_photo2), 2);
                if (evidences.size() >= 3) {
                    GlideUtils.loaderRoundImage4_3(evidences.get(2).getFileUrl(), holder.getView(R.id.iv_photo3), 2);
                }
            }

        } else if (bean.getFileType() == 2) {
            // 视频
            int itemPosition = getItemPosition(item);
            // The adapter position passed here is the key the helper uses to tell which row is
            // playing.
            setItemData(holder, bean, itemPosition);

        }

    }

    /**
     * Binds a video row. It refreshes the shared view fields, resets the mobile-data prompt, loads
     * the cover, wires the tap handlers and registers the row with the helper under the tag "TAG".
     */
    public void setItemData(BaseViewHolder holder, BBNewsContents.EvidenceBean evidenceBean, final int position) {
        tvLength = holder.findView(R.id.tv_length);
        ivPhoto = holder.findView(R.id.iv_photo);
        rlPlay = holder.findView(R.id.rl_play);
        tv_cancel_net = holder.findView(R.id.tv_cancel_net);
        tv_play_net = holder.findView(R.id.tv_play_net);
        rel_net_mobile_layout = holder.findView(R.id.rel_net_mobile_layout);
        frameLayout = holder.findView(R.id.fl_video_container);

        View llPlayer = holder.findView(R.id.ll_player);
        View rlPlayBtn = holder.findView(R.id.rl_play_btn);

        // Reset on every bind so a recycled row does not keep a prompt shown for another row.
        rel_net_mobile_layout.setVisibility(View.GONE);
        rlPlay.setVisibility(View.VISIBLE);

        String placeholderUrl = evidenceBean.getVideoCoverUrl();

        // A fresh cover view is built on each bind and handed to the helper in addVideoPlayer,
        // separate from ivPhoto, which stays in the row layout.
        JImageView imageView = new JImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderRoundImage(placeholderUrl, imageView, 4);

        GlideUtils.loaderRoundImage(placeholderUrl, ivPhoto, 4);

        String duration = "";
        if (!TextUtils.isEmpty(duration)) {
            llPlayer.setVisibility(View.VISIBLE);
            tvLength.setText(duration);
        } else {
            llPlayer.setVisibility(View.GONE);

        }

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(evidenceBean.getFileUrl())) {
                    return;
                }

                if (getSmallVideoHelper() == null || getGsySmallVideoHelperBuilder() == null) {
                    return;
                }

                //先判断4g网络是否可以播放
                if (!isCanMobileNetPlay()) {
                    // false means the stored flag is set and the device is on mobile data, so the
                    // user must confirm before playback.
                    confirmStartPlay(evidenceBean, position);

                } else {
                    startListPlay(evidenceBean, position);
                }

            }
        });

        // The player container stays visible only when the helper's play position is this row, its
        // tag is "TAG" and its player is in a playing state. Every other case hides it, so rows
        // rebound after notifyDataSetChanged show the player only on the playing row.
        if (getSmallVideoHelper() != null) {
            getSmallVideoHelper().addVideoPlayer(position, imageView, "TAG", frameLayout, rlPlayBtn);
            if (getSmallVideoHelper().getPlayPosition() == position && !StringUtil.isEmpty(getSmallVideoHelper().getPlayTAG())) {
                if (getSmallVideoHelper().getPlayTAG().equals("TAG")) {
                    if (getSmallVideoHelper().getGsyVideoPlayer() != null && getSmallVideoHelper().getGsyVideoPlayer().isInPlayingState()) {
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

        // Tapping the container follows the same checks as tapping the cover.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(evidenceBean.getFileUrl())) {
                    return;
                }

                if (getSmallVideoHelper() == null || getGsySmallVideoHelperBuilder() == null) {
                    return;
                }
                //先判断4g网络是否可以播放
                if (!isCanMobileNetPlay()) {
                    confirmStartPlay(evidenceBean, position);

                } else {
                    startListPlay(evidenceBean, position);
                }
            }
        });

        // Cancelling only hides the prompt and leaves the stored flag unchanged.
        tv_cancel_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_net_mobile_layout.setVisibility(View.GONE);
            }
        });

        // Plays at once without going through isCanMobileNetPlay or clearing the stored flag.
        tv_play_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListPlay(evidenceBean, position);

            }
        });
    }

    /**
     * 开启播放
     */
    private void startListPlay(BBNewsContents.EvidenceBean evidenceBean, int position) {
        // The position and tag must be set before notifyDataSetChanged, so that the rebind in
        // setItemData keeps the container visible only for this row. The URL must be on the
        // builder before startPlay. This method expects setVideoHelper to have been called.
        rel_net_mobile_layout.setVisibility(View.GONE);
        rlPlay.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        getSmallVideoHelper().setPlayPositionAndTag(position, "TAG");
        this.notifyDataSetChanged();
        getGsySmallVideoHelperBuilder().setUrl(evidenceBean.getFileUrl());
        getSmallVideoHelper().startPlay();
    }


    /**
     * Returns true when the stored flag is false, or when the flag is true and the network type is
     * not MOBILE; it hides the prompt in both of those cases. For example, with the flag true on
     * MOBILE it returns false and the caller shows the confirm dialog.
     */
    public boolean isCanMobileNetPlay() {
        boolean isCanPlay;
        boolean allowDownload = ConfigKeep.isAllowDownload(true);

        NetworkType networkType = Utils.getNetworkType(context);
        if (!allowDownload) {
            isCanPlay = true;
            rel_net_mobile_layout.setVisibility(View.GONE);
        } else {
            if (networkType == NetworkType.MOBILE) {
                isCanPlay = false;

            } else {
                isCanPlay = true;
                rel_net_mobile_layout.setVisibility(View.GONE);

            }
        }
        return isCanPlay;
    }

    /**
     * 全屏
     */
    private void resolveFullBtn(StandardGSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.startWindowFullscreen(context, true, true);

    }

    /**
     * On confirm it starts playback, then stores false. From then on, isCanMobileNetPlay returns
     * true and later taps on mobile data skip the dialog. Cancel does nothing.
     */
    private void confirmStartPlay(BBNewsContents.EvidenceBean evidenceBean, final int position) {
        DialogUtils.showConfirmDialog(context, "温馨提示", "当前为非WIFI状态，" + "继续观看会使用您的移动流量"
                , "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int which) {
                startListPlay(evidenceBean, position);
                ConfigKeep.setAllowDownload(false);
            }
        });
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }

    /**
     * Call before the list binds; rows bound earlier were not registered with the helper.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
