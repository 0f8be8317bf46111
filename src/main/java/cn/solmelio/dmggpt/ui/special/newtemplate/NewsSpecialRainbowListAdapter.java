/*
 * Binds each row by passing the row's RainbowBean from the inherited total list to a
 * BaseRainbowViewHolder, with recycling turned off for every bound holder.
 */
package cn.solmelio.dmggpt.ui.special.newtemplate;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.NewsRainbowListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

public class NewsSpecialRainbowListAdapter extends NewsRainbowListAdapter {
    public NewsSpecialRainbowListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(this.getClass().getSimpleName(), "onBindViewHolder" + position);
        if (holder != null) {
            // With recycling off, RecyclerView keeps this holder out of its reuse pool, so it is
            // never rebound to another position.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder holderRainbow = (BaseRainbowViewHolder) holder;
            holderRainbow.setAdapter(this);
            // The cast assumes every entry of getTotalList is a RainbowBean. Holders of any other
            // type receive no data.
            holderRainbow.setItemData((RainbowBean) getTotalList().get(position));
        }
    }


}
