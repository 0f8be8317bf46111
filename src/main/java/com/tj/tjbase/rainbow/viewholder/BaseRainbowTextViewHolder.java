/*
 * Binds the common text part of a feed item from a RainbowBean: title, date, source, comment
 * count, a sticky or recommend tag, a report button and the fusion account area. Most views are
 * null-checked, so subclasses can reuse this binding with layouts that lack some ids. The report
 * button opens a FitPopupUtil popup. Choice 1 posts a ReportMessageEvent on LiveEventBus after a
 * login check; any other choice shows a toast or opens the report screen. The fusion area uses a
 * top header with a subscribe button when showFusion is set, and a small avatar otherwise.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.FusionHomeSubEvent;
import com.tj.tjbase.bean.ReportMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircularBorderImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.popreport.FitPopupUtil;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the raw parent type, so setItemData takes a plain RainbowBean and satisfies the abstract
 * method.
 */
public class BaseRainbowTextViewHolder extends BaseRainbowViewHolder {

    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;
    private TextView tvTagSticky; //置顶标签
    private View tvReport;//举报标签
    private ImageView ivImagePhone;
    private LinearLayout top_header;
    private View ivImagePhoneParent;
    private CircularBorderImageView fusion_img;
    private JTextView fusion_name;
    private ImageView fusion_sub;

    /**
     * These lookups can return null for layouts without the id; setItemData checks most of them
     * before use.
     */
    public BaseRainbowTextViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        tvTagSticky = itemView.findViewById(R.id.tv_tag_sticky);
        tvReport = itemView.findViewById(R.id.tv_report);
        ivImagePhone = itemView.findViewById(R.id.iv_image_phone); //融合号头部头像
        top_header = itemView.findViewById(R.id.top_header);       //置顶融合号布局
        ivImagePhoneParent = itemView.findViewById(R.id.iv_image_phone_parent);//融合号布局
        fusion_img = itemView.findViewById(R.id.fusion_img);
        fusion_name = itemView.findViewById(R.id.fusion_name);
        fusion_sub = itemView.findViewById(R.id.fusion_sub);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        if (tvTitle != null) {
            // With a highlight string, ViewUtils.getHighLightText builds styled text from the
            // title and that string; otherwise the plain title is set.
            if (!TextUtils.isEmpty(rainbowBean.getmHighlightText())) {
                CharSequence highLightText = ViewUtils.getHighLightText(itemView.getContext(), rainbowBean.getTitle(), rainbowBean.getmHighlightText());
                tvTitle.setText(highLightText);
            } else {
                tvTitle.setText(rainbowBean.getTitle());
            }
        }
        if (tvTime != null) {
            tvTime.setText(Utils.cutDate(rainbowBean.getTime()));
        }
        if (tvSource != null) {
            if (TextUtils.isEmpty(rainbowBean.getSource())){
                tvSource.setVisibility(View.GONE);
            }else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(rainbowBean.getSource());
            }
        }

        if (tvCommentNum != null) {
            // string2int parses the count, and any value of 0 or below hides the label. The text
            // is still set either way, so "12" shows as "12评论".
            if (StringUtil.string2int(rainbowBean.getCommentNum()) <= 0) {
                tvCommentNum.setVisibility(View.GONE);
            } else {
                tvCommentNum.setVisibility(View.VISIBLE);
            }
            tvCommentNum.setText(rainbowBean.getCommentNum() + "评论");
        }

        if (tvTagSticky != null) {
            // A non-empty sticky tag wins and takes the skin theme color. Otherwise a recommend
            // tag of "9" shows 推荐 in the color_ff9b19 resource, and any other case hides the
            // label.
            if (!TextUtils.isEmpty(rainbowBean.getTopStickyStrTag())) {
                tvTagSticky.setText(rainbowBean.getTopStickyStrTag());
                tvTagSticky.setVisibility(View.VISIBLE);
                tvTagSticky.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            } else {
                if ("9".equals(rainbowBean.getRecommendStrTag())) {
                    tvTagSticky.setText("推荐");
                    tvTagSticky.setVisibility(View.VISIBLE);
                    tvTagSticky.setTextColor(tvTagSticky.getContext().getResources().getColor(R.color.color_ff9b19));
                } else {
                    tvTagSticky.setVisibility(View.GONE);
                }
            }
        }

        if (tvReport != null) {
            // The report button shows only when the report flag is non-zero and the sticky tag is
            // not exactly 置顶.
            boolean isTop = "置顶".equals(rainbowBean.getTopStickyStrTag());

            tvReport.setVisibility(rainbowBean.getHasReportTag() != 0 && !isTop ? View.VISIBLE : View.GONE);
            // The bean travels in the view tag and is read back on click, so the click always uses
            // the bean from the latest bind.
            tvReport.setTag(rainbowBean);
            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RainbowBean mrainbowBean = (RainbowBean) v.getTag();
                    if (mrainbowBean != null) {
                        // The cast requires the button's context to be an Activity.
                        FitPopupUtil util = new FitPopupUtil((Activity) v.getContext());
                        util.setHasReportClick(!mrainbowBean.isBStand());//是否显示举报 如果是B站列表 则 不能显示举报
                        util.setHasNotInterested(mrainbowBean.isBStand());//是否显示不感兴趣，如果是B站列表 则 能显示不感兴趣
                        util.showPopup(v);
                        util.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                            @Override
                            public void onClick(int type) {
                                // Choice 1 needs a logged-in user; otherwise the login screen
                                // opens and nothing is posted. Any other choice goes to the report
                                // branch below.
                                if (type == 1) {
                                    if (!User.isAlreadyLogined()) {
                                        TJUserProviderImplWrap.getInstance().launchUserLogin(v.getContext());
                                        return;
                                    }
                                    ReportMessageEvent mReportMessageEvent = new ReportMessageEvent();
                                    mReportMessageEvent.setColumnId(mrainbowBean.getColumnId());
                                    // getLayoutPosition is read at click time, so it reflects the
                                    // row's position when the choice is made, not when it was
                                    // bound.
                                    mReportMessageEvent.setmLayoutPosition(getLayoutPosition());
                                    LiveEventBus.get(ReportMessageEvent.REFRESH_REPORT_DELETE).post(mReportMessageEvent);
                                } else {
                                    if (mrainbowBean.isBStand()) {
                                        ToastUtils.showToast("B站列表数据，确定开发中...");
                                    } else {
                                        //跳转到举报界面
                                        TJReportProviderImplWrap.getInstance().launchReportActivity(v.getContext(), mrainbowBean.getTitle(),
                                                mrainbowBean.getId(), mrainbowBean.getTypeContent().value(), mrainbowBean.getColumnId(), getLayoutPosition());
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }

        if (ivImagePhoneParent != null && ivImagePhone != null) {
            String fusionId = rainbowBean.getFusionId();
            String imageUrlFusion = rainbowBean.getImageUrlFusion();
            if (TJFusionSubProviderImplWrap.getInstance().isFakeFusionId(fusionId) || TextUtils.isEmpty(imageUrlFusion)) {
                //假融合号 或者 头像是空的 不显示
                ivImagePhoneParent.setVisibility(View.GONE);
                ivImagePhone.setVisibility(View.GONE);
                if (top_header != null) {
                    top_header.setVisibility(View.GONE);
                }
            } else {
                // showFusion comes from the parent holder and is false unless set. With it set and
                // a top_header present, the large header is used and the small avatar parent is
                // hidden.
                if (showFusion && this.top_header != null) {
                    // fusion_img, fusion_name and fusion_sub are used without null checks, so any
                    // layout containing top_header must also define them.
                    GlideUtils.loadUserPhotoCircleImage(fusion_img, imageUrlFusion);
                    // The listener captures this bind's bean, and rebinding installs a new one, so
                    // a recycled row opens the account it currently shows.
                    fusion_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TJFusionSubProviderImplWrap.getInstance().
                                    launchFusionInfoActivity(v.getContext(), rainbowBean.getFusionId(),
                                            rainbowBean.getSource(), rainbowBean.getImageUrlFusion());
                        }
                    });
                    fusion_name.setText(rainbowBean.getMpName());
                    ivImagePhoneParent.setVisibility(View.GONE);
                    top_header.setVisibility(View.VISIBLE);
                    // The icon shows the state at bind time: ic_sub_red when the provider does not
                    // contain the fusion id, ic_subed_grey when it does.
                    fusion_sub.setImageResource(!TJFusionSubProviderImplWrap.getInstance().isContainsMpId(rainbowBean.getFusionId()) ?
                            R.mipmap.ic_sub_red : R.mipmap.ic_subed_grey);
                    fusion_sub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event's flag is recomputed at click time as "not yet contained".
                            // This method does not change the icon after the click, so the icon
                            // updates only on a later bind.
                            EventBus.getDefault().post(new FusionHomeSubEvent(rainbowBean,
                                    !TJFusionSubProviderImplWrap.getInstance().isContainsMpId(rainbowBean.getFusionId())));
                        }
                    });
                } else {
                    if (top_header != null) {
                        top_header.setVisibility(View.GONE);
                    }
                    // Small-avatar path: the header is hidden and the avatar is loaded as a
                    // circle. A click opens the fusion info screen with the id, source and avatar
                    // URL.
                    ivImagePhoneParent.setVisibility(View.VISIBLE);
                    ivImagePhone.setVisibility(TextUtils.isEmpty(imageUrlFusion) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(imageUrlFusion)) {
                        GlideUtils.loadUserPhotoCircleImage(ivImagePhone, imageUrlFusion);
                    }
                    ivImagePhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TJFusionSubProviderImplWrap.getInstance().
                                    launchFusionInfoActivity(v.getContext(), rainbowBean.getFusionId(),
                                            rainbowBean.getSource(), rainbowBean.getImageUrlFusion());
                        }
                    });
                }
            }
        }
    }

}
