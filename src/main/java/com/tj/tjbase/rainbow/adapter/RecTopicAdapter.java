/*
 * Shows topic cards from a list of SquareTopicBean, each with a cover, title, article count and
 * author. Clicking a card serializes its bean with Gson and passes the JSON to the circle provider
 * to open the topic. The list given to the constructor is used directly and must not be null,
 * since getItemCount calls size on it.
 */
package com.tj.tjbase.rainbow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecTopicAdapter extends RecyclerView.Adapter<RecTopicAdapter.ViewHolder> {
    /**
     * The empty initial list is always replaced by the constructor argument.
     */
    private List<SquareTopicBean> data = new ArrayList<>();
    private Context context;

    public RecTopicAdapter(Context context, List<SquareTopicBean> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rainbow_3_0_4_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 设置动态数据
        final SquareTopicBean squareTopicBean = data.get(position);
        // The listener is set again on each bind and captures this row's bean, so a recycled view
        // opens the topic it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson=new Gson();
                TJCircleProviderImplWrap.getInstance().launchTopic(v.getContext(),gson.toJson(squareTopicBean));
            }
        });
        GlideUtils.loaderImage(holder.itemView.getContext(), squareTopicBean.getBgPic(), holder.ivCover);
        holder.tvTitle.setText(squareTopicBean.getDisplayTitle());
        // The article count is formatted with %d, so a count of 12 shows as "12篇文章".
        holder.tvNum.setText(String.format("%d篇文章", squareTopicBean.getContentNum()));
        holder.tvAuthor.setText(squareTopicBean.getMpName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // 实现控件的绑定
        public ImageView ivCover;
        public TextView tvTitle, tvNum, tvAuthor;

        public ViewHolder(View itemView) {
            super(itemView);
            // 获取控件
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvAuthor = itemView.findViewById(R.id.tv_author);

        }
    }
}
