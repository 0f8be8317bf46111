/*
 * Binds one live-stream entry into the item_rainbow_live_default_layout_black layout: title,
 * source and icon, sticky tag, and, for a RainbowLiveBean only, join count, date, rounded cover
 * and a status area. setItemData fills these views, installs click routing and passes the bean's
 * state to updateLocalLiveStatus, which picks a display and, for state "1", lets
 * updateItemCountDown store the milliseconds until start in mCountDownTime. Code outside these
 * classes is expected to check isNeedCountDown and, while it is true, call countDownTime once a
 * second; each call subtracts 1000 ms and redraws until nothing is left. Beans of another type get
 * only the shared fields and a click that does nothing.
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
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowLiveViewHolder extends BaseRainbowViewHolder {


    /**
     * True only while a start time in the future is being counted down; reset at the top of each
     * status bind and when the remaining time falls to zero or below.
     */
    private boolean isNeedCountDown = false;
    /**
     * Milliseconds until the start time, written by updateItemCountDown and lowered by
     * countDownTime.
     */
    private long mCountDownTime = 0;

    private TextView tvState;
    private View item_view;
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvJoinNum;

    //时间倒计时
    private View viewCount;
    private TextView countDownTag;
    private TextView countDownTip;

    private LinearLayout tagLayout;
    private LottieAnimationView tagLottieView;

    private ImageView livePlay;

    private TextView txtDay, txtHour, txtMin, txtSec;
    protected TextView tvSource;

    private TextView txtTagSticky;

    private ImageView mediaIcon;
    /**
     * Each child is found once here; an id absent from the inflated layout gives null, and only
     * txtTagSticky is null-checked afterwards.
     */
    public RainbowLiveViewHolder(@NonNull View itemView) {
        super(itemView);

        tvState = itemView.findViewById(R.id.tv_state);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);

        viewCount = itemView.findViewById(R.id.count_down_parent);
        countDownTag = itemView.findViewById(R.id.count_down_tag);
        countDownTip = itemView.findViewById(R.id.count_down_tip);

        tagLayout = itemView.findViewById(R.id.tag_layout);
        tagLottieView = itemView.findViewById(R.id.tag_lottie_view);

        livePlay = itemView.findViewById(R.id.live_play);

        txtDay = itemView.findViewById(R.id.count_down_day);
        txtHour = itemView.findViewById(R.id.count_down_hour);
        txtMin = itemView.findViewById(R.id.count_down_minute);
        txtSec = itemView.findViewById(R.id.count_down_second);
        tvSource = itemView.findViewById(R.id.tv_source);
        txtTagSticky = itemView.findViewById(R.id.tv_tag_sticky);

        mediaIcon = itemView.findViewById(R.id.tv_source_icon);
    }

    /**
     * attachToRoot is false, so parent only supplies layout params and attaching is left to the
     * caller.
     */
    public RainbowLiveViewHolder(LayoutInflater inflater, ViewGroup parent){
        this(inflater.inflate(R.layout.item_rainbow_live_default_layout_black,parent,false));
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // Label and icon share one visibility; an empty source or this fixed source name hides
        // both.
        if (StringUtil.isEmpty(rainbowBean.getSource())||("党媒默认号租户").equals(rainbowBean.getSource())){
            tvSource.setVisibility(View.GONE);
            mediaIcon.setVisibility(View.GONE);
        } else {
            tvSource.setText(rainbowBean.getSource());
            GlideUtils.loadImage(mediaIcon,rainbowBean.getMpIcon(), R.mipmap.ic_launcher);
            tvSource.setVisibility(View.VISIBLE);
            mediaIcon.setVisibility(View.VISIBLE);
        }

        // Shown only for a non-empty getTopStickyStrTag; the text color is set to color_theme on
        // each bind whether or not the tag shows.
        if (txtTagSticky!=null){
            //是否显示标记，置顶
            txtTagSticky.setVisibility(TextUtils.isEmpty(rainbowBean.getTopStickyStrTag())? View.GONE:View.VISIBLE);
            if (!TextUtils.isEmpty(rainbowBean.getTopStickyStrTag())){
                txtTagSticky.setText(rainbowBean.getTopStickyStrTag());
            }
            txtTagSticky.setTextColor(ContextCompat.getColor(txtTagSticky.getContext(),R.color.color_theme));
        }

        if (rainbowBean instanceof RainbowLiveBean) {
            RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
            tvJoinNum.setText(rainbowLiveBean.getJoinNum() + "人");
            // Party-media items read their date from publishDate and cover from videoPictureUrl;
            // the rest read startTime and the first imgList entry, and both dates are cut from
            // yyyy-MM-dd HH:mm:ss down to date only.
            if (rainbowLiveBean.isPartyMediaSystem()){
                if (StringUtil.isEmpty(rainbowLiveBean.getPublishDate())){
                    tvTime.setText("");
                } else {
                    tvTime.setText(Utils.getStrTimeByTimeStr(rainbowLiveBean.getPublishDate(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
                if (!StringUtil.isEmpty(rainbowLiveBean.getVideoPictureUrl())) {
                    GlideUtils.loaderRoundImage(rainbowLiveBean.getVideoPictureUrl(), ivPhoto, 4);
                } else {
                    GlideUtils.loaderRoundImage("", ivPhoto, 4);
                }
            } else {
                // startTime is passed on without the empty check the publishDate branch has.
                tvTime.setText(Utils.getStrTimeByTimeStr(rainbowLiveBean.getStartTime(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                    GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 3);
                } else {
                    GlideUtils.loaderRoundImage("", ivPhoto, 2);
                }
            }

            // Only RainbowLiveBean reaches the status update, which is what lets
            // updateItemCountDown cast without checking.
            updateLocalLiveStatus(rainbowLiveBean.getState(), rainbowBean);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rainbowBean instanceof RainbowLiveBean) {
                    RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
                    // Party media opens getVideoPcLink in the web provider. Otherwise
                    // liveParamType 4 opens getLivePlayUrl, or shows a toast if it is empty, and
                    // every other type goes to handleOpenContent; web launches pass -1 as request
                    // code.
                    if (rainbowLiveBean.isPartyMediaSystem()){
                        //集团直播，跳转PC原链接
                        TJWebProviderImplWrap.getInstance().launchWebForResult(itemView.getContext(),
                                rainbowLiveBean.getVideoPcLink(), -1);
                    } else {
                        if (rainbowLiveBean.getLiveParamType() == 4) {
                            if (TextUtils.isEmpty(rainbowLiveBean.getLivePlayUrl())) {
                                ToastUtils.showToast("暂未配置外部链接，请刷新列表后重试");
                            } else {
                                TJWebProviderImplWrap.getInstance().launchWebForResult(itemView.getContext(),
                                        rainbowLiveBean.getLivePlayUrl(), -1);
                            }
                        } else {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                        }
                    }
                }
            }
        });
    }

    private void updateLocalLiveStatus(String state, RainbowBean rainbowBean) {
        // Reset first so a holder bound again to another bean stops counting down from the earlier
        // bean's time.
        isNeedCountDown = false;
        if (!TextUtils.isEmpty(state)) {
            livePlay.setVisibility(View.VISIBLE);
            // State "1" shows the countdown area, which updateItemCountDown hides again if
            // startTime is empty or already past.
            if ("1".equals(state)) {
                tagLayout.setVisibility(View.GONE);
                viewCount.setVisibility(View.VISIBLE);

                countDownTag.setVisibility(View.VISIBLE);
                txtDay.setVisibility(View.VISIBLE);
                updateItemCountDown(rainbowBean);
            } else if ("2".equals(state)) {
                // State "2" shows tagLayout, containing the Lottie view, instead of the countdown.
                tagLayout.setVisibility(View.VISIBLE);
                viewCount.setVisibility(View.GONE);
            } else {
                // Any other non-empty state hides the play icon and turns the countdown area into
                // a label: countDownTag and txtDay go, leaving the tip "已结束".
                livePlay.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
                viewCount.setVisibility(View.VISIBLE);

                countDownTag.setVisibility(View.GONE);
                txtDay.setVisibility(View.GONE);

                countDownTip.setText("已结束");
            }
        } else {
            // Without a state, livePlay keeps the visibility from whatever was bound before.
            tagLayout.setVisibility(View.GONE);
            viewCount.setVisibility(View.GONE);
        }
    }

    private void updateItemCountDown(RainbowBean rainbowBean) {
        if (null == rainbowBean) {
            viewCount.setVisibility(View.GONE);
            return;
        }
        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
        // Reset here because a previous bind in the other-state branch may have left "已结束" in this
        // view.
        countDownTip.setText("倒计时: ");
        String startTime = rainbowLiveBean.getStartTime();
        if (StringUtil.isEmpty(startTime)) {
            viewCount.setVisibility(View.GONE);
        } else {
            // 当前时间
            long now = System.currentTimeMillis();
            // Example: a start 90 s ahead yields 90000 ms, drawn as "01:30", and sets the flag; a
            // start at or before now hides the area with the flag still false.
            long startLong = Utils.getLongTime(startTime, "yyyy-MM-dd HH:mm:ss");
            if (now >= startLong) {
                viewCount.setVisibility(View.GONE);
            } else {
                mCountDownTime = startLong - now;
                viewCount.setVisibility(View.VISIBLE);
                updateItemCountDownTxt(mCountDownTime);
                isNeedCountDown = true;
            }
        }
    }

    /**
     * Does not consult isNeedCountDown. Example: from 2000 ms one call leaves 1000 and draws
     * "00:01"; the next reaches 0, hiding the area and clearing the flag.
     */
    public void countDownTime() {
        mCountDownTime = mCountDownTime - 1000;
        updateItemCountDownTxt(mCountDownTime);
    }


    /**
     * Breaks milliseconds into parts. For example, 90061000 ms is 1 day, 1 hour, 1 minute, 1
     * second, shown as "1天 01:01:01". Single digits get a leading zero. Days are left out when
     * zero, and hours too when both days and hours are zero.
     */
    private void updateItemCountDownTxt(long mCountDownTime) {
        // At zero or below the area hides and ticking ends. Example: 61000 ms draws "01:01" as
        // minutes and seconds; 3661000 ms adds hours, "01:01:01".
        if (mCountDownTime > 0) {
            long day = mCountDownTime / (1000 * 60 * 60 * 24);
            long hour = mCountDownTime / (1000 * 60 * 60) - day * 24;
            long min = mCountDownTime / (1000 * 60) - day * 24 * 60 - hour * 60;
            long second = mCountDownTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

            StringBuffer stringBuffer = new StringBuffer();
            if (day > 0) {
                stringBuffer.append(day + "天 ");
            }

            // With days present hours always show, so 86400000 ms draws "1天 00:00:00".
            stringBuffer.append(day > 0 || hour > 0 ? ((hour > 9 ? hour : "0" + hour) + ":") : "");
            stringBuffer.append((min > 9 ? min : "0" + min) + ":");

            stringBuffer.append(second > 9 ? second + "" : "0" + second);

            // The full string lands in txtDay alone; txtHour, txtMin and txtSec are not set here.
            txtDay.setText(stringBuffer);
        } else {
            viewCount.setVisibility(View.GONE);
            isNeedCountDown = false;
        }
    }

    public boolean isNeedCountDown() {
        return isNeedCountDown;
    }

}
