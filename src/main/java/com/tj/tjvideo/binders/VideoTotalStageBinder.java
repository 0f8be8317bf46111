/*
 * Shows a column's episode count in the shared section layout by formatting VideoTotalStageBean's
 * total into one line of text.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoTotalStageBean;

import org.jetbrains.annotations.NotNull;

/**
 * The row above a column's videos with the number of all episodes.
 */
public class VideoTotalStageBinder extends QuickItemBinder<VideoTotalStageBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_section;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VideoTotalStageBean bean) {
        // With a total of 12 this reads 共12期; the number is put in as is, so 0 gives 共0期.
        holder.setText(R.id.tv_name, "共" + bean.getTotal() + "期");
    }
}
