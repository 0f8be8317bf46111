/*
 * A RecyclerView adapter for the list of saved search keywords, showing at most the first ten.
 * Each row has a title and a delete icon. Both report clicks to the same
 * SearchActivity.ListClickListener, and the listener tells them apart by the view it receives.
 */
package cn.solmelio.dmggpt.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.KeyWord;
import cn.solmelio.dmggpt.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter {

	private LayoutInflater inflater;
	private List<KeyWord> keyWordlist;
	private SearchActivity.ListClickListener onClickListener;
	private Context context;

	public void setKeyWordlist(List<KeyWord> keyWordlist) {
		this.keyWordlist = keyWordlist;
	}
	public SearchListAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}


	public interface OnItemViewClick {
		void onViewClick(View view, int position);
	}

	public void setOnClickListener(SearchActivity.ListClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View roolView = inflater.inflate(R.layout.serach_listview_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(roolView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// setKeyWordlist must be called before binding; while the list is null, getItemCount is 0.
		final KeyWord keyWord = keyWordlist.get(position);
		viewHolder.tvTitle.setTag(keyWord);
		viewHolder.tvTitle.setText(keyWord.getWord());
		// The title and the delete icon pass the same bind-time position, so only the view
		// argument shows which one was tapped.
		viewHolder.tvTitle.setOnClickListener(view -> {
			if (null != onClickListener) {
				onClickListener.onViewClick(view, position);
			}
		});
		viewHolder.ivDel.setOnClickListener(view -> {
			if (null != onClickListener) {
				onClickListener.onViewClick(view, position);
			}
		});

	}

	@Override
	public int getItemCount() {
		// The count is capped at ten, so a list of 15 keywords shows 10 rows, and an empty or null
		// list shows none.
		return keyWordlist != null ? (keyWordlist.size() > 10 ? 10 : keyWordlist.size()) : 0;
	}


	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tvTitle;
		private ImageView ivDel;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			tvTitle = (TextView) itemView.findViewById(R.id.title);
			ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
		}
	}

	/**
	 * Empties the list object passed to setKeyWordlist in place without notifying the
	 * RecyclerView.
	 */
	public void clearList() {
		if (keyWordlist != null && keyWordlist.size() > 0) {
			keyWordlist.clear();
		}
	}
}
