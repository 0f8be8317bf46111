/*
 * Binds one wide video card from a single Content. The card shows a title, duration, a count and
 * the image, opens the item on tap, and has comment and share icons tagged with the item. A null
 * item returns early and leaves whatever the holder showed before. The share handler uses the
 * context passed to setData, captured because the parameter is final. It shows a toast when the
 * tag is missing.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class HomeVideoWideScreenItemViewHolder  extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.layout_video)
    private ViewGroup layout;
    @ViewInject(R.id.image)
    private RatioImageView image;
    @ViewInject(R.id.tv_home_void_title)
    private TextView title;
    @ViewInject(R.id.iv_home_void_comment)
    private ImageView ivCommentItem;
    @ViewInject(R.id.iv_home_void_share)
    private ImageView ivShareItem;
    @ViewInject(R.id.look_item)
    private TextView tvLookNum;
    @ViewInject(R.id.duration_item)
    private TextView tvDuration;
    @ViewInject(R.id.iv_play_center)
    private ImageView ivPlayCenter;

    public HomeVideoWideScreenItemViewHolder(View rootView) {
        super(rootView);
        // Fills every @ViewInject field from rootView by resource id. The fields are null before
        // this call.
        x.view().inject(this, rootView);
    }


    public void setData(final Content content, final Context context) {
        if (content == null) return;

        title.setText(content.getTitle());
        tvDuration.setText(content.getDuration());

        // Shows the part count, not the play count that the other video holders display.
        tvLookNum.setText(""+content.getPartCount());

        GlideUtils.loaderImage(context,content.getImgUrl(),image);

        // Captures content. Each bind replaces the listener, so taps follow the item bound last.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(view.getContext(),content);
            }
        });
        ivCommentItem.setTag(content);
        ivCommentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Content content = (Content) view.getTag();
                if (content == null) return;
            }
        });
        ivShareItem.setTag(content);
        ivShareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reads the item from the tag rather than the captured parameter. A
                // view with no tag leads to the toast.
                Content content = (Content) view.getTag();
                if (content != null) {
                    // The share dialog takes an Activity, so any other context makes the tap do
                    // nothing.
                    if (context instanceof Activity) {
                        OpenHandler.openShareDialog((Activity) context, content, 0);
                    }
                } else {
                    ToastUtils.showToast("分享暂无分享");
                }
            }
        });


    }
}
