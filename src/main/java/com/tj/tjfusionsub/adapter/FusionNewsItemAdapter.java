/*
 * Feeds a list of RainbowBean items into one vlayout DelegateAdapter section that is laid out as a
 * plain vertical list. RainbowContentTypeFactory derives each row's view type from the item's
 * content type and item type, and the same factory builds the matching holder. Binding hands each
 * holder this adapter, the shared small-video helper pair and its item. setVideoHelper has to be
 * called before rows bind, or holders receive null helpers. The content methods change only the
 * list, so callers must make the RecyclerView notify calls themselves.
 */
package com.tj.tjfusionsub.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FusionNewsItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first addContents or setContents call. Item count and isEmpty both treat null
     * as zero rows.
     */
    private List<RainbowBean> list;

    private GSYVideoHelper smallVideoHelper;             //列表小视频帮助类
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;       //列表小视频帮助类配置

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }


    /**
     * Appends to the current list and creates it on first use; null contents are ignored. If
     * setContents installed a caller's list earlier, the items go into that same caller-owned
     * list.
     */
    public void addContents(List<RainbowBean> contents) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (contents != null) {
            list.addAll(contents);
        }
    }

    /**
     * Replaces the list by reference, not by copy, so later addContents or clear calls also change
     * the caller's list. Null contents keep the existing list, or leave an empty one on the first
     * call.
     */
    public void setContents(List<RainbowBean> contents) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (contents != null) {
            list = contents;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return RainbowContentTypeFactory.getViewHolderByViewType(parent, viewType, false, true);
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null) {
            // The type comes from the factory, so onCreateViewHolder receives a value the same
            // factory can turn back into a holder.
            return RainbowContentTypeFactory.getViewItemType(list.get(position).getTypeContent(), list.get(position).getItemType());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(this);
            ((BaseRainbowViewHolder) holder).setSmallVideoHelper(getSmallVideoHelper());
            ((BaseRainbowViewHolder) holder).setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            ((BaseRainbowViewHolder) holder).setItemData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public boolean isEmpty() {
        return list == null || list.size() == 0;
    }
}
