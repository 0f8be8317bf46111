/*
 * A RecyclerView adapter that shows one title per Content item from the list set through
 * setKeywords. Tapping a title calls the optional SearchActivity.ListClickListener with the tapped
 * view and its position. Each item records its measured height into itemHeight, which
 * getItemHeight exposes.
 */
package cn.solmelio.dmggpt.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchGridAdapter extends RecyclerView.Adapter{

	private LayoutInflater inflater;
	private List<Content> keywords;
	private SearchActivity.ListClickListener onClistener;


	private int itemHeight;

	public int getItemHeight() {
		return itemHeight;
	}

	public SearchGridAdapter(Context context){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setKeywords(List<Content> keywords){
		this.keywords = keywords;
	}


	public void setOnClistener(SearchActivity.ListClickListener onClistener) {
		this.onClistener = onClistener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View roolView = inflater.inflate(R.layout.serach_gridview_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(roolView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// setKeywords must be called before binding; while the list is null, getItemCount reports
		// 0, so no bind happens.
		Content content = keywords.get(position);
		// The Content is kept as the title's tag, so a listener can read it from the clicked view;
		// the position sent on click is the one captured at bind time.
		viewHolder.title.setTag(content);
		viewHolder.title.setText(content.getTitle());
		viewHolder.title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClistener != null) {
					onClistener.onViewClick(v, position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return keywords!=null ? keywords.size() : 0;
	}


	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView title;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.keyword_title);

			// Every item overwrites the shared itemHeight on its first pre-draw, so it holds the last
			// measured height and stays 0 until an item draws. Returning true lets the draw go on.
			itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					itemHeight = itemView.getMeasuredHeight();
					itemView.getViewTreeObserver().removeOnPreDrawListener(this);
					return true;
				}
			});

		}
	}
}
