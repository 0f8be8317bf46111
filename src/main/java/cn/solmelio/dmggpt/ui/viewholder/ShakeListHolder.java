/*
 * Binds a shake-result row with a title, an info line and an optional image. Views are injected by
 * xUtils in the constructor and are public, so callers can reach them directly. The image loads
 * through the imageLoader and optionsEmpty members that come from ImageLoaderInterface.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShakeListHolder extends RecyclerView.ViewHolder
        implements ImageLoaderInterface {
    @ViewInject(R.id.iv_shake_image)
    public ImageView ivImage;

    @ViewInject(R.id.tv_shake_title)
    public TextView tvTitle;

    @ViewInject(R.id.tv_shake_info)
    public TextView tvinfo;

    public ShakeListHolder(View v) {
        super(v);
        x.view().inject(this, v);
    }

    public void setData(Content bean) {
        tvTitle.setText(bean.getTitle());
        // The info line shows the subtitle.
        tvinfo.setText(bean.getSubtitle());
        // The image is shown and loaded only when the resource URL is non-empty; otherwise it is
        // hidden so the row shrinks.
        if (!TextUtils.isEmpty(bean.getResourceUrl())){
            ivImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(bean.getResourceUrl(),ivImage, optionsEmpty);
            // ViewUtils is given the view with 4 and 3 after the load request.
            ViewUtils.setViewRate(ivImage,4,3);
        }else {
            ivImage.setVisibility(View.GONE);
        }

    }


}
