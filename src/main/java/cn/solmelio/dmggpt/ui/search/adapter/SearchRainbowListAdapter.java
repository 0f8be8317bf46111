/*
 * A RecyclerView adapter for rainbow-style content rows, built on BaseRainbowAdapter. Content is
 * appended through addContents or add and emptied with clear; none of them notifies the view. Each
 * position gets its own view type, so onCreateViewHolder can look up that row's bean and ask
 * RainbowContentTypeFactory for the matching holder. Binding hands each BaseRainbowViewHolder this
 * adapter, the video helpers from the base class and the row's data.
 */
package cn.solmelio.dmggpt.ui.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRainbowListAdapter extends BaseRainbowAdapter
{
    public static final String TAG = "SearchRainbowListAdapter";
    private List<RainbowBean> list;
    private Context context;

    public SearchRainbowListAdapter(Context context) {
        this.context = context;
    }
    /**
     * The list is created on first use; a null argument adds nothing, and items are appended after
     * the existing ones.
     */
    public void addContents(List<RainbowBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if(list != null) {
            this.list.addAll(list);
        }
    }
    public void clear() {
        if (this.list != null) {
            this.list.clear();
        }
    }

    public void add(RainbowBean rowEntity) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.add(rowEntity);
    }

    // The view type is the item position (see getItemViewType)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The factory chooses the holder from the bean's content type and item type, so the list
        // must already hold an item at this position.
        return RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(), list.get(viewType).getItemType());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Each holder is marked as not recyclable.
        if (holder != null) {
            holder.setIsRecyclable(false);
        }
        // Holders that are not BaseRainbowViewHolder are left unbound.
        if (holder instanceof BaseRainbowViewHolder)
        {
            BaseRainbowViewHolder viewHolder = (BaseRainbowViewHolder) holder;
            viewHolder.setAdapter(this);
            viewHolder.setSmallVideoHelper(getSmallVideoHelper());
            viewHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            viewHolder.setItemData(list.get(position));
        }
    }

    /**
     * Returns null while no content has been added; otherwise the index must be within the list.
     */
    public Object getItem(int i) {
        if (list != null) {
            return list.get(i);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Returns the adapter's own list, null before the first add, so changes made through it affect
     * what the adapter shows.
     */
    public List<RainbowBean> getList() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row a distinct type, which
        // onCreateViewHolder relies on to find the row's bean.
        return position;
    }
}
