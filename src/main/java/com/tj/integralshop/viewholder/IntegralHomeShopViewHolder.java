/*
 * Binds one product card on the home list: title, remaining stock, a banner image sized to the
 * screen width, and a price area that can show points, money or both. Setters return the holder so
 * they can be chained. setContext must come before setImageUrl, which does nothing without a
 * context.
 */
package com.tj.integralshop.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.integralshop.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class IntegralHomeShopViewHolder extends RecyclerView.ViewHolder {

    public static IntegralHomeShopViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new IntegralHomeShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_home_shop_layout, parent, false));
    }


    private View itemView;
    private JImageView iv_photo;
    private TextView tv_title, tv_num, tv_price,tv_add,tv_money;
    private Context context;

    public IntegralHomeShopViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_num = itemView.findViewById(R.id.tv_num);
        tv_price = itemView.findViewById(R.id.tv_price);
        // The price text color is fixed once here rather than on every bind.
        tv_price.setTextColor(tv_price.getContext().getResources().getColor(R.color.color_ff8c00));
        tv_add = itemView.findViewById(R.id.tv_add);
        tv_money = itemView.findViewById(R.id.tv_money);
    }

    public IntegralHomeShopViewHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    public IntegralHomeShopViewHolder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.tv_title.setText(title);
        } else {
            // Empty or null input clears the text so a recycled card does not show the previous
            // title.
            this.tv_title.setText("");
        }
        return this;
    }

    public IntegralHomeShopViewHolder setNum(String num) {
        if (!TextUtils.isEmpty(num)) {
            this.tv_num.setText("剩余" + num + "个");
        } else {
            // Empty stock falls back to the same label with a count of 0.
            this.tv_num.setText("剩余0个");
        }
        return this;
    }

    public IntegralHomeShopViewHolder setImageUrl(String imageUrl) {
        if (context != null && iv_photo != null) {
            // The cast assumes the image view sits in a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_photo.getLayoutParams();
            int screenWidth = ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 20.0F);
            // Height is the usable width times 9/32 with integer division; e.g. a 1080-pixel
            // screen at density 3 loses 60 pixels to the 20dp margin, giving 1020 * 9 / 32 = 286.
            params.height = screenWidth * 9 / 32;
            iv_photo.setLayoutParams(params);
            GlideUtils.loaderRoundImageLeftRightT(imageUrl, iv_photo,5);
        }
        return this;
    }
    /**
     * Type "1" shows only the price view, "2" only money with the 元 suffix, and "3" both joined by
     * tv_add; empty amounts print as 0.
     */
    public IntegralHomeShopViewHolder setPriceOrMoney(String type,String price,String money) {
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
     * A null listener leaves any earlier listener in place.
     */
    public IntegralHomeShopViewHolder setOnItemClickListener(View.OnClickListener clickListener) {
        if (itemView != null && clickListener != null) {
            itemView.setOnClickListener(clickListener);
        }
        return this;
    }

}
