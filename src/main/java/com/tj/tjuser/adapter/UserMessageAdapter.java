/*
 * RecyclerView adapter for user messages. It binds each UserMessageBean into
 * tjuser_item_user_message and passes row taps to an optional OnItemClickListener along with the
 * bound bean. setContents only swaps the list reference, so the caller must notify the adapter
 * afterwards.
 */
package com.tj.tjuser.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list rows: title, text, time and a dot while the message is unread (status 0).
 */
public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.MessageViewHolder> {

    /**
     * Held by reference and may be null; getItemCount then reports zero rows, so onBindViewHolder
     * is never reached with a null list.
     */
    private List<UserMessageBean> contents;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public UserMessageAdapter(ArrayList<UserMessageBean> contents) {
        this.contents = contents;
    }

    public void setContents(List<UserMessageBean> contents) {
        this.contents = contents;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tjuser_item_user_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // The final bean is captured by the click listener, so a tap reports the message bound to
        // that row.
        final UserMessageBean bean = contents.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getCreationTime());
        // INVISIBLE keeps the dot's space so read and unread rows line up; any status other than 0
        // hides it.
        holder.dot.setVisibility(bean.getStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
        // The listener is set again on every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView title, content, time;
        View dot;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_message_title);
            content = itemView.findViewById(R.id.tv_message_content);
            time = itemView.findViewById(R.id.tv_message_time);
            dot = itemView.findViewById(R.id.img_message_unread);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(UserMessageBean bean);
    }
}
