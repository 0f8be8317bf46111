/*
 * Binds followable accounts into rows showing a name, a secondary name, an intro, a round icon and
 * a follow button. When a search key is set, the name is shown with that key highlighted. The
 * follow state comes from the FusionFollowManager singleton at bind time, not from the bean, so
 * the list has to be rebound after that manager changes for the buttons to update. All clicks go
 * to one optional listener: a row tap reports the bean, and a button tap reports the bean with the
 * state the user is asking for.
 */
package com.tj.tjfusionsub.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.manager.FusionFollowManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FusionMySubMoreListAdapter extends BaseQuickAdapter<FusionFollowBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private String mSearchKey; // 关注更多列表请求关键字（用于关键字的高亮显示）

    public FusionMySubMoreListAdapter(@Nullable List<FusionFollowBean> data) {
        super(R.layout.tjfusionsub_mysub_more_item_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FusionFollowBean fusionTopFollowBean) {

        holder.setText(R.id.title, fusionTopFollowBean.getName());
        TextView title = (TextView) holder.findView(R.id.title);
        // A null or empty key shows the plain name; otherwise ViewUtils builds the highlighted
        // text from the name and the key.
        if (!TextUtils.isEmpty(mSearchKey)) {
            title.setText(ViewUtils.getHighLightText(getContext(), fusionTopFollowBean.getName(), mSearchKey));
        } else {
            title.setText(fusionTopFollowBean.getName());
        }
        TextView tv_fannum = (TextView) holder.findView(R.id.tv_fannum);
        TextView tv_info = (TextView) holder.findView(R.id.tv_info);

        // Each optional line is hidden when empty and shown again when not, so recycled rows never
        // keep the previous row's visibility.
        if (TextUtils.isEmpty(fusionTopFollowBean.getMpName())) {
            tv_fannum.setVisibility(View.GONE);
        } else {
            tv_fannum.setText(fusionTopFollowBean.getMpName());
            tv_fannum.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(fusionTopFollowBean.getIntro())) {
            tv_info.setVisibility(View.GONE);
        } else {
            tv_info.setText(fusionTopFollowBean.getIntro());
            tv_info.setVisibility(View.VISIBLE);
        }

        ImageView tvAttention = (ImageView) holder.getView(R.id.tv_attention_but);
        ImageView ivHeaderIcon = (ImageView) holder.findView(R.id.iv_image);
        // A missing icon shows the default avatar directly; the same image is also passed to Glide
        // as its fallback.
        if (TextUtils.isEmpty(fusionTopFollowBean.getIcon())) {
            ivHeaderIcon.setImageResource(R.mipmap.defaultavatar);
        } else {
            GlideUtils.loadCircleImage(ivHeaderIcon, fusionTopFollowBean.getIcon(), R.mipmap.defaultavatar);
        }
        // Grey means already followed and red means not followed, judged at bind time.
        if (FusionFollowManager.getInstance().isFusionSubscribe(fusionTopFollowBean.getId())) {
            tvAttention.setImageResource(R.mipmap.ic_subed_grey);
        } else {
            tvAttention.setImageResource(R.mipmap.ic_sub_red);
        }
        // The listener is set on every bind so it captures the bean of the row as bound now, not a
        // recycled row's earlier bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(fusionTopFollowBean);
                }
            }
        });
        // The flag sent is the opposite of the current state. If the account is followed, false is
        // sent and the listener should unfollow; otherwise true asks for a follow.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // 返回true和false来判断是关注还是取消关注
                    mOnItemClickListener.onItemOperateClick(fusionTopFollowBean, !FusionFollowManager.getInstance().isFusionSubscribe(fusionTopFollowBean.getId()));
                }
            }
        });
    }


    public void setSingleCancel(boolean singleCancel) {
    }

    /**
     * 设置关注更多页面的关键字
     */
    public void setSearchKey(String mSearchKey) {
        // Only rows bound after this call use the new key, so the list needs a refresh to apply
        // it.
        this.mSearchKey = mSearchKey;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * isSubscribe in onItemOperateClick is the requested new state, not the current one.
     */
    public interface OnItemClickListener {

        void onItemClick(FusionFollowBean fusionTopFollowBean);

        void onItemOperateClick(FusionFollowBean fusionTopFollowBean, boolean isSubscribe);
    }
}
