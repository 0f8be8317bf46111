/*
 * Binds the column header row of a QuickItemBinder list from a FineByColumnIdBean: its title and
 * introduction as text, and its picture loaded through GlideUtils into iv_cover.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;

import org.jetbrains.annotations.NotNull;

/**
 * The column header row: picture, title and introduction.
 */
public class FineByColumnIdBinder extends QuickItemBinder<FineByColumnIdBean> {

    /**
     * The layout must hold tv_title, tv_intro and iv_cover, the ids that convert fills.
     */
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_column_header;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, FineByColumnIdBean bean) {
        holder.setText(R.id.tv_title, bean.getColumnTitle());
        holder.setText(R.id.tv_intro, bean.getIntro());
        GlideUtils.loadImage(holder.getView(R.id.iv_cover), bean.getColumnListPicUrl());
    }
}
