package com.tj.tjcircle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.MyFile;

import java.util.List;

/**
 * Tiles of the files chosen for a post, by MyFile type: the add tile, a picture, a video (its
 * first frame with a play mark). Shares the screen's list.
 */
public class CircleUploadPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public CircleUploadPicVideoAdapter(List<MyFile> data) {
        super(data);
        addItemType(MyFile.TYPE_EMPTY, R.layout.tjcircle_item_upload_add);
        addItemType(MyFile.TYPE_IMAGE, R.layout.tjcircle_item_upload_file);
        addItemType(MyFile.TYPE_VIDEO, R.layout.tjcircle_item_upload_file);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyFile item) {
        if (item.getItemType() == MyFile.TYPE_EMPTY) {
            return;
        }
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_file), item.getAbsolutePath());
        holder.setGone(R.id.iv_play, item.getItemType() != MyFile.TYPE_VIDEO);
    }
}
