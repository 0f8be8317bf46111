/*
 * Shows articles in rows, each with the author name and round icon, the title and the first cover
 * image with rounded corners. A tap on a row is reported through OnItemClickListener. setContents
 * replaces the data and addContents extends it. Neither calls a notify method, so the caller must
 * notify the adapter after either call before the RecyclerView shows the change.
 */
package com.tj.tjcircle.square.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.BBNewsContents;

import java.util.ArrayList;
import java.util.List;

public class SquareArticleAdapter extends RecyclerView.Adapter<SquareArticleAdapter.ArticleViewHolder> {


    private List<BBNewsContents> mList = null;

    public SquareArticleAdapter(List<BBNewsContents> list) {
        // A null list becomes an empty one. A non-null list is kept by reference, so addContents
        // appends into the list the caller passed in.
        this.mList = list == null ? new ArrayList<>():list;
    }

    public interface OnItemClickListener {

        void onItemClick(BBNewsContents item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjcircle_item_article_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        BBNewsContents bbNewsContents = mList.get(position);

        holder.txtFusionName.setText(bbNewsContents.getMpName());
        holder.txtArticleTitle.setText(bbNewsContents.getTitle());
        GlideUtils.loadCircleImage(holder.imgFusionIcon, bbNewsContents.getMpIcon(), R.mipmap.defaultavatar);
        // With no covers, the 4:3 placeholder is set directly without a load. Otherwise only the
        // first cover is loaded, with a corner radius of 4 and the same placeholder.
        if (bbNewsContents.getCovers() == null || bbNewsContents.getCovers().size() == 0) {
            holder.imgCoverIcon.setImageResource(com.tj.tjcircle.R.mipmap.tjbase_default_bg_4_3);
        } else {
            GlideUtils.loaderRoundImage(bbNewsContents.getCovers().get(0), holder.imgCoverIcon, 4,R.mipmap.tjbase_default_bg_4_3);
        }

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bbNewsContents);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if(mList == null){
            return 0;
        }else {
            return mList.size();
        }
    }

    /**
     * Appends in place and ignores null input. The caller must then notify, for example
     * notifyItemRangeInserted(oldSize, list.size()).
     */
    public void addContents(List<BBNewsContents> list) {
        if(mList == null){
            mList = new ArrayList<>();
        }
        if(list != null){
            mList.addAll(list);
        }
    }

    /**
     * Swaps the list reference without notifying, so rows already bound keep their old content
     * until the adapter is notified.
     */
    public void setContents(List<BBNewsContents> list) {

        this.mList = list == null ? new ArrayList<>():list;
    }


    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        ImageView imgFusionIcon, imgCoverIcon;
        TextView txtFusionName, txtArticleTitle;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            imgCoverIcon = itemView.findViewById(R.id.iv_photo);
            imgFusionIcon = itemView.findViewById(R.id.fusion_icon);
            txtFusionName = itemView.findViewById(R.id.fusion_title);
            txtArticleTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
