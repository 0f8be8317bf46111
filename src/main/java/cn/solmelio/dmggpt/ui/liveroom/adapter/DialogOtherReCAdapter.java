/*
 * Shows one image per Content from a list set from outside, loading each image URL through the
 * imageLoader and optionsPhoto from ImageLoaderInterface. The caller sets the list with
 * setSend_List and refreshes the adapter itself, because the setter sends no change notice.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

public class DialogOtherReCAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    /**
     * Kept as passed in. A null list makes getItemCount return 0, so onBindViewHolder never reads
     * from it.
     */
    private List<Content> send_List;
    private Context mContext;
    private LayoutInflater inflater;

    public void setSend_List(List<Content> send_List) {
        this.send_List = send_List;
    }

    public DialogOtherReCAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 定义view的样式
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo_url;

        public ViewHolder(View view) {
            super(view);
            photo_url = (ImageView) view.findViewById(R.id.photo_url);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters on the item root are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.dialog_flower_others_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Content content = send_List.get(position);
        // For a null entry no load happens, and the reused view keeps its earlier image.
        if (content != null) {
            imageLoader.displayImage(content.getImgUrl(), viewHolder.photo_url, optionsPhoto);
        }
    }

    @Override
    public int getItemCount() {
        if (send_List == null) {
            return 0;
        }
        return send_List.size();
    }


}
