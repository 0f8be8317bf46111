/*
 * Lists Content items, picking the row layout from a TemplateStyle. Items are appended with
 * addContents and emptied with clear; neither notifies the view, so the caller refreshes it. View
 * creation picks one of three holder types from the style. Binding then dispatches on the holder's
 * class and passes each holder the item and the Context captured at the first view creation.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.styletype.StyleType;
import cn.solmelio.dmggpt.styletype.TemplateStyle;
import cn.solmelio.dmggpt.ui.viewholder.HomeLiveWidescreenViewListHolder;
import cn.solmelio.dmggpt.ui.viewholder.LiveViewListHolder;
import cn.solmelio.dmggpt.ui.viewholder.NewsViewTempleHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "LiveListAdapter";

    /**
     *模板样式
     */
    private TemplateStyle        templateStyle;


    private List<Content> contents;
    /**
     * Taken from the first parent seen in onCreateViewHolder and used for all later binds.
     */
    private Context       context;

    public LiveListAdapter() {

    }

    /**
     * Creates the backing list on first use, and a null argument adds nothing.
     */
    public void addContents(List<Content> contents) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        if (contents != null) {
            this.contents.addAll(contents);
        }
    }

    /**
     * 设置模板转台
     */
    public void setTemplateStyle(TemplateStyle templateStyle) {
        // A null argument becomes a fresh TemplateStyle, so after this call the field is not null.
        // Whether its style is set depends on TemplateStyle.
        if (templateStyle == null) {
            templateStyle = new TemplateStyle();
        }
        this.templateStyle = templateStyle;
    }

    public void clear() {
        if (this.contents != null) {
            this.contents.clear();
        }
    }


    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater and context are set only once, so later parents reuse the first parent's
        // Context.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        // viewType is ignored. The holder type depends only on the style current at creation time.
        RecyclerView.ViewHolder viewHolder = null;

        //判断模板样式
        if (templateStyle != null && templateStyle.getStyle() != null) {
            //宽屏
            if (StyleType.typeTheme(templateStyle.getStyle())  == 141) {
                viewHolder = new HomeLiveWidescreenViewListHolder(inflater.inflate(R.layout.base_home_live_item_widescreen, null));
            }else  if (StyleType.typeTheme(templateStyle.getStyle())==142){
                // Only this branch inflates against the parent, with attachToRoot false, so the
                // item root keeps its layout parameters. The other two branches inflate with a
                // null root.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            }else {
                viewHolder = new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout, null));

            }
        }else {
            viewHolder = new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout, null));

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder!=null){
            // Every bound holder is marked non-recyclable before its data is set.
            holder.setIsRecyclable(false);
        }


        if (holder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) holder).setData(getItem(position), context);
        } else if (holder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder)holder).setData(context,getItem(position));
        }else if (holder instanceof NewsViewTempleHolder) {

            ((NewsViewTempleHolder)holder).setContext(context);
            ((NewsViewTempleHolder)holder).setData(getItem(position));
        }

    }

    /**
     * Returns null only when nothing was ever added. A position outside a list that exists throws
     * from List.get.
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
