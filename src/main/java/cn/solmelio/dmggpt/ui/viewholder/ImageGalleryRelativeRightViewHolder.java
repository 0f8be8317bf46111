/*
 * Binds one Content item to a gallery row: title, three images, an image-count label, a comment
 * count and a share button. setData stores the Context and puts the item in the share button's
 * tag, and the inner OnClickShare listener reads both back on a tap to open the share dialog. In
 * this holder the first URL fills the large slot and the next two fill the top and bottom slots,
 * the mirror of ImageGalleryRelativeLeftViewHolder.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import com.tj.tjbase.utils.ToastUtils;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 图集 -右侧大图
 */
public class ImageGalleryRelativeRightViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    private Context context;
    @ViewInject(R.id.image_top)
    private ImageView image1;
    @ViewInject(R.id.image_bottem)
    private ImageView image2;
    @ViewInject(R.id.image)
    private ImageView image3;
    @ViewInject(R.id.gallery_item_title)
    private TextView title;
    @ViewInject(R.id.gallery_comment_total)
    private TextView tvCommenNum;
    @ViewInject(R.id.gallery_image_total)
    private TextView tvImageNum;
    @ViewInject(R.id.gallery_share)
    private ImageView ivShare;

    public ImageGalleryRelativeRightViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Content content, Context mContext) {
        if (content == null) {
            return;
        }
        this.context = mContext;
        title.setText(content.getTitle());
        // URL 0 lands in the large image view, so this row leads with the big picture; URLs 1 and
        // 2 go to the top and bottom slots.
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), image3);
        GlideUtils.loaderImage(mContext, content.getImgUrl(1), image1);
        GlideUtils.loaderImage(mContext, content.getImgUrl(2), image2);
        tvImageNum.setText(content.getImgCount() + "图");
        ViewUtils.setDrawableThemeColor(context, tvImageNum, 0, 22);
        tvCommenNum.setText("" + content.getCommentCount());
        // The tag is rewritten on each bind, so a recycled row always shares the item it currently
        // shows.
        ivShare.setTag(content);
        ivShare.setOnClickListener(new OnClickShare());
    }

    private class OnClickShare implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            if (content != null) {
                // A Context that is not an Activity makes the tap do nothing, since the share
                // dialog is opened with an Activity.
                if (context instanceof Activity) {
                    OpenHandler.openShareDialog((Activity) context, content, 0);
                }
            } else {

                ToastUtils.showToast("分享暂无分享");
            }
        }
    }
}
