/*
 * A vlayout section that shows the whole topic list as one row. The row holds a horizontal
 * RecyclerView fed by PagerAdapterRoll. The section has one item when the list has topics and none
 * otherwise, so it disappears when there is no data. Taps on the inner cards are passed on to this
 * adapter's listener.
 */
package com.tj.tjcircle.square.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;

import java.util.ArrayList;
import java.util.List;

public class SquareHotTopicAdapter extends DelegateAdapter.Adapter<SquareHotTopicAdapter.HotTopicViewHolder> {

    private List<SquareTopicBean> mList = null;

    public SquareHotTopicAdapter(List<SquareTopicBean> list) {
        // Stored as given, even if null. getItemCount treats null as empty.
        this.mList = list;
    }

    public interface OnItemClickListener {

        void onArticleItemClick(BBNewsContents item);
        void onItemIconClick(SquareTopicBean bean);
        void onItemOperateClick(SquareTopicBean bean,boolean isAttention);

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper, which lays out this section's single row full width.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

        return layoutHelper;
    }

    @NonNull
    @Override
    public HotTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjcircle_item_square_hot_topic_layout,
                parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull HotTopicViewHolder holder, int position) {
        // A new inner adapter and layout manager are created on every bind, sharing mList by
        // reference. After addContents or setContents, this section must be rebound, for example
        // with notifyItemChanged(0). The carousel's scroll position then starts over.
        PagerAdapterRoll adapterRoll = new PagerAdapterRoll(holder.itemView.getContext(),mList);
        adapterRoll.setOnItemClickListener(new PagerAdapterRoll.OnItemClickListener() {
            @Override
            public void onItemOperateClick(SquareTopicBean bean,boolean isAttention) {
                // The outer listener is read at tap time, so it can be set or replaced after the
                // row is bound.
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemOperateClick(bean,isAttention);
                }
            }
            @Override
            public void onItemIconClick(SquareTopicBean bean) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemIconClick(bean);
                }
            }
        });
        holder.viewPager.setLayoutManager(new LinearLayoutManager(holder.viewPager.getContext(),LinearLayoutManager.HORIZONTAL,false));

        holder.viewPager.setAdapter(adapterRoll);

    }

    /**
     * Appends in place. An inner PagerAdapterRoll bound earlier shares this list and sees the new
     * items once it is notified or rebound. If mList was null, the new list only reaches the
     * carousel on the next bind.
     */
    public void addContents(List<SquareTopicBean> list){
        if(mList == null){
            mList = new ArrayList<>();
        }
        if(list != null){
            mList.addAll(list);
        }
    }

    /**
     * Swaps the reference. A carousel bound earlier keeps the old list until this section is
     * rebound.
     */
    public void setContents(List<SquareTopicBean> list){
        this.mList = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        // One row stands for the whole list. For example, null or 0 topics gives 0, and 5 topics
        // gives 1.
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        return 1;
    }

    public class HotTopicViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RecyclerView viewPager;
        public HotTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_column_title);
            viewPager = itemView.findViewById(R.id.viewpager_roll);
        }
    }
}
