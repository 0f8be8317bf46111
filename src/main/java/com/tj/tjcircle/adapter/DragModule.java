package com.tj.tjcircle.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.tj.tjcircle.bean.MyFile;

import java.util.List;

/**
 * Drag reordering of the chosen files. The add tile neither moves nor is passed over, and when a
 * drag ends the pictures are numbered in their new order (the picSort sent with the post).
 */
public class DragModule extends BaseDraggableModule {

    private final CircleUploadPicVideoAdapter mAdapter;

    public DragModule(CircleUploadPicVideoAdapter adapter) {
        super(adapter);
        this.mAdapter = adapter;
    }

    @Override
    public void onItemDragMoving(@NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        if (source.getItemViewType() == MyFile.TYPE_EMPTY || target.getItemViewType() == MyFile.TYPE_EMPTY) {
            return;
        }
        super.onItemDragMoving(source, target);
    }

    @Override
    public void onItemDragEnd(@NonNull RecyclerView.ViewHolder viewHolder) {
        List<MyFile> files = mAdapter.getData();
        int sort = 0;
        for (MyFile file : files) {
            if (file.getFileType() == MyFile.TYPE_IMAGE) {
                file.setImgSort(sort++);
            }
        }
        super.onItemDragEnd(viewHolder);
    }
}
