/*
 * BaseQuickAdapter that binds RainbowBean items into the short-video item layout: title, source,
 * an author avatar, and a cover picture drawn over a blurred copy of itself. Default images are
 * used when the avatar or the cover is missing.
 */
package cn.solmelio.dmggpt.ui.jingbo.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solmelio.dmggpt.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class RecommendVideoAdapter extends BaseQuickAdapter<RainbowBean, BaseViewHolder> {

    /**
     * Context used for the Glide request and the round transform in convert.
     */
    private Context context;

    public RecommendVideoAdapter(@Nullable List<RainbowBean> data, Context context) {
        super(R.layout.app_short_video_item_layout, data);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, RainbowBean item) {
        // setGone hides the seat view for every item past the first two, so only positions 0 and 1
        // show it.
        helper.setGone(R.id.short_video_seat, getItemPosition(item) > 1);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getSource());
        if (!StringUtil.isEmpty(item.getMpIcon())) {
            GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_user_icon),
                    item.getMpIcon(), R.mipmap.tjbase_default_user);
        } else {
            ((ImageView) helper.getView(R.id.iv_user_icon)).setImageResource(R.mipmap.tjbase_default_user);
        }
        // The cover is the first image in the list; a null or empty list leaves it empty, so the
        // default images below are used.
        String coverUrl = "";
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            coverUrl = item.getImgList().get(0);
        }
        ImageView ivPhotoBg = (ImageView) helper.getView(R.id.iv_photo_bg);
        ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
        if (!StringUtil.isEmpty(coverUrl)) {
            // The sharp cover is fitted and rounded with radius 15, and the same URL is loaded
            // blurred into the background view behind it.
            Glide.with(context).asBitmap().load(coverUrl).fitCenter()
                    .transform(new GlideRoundTransform(context, 0, 15))
                    .placeholder(R.mipmap.tjbase_default_bg_9_16).into(ivPhoto);
            GlideUtils.loadH5Blur(ivPhotoBg, coverUrl, 4, 13, 6, R.mipmap.tjbase_default_bg_9_16);
        } else {
            ivPhoto.setImageResource(R.mipmap.tjbase_default_bg_9_16);
            ivPhotoBg.setImageResource(R.mipmap.tjbase_default_bg_9_16);
        }

    }
}
