/*
 * Lists followed topics as cards, each with a rounded background picture, a rounded media icon,
 * the title and a backer line. A tap on a row is reported with the topic at that position. Data
 * arrives through a constructor, setContents, addContents or clear. None of these notify the
 * RecyclerView, so the caller must notify after each one.
 */
package com.tj.tjcircle.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;

import java.util.ArrayList;
import java.util.List;

public class SquareAttentionAdapter extends RecyclerView.Adapter<SquareAttentionAdapter.SquareAttentionViewHolder> {

    /**
     * Starts empty, so an adapter built with only a Context shows zero rows. The two-argument
     * constructor may store null, which getItem and getItemCount both treat as no data.
     */
    private List<SquareTopicBean> contents =new ArrayList<>();
    private Context mContext;
    private View.OnClickListener subClickListener;

    public SquareAttentionAdapter(Context context){
        this.mContext =context;
    }
    public SquareAttentionAdapter(Context context,List<SquareTopicBean> contents){
        this.mContext =context;
        this.contents = contents;
    }
    public void setSubClickListener(View.OnClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public void setContents(List<SquareTopicBean> list){
        this.contents = list==null?new ArrayList<>():list;
    }
    public void addContents(List<SquareTopicBean> list){
        if(this.contents == null){
            this.contents = new ArrayList<>();
        }
        if(list != null){
            this.contents.addAll(list);
        }
    }

    /**
     * Empties the list in place, so a list the caller passed in is emptied too.
     */
    public void clear(){
        if(contents != null){
           contents.clear();
        }
    }

    @NonNull
    @Override
    public SquareAttentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SquareAttentionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjcircle_square_myattention_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SquareAttentionViewHolder holder, int position) {
        // The spacer appears only on the first row, which gives the list a leading gap.
        holder.space.setVisibility(position==0 ?View.VISIBLE:View.GONE);
        // getItem returns null only when contents is null, and setData then binds nothing.
        holder.setData(getItem(position),mContext);

        // This listener replaces the one the holder set on itemView in its constructor, so the
        // holder's empty onClick no longer runs once the row is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // The position captured at bind is looked up again at tap time. The topic
                    // reported is whatever sits at that index in the current list.
                    mOnItemClickListener.onItemClick(getItem(position));
                }
            }
        });
    }

    public SquareTopicBean getItem(int position){
        if(contents != null){
            // An index outside the list throws IndexOutOfBoundsException. Null is returned only
            // when contents itself is null.
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if(contents != null){
            return contents.size();
        }else {
            return 0;
        }
    }

    public class SquareAttentionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Space space;
        private ImageView iv_bg, photo;
        private TextView title, subState,media_info;

        public SquareAttentionViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            title = itemView.findViewById(R.id.tv_title);
            photo = itemView.findViewById(R.id.iv_image);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            media_info = itemView.findViewById(R.id.tv_info);
            space = itemView.findViewById(R.id.space_1);
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * A null bean returns early and leaves the previous row's content showing.
         */
        public void setData(SquareTopicBean bean,Context mContext) {
            if (bean == null) {
               return;
            }

            // The background radius comes from a dimension resource in pixels, while the icon uses
            // a fixed radius of 8.
            GlideUtils.loaderRoundImage(bean.getBgPic(),iv_bg,mContext.getResources().getDimensionPixelSize(R.dimen.tjcircle_topic_radius));
            GlideUtils.loaderRoundImage(bean.getMpIcon(),photo,8);
            title.setText(bean.getDisplayTitle());
            media_info.setText(mContext.getString(R.string.string_backer)+bean.getMpName());
        }
    }

    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(SquareTopicBean item);
    }
}
