/*
 * Binds BindLiveBean items into a quick-adapter row that shows only the bean's image, and forwards
 * row clicks to a BindLiveListener. The listener comes from the constructor or the setter and may
 * be null. When it is null, clicks still run the base handling but are not forwarded.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.liveroom.bean.BindLiveBean;
import cn.solmelio.dmggpt.ui.liveroom.listener.BindLiveListener;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

public class BindLiveBinder extends QuickItemBinder<BindLiveBean> {
    private BindLiveListener bindLiveListener;

    public BindLiveListener getBindLiveListener() {
        return bindLiveListener;
    }

    public void setBindLiveListener(BindLiveListener bindLiveListener) {
        this.bindLiveListener = bindLiveListener;
    }

    public BindLiveBinder(BindLiveListener bindLiveListener){
        this.bindLiveListener =bindLiveListener;
    }
    /**
     * Convert 可以写 ViewHolder 的数据逻辑
     *
     * @param holder
     * @param data
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, BindLiveBean data) {
        // The row layout must contain iv_float_img as an ImageView, or this cast fails.
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_float_img),data.getImgUrl());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, BindLiveBean data, int position) {
        super.onClick(holder, view, data, position);
        // Null-checked because setBindLiveListener can replace or clear the listener at any time,
        // including while rows are on screen.
        if(bindLiveListener!=null){
            bindLiveListener.onClickItemBindLiveListener(data);
        }
    }

    /**
     * Layout Resource
     */
    @Override
    public int getLayoutId() {
        return R.layout.tjlive_recycler_item_float;
    }
}
