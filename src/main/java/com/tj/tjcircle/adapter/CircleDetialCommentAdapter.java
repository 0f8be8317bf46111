/*
 * Binds comments on a circle post into rows showing avatar, name, like control, time, text and a
 * reply count. The context, list, post title and post id come in through the constructor; the list
 * is kept by reference, so callers change it in place and notify the adapter. A row tap goes to
 * one adapter-wide OnClickItem with the position stored in the row's tag. The reply button opens
 * the comment publisher aimed at that comment, and the reply-count link opens the reply screen
 * with the comment serialized to JSON.
 */
package com.tj.tjcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.CommentArrBean;

import java.util.ArrayList;

public class CircleDetialCommentAdapter extends RecyclerView.Adapter<CircleDetialCommentAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private ArrayList<CommentArrBean> list;
    private String contentTitle;
    /**
     * Shared by every row: the post's id and title go into each CommentBean built by the reply
     * handlers.
     */
    private int contentId;

    public CircleDetialCommentAdapter(Context context, ArrayList<CommentArrBean> list, String contentTitle, int contentId) {
        this.context = context;
        this.list = list;
        this.contentTitle = contentTitle;
        this.contentId = contentId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tjcircle_item_comment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener per holder, set at creation; the clicked position comes from the tag that
        // onBindViewHolder refreshes on each bind.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final CommentArrBean commentArrBean = list.get(position);
        String memberImg = commentArrBean.getMemberImg();
        if (!TextUtils.isEmpty(memberImg)) {
            GlideUtils.loadCircleImage(holder.myshow_coment_photo, memberImg);
        } else {
            // A reused row goes back to the layout's default avatar.
            GlideUtils.loadCircleImage(holder.myshow_coment_photo, null, R.mipmap.defaultavatar);
        }
        holder.myshow_coment_name.setText(commentArrBean.getMemberName());
        final int topCount = commentArrBean.getTopCount();
        final String id = commentArrBean.getId();
        // Like state for this comment, keyed by the circle content type and the comment id and
        // flagged with Top.COMMENT, with its like count shown as the control's text.
        Top top = new Top(TypeContent.CIRCRE.value(), id, topCount, Top.COMMENT);
        holder.tl_top.setTopText("" + commentArrBean.getTopCount());
        holder.tl_top.setTopData(top);
        String createdTime = commentArrBean.getCreatedTime();
        holder.myshow_coment_time.setText("" + createdTime);
        holder.myshow_coment_content.setText(commentArrBean.getComment());
        holder.itemView.setTag(position);
        int replyCount = commentArrBean.getReplyCount();
        // Both branches set visibility, so a reused row never keeps the link from an earlier
        // comment: a count of 3 shows "3条回复>", and a count of 0 hides the link with GONE so it
        // takes no space.
        if (replyCount > 0) {
            holder.tv_reply_jump.setText(replyCount + "条回复>");
            holder.tv_reply_jump.setVisibility(View.VISIBLE);
        } else {
            holder.tv_reply_jump.setVisibility(View.GONE);
        }
        // Handlers are rebuilt on each bind so they capture this row's comment id and object, not
        // those of an earlier binding.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets this row's comment id as the parent id, with the post's id and title; the
                // reply-count handler below builds an identical bean.
                CommentBean commentBean = new CommentBean(0, contentId, TypeContent.CIRCRE.value());
                commentBean.setSupportEmo(true);
                commentBean.setParentId(id);
                commentBean.setTitle(contentTitle);
                commentBean.setAddComment(true);
                commentBean.setTypeFlag(TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(context, commentBean);
            }
        });
        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply screen also receives the whole comment, passed as a Gson JSON string
                // alongside the bean.
                String json = new Gson().toJson(commentArrBean);
                CommentBean commentBean = new CommentBean(0, contentId, TypeContent.CIRCRE.value());
                commentBean.setSupportEmo(true);
                commentBean.setParentId(id);
                commentBean.setTitle(contentTitle);
                commentBean.setAddComment(true);
                commentBean.setTypeFlag(TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().launchCommentReplyActivity(context, json, commentBean);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, a row tap is ignored; the tag is always an Integer because
        // every bound row has its position stored there.
        if (onClickItem != null) {
            onClickItem.OnClickListion(view, (Integer) view.getTag());
        }
    }

    public interface OnClickItem {
        void OnClickListion(View view, int position);
    }

    private OnClickItem onClickItem;


    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets data.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView myshow_coment_photo;
        private TextView myshow_coment_name;
        private TopLayout tl_top;
        private TextView myshow_coment_time;
        private TextView myshow_coment_content;
        private TextView tv_reply;
        private TextView tv_reply_jump;

        public ViewHolder(View itemView) {
            super(itemView);
            myshow_coment_photo = itemView.findViewById(R.id.myshow_coment_photo);
            myshow_coment_name = itemView.findViewById(R.id.myshow_coment_name);
            tl_top = itemView.findViewById(R.id.tl_top);
            myshow_coment_time = itemView.findViewById(R.id.myshow_coment_time);
            myshow_coment_content = itemView.findViewById(R.id.myshow_coment_content);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_reply_jump = itemView.findViewById(R.id.tv_reply_jump);
        }
    }
}
