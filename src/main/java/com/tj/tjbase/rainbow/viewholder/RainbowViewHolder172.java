/*
 * Binds a list row that sets its own title, one rounded picture, a sticky or recommend tag and a
 * report button, without calling the base class's setItemData. The title gets highlighted text
 * when the bean carries a highlight string, and the picture is always loaded with a default image.
 * The report button stores the bound bean as its view tag. When clicked, it opens a popup whose
 * choice either posts a not-interested event on the event bus or launches the report screen; both
 * carry the row's layout position, read at click time.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.ReportMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.popreport.FitPopupUtil;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 单标题 1张图片 列表 展现 172
 */
public class RainbowViewHolder172 extends BaseRainbowViewHolder {

    protected ImageView ivPhoto;
    protected TextView tvTitle;
    private View tvReport;//举报
    private TextView tvTagSticky;//置顶标签展示


    public RainbowViewHolder172(LayoutInflater inflater, ViewGroup vg) {
        this(inflater.inflate(R.layout.item_rainbow_1_7_2_layout, vg, false));
    }

    public RainbowViewHolder172(@NonNull View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTagSticky = itemView.findViewById(R.id.tv_tag_sticky);
        tvReport = itemView.findViewById(R.id.tv_report);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The null checks let the public view constructor accept an item view that lacks a title,
        // tag or report view.
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(rainbowBean.getmHighlightText())) {
                // Highlighting applies only when the highlight string is non-empty; otherwise the
                // plain title is set, which also replaces any highlighted text left from an
                // earlier bind.
                CharSequence highLigthText = ViewUtils.getHighLightText(itemView.getContext(), rainbowBean.getTitle(), rainbowBean.getmHighlightText());
                tvTitle.setText(highLigthText);
            } else {
                tvTitle.setText(rainbowBean.getTitle());
            }
        }

        // When the list is null or empty, or the first url is empty, the default picture takes the
        // place of a reused row's earlier one.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            String imgUrl = rainbowBean.getImgList().get(0);
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 4, R.mipmap.tjbase_default_bg_5_2);
            } else {
                GlideUtils.loaderRoundImage("", ivPhoto, 4, R.mipmap.tjbase_default_bg_5_2);
            }
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4, R.mipmap.tjbase_default_bg_5_2);
        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);

            }
        });


        // Order of precedence: a non-empty sticky tag wins and uses the skin's theme colour;
        // otherwise a recommend tag equal to "9" shows "推荐" in a fixed colour; otherwise the tag
        // is hidden. For example, sticky "" with recommend "9" gives the "推荐" label.
        if (this.tvTagSticky != null) {
            if (!TextUtils.isEmpty(rainbowBean.getTopStickyStrTag())) {
                this.tvTagSticky.setText(rainbowBean.getTopStickyStrTag());
                this.tvTagSticky.setVisibility(View.VISIBLE);
                this.tvTagSticky.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            } else if ("9".equals(rainbowBean.getRecommendStrTag())) {
                this.tvTagSticky.setText("推荐");
                this.tvTagSticky.setVisibility(View.VISIBLE);
                this.tvTagSticky.setTextColor(tvTagSticky.getContext().getResources().getColor(R.color.color_ff9b19));
            } else {
                this.tvTagSticky.setVisibility(View.GONE);
            }
        }

        if (tvReport != null) {
            // The report button is hidden when the bean's report flag is 0 or its sticky tag is
            // exactly "置顶"; a flag of 1 with sticky tag "" shows it.
            boolean isTop = "置顶".equals(rainbowBean.getTopStickyStrTag());
            tvReport.setVisibility(rainbowBean.getHasReportTag() == 0 || isTop ? View.GONE : View.VISIBLE);
            // The bean is kept as the view tag and read back on click, so a click acts on whatever
            // bean was bound last to this reused row.
            tvReport.setTag(rainbowBean);
            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final RainbowBean mrainbowBean = (RainbowBean) v.getTag();
                    if (mrainbowBean != null) {
                        // The cast needs the view's context to be an Activity; any other context
                        // type throws ClassCastException.
                        FitPopupUtil popupUtil = new FitPopupUtil((Activity) (v.getContext()));
                        //B站列表数据 仅显示不感兴趣 不显示举报
                        popupUtil.setHasReportClick(!mrainbowBean.isBStand());
                        popupUtil.setHasNotInterested(mrainbowBean.isBStand());
                        popupUtil.showPopup(v);
                        popupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                            @Override
                            public void onClick(int btype) {
                                // Choice 1 needs a logged-in user; without one it only opens login
                                // and posts nothing.
                                if (btype == 1) {//不感兴趣
                                    if (!User.isAlreadyLogined()) {
                                        TJUserProviderImplWrap.getInstance().launchUserLogin(v.getContext());
                                        return;
                                    }
                                    ReportMessageEvent event = new ReportMessageEvent();
                                    event.setColumnId(mrainbowBean.getColumnId());
                                    // getLayoutPosition is read when the choice is made, so the
                                    // event carries the row's current place in the list rather
                                    // than its place at bind time.
                                    event.setmLayoutPosition(getLayoutPosition());
                                    LiveEventBus.get(ReportMessageEvent.REFRESH_REPORT_DELETE).post(event);
                                } else {
                                    // Any other choice launches the report screen with title, id,
                                    // content type, column id and position, unless isBStand is
                                    // true, in which case only a toast is shown.
                                    if (mrainbowBean.isBStand()) {
                                        ToastUtils.showToast("B站列表数据，确定开发中...");
                                        return;
                                    }
                                    TJReportProviderImplWrap.getInstance().launchReportActivity(v.getContext(), mrainbowBean.getTitle(), mrainbowBean.getId(), mrainbowBean.getTypeContent().value(), mrainbowBean.getColumnId(), getLayoutPosition());
                                }
                            }
                        });

                    }
                }
            });
        }

    }
}
