/*
 * Feeds a RecyclerView with a list of Content videos whose row layout and holder depend on a
 * template style string. setTemplateStyle picks the style, setVideoList appends data and clearList
 * empties it. None of these notifies the view, so the caller refreshes it afterwards.
 * onCreateViewHolder chooses VideoViewHolder, VideoListViewHolder1 or NewsViewTempleHolder from
 * the style, and onBindViewHolder passes the Content at each position to whichever holder type was
 * created.
 */
package cn.solmelio.dmggpt.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.styletype.StyleType;
import cn.solmelio.dmggpt.ui.video.fragment.VideoListFragment;
import cn.solmelio.dmggpt.ui.video.viewholder.VideoViewHolder;
import cn.solmelio.dmggpt.ui.viewholder.NewsViewTempleHolder;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ImageLoaderInterface {
    /**
     * Null until the first setVideoList call; getItem and getItemCount treat null as empty.
     */
    private ArrayList<Content> videoList;
    private Context context;
    private String templateStyle;///< 模板风格

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public Content getItem(int pos) {
        if (videoList != null)
            return videoList.get(pos);
        return null;
    }


    /**
     * Appends to the existing list rather than replacing it, so a reload needs clearList first. A
     * null or empty argument only creates the list.
     */
    public void setVideoList(ArrayList<Content> videoLists) {
        if (videoList == null)
            videoList = new ArrayList<Content>();
        if (videoLists != null && videoLists.size() > 0)
            videoList.addAll(videoLists);
    }

    /**
     * Handed to holders when they are created or bound, so set it before the first rows are
     * created.
     */
    private VideoListFragment.VideoListClickListener onClistener;

    public void setOnClistener(VideoListFragment.VideoListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    public void clearList() {
        if (videoList != null) videoList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored: every row uses the layout chosen by StyleType.typeTheme for
        // the current style. Set the style before rows are created, because holders made earlier
        // keep their layout. Results 191, 192 and 193 select the three special layouts; any other
        // result, or an empty style, gives the default one.
        if (!TextUtils.isEmpty(templateStyle)) {
            if (StyleType.typeTheme(templateStyle) == 191) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_video_list_item_new1, viewGroup, false);
                return new VideoViewHolder(view, true, onClistener);
            } else if (StyleType.typeTheme(templateStyle) == 192) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_video_list_item_new, viewGroup, false);
                return new cn.solmelio.dmggpt.ui.video.adapter.VideoListViewHolder1(view);
            } else if (StyleType.typeTheme(templateStyle) == 193) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.base_news_item_temple, viewGroup, false);
                return new NewsViewTempleHolder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_video_list_item, viewGroup, false);
                return new VideoViewHolder(view, false, onClistener);
            }
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_video_list_item, viewGroup, false);
        return new VideoViewHolder(view, false, onClistener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Content content = getItem(i);
        // Marks each bound holder as not recyclable, so RecyclerView keeps it out of its pool
        // instead of reusing it for another position.
        if (viewHolder != null) viewHolder.setIsRecyclable(false);
        if (viewHolder instanceof VideoViewHolder) {
            ((VideoViewHolder) viewHolder).setContent(content, context);
        } else if (viewHolder instanceof cn.solmelio.dmggpt.ui.video.adapter.VideoListViewHolder1) {
            ((cn.solmelio.dmggpt.ui.video.adapter.VideoListViewHolder1) viewHolder).setContent(content, context, onClistener);
        } else if (viewHolder instanceof NewsViewTempleHolder) {
            NewsViewTempleHolder holder = (NewsViewTempleHolder) viewHolder;
            holder.setContext(this.context);
            holder.setData(content);
        }
    }

    @Override
    public int getItemCount() {
        if (videoList == null) return 0;
        return videoList.size();
    }

    public void setTemplateStyle(String style) {
        // Null becomes an empty string, which onCreateViewHolder treats as no style and answers
        // with the default layout.
        templateStyle = style == null ? "" : style;
    }

}
