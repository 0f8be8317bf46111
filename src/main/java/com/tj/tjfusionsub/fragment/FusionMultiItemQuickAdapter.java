/*
 * A multi-item quick adapter over MultiItemEntity rows whose convert is empty, so every view
 * holder it creates keeps its layout with no data bound.
 */
package com.tj.tjfusionsub.fragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class FusionMultiItemQuickAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultiItemEntity myMultiItemEntity) {
    }
}
