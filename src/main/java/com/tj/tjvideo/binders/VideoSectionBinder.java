/*
 * Fills a one-text section row from VideoSectionBean, putting its section name into tv_name of the
 * shared section layout.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoSectionBean;

import org.jetbrains.annotations.NotNull;

/**
 * A section header row, e.g. "相关视频".
 */
public class VideoSectionBinder extends QuickItemBinder<VideoSectionBean> {

    @Override
    public int getLayoutId() {
        // VideoTotalStageBinder uses this same layout, so both kinds of row look alike.
        return R.layout.tjvideo_item_section;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VideoSectionBean bean) {
        holder.setText(R.id.tv_name, bean.getSectionName());
    }
}
