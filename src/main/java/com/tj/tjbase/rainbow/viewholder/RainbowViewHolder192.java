/*
 * Binds a video card with title, date, source line or an optional subscription header, cover,
 * duration badge and an inline player that a shared small-video helper from the base holder
 * drives. setItemData fills the text parts, resets the recycled overlay, loads the cover and wires
 * clicks. The cover and player container go through a network check to startListPlay.
 * startListPlay stores this position and TAG in the helper, rebinds the list and starts playback.
 * Each bind then compares the helper's state with its own position and TAG to show or hide the
 * player.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.FusionHomeSubEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.CircularBorderImageView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.greenrobot.eventbus.EventBus;

public class RainbowViewHolder192 extends BaseRainbowViewHolder {

    /**
     * Identifies this holder class to the shared helper; a holder at the playing position but with
     * another TAG does not show the player.
     */
    public final static String TAG = "RainbowViewHolder192";
    private ImageView ivPhoto;
    private TextView tvLength;
    private View rlPlay;
    private FrameLayout frameLayout;
    /**
     * Set only by the inflater constructors; used for the detached cover view and the confirmation
     * dialog.
     */
    private Context mContext;
    protected TextView tvTitle;
    protected TextView tvSource;
    protected TextView tvTime;
    protected JImageView mediaIcon;
    protected JImageView videoPlayerIcon;
    private View llPlayer;
    private View btnPlay;
    private View rl_video;
    private View tv_cancel_net;
    private View tv_play_net;
    /**
     * Selects the black layout variant at inflation; a holder built from the View constructor
     * keeps false.
     */
    private boolean isTvModule;


    /**
     * Mobile-network overlay, hidden on each bind, on cancel, at play start and when playback is
     * allowed.
     */
    private View rel_net_mobile_layout;
    /**
     * May be absent from the inflated layout, so every use is null-checked.
     */
    private LinearLayout top_header;
    private JTextView fusion_name;
    protected CircularBorderImageView fusion_img;
    private ImageView fusion_sub;


    public RainbowViewHolder192(LayoutInflater inflate, ViewGroup parent) {
        this(inflate.inflate(R.layout.item_rainbow_1_9_2_layout, parent, false));
        this.mContext = parent.getContext();
    }

    /**
     * isTvModule true inflates the black layout, false the regular one used by the two-argument
     * constructor.
     */
    public RainbowViewHolder192(LayoutInflater inflate, ViewGroup parent, boolean isTvModule) {
        this(inflate.inflate(isTvModule ? R.layout.item_rainbow_1_9_2_black_layout : R.layout.item_rainbow_1_9_2_layout, parent, false));
        this.mContext = parent.getContext();
        this.isTvModule = isTvModule;
    }

    /**
     * Also sets showFusion, which the base holder declares; it decides between the subscription
     * header and the plain source line.
     */
    public RainbowViewHolder192(LayoutInflater inflate, ViewGroup parent, boolean isTvModule, boolean showFusion) {
        this(inflate.inflate(isTvModule ? R.layout.item_rainbow_1_9_2_black_layout : R.layout.item_rainbow_1_9_2_layout, parent, false));
        this.mContext = parent.getContext();
        this.isTvModule = isTvModule;
        this.showFusion = showFusion;
    }

    public RainbowViewHolder192(@NonNull View view) {
        super(view);
        tvLength = view.findViewById(R.id.tv_length);
        ivPhoto = view.findViewById(R.id.iv_photo);
        rlPlay = view.findViewById(R.id.rl_play);
        tv_cancel_net = view.findViewById(R.id.tv_cancel_net);
        tv_play_net = view.findViewById(R.id.tv_play_net);
        rel_net_mobile_layout = view.findViewById(R.id.rel_net_mobile_layout);
        btnPlay = view.findViewById(R.id.rl_play_btn);
        frameLayout = view.findViewById(R.id.fl_video_container);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTime = view.findViewById(R.id.tv_time);
        tvSource = view.findViewById(R.id.tv_source);
        llPlayer = view.findViewById(R.id.ll_player);
        mediaIcon = view.findViewById(R.id.tv_source_icon);
        videoPlayerIcon = view.findViewById(R.id.video_player_icon);

        top_header = view.findViewById(R.id.top_header);
        fusion_name = view.findViewById(R.id.fusion_name);
        fusion_img = view.findViewById(R.id.fusion_img);
        fusion_sub = view.findViewById(R.id.fusion_sub);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // 标题
        if (tvTitle != null) {
            // A non-empty highlight text makes ViewUtils build a highlighted title from the title
            // and that text; otherwise the plain title is set.
            if (!TextUtils.isEmpty(rainbowBean.getmHighlightText())) {
                // 设置高亮
                CharSequence highLightText = ViewUtils.getHighLightText(itemView.getContext(), rainbowBean.getTitle(), rainbowBean.getmHighlightText());
                tvTitle.setText(highLightText);
            } else {
                // 原始
                tvTitle.setText(rainbowBean.getTitle());
            }
        }

        // 日期
        if (tvTime != null) {
            tvTime.setText(Utils.cutDate(rainbowBean.getTime()));
        }

        // 来源
        if (tvSource != null) {
            // No source hides the source text, its icon and the header. Showing the header also
            // needs showFusion and a header present in the layout.
            if (TextUtils.isEmpty(rainbowBean.getSource())) {
                tvSource.setVisibility(View.GONE);
                mediaIcon.setVisibility(View.GONE);
                if (top_header != null) {
                    top_header.setVisibility(View.GONE);
                }
            } else {
                // In header mode the name and icon come from the Mp fields and the plain source
                // line is hidden, so only one of the two is ever visible.
                if (showFusion && top_header != null) {
                    fusion_name.setText(rainbowBean.getMpName());
                    GlideUtils.loadImage(fusion_img, rainbowBean.getMpIcon(), R.mipmap.ic_launcher);
                    top_header.setVisibility(View.VISIBLE);
                    tvSource.setVisibility(View.GONE);
                    mediaIcon.setVisibility(View.GONE);
                    // The icon is chosen from whether the fusion id is currently subscribed, read
                    // at bind time.
                    fusion_sub.setImageResource(TJFusionSubProviderImplWrap.getInstance().isContainsMpId(rainbowBean.getFusionId()) ? R.mipmap.ic_subed_grey : R.mipmap.ic_sub_red);
                    fusion_sub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts the opposite of the current subscription state, so an
                            // unsubscribed id sends true and a subscribed one sends false; this
                            // handler does not change the icon itself.
                            EventBus.getDefault().post(new FusionHomeSubEvent(rainbowBean, !TJFusionSubProviderImplWrap.getInstance().isContainsMpId(rainbowBean.getFusionId())));
                        }
                    });
                } else {
                    // Plain mode: the header is hidden and the source text and icon (launcher icon
                    // as fallback) are shown instead.
                    if (top_header != null) {
                        top_header.setVisibility(View.GONE);
                    }
                    tvSource.setText(rainbowBean.getSource());
                    GlideUtils.loadImage(mediaIcon, rainbowBean.getMpIcon(), R.mipmap.ic_launcher);
                    tvSource.setVisibility(View.VISIBLE);
                    mediaIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // The overlay is hidden on each bind because a recycled holder may still show it.
        rel_net_mobile_layout.setVisibility(View.GONE);

        // 图片
        String imgUrl = "";
        // No images leaves imgUrl empty, and that value goes to both loads.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            imgUrl = rainbowBean.getImgList().get(0);
        }
        // Never attached to this layout; passed to the helper with the container and play button
        // in addVideoPlayer below.
        JImageView imageView = new JImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderRoundImage(imgUrl, imageView, 3);
        GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 3);

        // 时长
        String lengthStr = ((RainbowVideoBean) rainbowBean).getDuration();

        // Empty or exactly "00:00" hides the badge; "12:04" shows it.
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
                // Taps on items without a play URL do nothing; playback also needs the helper and
                // its builder.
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
            // The holder registers itself with the helper on every bind.
            getSmallVideoHelper().addVideoPlayer(getAdapterPosition(), imageView, TAG, frameLayout, btnPlay);
            // The player stays visible only when the helper's position equals this position, its
            // tag equals TAG and its player exists and is playing. For example, after playback
            // starts at position 2, the holder rebinding at 2 keeps the container and holders at
            // 0, 1 and 3 hide theirs.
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

        // Tapping the player container runs the same checks as tapping the cover.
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
                // Starts playback directly, with no second network check.
                startListPlay((RainbowVideoBean) rainbowBean);
            }
        });
    }

    /**
     * Overlay hidden and container shown before playback begins.
     */
    private void startListPlay(final RainbowVideoBean rainbowBean) {
        rel_net_mobile_layout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        rlPlay.setVisibility(View.VISIBLE);
        // The position and tag are recorded before notifyDataSetChanged, so every rebinding holder
        // compares against the new playing item.
        getSmallVideoHelper().setPlayPositionAndTag(getAdapterPosition(), TAG);
        getAdapter().notifyDataSetChanged();
        getGsySmallVideoHelperBuilder().setUrl(rainbowBean.getPlayUrl());
        getSmallVideoHelper().startPlay();
    }

    //是否可以使用移动网络播放视频
    public boolean isCanMobileNetPlay(){
        // Returns false only on a mobile network while the flag is true, and then leaves the
        // overlay untouched. Otherwise it hides the overlay and returns true.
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
        // Only confirmation is handled; cancelling leaves the item unplayed.
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int which) {
                //确认一次后不再提示流量消耗问题
                ConfigKeep.setAllowDownload(false);
                // The flag is cleared before playback, so isCanMobileNetPlay's first branch
                // applies from then on.
                startListPlay((RainbowVideoBean) rainbowBean);
            }
        });
    }

}
