/*
 * A ListView/GridView adapter that shows ranked Content titles, each with its rank number. Ranks 1
 * to 3 are drawn in red and the rest in grey. Rows reuse convertView through a tagged ViewHolder.
 */
package cn.solmelio.dmggpt.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import java.util.List;

public class SearchGridViewAdapter extends BaseAdapter{

	private List<Content> list;
	private LayoutInflater inflater;
	private Context context;

	public void setKeywords(List<Content> keywords){
		this.list = keywords;
	}

	public SearchGridViewAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
	}


	@Override
	public int getCount() {
		if(list == null){
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if(list == null){
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		if(list == null){
			return 0;
		}
		return position;
	}

	class ViewHolder{
		private TextView title;
		private TextView tvNum;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// The holder is stored as the row's tag so a recycled convertView skips the lookups.
			convertView = inflater.inflate(R.layout.serach_gridview_item,null);
			holder.title = (TextView)convertView.findViewById(R.id.keyword_title);
			holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final Content content = (Content) getItem(position);
		holder.title.setText(content.getTitle());
		// The rank is position plus one, and the colour is set on every bind because rows are
		// recycled. For example, position 2 shows "3" in red, and position 3 shows "4" in grey.
		holder.tvNum.setText((position + 1) + "");

		if (position + 1 < 4) {
			holder.tvNum.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			holder.tvNum.setTextColor(context.getResources().getColor(R.color.color_666666));
		}

		return convertView;
	}


	/**
	 * Empties the list object passed to setKeywords without notifying, so the caller must refresh
	 * the view.
	 */
	public void clearList() {
		if (list != null) {
			list.clear();
		}
	}
}
