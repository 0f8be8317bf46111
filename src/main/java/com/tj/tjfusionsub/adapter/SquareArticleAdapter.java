/*
 * Binds a list of article entries to RecyclerView rows that show the account name, the title, a
 * circular avatar and one cover image, and hands a tapped entry to an optional listener. The list
 * can be replaced with setContents or extended with addContents. Neither call notifies the
 * RecyclerView, so the caller must refresh it after changing the data.
 */
package com.tj.tjfusionsub.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjcircle.bean.BBNewsContents;

import java.util.ArrayList;
import java.util.List;

public class SquareArticleAdapter extends RecyclerView.Adapter<SquareArticleAdapter.ArticleViewHolder> {
    /**
     * Never null after construction, since the constructor and setContents put an empty list in
     * place of null. The given list itself is kept, not copied, so addContents also appends into
     * the caller's list.
     */
    private List<BBNewsContents> mList = null;
    private OnItemClickListener mOnItemClickListener;

    public SquareArticleAdapter(List<BBNewsContents> list) {
        this.mList = (list == null) ? new ArrayList<BBNewsContents>() : list ;
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tjcircle_item_article_list_layout, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int i) {
        // The entry is final so that the click listener created below reports the item bound to
        // this row when it was bound.
        final BBNewsContents bbNewsContents = mList.get(i);
        holder.txtFusionName.setText(bbNewsContents.getMpName());
        holder.txtArticleTitle.setText(bbNewsContents.getTitle());

        //加载圆形头像
        GlideUtils.loadCircleImage(holder.imgFusionIcon, bbNewsContents.getMpIcon(), R.mipmap.defaultavatar);
        // Null or empty covers fall back to the 4:3 placeholder. Otherwise only the first cover is
        // shown.
        if (bbNewsContents.getCovers() == null || bbNewsContents.getCovers().size() == 0) {
            holder.imgCoverIcon.setImageResource(R.mipmap.tjbase_default_bg_4_3);
        } else {
            GlideUtils.loaderRoundImage(bbNewsContents.getCovers().get(0), holder.imgCoverIcon, 4, R.mipmap.tjbase_default_bg_4_3);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after the rows were bound
                // still gets clicks; with none set, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bbNewsContents);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mList == null) ? 0 : mList.size();
    }

    /**
     * Appends in place and leaves existing entries untouched; a null list is ignored.
     */
    public void addContents(List<BBNewsContents> list) {
        if (mList == null)
            mList = new ArrayList<>();

        if (list != null){
            mList.addAll(list);
        }
    }

    public void setContents(List<BBNewsContents> list) {
        this.mList = (list == null) ? new ArrayList<BBNewsContents>() : list ;
    }

    //自定义ViewHolder类
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCoverIcon;
        ImageView imgFusionIcon;
        TextView txtFusionName;
        TextView txtArticleTitle;

        /**
         * Looks up the four views once per inflated row, so onBindViewHolder only has to set their
         * content.
         */
        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            imgCoverIcon = itemView.findViewById(R.id.iv_photo);
            imgFusionIcon = itemView.findViewById(R.id.fusion_icon);
            txtFusionName = itemView.findViewById(R.id.fusion_title);
            txtArticleTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BBNewsContents contents);
    }
}
