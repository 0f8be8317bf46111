/*
 * Binds one order row: product title, order time, image, a price area for points, money or both,
 * and a status badge whose text, color and outline drawable depend on the status code. Setters
 * return the holder for chaining. setContext must be called first, because setImageUrl skips
 * loading without a context and setOrderStatus reads resources from it with no null check.
 */
package com.tj.integralshop.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.integralshop.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class IntegralOrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Inflates with the parent for layout params but does not attach, as RecyclerView requires.
     */
    public static IntegralOrderViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new IntegralOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_order_list_layout, parent, false));
    }


    /**
     * Shadows the inherited itemView field; both point at the same inflated row.
     */
    private View itemView;
    private JImageView iv_photo;
    private TextView tv_title, tv_time, tv_price,tv_add,tv_money,tv_status;
    private Context context;

    public IntegralOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_price = itemView.findViewById(R.id.tv_price);
        tv_add = itemView.findViewById(R.id.tv_add);
        tv_money = itemView.findViewById(R.id.tv_money);
        tv_status = itemView.findViewById(R.id.tv_status);
    }

    public IntegralOrderViewHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    public IntegralOrderViewHolder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.tv_title.setText(title);
        } else {
            // Clears rather than skips, so a recycled row drops the previous title.
            this.tv_title.setText("");
        }
        return this;
    }

    public IntegralOrderViewHolder setTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            this.tv_time.setText(time);
        } else {
            this.tv_time.setText("");
        }
        return this;
    }

    public IntegralOrderViewHolder setImageUrl(String imageUrl) {
        // The image URL is passed on unchecked; only the context and the view are guarded.
        if (context != null && iv_photo != null) {
            GlideUtils.loadImage(iv_photo, imageUrl);
        }
        return this;
    }
    /**
     * Same mapping as the home card: "1" shows the price only, "2" money with 元, and "3" both with
     * tv_add between; empty amounts become 0.
     */
    public IntegralOrderViewHolder setPriceOrMoney(String type,String price,String money) {
        if (!TextUtils.isEmpty(type)){
            if (type.equals("1")){//积分
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText(TextUtils.isEmpty(price)?"0":price);
            }else if (type.equals("2")){//金额
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);
                tv_money.setText((TextUtils.isEmpty(money)?"0":money)+"元");
            }else if (type.equals("3")){//积分+金额
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                tv_money.setText((TextUtils.isEmpty(money)?"0":money)+"元");
                tv_price.setText(TextUtils.isEmpty(price)?"0":price);
            }else {
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }
    /**
     * Each of codes 1 to 4 sets the label, its color and a matching outline background; other
     * codes change nothing, so a reused row keeps the previous badge.
     */
    public IntegralOrderViewHolder setOrderStatus(int status) {
        if (status == 4){//已完成
            tv_status.setText("已完成");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_fa952f));
            tv_status.setBackgroundResource(R.drawable.shape_r5_s1_fa952f);
        }else if (status == 1){//未发货
            tv_status.setText("未发货");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_df3435));
            tv_status.setBackgroundResource(R.drawable.shape_r5_s1_df3435);
        }else if (status == 2){//未兑换
            tv_status.setText("未兑换");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_228CDE));
            tv_status.setBackgroundResource(R.drawable.shape_r5_s1_228cde);
        }else if (status == 3){//已发货
            tv_status.setText("已发货");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_30009E));
            tv_status.setBackgroundResource(R.drawable.shape_r5_s1_30009e);
        }
        return this;
    }

    /**
     * Only non-null listeners are attached, so passing null does not clear an earlier one.
     */
    public IntegralOrderViewHolder setOnItemClickListener(View.OnClickListener clickListener) {
        if (itemView != null && clickListener != null) {
            itemView.setOnClickListener(clickListener);
        }
        return this;
    }

}
