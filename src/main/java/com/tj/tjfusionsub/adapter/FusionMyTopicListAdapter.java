/*
 * Binds topics into rows showing a title, an article count, a description, a rounded background
 * image and a follow button. The button's text and selected state come from TopicFollowManager at
 * bind time. Row taps and button taps go to one optional listener, and the button reports the
 * opposite of the current follow state as the requested change. The list must be rebound after the
 * manager changes for the buttons to refresh.
 */
package com.tj.tjfusionsub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjfusionsub.manager.TopicFollowManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FusionMyTopicListAdapter extends BaseQuickAdapter<SquareTopicBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public FusionMyTopicListAdapter(@Nullable List<SquareTopicBean> data) {
        super(R.layout.tjfusionsub_my_topic_item_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SquareTopicBean squareTopicBean) {

        holder.setText(R.id.title, squareTopicBean.getTitle());
        // The count is followed by "篇文章", so a topic with 12 articles shows "12篇文章".
        holder.setText(R.id.tv_fannum, squareTopicBean.getContentNum() + "篇" + "文章");
        holder.setText(R.id.tv_info, squareTopicBean.getDesc());
        TextView tvAttention = (TextView) holder.getView(R.id.tv_attention_but);
        ImageView ivHeaderIcon = (ImageView) holder.findView(R.id.iv_image);
        // Loads the topic's background picture with a corner radius of 6.
        GlideUtils.loaderHanldeRoundImage(getContext(), squareTopicBean.getBgPic(), ivHeaderIcon, 6);
        // The button is selected with the text "已关注" when followed, and unselected with "关注"
        // otherwise.
        if (TopicFollowManager.getInstance().isTopicSubscribe(squareTopicBean.getId())) {
            tvAttention.setText("已关注");
            tvAttention.setSelected(true);
        } else {
            tvAttention.setText("关注");
            tvAttention.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(squareTopicBean);
                }
            }
        });
        // A followed topic sends false, asking to unfollow; an unfollowed one sends true, asking
        // to follow.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // 返回true和false来判断是关注还是取消关注
                    mOnItemClickListener.onItemOperateClick(squareTopicBean, !TopicFollowManager.getInstance().isTopicSubscribe(squareTopicBean.getId()));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callers get the tapped topic, plus the requested follow state for button taps.
     */
    public interface OnItemClickListener {
        void onItemClick(SquareTopicBean squareTopicBean);

        void onItemOperateClick(SquareTopicBean squareTopicBean, boolean isSubscribe);
    }

}
