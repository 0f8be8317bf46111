/*
 * Backs a list of Category rows, showing each row's name and commodity count and highlighting one
 * selected row in the theme color. The adapter owns its own list: updataAdapter replaces the
 * contents and clears the selection, setData only appends, and setSelectItem records which index
 * getView highlights on the next pass.
 */
package com.tj.integralshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.integralshop.R;
import com.tj.integralshop.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterSon extends BaseAdapter {

    private List<Category> categories = new ArrayList<>();
    private Context context;
    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted.
     */
    private int selectItem = -1;

    public MyAdapterSon(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        if (null != categories && categories.size() > 0) {
            return categories.size();
        } else {
            return 0;
        }
    }

    @Override
    public Category getItem(int position) {
        if (null != categories && categories.size() > 0) {
            return categories.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Clears rows and selection before appending, so the list ends up equal to the given list; a
     * null list leaves it empty.
     */
    public void updataAdapter(List<Category> list) {
        categories.clear();
        selectItem = -1;
        setData(list);
        notifyDataSetChanged();
    }
    /**
     * Appends without notifying, so when called alone the view only sees the new rows at its next
     * refresh.
     */
    public void setData(List<Category> items) {
        if (null != items) {
            categories.addAll(items);
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Reuses a recycled row and its cached Holder, so inflation and view lookups happen once
        // per row view.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_category_second_list, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (categories.size() > 0) {

            holder.name.setText(categories.get(position).getName());
            // Both branches set a color because a recycled row may still carry the highlight from
            // another position.
            if (position == selectItem) {

                holder.name.setTextColor(context.getResources().getColor(R.color.color_theme));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.count.setText(categories.get(position).getCommodityCount() + "" );
        }
        return convertView;
    }
    /**
     * Only stores the index; the highlight appears when rows are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectedIndex) {
        selectItem = selectedIndex;
    }

    class Holder {
        TextView name, count;
    }
}
