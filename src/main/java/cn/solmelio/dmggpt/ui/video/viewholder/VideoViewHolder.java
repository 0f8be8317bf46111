package cn.solmelio.dmggpt.ui.video.viewholder;

import android.content.Context;
import android.view.View;

import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.video.adapter.VideoListViewHolder;
import cn.solmelio.dmggpt.ui.video.fragment.VideoListFragment;

/**
 * The video row of VideoListAdapter: a VideoListViewHolder that keeps its click listener. Both
 * row layouts (fragment_video_list_item and the new style's fragment_video_list_item_new1) bind
 * the same way.
 */
public class VideoViewHolder extends VideoListViewHolder {
    private final VideoListFragment.VideoListClickListener listener;

    public VideoViewHolder(View view, boolean isNewStyle, VideoListFragment.VideoListClickListener listener) {
        super(view);
        this.listener = listener;
    }

    public void setContent(Content content, Context context) {
        setContent(content, context, listener);
    }
}
