/*
 * Binds each LiveListBean of the user's push live rooms to one row of
 * tjtencentlive_item_mine_live. The title and start time are set as text, and the list picture is
 * loaded into the cover image.
 */
package com.ralralia.tjtencentlive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.tjtencentlive.R;
import com.ralralia.tjtencentlive.bean.LiveListBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 我的推流直播间：封面、标题、开始时间
 */
public class MineLiveListAdapter extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {

    public MineLiveListAdapter(List<LiveListBean> data) {
        // The data list is handed to BaseQuickAdapter, and every row uses the same layout.
        super(R.layout.tjtencentlive_item_mine_live, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, LiveListBean item) {
        holder.setText(R.id.tv_live_title, item.getTitle());
        // The start time is shown as the server's string, with no formatting.
        holder.setText(R.id.tv_live_time, item.getStartTime());
        GlideUtils.loadImage(holder.getView(R.id.iv_live_cover), item.getListPictureUrl());
    }
}
