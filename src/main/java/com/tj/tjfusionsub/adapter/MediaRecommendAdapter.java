/*
 * Lists the matrix accounts of a fusion detail response and opens the detail screen of the account
 * the user taps. Each row shows a round avatar, a role badge and the account name. Binding reads
 * straight from the list passed to the constructor, and the badge is chosen from the account's
 * tenant id.
 */
package com.tj.tjfusionsub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjfusionsub.FusionInfoActivity;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.bean.FusionDetailResponse;

import java.util.List;

public class MediaRecommendAdapter extends RecyclerView.Adapter<MediaRecommendAdapter.ViewHolder> {

    private List<FusionDetailResponse.MatrixMpsResponse> list;
    private Context context;

    public MediaRecommendAdapter(List<FusionDetailResponse.MatrixMpsResponse> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View pagerItem = LayoutInflater.from(context).inflate(R.layout.tjfusionsub_item_recommend_media, parent, false);
        ViewHolder viewHolder = new ViewHolder(pagerItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FusionDetailResponse.MatrixMpsResponse matrixMpsResponse = list.get(position);
        GlideUtils.loadCircleImage(holder.iv_media_head, matrixMpsResponse.getIcon(), R.mipmap.defaultavatar);

        // A tenant id that is empty, "0" or "1" takes the else branch, which shows the manager
        // flag and the admin label. Any other value, for example "25", shows the normal flag and
        // clears the label. Each branch sets both views, so a recycled row never keeps the
        // previous account's badge.
        if (!TextUtils.isEmpty(matrixMpsResponse.getTenantId()) && !TextUtils.equals(matrixMpsResponse.getTenantId(), "0") && !TextUtils.equals(matrixMpsResponse.getTenantId(), "1")) {//普通用户
            holder.tv_auth_type.setText("");
            holder.iv_media_foreground.setImageResource(R.mipmap.iv_normal_flag);
        } else {
            holder.iv_media_foreground.setImageResource(R.mipmap.iv_manager_flag);
            holder.tv_auth_type.setText("管理员");
        }
        holder.tv_sub_name.setText(matrixMpsResponse.getName());

        // The listener is set on ll_container inside the row rather than on itemView, so taps
        // outside that container do nothing. The launch receives the id, name and icon of the
        // account bound in this pass.
        holder.itemView.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FusionInfoActivity.launchFusionDetailActivity(context,matrixMpsResponse.getId(),matrixMpsResponse.getName(),matrixMpsResponse.getIcon());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the constructor's list, so changes the caller makes to
        // it show after a notify call.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_media_head;
        ImageView iv_media_foreground;


        TextView tv_sub_name;
        TextView tv_auth_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_media_head = itemView.findViewById(R.id.iv_media_head);
            iv_media_foreground = itemView.findViewById(R.id.iv_media_foreground);
            tv_sub_name = itemView.findViewById(R.id.tv_sub_name);
            tv_auth_type = itemView.findViewById(R.id.tv_auth_type);
        }
    }
}
