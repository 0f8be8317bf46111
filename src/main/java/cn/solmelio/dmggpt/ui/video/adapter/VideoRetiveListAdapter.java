/*
 * Lists related videos, showing the title, duration, play count and thumbnail of each Content. The
 * owner must call setItemClickListener before rows are created, because each ViewHolder attaches
 * the listener in its constructor, and appends data with setVideoList. Binding puts the Content on
 * the row layout as a tag, so the listener can read which video was tapped.
 */
package cn.solmelio.dmggpt.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.video.fragment.VideoRelativeFragment;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class VideoRetiveListAdapter extends RecyclerView.Adapter
		implements ImageLoaderInterface {
	/**
	 * Null until setVideoList is called; getItemCount reports 0 until then.
	 */
	private List<Content> videoList;
	private LayoutInflater inflater;
	private VideoRelativeFragment.ItemOnClickListener itemClickListener;

	public VideoRetiveListAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Appends instead of replacing and passes the argument straight to addAll, so it must not be
	 * null. The view is not notified here.
	 */
	public void setVideoList(List<Content> videoList) {
		if (this.videoList == null) this.videoList = new ArrayList<Content>();
		this.videoList.addAll(videoList);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.fragment_videorel_list_item, null);
		VideoRetiveListAdapter.ViewHolder viewHolder = new VideoRetiveListAdapter.ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		VideoRetiveListAdapter.ViewHolder vh = (VideoRetiveListAdapter.ViewHolder) holder;
		Content content = videoList.get(position);
		if (content != null) {
			vh.rel.setTag(content);
			vh.title.setText(content.getTitle());
			vh.time.setText(content.getDuration());
			vh.play_count.setText(content.getPlayCount() + "");
			// Uses the imageLoader and options that come from ImageLoaderInterface.
			imageLoader.displayImage(content.getImgUrl(), vh.img, options);
		}
	}

	@Override
	public int getItemCount() {
		return videoList != null ? videoList.size() : 0;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView title, play_count, time;
		private ImageView img;
		private RelativeLayout rel;

		public ViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.videolist_title);
			img = (ImageView) itemView.findViewById(R.id.videolist_img);
			time = (TextView) itemView.findViewById(R.id.videolist_time);
			play_count = (TextView) itemView.findViewById(R.id.videolist_play);
			rel = (RelativeLayout) itemView.findViewById(R.id.rel);
			// Reads the listener at creation time, so holders created before setItemClickListener
			// get no click handler.
			if (itemClickListener != null) rel.setOnClickListener(itemClickListener);
		}
	}

	public void setItemClickListener(VideoRelativeFragment.ItemOnClickListener listener) {
		this.itemClickListener = listener;
	}

}
