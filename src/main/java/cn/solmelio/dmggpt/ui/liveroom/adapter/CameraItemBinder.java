/*
 * Shows camera-position choices as rows with a cover image and a label, and marks the item whose
 * isDefault flag is 1 as selected. The binder remembers the last default item it bound. A click on
 * another item moves the flag from that remembered item to the clicked one, then tells the
 * CameraListener. The selected look follows the isDefault flags the next time rows are bound.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.liveroom.bean.CameraPositionContent;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.jetbrains.annotations.NotNull;

public class CameraItemBinder extends QuickItemBinder<CameraPositionContent> {
    private CameraListener mCameraListener;
    /**
     * Holds the last bound or clicked item with isDefault == 1, or null until such a row has been
     * bound.
     */
    private CameraPositionContent templateCameraPositionContent;

    public CameraItemBinder(CameraListener cameraListener) {
        mCameraListener = cameraListener;
    }

    /**
     * Convert 可以写 ViewHolder 的数据逻辑
     *
     * @param holder
     * @param data
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, CameraPositionContent data) {
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_camera_bg), data.getCoverResourceUrl());
        holder.setText(R.id.tv_multi_title, data.getLabel());
        ConstraintLayout view = (ConstraintLayout) holder.getView(R.id.cl_control);
        // The isDefault flag drives cl_control's selected state. For example, an item with
        // isDefault 1 is selected and recorded, and an item with any other value is shown
        // unselected.
        if(data.getIsDefault() == 1) {
            templateCameraPositionContent = data;
            view.setSelected(true);
        }
        else {
            view.setSelected(false);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, CameraPositionContent data, int position) {
        super.onClick(holder, view, data, position);
        // The flag moves only when a default item is already known. Clicking the current default,
        // or clicking before any default row was bound, leaves the flags unchanged but still
        // notifies the listener.
        if (data.getIsDefault() == 0 && templateCameraPositionContent != null) {
            templateCameraPositionContent.setIsDefault(0);
            data.setIsDefault(1);
            templateCameraPositionContent = data;
        }
        if (mCameraListener != null) {
            mCameraListener.onClickCameraListener(data);
        }
    }

    /**
     * Layout Resource
     */
    @Override
    public int getLayoutId() {
        return R.layout.tjlive_recycler_item_camera;
    }
}
