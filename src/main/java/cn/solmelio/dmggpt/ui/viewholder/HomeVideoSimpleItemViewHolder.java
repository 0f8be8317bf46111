/*
 * Binds a two-card video row. Each half shows a title, duration, play count and image, opens its
 * content on tap, and tags a share icon with its item. setData stores the context only when at
 * least one item is present. OnClickShare reads that stored field, so sharing uses the context
 * from the latest non-empty bind. A null half only loses its info strip and click listener, and
 * its other views are left as they were.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.app.Activity;
import android.content.Context;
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

public class HomeVideoSimpleItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    /**
     * Hidden only when both items are null.
     */
    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;

    @ViewInject(R.id.layout_video_left)
    private ViewGroup layoutLeft;
    @ViewInject(R.id.share_item_one)
    private ImageView ivShareLeft;
    @ViewInject(R.id.rel_info_left)
    private RelativeLayout layoutInfoLeft;
    @ViewInject(R.id.title_one)
    private TextView titleleft;
    @ViewInject(R.id.image_one)
    private RatioImageView imageLeft;
    @ViewInject(R.id.hits_item_one)
    private TextView hitsLeft;
    @ViewInject(R.id.duration_item_one)
    private TextView durationLeft;
    @ViewInject(R.id.top_left_mark_one)
    private ImageView imageLeftMark;

    @ViewInject(R.id.layout_video_right)
    private ViewGroup layoutRight;
    @ViewInject(R.id.share_item)
    private ImageView ivShareRight;
    @ViewInject(R.id.rel_info_right)
    private RelativeLayout layoutInfoRight;
    @ViewInject(R.id.title)
    private TextView titleRight;
    @ViewInject(R.id.hits_item)
    private TextView hitsRight;
    @ViewInject(R.id.duration_item)
    private TextView durationRight;
    @ViewInject(R.id.image)
    private ImageView imageRight;
    private Context context;


    public HomeVideoSimpleItemViewHolder(View rootView) {
        super(rootView);
        // Fills every @ViewInject field from rootView by resource id. The fields are null before
        // this call.
        x.view().inject(this, rootView);
    }


    public void setData(final Content content1, final Content content2, Context context) {
        if (content1 == null && content2 == null) {
            double_item_layout.setVisibility(View.GONE);
        } else {
            double_item_layout.setVisibility(View.VISIBLE);
            // Assigned only in this branch, so a both-null bind leaves the earlier context in
            // place for OnClickShare.
            this.context = context;
            if (content1 != null) {
                layoutInfoLeft.setVisibility(View.VISIBLE);
                layoutLeft.setVisibility(View.VISIBLE);
                titleleft.setText(content1.getTitle());
                durationLeft.setText(content1.getDuration());
                hitsLeft.setText("" + content1.getPlayCount());
                // Unlike the info-show row, the image is loaded without rounding.
                GlideUtils.loaderImage(this.context, content1.getImgUrl(), imageLeft);
                // Captures content1. Rebinding replaces the listener, so a tap opens the item
                // bound last.
                layoutLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenHandler.openContent(view.getContext(),content1);
                    }
                });
                // The item travels on the tag so OnClickShare can read it from the clicked view.
                ivShareLeft.setTag(content1);
                ivShareLeft.setOnClickListener(new OnClickShare());
            } else {
                // Only the info strip is hidden. The image and layoutLeft keep their previous
                // visibility and picture, and removing the listener stops a tap from opening the
                // earlier item.
                layoutInfoLeft.setVisibility(View.GONE);
                layoutLeft.setOnClickListener(null);
            }

            if (content2 != null) {
                layoutInfoRight.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.VISIBLE);
                titleRight.setText(content2.getTitle());
                durationRight.setText(content2.getDuration());
                hitsRight.setText("" + content2.getPlayCount());
                GlideUtils.loaderImage(this.context, content2.getImgUrl(), imageRight);
                layoutRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenHandler.openContent(view.getContext(),content2);
                    }
                });
                ivShareRight.setTag(content2);
                ivShareRight.setOnClickListener(new OnClickShare());
            } else {
                // Same blanking as the left half. imageRight keeps its earlier picture.
                layoutInfoRight.setVisibility(View.GONE);
                layoutRight.setOnClickListener(null);
            }

        }

    }

    /**
     * Reads the item from the tagged view and shows a toast when there is none. A stored context
     * that is not an Activity makes the tap do nothing.
     */
    private class OnClickShare implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            if (content != null) {
                if (context instanceof Activity) {
                    OpenHandler.openShareDialog((Activity) context, content, 0);
                }
            } else {
                ToastUtils.showToast("分享暂无分享");
            }


        }
    }
}
