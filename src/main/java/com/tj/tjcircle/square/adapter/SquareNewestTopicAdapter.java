/*
 * Feeds one vlayout section with a vertical list of topic cards that starts with a blank
 * placeholder row at position 0, so every adapter position is one more than its index in the list.
 * getItemCount adds the placeholder only when there is at least one topic, and onBindViewHolder
 * maps position p to mList index p-1. Binding reads the subscribed state from TopicFollowManager
 * and the login state from User, and hands card taps and subscribe-button taps to the
 * OnItemClickListener. addContents and setContents change the internal list and then redraw the
 * whole section.
 */
package com.tj.tjcircle.square.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.square.manager.TopicFollowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表，第 0 项为空占位项，其后为话题项
 */
public class SquareNewestTopicAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list; the constructor and both setters copy elements into it and keep no
     * reference to the caller's list.
     */
    private List<SquareTopicBean> mList = new ArrayList<>();

    /**
     * Position 0 always gets TYPE_ITEM_EMPTY and every other position gets TYPE_ITEM_ITEM.
     */
    private static final int TYPE_ITEM_EMPTY = 0x0001;
    private static final int TYPE_ITEM_ITEM = 0x0002;

    /**
     * Header text drawn only above the first topic row, at position 1.
     */
    private String mListTitle ="更多话题";
    private boolean isShowListTitle = true;  //是否显示更多话题的title

    private OnItemClickListener mOnItemClickListener;

    /**
     * A null list gives an empty adapter, which then reports zero rows.
     */
    public SquareNewestTopicAdapter(List<SquareTopicBean> list){
        mList.addAll(list==null? new ArrayList<>() : list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM_EMPTY gets the topic-card layout.
        return viewType == TYPE_ITEM_EMPTY ? new NewestTopicEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjcircle_item_square_newest_topic_empty_layout, parent, false)) :
                new NewestTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjcircle_item_square_newest_topic_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder has no views to bind, so only topic rows are filled in.
        if (holder instanceof NewestTopicViewHolder) {
            NewestTopicViewHolder newestHolder = (NewestTopicViewHolder) holder;

            // The else branch must hide the header, because a recycled holder that was first shown
            // at position 1 would otherwise keep it.
            if(position == 1 && isShowListTitle && !TextUtils.isEmpty(mListTitle)){
                newestHolder.titleParent.setVisibility(View.VISIBLE);
                newestHolder.txtTopTitle.setText(mListTitle);
            }else{
                newestHolder.titleParent.setVisibility(View.GONE);
            }

            // Shifted by one for the placeholder: position 1 reads index 0, and position 3 reads
            // index 2.
            SquareTopicBean squareTopicBean = mList.get(position - 1);

            newestHolder.txtTitle.setText(squareTopicBean.getDisplayTitle());
            // Joins the content count, the count unit string, two tabs, the backer string and the
            // mp name; a count of 12 begins "12" followed directly by the unit.
            newestHolder.txtNewsCount.setText(String.format("%s%s\t\t%s%s", String.valueOf(squareTopicBean.getContentNum()), newestHolder.txtNewsCount.getContext().getResources().getString(R.string.tjcircle_num_news), newestHolder.txtNewsCount.getContext().getString(R.string.string_backer), squareTopicBean.getMpName()));

            // The same background picture fills both images: here with corner radius 4 and a
            // default image, below with radius 0.
            GlideUtils.loaderRoundImage(squareTopicBean.getBgPic(), newestHolder.imgIcon, 4, R.mipmap.tjbase_default_bg_1_1);
            GlideUtils.loaderRoundImage(squareTopicBean.getBgPic(), newestHolder.iv_header, 0);

            newestHolder.txtDes.setText(squareTopicBean.getDesc());

            // The listener is set again on each bind, so the captured bean always matches the
            // row's current position.
            newestHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(squareTopicBean);
                    }
                }
            });

            // The "done" icon needs both a subscribed topic and a logged-in user; a logged-out
            // user always sees the add icon.
            if(TopicFollowManager.getInstance().isTopicSubscribe(squareTopicBean.getId()) && User.isAlreadyLogined()){
                newestHolder.btnSubscribe.setImageResource(R.mipmap.tjcircle_ic_sub_done_gray);
            }else{
                newestHolder.btnSubscribe.setImageResource(R.mipmap.tjcircle_ic_add_sub_red);
            }

            newestHolder.btnSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        // Sends the opposite of the current subscribed state, which is the state
                        // being asked for; the login check above is not applied here.
                        mOnItemClickListener.onItemOperateClick(squareTopicBean,!TopicFollowManager.getInstance().isTopicSubscribe(squareTopicBean.getId()));
                    }
                }
            });

        }
    }

    /**
     * Caches the card's child views once per holder so that binding does no view lookups.
     */
    public class NewestTopicViewHolder extends RecyclerView.ViewHolder {
        View titleParent;
        TextView txtTopTitle;
        ImageView iv_header;
        TextView txtTitle;
        ImageView imgIcon;
        TextView txtNewsCount;
        TextView txtDes;
        ImageView btnSubscribe;

        public NewestTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            titleParent = itemView.findViewById(R.id.title_line_parent);
            txtTopTitle = itemView.findViewById(R.id.tv_newest_title);
            imgIcon = itemView.findViewById(R.id.iv_image);
            iv_header = itemView.findViewById(R.id.iv_header);
            txtTitle = itemView.findViewById(R.id.title);
            txtNewsCount = itemView.findViewById(R.id.tv_newsnum);
            txtDes = itemView.findViewById(R.id.tv_info);
            btnSubscribe = itemView.findViewById(R.id.tv_attention_but);
        }
    }

    public class NewestTopicEmptyHolder extends RecyclerView.ViewHolder {
        public NewestTopicEmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so the placeholder never appears alone; with 3 topics the
        // count is 4.
        return mList==null||mList.size() == 0 ? 0 : mList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0? TYPE_ITEM_EMPTY : TYPE_ITEM_ITEM;
    }

    /**
     * A null list adds nothing, but the section is still fully redrawn.
     */
    public void addContents(List<SquareTopicBean> list) {
        if(list!=null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all items; null clears the list, and getItemCount then drops to 0.
     */
    public void setContents(List<SquareTopicBean> list){
        mList.clear();
        list = list==null? new ArrayList<>():list;
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * An empty title turns the header off, and nothing sets it back on; no redraw is made, so the
     * change shows on the next bind.
     */
    public void setListTitle(String title){
        if(TextUtils.isEmpty(title)) isShowListTitle = false;
        mListTitle = title;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * In onItemOperateClick, isSubscribe is the requested new state, not the current one.
     */
    public interface OnItemClickListener {
        void onItemClick(SquareTopicBean newsTopicBean);
        void onItemOperateClick(SquareTopicBean newsTopicBean,boolean isSubscribe);
    }

}
