/*
 * Binds a special-topic list item with a title and one image loaded through GlideUtils. xUtils
 * injects the views in the constructor, and the Context for image loading is passed on each call
 * rather than stored.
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
 * 专题列表
 */
public class SpecialViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.title)
    private TextView title;
    public SpecialViewHolder(View v) {
        super(v);
        x.view().inject(this, v);
    }


    public void setData(final Content bean, Context context) {
        title.setText(bean.getTitle());
        // Requests the content's image at index 0.
        GlideUtils.loaderImage(context,bean.getImgUrl(0),image);
    }

}
