/*
 * Draws a followed-accounts block made of a column title, a horizontal RecyclerView filled by
 * FusionSubFollowHListAdapter, a more-news view and a tap target that opens the more-subscriptions
 * screen. bindView sets up a two-row horizontal grid with the more-news view shown.
 * change2FollowList sets up a single horizontal row with it hidden. Both create a new inner
 * adapter and route its item and follow callbacks to this holder's listener. The
 * show-follow-button and hot flags are copied into the inner adapter when it is created, so they
 * must be set before binding.
 */
package com.tj.tjfusionsub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjfusionsub.R;

import java.util.List;

public class TopFollowViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView ;
    private FusionSubFollowHListAdapter adapter ;
    private TextView tvName ;
    private JTextView mVerticalTextView ;
    private JTextView jtv_more_news ;
    private Context context ;
    /**
     * Copied into each new inner adapter; changing it later does not reach the adapter already
     * attached until the next bind.
     */
    private boolean isHotFusion = false ;
    private OnItemClickListener mOnItemClickListener ;
    /**
     * Passed to setHadViewSub of the grid adapter and to the more-subscriptions launch;
     * change2FollowList passes false regardless.
     */
    private boolean isShowFollowBtn =  true ;

    public TopFollowViewHolder(@NonNull View itemView , Context c) {
        super(itemView);
        this.context = c ;
        recyclerView = itemView.findViewById(R.id.recyclerView) ;
        tvName = itemView.findViewById(R.id.fusion_column_name) ;
        jtv_more_news = itemView.findViewById(R.id.jtv_more_news) ;
        mVerticalTextView = itemView.findViewById(R.id.tv_more) ;
        mVerticalTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //更多关注也的跳转
                TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(context, isShowFollowBtn) ;
            }
        });
    }


    public static TopFollowViewHolder createViewHolder(ViewGroup parent , boolean isShowFusionBtn){
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext()) ;
        View itemView = layoutInflater.inflate(R.layout.tjfusionsub_follow_top_list_layout,parent, false) ;
        TopFollowViewHolder holder = new TopFollowViewHolder(itemView, parent.getContext()) ;
        // Set after construction; this still reaches the click handler above, because that handler
        // reads the field only when tapped.
        holder.setShowFollowBtn(isShowFusionBtn);
        return holder ;
    }


    public void setHotFusion(boolean isHot){
        this.isHotFusion = isHot ;
    }

    public void bindView(String columnName , List<FusionFollowBean> list){
        tvName.setText(columnName);
        jtv_more_news.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager ;
        // With horizontal orientation, span count 2 means two rows filled column by column: items
        // 0 and 1 sit in the first column and item 2 starts the second.
        gridLayoutManager = new GridLayoutManager(context, 2,
                RecyclerView.HORIZONTAL, false) ;
        recyclerView.setLayoutManager(gridLayoutManager);
        // On a null or empty list the header and layout manager are still updated, but no new
        // inner adapter is created, so any adapter attached earlier stays.
        if (list == null || list.isEmpty()) {
            return;
        }

        // The third argument is false here and true in change2FollowList; that, the setHadViewSub
        // value and the layout manager are the differences between the two modes.
        adapter = new FusionSubFollowHListAdapter(context, list,false);
        adapter.setHadViewSub(isShowFollowBtn);
        adapter.setHotFusion(isHotFusion);
        adapter.setOnItemClickListener(new FusionSubFollowHListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FusionFollowBean bean) {

                // The holder's listener is looked up when the event happens, so the callbacks
                // reach the listener the outer adapter sets on every bind.
                if(mOnItemClickListener != null ){
                    mOnItemClickListener.onItemClick(bean);
                }

            }

            @Override
            public void onItemOperate(FusionFollowBean item, boolean isFollow) {
                if(mOnItemClickListener != null ){
                    mOnItemClickListener.onItemOperate(item,isFollow);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Redraws the current inner adapter without rebuilding it; does nothing before the first bind
     * with a non-empty list.
     */
    public void updateFusionList(){

        if(adapter != null ) {
            adapter.notifyDataSetChanged();
        }
    }


    public void setShowFollowBtn(boolean b){
        this.isShowFollowBtn = b ;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener ;
    }

    public void change2FollowList(String columnName , List<FusionFollowBean> list){
        tvName.setText(columnName);
        jtv_more_news.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager ;
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL , false) ;
        recyclerView.setLayoutManager(linearLayoutManager);
        if (list == null || list.isEmpty()) {
            return;
        }

        adapter = new FusionSubFollowHListAdapter(context, list,true);
        // The followed list always gets false, whatever isShowFollowBtn holds.
        adapter.setHadViewSub(false);
        adapter.setHotFusion(isHotFusion);
        adapter.setOnItemClickListener(new FusionSubFollowHListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FusionFollowBean bean) {

                if(mOnItemClickListener != null ){
                    mOnItemClickListener.onItemClick(bean);
                }

            }

            @Override
            public void onItemOperate(FusionFollowBean item, boolean isFollow) {
                if(mOnItemClickListener != null ){
                    mOnItemClickListener.onItemOperate(item,isFollow);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface OnItemClickListener {

        void onItemClick(FusionFollowBean bean) ;

        void onItemOperate(FusionFollowBean bean , boolean followed) ;

    }
}
