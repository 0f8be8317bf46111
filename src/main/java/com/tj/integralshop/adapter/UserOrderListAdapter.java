/*
 * Shows a user's exchange orders in a RecyclerView, each row with product name, order time, a
 * total computed from quantity and price, a product image and a colored status badge. The adapter
 * keeps the list reference passed to its constructor, and addContents and clear change that list
 * in place without notifying the view, so callers refresh it themselves. Clicks reach the
 * registered MyOnItemClickListener through each view holder, which receives the listener when it
 * is created.
 */
package com.tj.integralshop.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.integralshop.R;
import com.tj.integralshop.bean.UserOrder;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心兑换订单
 */
public class UserOrderListAdapter extends RecyclerView.Adapter<UserOrderListAdapter.MyOrderViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller, not copied; may be null, in which case getItemCount reports 0 and
     * addContents creates a new list.
     */
    private List<UserOrder> contents;
    private MyOnItemClickListener onItemClickListener;

    public UserOrderListAdapter(Context context, List<UserOrder> list) {
        mContext = context;
        contents = list;
    }


    @NonNull
    @Override
    public MyOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder takes the listener current at creation time, so setOnItemClickListener must
        // run before rows are created; holders made earlier keep the old one.
        MyOrderViewHolder holder = new MyOrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjuser_integral_order_list_item, parent, false), onItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderViewHolder holder, int position) {
        holder.setData(getItem(position),mContext);
    }

    @Override
    public int getItemCount() {
        if (null != contents) {
            return contents.size();
        } else {
            return 0;
        }
    }

    public UserOrder getItem(int position) {
        if (null != contents) {
            return contents.get(position);
        } else {
            return null;
        }
    }

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Appends to the existing list, creating one if the constructor got null; a null argument adds
     * nothing.
     */
    public void addContents(List<UserOrder> contents) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        if (contents != null) {
            this.contents.addAll(contents);
        }
    }

    public void clear(){
        if (contents != null){
            contents.clear();
        }
    }

    public class MyOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name, time, integral, status;
        private ImageView img;
        private MyOnItemClickListener onItemClickListener;

        public MyOrderViewHolder(@NonNull View itemView,MyOnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            name = itemView.findViewById(R.id.order_name);
            time = itemView.findViewById(R.id.time);
            integral = itemView.findViewById(R.id.integral);
            img = itemView.findViewById(R.id.product_img);
            status = itemView.findViewById(R.id.status);
        }

        public void setData(UserOrder userOrder, Context mContext){
            // Setting the listener again on every bind is harmless because the holder itself is
            // the listener.
            itemView.setOnClickListener(this);
            name.setText(userOrder.getCommodityName());
            time.setText(userOrder.getOrderFormTime());

            // The total shown is quantity times price, e.g. 2 items at 150 give 300, turned into
            // text by string concatenation.
            String money = userOrder.getCommodityNumber() * userOrder.getPrice() + "";
            integral.setText(money);
            GlideUtils.loadImage(img,userOrder.getPicUrl());

            // mutate() gives this view its own drawable state, so recoloring one badge does not
            // change others sharing the same background; the background must be a GradientDrawable
            // or the cast fails.
            GradientDrawable background = (GradientDrawable) status.getBackground().mutate();
            int status_i = userOrder.getStatus();

            Resources resources = mContext.getResources();
            // The fill is reset to white on every bind, while the text, text color and 1-pixel
            // stroke are set only for status codes 1 to 4.
            background.setColor(resources.getColor(R.color.white));
            if (status_i == 4){
                status.setText("已完成");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_myoder_changed));
                background.setStroke(1,resources.getColor(R.color.tjintegralshop_myoder_changed));
            }else if (status_i == 1){
                status.setText("未发货");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_myoder_waitingsend));
                background.setStroke(1,resources.getColor(R.color.tjintegralshop_myoder_waitingsend));
            }else if (status_i == 2){
                status.setText("未兑换");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_myoder_waitingchange));
                background.setStroke(1,resources.getColor(R.color.tjintegralshop_myoder_waitingchange));
            }else if (status_i == 3){
                status.setText("未提件");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_myoder_send));
                background.setStroke(1,resources.getColor(R.color.tjintegralshop_myoder_send));
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed
                // and layout has not run yet, so listeners receive that value as well.
                onItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }


    public interface MyOnItemClickListener {
        void onItemClick(View v, int position);
    }
}
