/*
 * RecyclerView adapter over a growing list of Content. Rows are inflated from gallery_list_item
 * and filled by ImageGalleryRelativeLeftViewHolder.setData. Callers append with addContents and
 * empty with clear; neither notifies the view, so the caller must.
 */
package cn.solmelio.dmggpt.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.viewholder.ImageGalleryRelativeLeftViewHolder;

import com.tj.tjbase.bean.ColumnTemplateStyleData;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery rows: title, three preview images, image and comment counts and a share button.
 */
public class GalleryListAdapter extends RecyclerView.Adapter<ImageGalleryRelativeLeftViewHolder> {

    private Context context;
    /**
     * Created up front, so getItemCount and getItem work before anything is added.
     */
    private List<Content> contents = new ArrayList<>();
    private ColumnTemplateStyleData templateStyle;

    public GalleryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stored; the style is not read anywhere else in this adapter.
     */
    public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
        this.templateStyle = templateStyle;
    }

    /**
     * A null list adds nothing.
     */
    public void addContents(List<Content> list) {
        // Adds to the current items instead of replacing them. For example, pages of 10 and 5 give
        // 15 rows.
        if (list != null) {
            contents.addAll(list);
        }
    }

    public void clear() {
        contents.clear();
    }

    public Content getItem(int position) {
        // Gives null instead of throwing for a position that is out of range, such as one from a
        // stale click.
        return position >= 0 && position < contents.size() ? contents.get(position) : null;
    }

    @Override
    public ImageGalleryRelativeLeftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageGalleryRelativeLeftViewHolder(LayoutInflater.from(context).inflate(R.layout.gallery_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageGalleryRelativeLeftViewHolder holder, int position) {
        // No bounds check is needed here, because RecyclerView binds only positions below
        // getItemCount.
        holder.setData(contents.get(position), context);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
