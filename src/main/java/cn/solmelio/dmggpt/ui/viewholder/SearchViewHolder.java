/*
 * Binds a search result row: title, publish date, an optional source, a type tag and an optional
 * rounded thumbnail. Views are looked up by id once in the constructor, and setData sets each
 * view's visibility in every branch so a recycled row never keeps state from its previous item.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

public class SearchViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvTag;
    protected JImageView ivPhoto;
    public SearchViewHolder(View itemView) {
        super(itemView);
        tvTitle=itemView.findViewById(R.id.tv_title);
        tvTime=itemView.findViewById(R.id.tv_time);
        tvSource=itemView.findViewById(R.id.tv_source);
        tvTag=itemView.findViewById(R.id.tv_tag);
        ivPhoto=itemView.findViewById(R.id.iv_photo);

    }


    public void setData(final Content bean) {
        tvTitle.setText(bean.getTitle());
        tvTime.setText(Utils.cutDate(bean.getPublishTime()));
        // A null or empty source hides the label instead of leaving blank space.
        if (TextUtils.isEmpty(bean.getSource())){
            tvSource.setVisibility(View.GONE);
        }else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(bean.getSource());
        }
        TypeContent typeContent = bean.getTypeContent();
        // Only non-NEWS results show a tag, whose text is the type's label.
        if (typeContent != TypeContent.NEWS){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(typeContent.label());
        }else {
            tvTag.setVisibility(View.GONE);
        }

        // Only the first image is used; a null or empty list, or an empty first URL, hides the
        // thumbnail.
        if (bean.getImages()!=null&&bean.getImages().size()>0){
            if (TextUtils.isEmpty(bean.getImages().get(0).getImgUrl())){
                ivPhoto.setVisibility(View.GONE);
            }else {
                ivPhoto.setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(bean.getImages().get(0).getImgUrl(),ivPhoto,2);
            }
        }else{
            ivPhoto.setVisibility(View.GONE);
        }
    }

}
