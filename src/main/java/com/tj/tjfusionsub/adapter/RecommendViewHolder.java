/*
 * Holds one recommend section: a title, a horizontal strip of recommended accounts and two ways
 * into the full account list. bindView builds a FusionSubRecommendListAdapter from the given
 * items, passes on the follow-button and hot-fusion flags, and relays row events to this holder's
 * own OnItemClickListener. Pulling the strip past its end or tapping the more text opens the
 * more-accounts screen through TJFusionSubProviderImplWrap. The flags must be set before bindView,
 * because the adapter copies them when it is created.
 */
package com.tj.tjfusionsub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.view.horizontalover.HorizontalOverScrollView;
import com.tj.tjfusionsub.view.horizontalover.VerticalTextView;

import java.util.List;

public class RecommendViewHolder extends RecyclerView.ViewHolder {

    private TextView tvName;
    private TextView tvMore;
    private ImageView imgNameIcon;
    private RecyclerView recyclerView;
    private Context context;
    private FusionSubRecommendListAdapter adapter;
    private HorizontalOverScrollView horizontalOverScrollView;
    private OnItemClickListener mOnItemClickListener;
    private boolean isHotFusion = false;
    private VerticalTextView mVerticalTextView;
    private boolean isShowFollowBtn = true;

    public RecommendViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        recyclerView = itemView.findViewById(R.id.recyclerView);
        tvName = itemView.findViewById(R.id.fusion_column_name);
        imgNameIcon = itemView.findViewById(R.id.icon);
        // The background is taken from SkinWrapper, so it matches the current skin.
        imgNameIcon.setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjfusion_line_shape_h));
        horizontalOverScrollView = itemView.findViewById(R.id.horizontal_over_scroll_view);
        mVerticalTextView = itemView.findViewById(R.id.tv_morev);
        tvMore = itemView.findViewById(R.id.tv_more);

    }

    /**
     * Inflates the section row against the parent without attaching it, and stores the
     * follow-button flag before any bind.
     */
    public static RecommendViewHolder createViewHolder(ViewGroup parent, boolean isShowFollowBtn) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjfusionsub_recommend_sub_list_layout,
                parent, false);
        RecommendViewHolder recommendViewHolder = new RecommendViewHolder(itemView, parent.getContext());
        recommendViewHolder.setShowFollowBtn(isShowFollowBtn);
        return recommendViewHolder;
    }


    /**
     * Takes effect at the next bindView, when a new adapter copies it.
     */
    public void setHotFusion(boolean hotFusion) {
        isHotFusion = hotFusion;
    }

    public void bindView(String name, List<FusionFollowBean> lists) {
        tvName.setText(name);

        // Every bind sets a new horizontal layout manager, replacing any earlier one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With a null or empty list no adapter is created. The strip then keeps whatever adapter
        // an earlier bind attached, and the adapter field still points to it.
        if (lists != null && !lists.isEmpty()) {
            adapter = new FusionSubRecommendListAdapter(context, lists);
            adapter.setHadViewSub(isShowFollowBtn);
            adapter.setHotFusion(isHotFusion);
            // Row events are forwarded unchanged; if no listener has been set on this holder, they
            // are dropped.
            adapter.setOnItemClickListener(new FusionSubRecommendListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(FusionFollowBean data) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data);
                    }
                }

                @Override
                public void onItemOperate(FusionFollowBean data, boolean isDelete) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemOperate(data, isDelete);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            mVerticalTextView.setText("全部融合号");
        }
        // The release listener reads isShowFollowBtn when it fires, so a later setShowFollowBtn
        // changes what it passes on. The more text always passes false.
        horizontalOverScrollView.setOnReleaseListener(new HorizontalOverScrollView.OnReleaseListener() {
            @Override
            public void onRelease() {
                TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(context, isShowFollowBtn);
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(context, false);
            }
        });
    }

    /**
     * Redraws the strip after subscription changes, because rows read FusionFollowManager only
     * while binding. Before the first non-empty bind it does nothing.
     */
    public void updateFusionList(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Affects only adapters created by later bindView calls and the release listener. An adapter
     * that is already attached keeps the flag it copied.
     */
    public void setShowFollowBtn(boolean showFollowBtn) {
        isShowFollowBtn = showFollowBtn;
    }

    public interface OnItemClickListener {
        void onItemClick(FusionFollowBean data);

        void onItemOperate(FusionFollowBean data, boolean isDelete);
    }
}
