// Stand-in for BannerViewPager 3.x (not the library): the page adapter, inflating getLayoutId and binding real positions.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * When looping, the pager sees many copies of the items; onBind always gets the index in mList.
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    static final int LOOP_COPIES = 300;

    protected List<T> mList = new ArrayList<>();
    boolean canLoop;

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        int real = realPosition(position);
        onBind(holder, mList.get(real), real, mList.size());
    }

    @Override
    public int getItemCount() {
        return looping() ? mList.size() * LOOP_COPIES : mList.size();
    }

    boolean looping() {
        return canLoop && mList.size() > 1;
    }

    int realPosition(int position) {
        return position % mList.size();
    }

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}
