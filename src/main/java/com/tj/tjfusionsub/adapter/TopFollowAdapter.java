/*
 * Supplies one vlayout section that holds the whole follow list in a single row drawn by
 * TopFollowViewHolder. The row has two modes: update selects the grid with the more-news view, and
 * change2FollowList selects the single horizontal followed list. onBindViewHolder passes the list
 * to the holder method for the current mode. Item clicks and follow operations from the holder are
 * forwarded to the listener set here. Neither data method notifies, so the owner must refresh
 * afterwards.
 */
package com.tj.tjfusionsub.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;

import java.util.ArrayList;
import java.util.List;

public class TopFollowAdapter extends DelegateAdapter.Adapter<TopFollowViewHolder> {

    private Context mContext ;
    private List<FusionFollowBean> mList = new ArrayList<>() ;
    private String columnName ;
    private boolean isShowFusionBtn = true ;
    private OnItemClickListener mOnItemClickListener ;
    private boolean showFollowList = false ;

    public TopFollowAdapter(Context context){
        this.mContext = context ;
    }

    /**
     * Always clears the old items, so a null list leaves the section empty and hidden.
     */
    public void update(String columnName ,List<FusionFollowBean> list){
        showFollowList =  false ;
        mList.clear();
        if(list != null){
            mList.addAll(list) ;
        }
        this.columnName = columnName ;
    }

    public void change2FollowList(String columnName ,List<FusionFollowBean> list){

        // Unlike update, a null list keeps the current items and only switches the mode.
        if(list != null){
            mList.clear();
            mList.addAll(list) ;
        }
        showFollowList =  true ;
        this.columnName = columnName ;
    }

    @Override
    public void onBindViewHolder(@NonNull TopFollowViewHolder holder, int position) {

        if(showFollowList){
            holder.change2FollowList(columnName ,mList);
        }else{
            holder.bindView(columnName , mList);
        }

        holder.setOnItemClickListener(new TopFollowViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(FusionFollowBean topFusionBean) {
                if(mOnItemClickListener != null ){
                    mOnItemClickListener.onItemClick(topFusionBean);
                }
            }

            @Override
            public void onItemOperate(FusionFollowBean topFusionBean, boolean b) {

                if(mOnItemClickListener != null ){
                    mOnItemClickListener.onItemOperate(topFusionBean,b);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row stands for the whole list: five items give a count of 1, and an empty list gives
        // 0, which hides the section.
        return mList.size() == 0 ? 0 : 1 ;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public TopFollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // isShowFusionBtn is read only when a holder is created, so setShowFusionBtn affects only
        // holders made after the call.
        return TopFollowViewHolder.createViewHolder(parent, isShowFusionBtn);
    }

    public void setShowFusionBtn(boolean b ){
        this.isShowFusionBtn = b ;
    }

    public void setOnItemClickListener (OnItemClickListener listener){
        this.mOnItemClickListener = listener ;
    }


    public interface OnItemClickListener{

        void onItemClick(FusionFollowBean bean) ;

        void onItemOperate(FusionFollowBean bean , boolean followed) ;

    }
}
