/*
 * Binds a Content item to a plain-image row: the title, three images loaded from the item's first
 * three URLs in order, and an icon label whose look the Content itself sets through setIconType.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 纯图片（相关标签）
 */
public class ImagesViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.icon)
    private TextView icon;

    public ImagesViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    /**
     * Nothing is kept after the call, unlike the gallery holders, because this row has no click
     * handling.
     */
    public void setData(Content content, Context mContext) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), image1);
        GlideUtils.loaderImage(mContext, content.getImgUrl(1), image2);
        GlideUtils.loaderImage(mContext, content.getImgUrl(2), image3);
        // The item decides the icon label's text and appearance; this holder only hands over the
        // TextView.
        content.setIconType(icon);
    }
}
