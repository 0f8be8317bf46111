/*
 * Shows a list of rainbow cards. Each card's view type and holder come from
 * RainbowContentTypeFactory, keyed by the card's content type and item type. Before a holder gets
 * its data, it is given this adapter and the shared small-video helpers from BaseRainbowAdapter.
 */
package cn.solmelio.dmggpt.ui.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.List;

/**
 * The home page as rainbow cards: each item gets the holder its content and item type select, and
 * the list's small-video helper.
 */
public class HomeRainbowAdapter extends BaseRainbowAdapter {

    private List<RainbowBean> dataList;

    /**
     * Stores the reference only and does not notify; the caller refreshes the adapter afterwards.
     */
    public void setDataList(List<RainbowBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        RainbowBean bean = dataList.get(position);
        // The type returned here is passed straight back to the factory in onCreateViewHolder, so
        // both calls rely on the same mapping.
        return RainbowContentTypeFactory.getViewItemType(bean.getTypeContent(), bean.getItemType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RainbowContentTypeFactory.getViewHolderByViewType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder viewHolder = (BaseRainbowViewHolder) holder;
            // The adapter and the video helpers are set before setItemData, so the holder already
            // has them when it binds the card.
            viewHolder.setAdapter(this);
            viewHolder.setSmallVideoHelper(getSmallVideoHelper());
            viewHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            viewHolder.setItemData(dataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which is the state before setDataList is called.
        return dataList == null ? 0 : dataList.size();
    }
}
