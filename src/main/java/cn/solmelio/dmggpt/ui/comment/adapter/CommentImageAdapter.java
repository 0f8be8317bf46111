/*
 * BaseAdapter that shows one image per URL string, loading each one with Glide into an inflated
 * comment_image_item view.
 */
package cn.solmelio.dmggpt.ui.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.solmelio.dmggpt.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CommentImageAdapter extends BaseAdapter{
    /**
     * Starts empty so that getCount works before setDatas is called; setDatas replaces this
     * reference with the caller's list.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private Activity activity;

    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public CommentImageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Returns the list size, which is 0 for an empty list.
        return datas.size() > 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call, and the passed convertView is replaced.
        convertView = LayoutInflater.from(activity).inflate(R.layout.comment_image_item, null);
        ImageView imageView = convertView.findViewById(R.id.image);
        Glide.with(activity).load(datas.get(position)).into(imageView);
        return convertView;
    }
}
