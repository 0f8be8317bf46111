/*
 * Drives a two-level title menu in which each first-level row shows its name above a nested list
 * of its second-level items, built with SubMoreChildAdapter. Tapping a first-level title toggles
 * that nested list and reports the row to firstLevelClick. Tapping a second-level title makes it
 * the only selected item in its row, refreshes that row's nested list and reports both positions
 * to secondLevelClick. Expansion and selection are stored as flags on the item objects, so they
 * survive rebinding.
 */
package com.tj.tjfusionsub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjfusionsub.NestedRecyclerView;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.bean.FusionSubMoreTitleResponse;

import java.util.ArrayList;
import java.util.List;

public class SubMoreTitleAdapter extends RecyclerView.Adapter<SubMoreTitleAdapter.SubMoreTitleViewHolder> {
    private List<FusionSubMoreTitleResponse> list = new ArrayList<>();
    private Activity activity;
    private OnItemClickListener onItemClickListener ;
    /**
     * Holds the child adapter from the most recent bind that had second-level items; each such
     * bind overwrites it.
     */
    private SubMoreChildAdapter childAdapter = null ;


    public SubMoreTitleAdapter(Activity activity , OnItemClickListener onItemClickListener){
        this.activity = activity ;
        this.onItemClickListener = onItemClickListener ;
    }


    /**
     * Copies the items into the adapter's own list and redraws every row; _list must not be null.
     */
    public void setDataList(List<FusionSubMoreTitleResponse> _list){
        this.list.clear();
        this.list.addAll(_list) ;
        this.notifyDataSetChanged() ;

    }

    @NonNull
    @Override
    public SubMoreTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tjfusionsub_item_sub_first_title, parent,false);
        return new SubMoreTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubMoreTitleViewHolder subMoreTitleViewHolder, int pos) {
        final int position = pos ;
        final FusionSubMoreTitleResponse data = list.get(position);
        subMoreTitleViewHolder.title.setText(data.getName());
        subMoreTitleViewHolder.title.setBackgroundColor(ContextCompat.getColor(this.activity, data.isSelect() ?  R.color.white :  R.color.tjbase_transparent ));
        // The second-level items are read straight from the bean, so the select flags set below
        // change the same objects that getData exposes.
        final List<FusionSubMoreTitleResponse> _list = data.getMpData();
        if(_list.size() > 0) {

            SubMoreChildAdapter.OnItemClickListener subMoreChildAdapterOnItemClickListener = new SubMoreChildAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Marks only the tapped index as selected: with three items and pos 1 the
                    // flags become false, true, false, and secondLevelClick then receives this
                    // row's position and 1.
                    for (int i = 0 ; i< _list.size() ; i++){
                        if( i == pos) {
                            _list.get(i).setSelect(true);
                        }else{
                            _list.get(i).setSelect(false);
                        }
                    }
                    // refresh the child list of this row, not the last bound one
                    RecyclerView.Adapter<?> rowAdapter = subMoreTitleViewHolder.recyclerView.getAdapter();
                    if (rowAdapter != null) {
                        rowAdapter.notifyDataSetChanged();
                    }
                    onItemClickListener.secondLevelClick(position,pos);
                }
            };

            // A new child adapter and layout manager are attached on every bind, so a recycled row
            // never keeps another row's items.
            childAdapter = new SubMoreChildAdapter(_list, activity,subMoreChildAdapterOnItemClickListener);
            subMoreTitleViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            subMoreTitleViewHolder.recyclerView.setAdapter(childAdapter);
            // Visibility follows the stored expansion flag, which brings back the open or closed
            // state after scrolling.
            subMoreTitleViewHolder.recyclerView.setVisibility(data.isExpend()? View.VISIBLE : View.GONE);

        }else{
            subMoreTitleViewHolder.recyclerView.setVisibility(View.GONE);
        }
        final SubMoreChildAdapter finalChildAdapter = childAdapter;
        subMoreTitleViewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only a closed row that has children; an open row, or one without children,
                // is closed. The flag is written together with the visibility so that a later bind
                // matches what is shown.
                if( (!data.isExpend()) && (_list.size() > 0)){
                    subMoreTitleViewHolder.recyclerView.setVisibility(View.VISIBLE);
                    data.setExpend( _list.size() > 0 );
                }else{
                    subMoreTitleViewHolder.recyclerView.setVisibility(View.GONE);
                    data.setExpend(false);
                }
                if(finalChildAdapter != null) {
                    finalChildAdapter.notifyDataSetChanged();

                }
                onItemClickListener.firstLevelClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live internal list, not a copy, so callers can read or change the flags that the
     * next bind will show.
     */
    public List<FusionSubMoreTitleResponse> getData(){
        return this.list ;
    }

    public static class SubMoreTitleViewHolder extends RecyclerView.ViewHolder {
        NestedRecyclerView recyclerView ;
        TextView title;
        public SubMoreTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.child_title_recycler) ;
            title = itemView.findViewById(R.id.tv_first_title) ;

        }
    }


    public interface OnItemClickListener{

        void firstLevelClick(int firstPostion) ;

        void secondLevelClick(int firstPostion, int SecondPostion) ;
    }

}
