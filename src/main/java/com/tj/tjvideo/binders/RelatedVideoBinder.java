/*
 * Shows one RelatedVideoBean in a column grid cell, with its title, publish time, duration and a
 * Glide-loaded cover, and opens TvDetailActivity for it on tap.
 */
package com.tj.tjvideo.binders;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.tv.TvDetailActivity;

import org.jetbrains.annotations.NotNull;

/**
 * A video cell of a column grid; a tap opens it in the TV detail page.
 */
public class RelatedVideoBinder extends QuickItemBinder<RelatedVideoBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_related_video;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RelatedVideoBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_time, bean.getPublishTime());
        holder.setText(R.id.tv_duration, bean.getDuration());
        GlideUtils.loadImage(holder.getView(R.id.iv_cover), bean.getImgUrl());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, RelatedVideoBean data, int position) {
        // The bean itself is passed, since RelatedVideoBean is a BaseContent; it travels as the
        // content to open, with the ids it was built with.
        TvDetailActivity.newInstance(getContext(), data);
    }
}
