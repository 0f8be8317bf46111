/*
 * Shows topic beans as horizontally scrolled cards, each as wide as the screen minus a 15dp margin
 * on each side, with a 345:195 aspect ratio. Tapping the card or its avatar calls onItemIconClick.
 * Tapping the follow icon calls onItemOperateClick with the opposite of the subscription state
 * that TopicFollowManager reports at the moment of the tap. The adapter never changes follow state
 * itself. The icon shows the state read at bind time, so it only updates when the item is bound
 * again.
 */
package com.tj.tjcircle.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.square.manager.TopicFollowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 横滑
 */
public class PagerAdapterRoll extends RecyclerView.Adapter<PagerAdapterRoll.ViewHolder> {


    private List<SquareTopicBean> mSquareHotBeanList;
    private Context context;

    public PagerAdapterRoll(Context context, List<SquareTopicBean> mSquareHotBeanList) {
        this.context = context;
        // A null list becomes an empty one, so get and size are never called on null. A non-null
        // list is kept by reference, so the caller's later changes to it show up after a notify.
        this.mSquareHotBeanList = mSquareHotBeanList == null ? new ArrayList<>() : mSquareHotBeanList;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        void onItemIconClick(SquareTopicBean bean);
        /**
         * isAttention is the state requested by the tap: true when the topic is not subscribed at
         * that moment.
         */
        void onItemOperateClick(SquareTopicBean bean,boolean isAttention);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjcircle_square_hroll_item_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The spacer is shown only in front of the first card, which gives the row a leading gap.
        holder.itemView.findViewById(R.id.replace_view).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.cardView.getLayoutParams();
        // Screen width minus 15dp on each side. For example, a 1080px screen at density 3 gives
        // 1080 - 45 * 2 = 990px. The 345:195 ratio then gives a height of about 560px when the
        // layout lets ConstraintLayout size the height from the ratio.
        int cardWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 15.0F) * 2;
        layoutParams.width = cardWidth;
        layoutParams.dimensionRatio  = "345:195";
        holder.cardView.setLayoutParams(layoutParams);


        if (mSquareHotBeanList != null) {
            SquareTopicBean squareHotBean = mSquareHotBeanList.get(position);

            // A null entry returns early, so the recycled view keeps the text, images and
            // listeners of whatever it showed before.
            if(squareHotBean == null){
                return;
            }

            // square_container is the same CardView held in cardView. Both it and the avatar
            // report onItemIconClick with the bean captured at this bind.
            holder.itemView.findViewById(R.id.square_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemIconClick(squareHotBean);
                    }
                }
            });

            holder.tvName.setText(squareHotBean.getDisplayTitle());
            holder.tv_auther.setText(context.getString(R.string.string_backer) + squareHotBean.getMpName() + "\t\t" + squareHotBean.getContentNum() + context.getResources().getString(R.string.tjcircle_num_news));

            holder.channel_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemIconClick(squareHotBean);
                    }
                }
            });
            GlideUtils.loadCircleImage(holder.channel_img, squareHotBean.getMpIcon(), R.mipmap.tjbase_default_bg_1_1);
            GlideUtils.loadImage(holder.iv_image, squareHotBean.getBgPic());
            GlideUtils.loadImage(holder.iv_image2, squareHotBean.getBgPic());

            // The icon reflects the follow state only as of this bind. After a follow change the
            // item must be rebound for the icon to update.
            if(TopicFollowManager.getInstance().isTopicSubscribe(squareHotBean.getId())){
                holder. tvSubState.setImageResource(R.mipmap.tjcircle_ic_sub_done);
            }else{
                holder. tvSubState.setImageResource(R.mipmap.tjcircle_ic_add_sub);
            }
            holder.tvSubState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        // The state is read again at click time rather than captured at bind. The
                        // flag sent therefore matches the manager even if the icon is out of date.
                        mOnItemClickListener.onItemOperateClick(squareHotBean,!(TopicFollowManager.getInstance().isTopicSubscribe(squareHotBean.getId()) ));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(mSquareHotBeanList != null){
            return mSquareHotBeanList.size();
        }
        return 0;
    }

    /**
     * Caches the view lookups for one card so binding does not search the view tree again.
     * cardView and the square_container click target are the same view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tvSubState,iv_image,iv_image2,channel_img;
        TextView tvName,tv_auther;
        CardView cardView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tjcircle_sq_title);
            tv_auther = itemView.findViewById(R.id.tv_auther);
            tvSubState = itemView.findViewById(R.id.tvcircle_sq_attention);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_image2 = itemView.findViewById(R.id.iv_image2);
            channel_img = itemView.findViewById(R.id.channel_img);
            cardView = itemView.findViewById(R.id.square_container);
        }
    }


}
