/*
 * RecyclerView adapter over a list of RainbowBean items that draws every row with a
 * RainbowViewHolder2120, whatever the view type. Binding gives the holder both this adapter and
 * the bean at the row's position, so the holder fills its own views from that item.
 */
package cn.solmelio.dmggpt.ui.jingbo.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder2120;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * H5列表适配器
 */

public class H5ListAdapter extends BaseRainbowAdapter {

    private List<RainbowBean> mListData;

    public H5ListAdapter(@Nullable List<RainbowBean> data) {
        // The list is kept by reference, so changes the caller makes to it show here once the
        // adapter is notified.
        this.mListData = data;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new RainbowViewHolder2120(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only holders of the base rainbow type are bound; any other holder is left as created.
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder rainbowHolder = (BaseRainbowViewHolder) holder;
            rainbowHolder.setAdapter(this);
            rainbowHolder.setItemData(mListData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Returns null instead of throwing when the position is at or past the end, e.g. position 3 on
     * a 3-item list.
     */
    public RainbowBean getItem(int position) {
        if (mListData.size() > position) {
            return mListData.get(position);
        }
        return null;
    }

}
