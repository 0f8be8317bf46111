/*
 * Binds VerticalRelatedVideoBean items into rows of a multi-type list: convert fills the row from
 * the bean, and onClick hands the tapped bean to the listener given at construction.
 */
package com.tj.tjvideo.binders;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;

import org.jetbrains.annotations.NotNull;

/**
 * Related-video row: cover, title, publish time and duration. A tap goes to the listener, which
 * loads that video in place.
 */
public class VerticalRelatedVideoBinder extends QuickItemBinder<VerticalRelatedVideoBean> {

    /**
     * May be null, in which case the rows still show but taps on them do nothing.
     */
    private final VideoVerticalRelatedClickListener listener;

    public VerticalRelatedVideoBinder(VideoVerticalRelatedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_related_video;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VerticalRelatedVideoBean bean) {
        // Title, publish time and duration are shown as the bean's strings, with no formatting
        // here.
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_time, bean.getPublishTime());
        holder.setText(R.id.tv_duration, bean.getDuration());
        GlideUtils.loadImage(holder.getView(R.id.iv_cover), bean.getImgUrl());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, VerticalRelatedVideoBean data, int position) {
        // A null listener is checked on every tap, so the binder works without one.
        if (listener != null) {
            listener.onClickVideoVerticalRelated(data);
        }
    }
}
