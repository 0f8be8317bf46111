/*
 * Binds a card of recommended topics: after the base binding, the JSON string in the style card
 * bean is parsed into square topic entries and shown in a horizontal list through a
 * recommended-topic adapter.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.adapter.RecTopicAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjbase.utils.GsonTool;

import java.util.List;

public class RainbowViewHolder304 extends BaseRainbowTextViewHolder{
    private RecyclerView recyclerView;

    public RainbowViewHolder304(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_recomm_topic, parent, false));
    }

    public RainbowViewHolder304(@NonNull View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }

    @Override
    public void setItemData(RainbowBean bean) {
        super.setItemData(bean);
        String reTopicStr = bean.styleCardBean.reTopicList;
        List<SquareTopicBean> reTopicList = GsonTool.fromJsonList(reTopicStr, SquareTopicBean.class);
        // A fresh horizontal layout manager and adapter are installed on each bind, so a recycled
        // holder shows only the current card's topics.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new RecTopicAdapter(itemView.getContext(), reTopicList));
    }
}
