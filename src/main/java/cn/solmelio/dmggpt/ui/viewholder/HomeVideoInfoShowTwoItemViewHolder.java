/*
 * Binds a row of up to two video cards: the first Content fills the left half and the second fills
 * the right. The views come from the annotated fields, which xUtils fills by id. setData stores
 * the context and hides the whole row when both items are null. Otherwise it fills or blanks each
 * half separately, and getSubInfo picks the text for the subtitle line. A filled half opens its
 * content on tap and tags its share icon with the item, so OnClickShare can read the item back.
 * RecyclerView reuses holders, so each bind resets the visibility and listeners it depends on.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import com.tj.tjbase.utils.ToastUtils;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeVideoInfoShowTwoItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;

    @ViewInject(R.id.layout_left)
    private ViewGroup layoutLeft;
    @ViewInject(R.id.rel_info_left)
    private RelativeLayout layoutInfoLeft;
    @ViewInject(R.id.title_left)
    private TextView titleLeft;
    @ViewInject(R.id.look_item_left)
    private TextView tvLeftLookNum;
    @ViewInject(R.id.sub_info_left)
    private TextView tvLeftSubTitle;
    @ViewInject(R.id.share_item_one)
    private ImageView ivShareLeft;
    @ViewInject(R.id.image_left)
    private RatioImageView imageLeft;
    @ViewInject(R.id.hits_item_one)
    private TextView hitsLeft;
    @ViewInject(R.id.duration_item_one)
    private TextView durationLeft;

    @ViewInject(R.id.layout_right)
    private ViewGroup layoutRight;
    @ViewInject(R.id.rel_info)
    private RelativeLayout layoutInfo;
    @ViewInject(R.id.title)
    private TextView titleRight;
    @ViewInject(R.id.look_item)
    private TextView tvLookNum;
    @ViewInject(R.id.sub_info)
    private TextView tvRightSubTitle;
    @ViewInject(R.id.share_item)
    private ImageView ivShare;
    @ViewInject(R.id.image)
    private RatioImageView imageRight;
    @ViewInject(R.id.hits_item)
    private TextView hits;
    @ViewInject(R.id.duration_item)
    private TextView duration;
    /**
     * Set on every setData call. OnClickShare casts this stored context, not the clicked view's
     * context, when it opens the dialog.
     */
    private Context context;


    public HomeVideoInfoShowTwoItemViewHolder(View rootView) {
        super(rootView);
        // Fills every @ViewInject field from rootView by resource id. The fields stay null until
        // this call returns.
        x.view().inject(this, rootView);
    }


    public void setData(final Content content1, final Content content2, Context context) {
        this.context = context;
        // Only the both-null case hides the row. A single null item still shows the row, with that
        // half blanked.
        if (content1 == null && content2 == null) {
            double_item_layout.setVisibility(View.GONE);
        } else {
            double_item_layout.setVisibility(View.VISIBLE);
            if (content1 != null) {
                // The look-count view is hidden in both branches but still gets the play count
                // text. The count is visible only through hitsLeft.
                tvLeftLookNum.setVisibility(View.GONE);
                imageLeft.setVisibility(View.VISIBLE);
                layoutLeft.setVisibility(View.VISIBLE);
                layoutInfoLeft.setVisibility(View.VISIBLE);
                titleLeft.setText(content1.getTitle());
                tvLeftLookNum.setText("" + content1.getPlayCount());

                // If the result is empty, the line is hidden, so a recycled holder does not keep
                // the previous item's text.
                String subInfo = getSubInfo(content1);
                if (!TextUtils.isEmpty(subInfo)) {
                    tvLeftSubTitle.setText(subInfo);
                    tvLeftSubTitle.setVisibility(View.VISIBLE);
                } else {
                    tvLeftSubTitle.setVisibility(View.GONE);
                }
                durationLeft.setText(content1.getDuration());
                hitsLeft.setText("" + content1.getPlayCount());
                GlideUtils.loaderHanldeRoundImage(this.context, content1.getImgUrl(), imageLeft, 6);
                // The anonymous listener captures content1. Each bind replaces the listener, so a
                // tap always opens the item bound last.
                layoutLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenHandler.openContent(view.getContext(), content1);

                    }
                });
                // The tag carries the item to OnClickShare, which reads it from the clicked view
                // instead of capturing it.
                ivShareLeft.setTag(content1);
                ivShareLeft.setOnClickListener(new OnClickShare());
            } else {
                // Blanks the left image and info strip. layoutLeft keeps its previous visibility,
                // and its click listener is cleared so a recycled row cannot open the previous
                // item.
                tvLeftLookNum.setVisibility(View.GONE);
                imageLeft.setVisibility(View.GONE);
                layoutInfoLeft.setVisibility(View.GONE);
                layoutLeft.setOnClickListener(null);
            }

            if (content2 != null) {
                imageRight.setVisibility(View.VISIBLE);
                tvLookNum.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                layoutInfo.setVisibility(View.VISIBLE);
                tvLookNum.setText("" + content2.getPlayCount());
                titleRight.setText(content2.getTitle());

                String subInfo = getSubInfo(content2);
                if (!TextUtils.isEmpty(subInfo)) {
                    tvRightSubTitle.setText(subInfo);
                    tvRightSubTitle.setVisibility(View.VISIBLE);
                } else {
                    tvRightSubTitle.setVisibility(View.GONE);
                }

                duration.setText(content2.getDuration());
                hits.setText("" + content2.getPlayCount());
                GlideUtils.loaderHanldeRoundImage(this.context, content2.getImgUrl(), imageRight, 6);
                layoutRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenHandler.openContent(view.getContext(), content2);
                    }
                });
                ivShare.setTag(content2);
                ivShare.setOnClickListener(new OnClickShare());
            } else {
                imageRight.setVisibility(View.GONE);
                tvLookNum.setVisibility(View.GONE);
                layoutInfo.setVisibility(View.GONE);
                layoutRight.setOnClickListener(null);
            }
        }

    }

    /**
     * Returns the subtitle if it is non-empty, else the summary, else "". TextUtils.isEmpty treats
     * null and "" the same way. Example: a null subtitle and summary "Clip" give "Clip", and two
     * empty fields give "", which hides the line.
     */
    private String getSubInfo(Content content) {
        String info = "";
        if (!TextUtils.isEmpty(content.getSubtitle())) {
            info = content.getSubtitle();
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            info = content.getSummary();
        }
        return info;
    }

    private class OnClickShare implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is null on an icon that was never bound to an item. In that case a toast
            // appears instead of a dialog.
            Content content = (Content) v.getTag();
            if (content != null) {
                Context context = v.getContext();
                // The share dialog takes an Activity, so any other context makes the tap do
                // nothing.
                if (context instanceof Activity) {
                    OpenHandler.openShareDialog((Activity) HomeVideoInfoShowTwoItemViewHolder.this.context, content, 0);
                }
            } else {
                ToastUtils.showToast("分享暂无分享");
            }


        }
    }
}
