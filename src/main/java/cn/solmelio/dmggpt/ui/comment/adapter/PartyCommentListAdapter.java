/*
 * RecyclerView adapter that binds CommentListBean rows (avatar, name, text, time, top count and
 * reply count) and forwards taps on reply, reply count and top to an OnItemClickListener. The
 * listener also answers isItemTop at bind time, so whether a row's top icon is selected comes from
 * its owner rather than from the bean. The adapter owns its list: setContents replaces it,
 * addContents appends to it, and both redraw everything.
 */
package cn.solmelio.dmggpt.ui.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.comment.bean.CommentListBean;

import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PartyCommentListAdapter extends RecyclerView.Adapter<PartyCommentListAdapter.PartyCommentHolder> {
    /**
     * The adapter's own list; callers' elements are copied in rather than the caller's list being
     * kept.
     */
    private List<CommentListBean> mListData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public PartyCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PartyCommentHolder partyCommentHolder = new PartyCommentHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_party_comment_list_item, parent, false));
        return partyCommentHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PartyCommentHolder holder, int position) {
        final CommentListBean commentListBean = mListData.get(position);
        GlideUtils.loadCircleImage(holder.imgAvatar, commentListBean.getMemberImg());
        holder.textName.setText(commentListBean.getMemberName());
        holder.textContent.setText(commentListBean.getComment());
        holder.textTime.setText(commentListBean.getCreatedTime());
        // The count is shown as plain digits through string concatenation.
        holder.textTopCount.setText(commentListBean.getTopCount()+"");

        // The reply-count link shows only for a positive count, e.g. 5 displays "5条回复 >"; a count
        // of 0 hides it.
        if(commentListBean.getReplyCount()>0){
            holder.textReplayCount.setVisibility(View.VISIBLE);
            holder.textReplayCount.setText(commentListBean.getReplyCount()+"条回复 >");
        }else{
            holder.textReplayCount.setVisibility(View.GONE);
        }

        // With no listener set, no row is marked as top.
        if(mOnItemClickListener != null){
            holder.imgTopIcon.setSelected(mOnItemClickListener.isItemTop(commentListBean));
        }else{
            holder.imgTopIcon.setSelected(false);
        }

        // The divider is hidden on the last row only: with 3 items, position 2 has none.
        holder.splitView.setVisibility(position == mListData.size() - 1 ? View.GONE : View.VISIBLE);

        // Click listeners are set on every bind and capture this row's bean, so a recycled holder
        // acts on the bean it currently shows; with no listener set, taps do nothing.
        holder.textReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemReplayClick(commentListBean.getId());
                }
            }
        });

        holder.textReplayCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemReplayCountClick(commentListBean);
                }
            }
        });

        holder.viewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemTopClick(commentListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * A null list adds nothing but still triggers a full redraw.
     */
    public void addContents(List<CommentListBean> list) {
        if (list != null)
            mListData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so a null argument leaves the list empty.
     */
    public void setContents(List<CommentListBean> beans) {
        mListData.clear();
        if (beans == null) {
            beans = new ArrayList<>();
        }
        mListData.addAll(beans);
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one row, looked up once when the holder is created.
     */
    public class PartyCommentHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView textName;
        TextView textContent;
        TextView textTime;
        TextView textReplay;
        TextView textReplayCount;
        View splitView;
        View viewTop;
        ImageView imgTopIcon;
        TextView textTopCount;

        public PartyCommentHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.comment_user_photo);
            textName = itemView.findViewById(R.id.comment_user_name);
            textContent = itemView.findViewById(R.id.comment_content);
            textTime = itemView.findViewById(R.id.comment_create_time);
            textReplay = itemView.findViewById(R.id.comment_replay);
            textReplayCount = itemView.findViewById(R.id.comment_replay_count);
            splitView = itemView.findViewById(R.id.comment_split);
            viewTop = itemView.findViewById(R.id.comment_top);
            imgTopIcon = itemView.findViewById(R.id.comment_top_icon);
            textTopCount = itemView.findViewById(R.id.comment_top_count);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks from the rows: reply by comment id, open the replies, the top action, and the
     * top-state query used while binding.
     */
    public interface OnItemClickListener{
        void onItemReplayClick(String id);
        void onItemReplayCountClick(CommentListBean commentListBean);
        void onItemTopClick(CommentListBean commentListBean);
        boolean isItemTop(CommentListBean commentListBean);
    }
}
