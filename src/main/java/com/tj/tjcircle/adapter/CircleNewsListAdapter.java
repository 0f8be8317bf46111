/*
 * Binds circle post rows from a list the caller owns; the adapter keeps the reference, not a copy,
 * so changes to that list show only after the caller notifies. Each bind reads one
 * CircleNewsListBean and fills every view of the recycled holder, including the ones a post lacks,
 * so no row keeps an earlier post's topic, video or line limit. The constructor fixes the row
 * mode. The highlight word and the showMore flag are plain fields read on each bind, so they reach
 * rows only when those rows are bound again.
 */
package com.tj.tjcircle.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.CircleNewsListBean;
import com.tj.tjcircle.view.NineGridTestLayout;

import java.util.List;

/**
 * Circle post rows: author, time, text with its topic, pictures or video cover, like and comment
 * counts. A tap opens the post. VIEW_TOPIC rows (a topic's own list, search) leave the topic out;
 * the search word is highlighted in the text; without showMore the text is cut to three lines.
 */
public class CircleNewsListAdapter extends RecyclerView.Adapter<CircleNewsListAdapter.ViewHolder> {

    /**
     * Compared with the constructor's viewType, not with RecyclerView's item view type;
     * onCreateViewHolder ignores its type argument and always inflates the same layout.
     */
    public static final int VIEW_TOPIC = 1;

    private static final int MAX_LINES_SHORT = 3;

    /**
     * Chosen once per adapter. Any value other than VIEW_TOPIC shows the topic when the post has
     * one.
     */
    private final int viewType;
    private final List<CircleNewsListBean> list;
    private String mHighlightText;
    /**
     * A Boolean object. Only Boolean.FALSE cuts the text, so true and null both show every line.
     */
    private Boolean showMore = true;

    public CircleNewsListAdapter(int viewType, List<CircleNewsListBean> list) {
        this.viewType = viewType;
        this.list = list;
    }

    /**
     * Does not refresh rows; the caller must notify the adapter for the new word to appear.
     */
    public void setmHighlightText(String highlightText) {
        this.mHighlightText = highlightText;
    }

    /**
     * Like the highlight setter, this takes effect only on rows bound afterwards.
     */
    public void setShowMore(Boolean showMore) {
        this.showMore = showMore;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjcircle_item_circle_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CircleNewsListBean bean = list.get(position);
        holder.name.setText(bean.getMemberNickname());
        holder.time.setText(bean.getPublishTime());
        GlideUtils.loadCircleImage(holder.avatar, bean.getMemberResourceUrl(), R.mipmap.defaultavatar);

        // A null description becomes "" so both the plain and the highlighted branch get non-null
        // text.
        String text = bean.getDescription() == null ? "" : bean.getDescription();
        holder.content.setText(TextUtils.isEmpty(mHighlightText) ? text
                : ViewUtils.getHighLightText(holder.itemView.getContext(), text, mHighlightText));
        // Set on every bind because holders are reused. For example, showMore false gives 3 lines;
        // true or null gives Integer.MAX_VALUE, which means no limit.
        holder.content.setMaxLines(Boolean.FALSE.equals(showMore) ? MAX_LINES_SHORT : Integer.MAX_VALUE);

        // All three conditions must hold. With viewType 0, existTopic true and topicName "abc",
        // the tag reads "#abc"; in VIEW_TOPIC mode it is always hidden. When hidden, the text is
        // also cleared so a reused row keeps no old tag.
        boolean showTopic = viewType != VIEW_TOPIC && bean.isExistTopic() && !TextUtils.isEmpty(bean.getTopicName());
        holder.topic.setVisibility(showTopic ? View.VISIBLE : View.GONE);
        holder.topic.setText(showTopic ? "#" + bean.getTopicName() : "");

        holder.pictures.setUrlList(bean.getPictureUrlList());
        // The video block shows only when the play URL is non-empty; the cover is loaded only in
        // that case.
        boolean hasVideo = !TextUtils.isEmpty(bean.getStreamInfo().getStreamPlayUrl());
        holder.videoLayout.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            GlideUtils.loadImage(holder.videoCover, bean.getStreamInfo().getSamplePicUrl());
        }

        holder.topCount.setText(String.valueOf(bean.getTopCount()));
        holder.commentCount.setText(String.valueOf(bean.getCommentCount()));
        // A new listener is set on each bind, capturing that bind's bean, so a reused row opens
        // the post it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJCircleProviderImplWrap.getInstance().launchCircleNewsDetailActivity(v.getContext(), bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView time;
        TextView content;
        TextView topic;
        NineGridTestLayout pictures;
        View videoLayout;
        ImageView videoCover;
        TextView topCount;
        TextView commentCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.cv_image);
            name = itemView.findViewById(R.id.tjcircle_name);
            time = itemView.findViewById(R.id.tjcircle_subinfo);
            content = itemView.findViewById(R.id.tjcircle_title);
            topic = itemView.findViewById(R.id.tv_topic);
            pictures = itemView.findViewById(R.id.layout_nine_grid);
            videoLayout = itemView.findViewById(R.id.video_layout);
            videoCover = itemView.findViewById(R.id.iv_video_cover);
            topCount = itemView.findViewById(R.id.tv_top_count);
            commentCount = itemView.findViewById(R.id.tv_comment_count);
        }
    }
}
