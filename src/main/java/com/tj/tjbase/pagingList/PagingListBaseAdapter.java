/*
 * RecyclerView adapter that holds no data of its own. Holder creation, binding, item count, view
 * types and grid span sizes all come from the PagingListViewInterface given to the constructor.
 * The list's contents and layout therefore live in whatever implements that interface, and this
 * adapter only forwards RecyclerView's calls to it.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Description:分页列表适配器，全部交给界面回调处理
 */
public class PagingListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected PagingListViewInterface mPagingLvInterface;

    public PagingListBaseAdapter(PagingListViewInterface pagingLvInterface) {
        this.mPagingLvInterface = pagingLvInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mPagingLvInterface.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mPagingLvInterface.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads it is a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Partial bind: payloads carry what changed, as passed to notifyItemChanged with a
            // payload. The host's three-argument bind must apply them, because the full bind is
            // skipped here.
            mPagingLvInterface.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // The count is asked of the host on each call, so the host's list must already hold the
        // new items before the adapter is notified.
        return mPagingLvInterface.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mPagingLvInterface.getItemViewType(position);
    }

    /**
     * On a grid, each row takes the span count its item type asks for.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers have no spans, so nothing is set for them.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span is chosen per item type. For example, on a grid of span 2, a type
                    // that returns 2 fills a whole row and a type that returns 1 takes half of it.
                    return mPagingLvInterface.getItemSpanCountFormItemType(getItemViewType(position));
                }
            });
        }
    }
}
