/*
 * Shows recommended media accounts as rows with a round head image, a name, an authority label and
 * a flag, and opens a fusion detail screen when a row is tapped. One tenant-id test picks the
 * row's label and flag and also chooses which id goes to the detail screen.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.solmelio.dmggpt.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjfusionsub.FusionInfoActivity;

import java.util.List;

public class FusionMediaAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    
    public FusionMediaAdapter(List<MediaBean> data) {
        super(R.layout.tjfusionsub_item_recommend_media, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaBean data) {
        GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_media_head), data.getImagePath());
        // A tenant id that is present and neither "0" nor "1" gets the normal flag and an empty
        // label. Any other value, such as an empty id or "1", gets the 管理员 label and the manager
        // flag.
        if (!TextUtils.isEmpty(data.getTenantId()) && !TextUtils.equals(data.getTenantId(), "0") && !TextUtils.equals(data.getTenantId(), "1")) {
            holder.setText(R.id.tv_auth_type, "");
            holder.setImageResource(R.id.iv_media_foreground, R.mipmap.iv_normal_flag);
        } else {
            holder.setText(R.id.tv_auth_type, "管理员");
            holder.setImageResource(R.id.iv_media_foreground, R.mipmap.iv_manager_flag);
        }
        holder.setText(R.id.tv_sub_name, data.getName());
        holder.setTextColor(R.id.tv_sub_name, ContextCompat.getColor(getContext(), R.color.color_dddddd));
        // Uses the same test as the flag choice. For example, tenantId "57" launches with "57",
        // while tenantId "0" launches with the bean's own id.
        final String tenantId = !TextUtils.isEmpty(data.getTenantId()) && !TextUtils.equals(data.getTenantId(), "0") && !TextUtils.equals(data.getTenantId(), "1") ? data.getTenantId() : data.getId();
        // The listener is set again on every bind, so a reused row opens the item it currently
        // shows.
        holder.getView(R.id.ll_container).setOnClickListener(view -> FusionInfoActivity.launchFusionDetailActivity(getContext(), tenantId, data.getName(), data.getImagePath()));
    }
}
