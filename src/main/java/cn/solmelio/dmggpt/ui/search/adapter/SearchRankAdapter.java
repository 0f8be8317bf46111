/*
 * Shows a ranked list of DayRankBean entries in a RecyclerView. The first three rows show a medal
 * image and every later row shows its 1-based rank as text. Tapping a row opens
 * SearchTabResultActivity for a result, with request code 1001, passing the row's name as
 * "key_word". setData replaces the whole list and redraws every row.
 */
package cn.solmelio.dmggpt.ui.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.search.activity.SearchTabResultActivity;
import cn.solmelio.dmggpt.ui.search.bean.DayRankBean;

import java.util.ArrayList;
import java.util.List;

public class SearchRankAdapter extends RecyclerView.Adapter<SearchRankAdapter.ViewHolder> {

    private Context context;

    private List<DayRankBean> data = new ArrayList<>();

    /**
     * The context is used both to inflate rows and to start the activity. The click handler casts
     * it to Activity, so it has to be an Activity context.
     */
    public SearchRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list are
     * not seen until setData is called again.
     */
    public void setData(List<DayRankBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_search_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DayRankBean dayRankBean = data.get(position);
        // Both the image and the text view are set on every branch because holders are recycled. A
        // holder that showed a medal at position 0 may be reused at position 5 and must hide the
        // image there. Example: position 3 hides the image and shows "4".
        if (position == 0) {
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.ivNum.setImageResource(R.drawable.app_ic_rank1);
        } else if (position == 1) {
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.ivNum.setImageResource(R.drawable.app_ic_rank2);
        } else if (position == 2) {
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.ivNum.setImageResource(R.drawable.app_ic_rank3);
        } else {
            holder.ivNum.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(String.valueOf(position + 1));
        }
        holder.tvTitle.setText(dayRankBean.name);

        // The listener is reassigned on each bind, so a recycled holder opens the name of the row
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, SearchTabResultActivity.class);
                intent.putExtra("key_word", dayRankBean.name);
                ((Activity)context).startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView ivNum;
        public TextView tvNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivNum = itemView.findViewById(R.id.iv_num);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
