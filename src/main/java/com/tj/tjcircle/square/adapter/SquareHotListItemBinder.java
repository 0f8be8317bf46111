/*
 * Binds one article into a hot-list row of a multi-type adapter. The row shows the author name,
 * the title, a humanized creation time and the author's round icon. An empty icon URL falls back
 * to the default avatar. A null item leaves the row's previous values untouched.
 */
package com.tj.tjcircle.square.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.BBNewsContents;

import org.jetbrains.annotations.NotNull;

public class SquareHotListItemBinder extends QuickItemBinder<BBNewsContents> implements View.OnClickListener {


    @Override
    public int getLayoutId() {
        return R.layout.tjcircle_square_hroll_item_list_item;
    }
    @Override
    public void convert(@NotNull BaseViewHolder holder, BBNewsContents contents) {

        if(contents != null){
            holder.setText(R.id.tv_rhh_name,contents.getMpName());
            holder.setText(R.id.tv_rhh_title,contents.getTitle());
            // The creation time is passed through Long.valueOf before being turned into readable
            // text.
            holder.setText(R.id.tv_rhh_time, Utils.getHumanizationTimeBL48(Long.valueOf(contents.getCreatedAt())));

            ImageView cv_image = holder.getView(R.id.cv_image);
            // A null or empty URL sets the default avatar directly instead of starting a Glide
            // load.
            if(TextUtils.isEmpty(contents.getMpIcon())){
                cv_image.setImageResource(com.tj.tjbase.R.mipmap.defaultavatar);
            }else {
                GlideUtils.loadCircleImage(cv_image,contents.getMpIcon());
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
