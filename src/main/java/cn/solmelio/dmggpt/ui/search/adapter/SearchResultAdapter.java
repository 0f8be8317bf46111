/*
 * RecyclerView adapter over Content items that accumulates results. setContents appends and
 * clearList empties, and neither one notifies, so the caller must. Every row uses one layout and
 * SearchViewHolder. The view type comes from each item's content type, but onCreateViewHolder does
 * not use it.
 */
package cn.solmelio.dmggpt.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.viewholder.SearchViewHolder;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {


    private List<Content> contents;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The list is created on first use. Each call appends to what is already there instead of
     * replacing it.
     */
    public void setContents(List<Content> contents) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        this.contents.addAll(contents);
    }

    /**
     * Only empties the list. The list object stays, so later appends reuse it.
     */
    public void clearList() {
        if (this.contents != null && this.contents.size() > 0) {
            this.contents.clear();
        }

    }

    public int size() {
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }

    public SearchResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {
        // There is no null check here. RecyclerView asks only for positions below getItemCount,
        // which is 0 while the list is null.
        return contents.get(position).getTypeContent().value();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.item_search_result_layout, parent, false);
        return new SearchViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            ((SearchViewHolder) holder).setData(getItem(position));
        }
    }

    /**
     * Returns null while no contents have been set. In that state onBindViewHolder is never
     * reached, because the count is 0.
     */
    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

}
