/*
 * Binds one live-stream list item from a RainbowBean into item_rainbow_live_default_layout: title,
 * source with icon, sticky tag, and, for a RainbowLiveBean, join count, date, rounded cover and a
 * status area. setItemData fills the views, sets the click routing, then hands the bean's state to
 * updateLocalLiveStatus, which for state "1" calls updateItemCountDown to store the milliseconds
 * left until start in mCountDownTime. Code outside these classes is expected to poll
 * isNeedCountDown and, while it is true, call countDownTime once a second; each call removes 1000
 * ms and rewrites the text until it reaches zero. Other bean types get only the shared fields and
 * a click that does nothing.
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

public class RainbowLiveDefaultViewHolder extends BaseRainbowViewHolder {


    /**
     * True only while a future start time is being counted down; cleared at the start of each
     * status bind and when the remaining time drops to zero or below.
     */
    private boolean isNeedCountDown = false;
    /**
     * Milliseconds left until the start time, set by updateItemCountDown and lowered by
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
     * Each view is looked up once here; an id missing from the inflated layout yields null, and of
     * these only txtTagSticky is null-checked later.
     */
    public RainbowLiveDefaultViewHolder(@NonNull View itemView) {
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
     * Inflates with attachToRoot false, so parent is used only for layout params and attaching is
     * left to the caller.
     */
    public RainbowLiveDefaultViewHolder(LayoutInflater inflater, ViewGroup parent){
        this(inflater.inflate(R.layout.item_rainbow_live_default_layout,parent,false));
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // The source label and its icon are shown or hidden together; an empty source or this one
        // fixed source name hides both.
        if (StringUtil.isEmpty(rainbowBean.getSource())||("党媒默认号租户").equals(rainbowBean.getSource())){
            tvSource.setVisibility(View.GONE);
            mediaIcon.setVisibility(View.GONE);
        } else {
            tvSource.setText(rainbowBean.getSource());
            GlideUtils.loadImage(mediaIcon,rainbowBean.getMpIcon(),R.mipmap.ic_launcher);
            tvSource.setVisibility(View.VISIBLE);
            mediaIcon.setVisibility(View.VISIBLE);
        }

        // The sticky tag shows only when getTopStickyStrTag is non-empty; its color is reset to
        // color_theme on every bind.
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

            // Party-media items take their date from publishDate and cover from videoPictureUrl;
            // other items use startTime and the first imgList entry. Both dates are reformatted
            // from yyyy-MM-dd HH:mm:ss to date only.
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
                // Unlike the publishDate branch, startTime is passed on without an empty check.
                tvTime.setText(Utils.getStrTimeByTimeStr(rainbowLiveBean.getStartTime(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                    GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 3);
                } else {
                    GlideUtils.loaderRoundImage("", ivPhoto, 2);
                }
            }

            // Status is only updated for a RainbowLiveBean, which is what makes the cast in
            // updateItemCountDown hold.
            updateLocalLiveStatus(rainbowLiveBean.getState(), rainbowBean);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rainbowBean instanceof RainbowLiveBean) {
                    RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
                    // Party media opens getVideoPcLink in the web provider; otherwise
                    // liveParamType 4 opens getLivePlayUrl, or shows a toast when it is empty, and
                    // any other type goes to handleOpenContent. Both web launches pass -1 as
                    // request code.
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
        // Cleared first so a holder bound again to a different bean does not keep counting down
        // from the earlier bean's time.
        isNeedCountDown = false;
        if (!TextUtils.isEmpty(state)) {
            livePlay.setVisibility(View.VISIBLE);
            // State "1" shows the countdown area, but updateItemCountDown hides it again when
            // startTime is empty or already passed.
            if ("1".equals(state)) {
                tagLayout.setVisibility(View.GONE);
                viewCount.setVisibility(View.VISIBLE);

                countDownTag.setVisibility(View.VISIBLE);
                txtDay.setVisibility(View.VISIBLE);
                updateItemCountDown(rainbowBean);
            } else if ("2".equals(state)) {
                // State "2" shows tagLayout, which holds the Lottie view, and hides the countdown.
                tagLayout.setVisibility(View.VISIBLE);
                viewCount.setVisibility(View.GONE);
            } else {
                // Any other non-empty state hides the play icon and reuses the countdown area as a
                // plain label: countDownTag and txtDay are hidden, leaving only the tip "已结束".
                livePlay.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
                viewCount.setVisibility(View.VISIBLE);

                countDownTag.setVisibility(View.GONE);
                txtDay.setVisibility(View.GONE);

                countDownTip.setText("已结束");
            }
        } else {
            // With no state, livePlay keeps whatever visibility it had from an earlier bind.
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
        // Reset here because the other-state branch of an earlier bind may have left "已结束" in this
        // view.
        countDownTip.setText("倒计时: ");
        String startTime = rainbowLiveBean.getStartTime();
        if (StringUtil.isEmpty(startTime)) {
            viewCount.setVisibility(View.GONE);
        } else {
            // 当前时间
            long now = System.currentTimeMillis();
            // Example: a start 90 seconds ahead gives 90000 ms, shown as "01:30", and
            // isNeedCountDown becomes true; a start at or before now hides the area and leaves the
            // flag false.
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
     * Does not check isNeedCountDown itself. Example: with 2000 ms left, one call leaves 1000 and
     * shows "00:01"; the next leaves 0, which hides the area and clears the flag.
     */
    public void countDownTime() {
        mCountDownTime = mCountDownTime - 1000;
        updateItemCountDownTxt(mCountDownTime);
    }


    /**
     * Splits milliseconds into days, hours, minutes and seconds. For example, 90061000 ms gives 1,
     * 1, 1, 1 and shows "1天 01:01:01". Values under 10 get a leading zero. Days are left out when
     * zero, and hours too when both days and hours are zero.
     */
    private void updateItemCountDownTxt(long mCountDownTime) {
        // Zero or negative time hides the countdown and ends ticking. Example: 61000 ms gives
        // "01:01" as minutes and seconds, while 3661000 ms adds the hour, "01:01:01".
        if (mCountDownTime > 0) {
            long day = mCountDownTime / (1000 * 60 * 60 * 24);
            long hour = mCountDownTime / (1000 * 60 * 60) - day * 24;
            long min = mCountDownTime / (1000 * 60) - day * 24 * 60 - hour * 60;
            long second = mCountDownTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

            StringBuffer stringBuffer = new StringBuffer();
            if (day > 0) {
                stringBuffer.append(day + "天 ");
            }

            // Hours stay whenever days are present, even at zero: 86400000 ms shows "1天 00:00:00".
            stringBuffer.append(day > 0 || hour > 0 ? ((hour > 9 ? hour : "0" + hour) + ":") : "");
            stringBuffer.append((min > 9 ? min : "0" + min) + ":");

            stringBuffer.append(second > 9 ? second + "" : "0" + second);

            // The whole string goes into txtDay; txtHour, txtMin and txtSec are not written here.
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
