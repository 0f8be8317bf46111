/*
 * ListView-style adapter that shows one image per Content from a list set with setSend_List.
 * Images load through the imageLoader and optionsPhoto of ImageLoaderInterface, and row views are
 * reused through a ViewHolder kept as the view's tag. A null list reports zero rows and null
 * items.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

@Deprecated
public class DialogOthersAdapter extends BaseAdapter implements ImageLoaderInterface {
    private Context mContext;
    private List<Content> send_List;

    public DialogOthersAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setSend_List(List<Content> send_List) {
        this.send_List = send_List;
    }

    @Override
    public int getCount() {
        if (send_List == null) {
            return 0;
        }
        return send_List.size();
    }

    @Override
    public Object getItem(int position) {
        if (send_List == null) {
            return null;
        }
        return send_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // The first use of a row inflates the layout and stores the looked-up ImageView in a
        // ViewHolder set as the view's tag. Recycled rows read that tag back, so it must stay this
        // ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_flower_others_item, null);
            holder.photo_url = (ImageView) view.findViewById(R.id.photo_url);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        Content content = send_List.get(position);

        // Null entries skip loading and leave any image from the reused row.
        if (content != null) {
            imageLoader.displayImage(content.getImgUrl(), holder.photo_url, optionsPhoto);
        }

        return view;
    }

    class ViewHolder {
        public ImageView photo_url;
    }
}
