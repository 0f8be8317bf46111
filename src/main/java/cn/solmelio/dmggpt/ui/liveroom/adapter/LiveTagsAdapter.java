/*
 * ListView-style adapter that shows one row per Content title and highlights one row. The
 * highlighted index is kept in selectedPositon and compared with each position as rows are built.
 * After setSelectedPositon, the list must be redrawn for the change to show. Row views are reused
 * through a ViewHolder kept as the view's tag.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import java.util.List;

public class LiveTagsAdapter extends BaseAdapter {
    private List<Content> list;
    /**
     * Starts at 0, so the first row is highlighted by default. An index outside the list
     * highlights no row.
     */
    private int           selectedPositon = 0;
    private Resources     resources;

    public void setList(List<Content> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getCount returns 0 for a null list, so this line runs only once a list is set.
        Content content = list.get(position);

        // Fetched again from the parent's Context on every call.
        this.resources = parent.getContext().getResources();
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tags_item, null);
            holder.tag_name = (TextView) convertView.findViewById(R.id.tag_name);
            holder.tag_img = (ImageView) convertView.findViewById(R.id.tag_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (content != null) {
            holder.tag_name.setText(content.getTitle());
            // The selected state is set on each bind of a non-null item, so a reused row loses an
            // old highlight. For example, selectedPositon 2 selects only the third row.
            holder.tag_name.setSelected(selectedPositon == position);
        }
        return convertView;
    }

    public void setSelectedPositon(int selectedPositon) {
        this.selectedPositon = selectedPositon;
    }

    public class ViewHolder {
        public TextView  tag_name;
        public ImageView tag_img;
    }

}
