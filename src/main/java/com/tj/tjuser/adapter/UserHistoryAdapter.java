/*
 * Binds the user's browsing history into a multi-type list of news, gallery and video rows and
 * reports taps to a listener. As in the collection list, convert shifts each row in edit mode and
 * keeps the delete icon in step with the bean's select state. Here, however, a tap on the whole
 * row always opens the item, while a tap on the delete icon toggles selection in edit mode.
 * Gallery image URLs arrive as one comma-separated string, which the gallery holder splits into up
 * to three images.
 */
package com.tj.tjuser.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.MyHistoryOnItemClick;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 浏览历史列表适配器
 */
public class UserHistoryAdapter extends BaseMultiItemQuickAdapter<UserHistory, BaseViewHolder> {
    /**
     * Both click handlers skip their work while this is null.
     */
    private MyHistoryOnItemClick listener;

    public UserHistoryAdapter(List<UserHistory> beans,MyHistoryOnItemClick clickListener) {
        super(beans);
        listener =clickListener;
        // Only news, gallery and video are registered, and convert fills row content only for
        // these three types.
        addItemType(TypeContent.NEWS.value(), R.layout.tjuser_item_usernews_collect);
        addItemType(TypeContent.GALLERY.value(), R.layout.tjuser_item_usegall_collect);
        addItemType(TypeContent.VIDEO.value(), R.layout.tjuser_item_usevideo_collect);
    }

    /**
     * 是否可编辑
     */
    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Each bind installs new listeners on the row and on the delete icon, replacing those left
     * from the row's previous item.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, UserHistory collectEty) {
        baseViewHolder.itemView.setTag(collectEty);
        // The row tap does not check isEditable, so it opens the item even in edit mode; selection
        // changes only through the delete icon.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    UserHistory myCollectEty = (UserHistory) view.getTag();
                    listener.onItemClick(myCollectEty);
                }
            }
        });
        ImageView tvDelete = (ImageView) baseViewHolder.getView(R.id.delete_ornot_history);
        if (isEditable) {
            baseViewHolder.getView(R.id.tr_content).setTranslationX(150);
        } else {
            baseViewHolder.getView(R.id.tr_content).setTranslationX(0);
        }
        // Each bean bound outside edit mode is unselected, so selections do not survive leaving
        // edit mode for any row that gets rebound.
        if(!isEditable){
            collectEty.setSelectState(false);
        }
        tvDelete.setSelected(collectEty.isSelectState());
        tvDelete.setTag(collectEty);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener sees the bean before the toggle; the new state comes from the
                    // icon's current selected flag, and notifyItemChanged rebinds the row to
                    // redraw it.
                    if(isEditable){
                        listener.onItemDeleteClick(collectEty);
                        collectEty.setSelectState(!tvDelete.isSelected());
                        notifyItemChanged(baseViewHolder.getAdapterPosition());
                    }else{
                        listener.onItemClick(collectEty);
                    }
                }
            }
        });
        int contenttype = collectEty.getContenttype();
        if (contenttype == TypeContent.NEWS.value()) {//新闻数据
            new MyViewHolder(baseViewHolder.itemView).setData(collectEty);
        } else if (TypeContent.GALLERY.value() == contenttype){
            new GallaryViewHolder(baseViewHolder.itemView).setData(collectEty);
        } else if (TypeContent.VIDEO.value() == contenttype){
            new VideoViewHolder(baseViewHolder.itemView).setData(collectEty);
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView item_newshistory_pic;
        private TextView item_newshistory_title;
        private TextView item_newshistorytime;
        private RelativeLayout item_newshistory_pic_rl;
        private TextView item_source;

        public MyViewHolder(View convertView) {
            super(convertView);
            item_newshistory_pic = convertView.findViewById(R.id.item_newshistory_pic);
            item_newshistory_title = convertView.findViewById(R.id.item_newshistory_title);
            item_newshistorytime = convertView.findViewById(R.id.item_newshistorytime);
            item_newshistory_pic_rl = convertView.findViewById(R.id.item_newshistory_pic_rl);
            item_source = convertView.findViewById(R.id.item_source);
        }


        /**
         * Shows the single image, hiding its container when the URL is empty, then writes the
         * content name and publish time.
         */
        public void setData(UserHistory collectEty) {
            GlideUtils.loaderRoundImage(collectEty.getImgurl(), item_newshistory_pic, 3);
            item_newshistory_pic_rl.setVisibility(TextUtils.isEmpty(collectEty.getImgurl()) ? View.GONE : View.VISIBLE);
            item_newshistory_title.setText(collectEty.getContentname());
            item_newshistorytime.setText(collectEty.getPublishTime());
        }

    }

    class GallaryViewHolder extends RecyclerView.ViewHolder {

        private TextView item_newshistory_title;
        private TextView item_newshistorytime;
        private LinearLayout item_newshistory_pic_rl;
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private TextView item_source;

        public GallaryViewHolder(View convertView) {
            super(convertView);
            item_newshistory_title = convertView.findViewById(R.id.item_newshistory_title);
            item_newshistorytime = convertView.findViewById(R.id.item_newshistorytime);
            item_newshistory_pic_rl = convertView.findViewById(R.id.item_newshistory_pic_rl);
            pic1 = convertView.findViewById(R.id.item_pic1);
            pic2 = convertView.findViewById(R.id.item_pic2);
            pic3 = convertView.findViewById(R.id.item_pic3);
            item_source = convertView.findViewById(R.id.item_source);
        }

        /**
         * An empty URL string hides the whole strip. Otherwise the string is split on commas and
         * the first three parts fill the slots. Because String.split drops trailing empty parts,
         * "a.jpg,b.jpg," gives two parts and pic3 is cleared, while "a.jpg,,c.jpg" gives three
         * parts with an empty middle, so pic2 is cleared.
         */
        public void setData(UserHistory collectEty) {
            if (!TextUtils.isEmpty(collectEty.getImgurl())) {
                item_newshistory_pic_rl.setVisibility(View.VISIBLE);
                String urls[] = collectEty.getImgurl().split(",");
                if (urls.length > 0 && !TextUtils.isEmpty(urls[0])) {
                    GlideUtils.loaderRoundImage(urls[0], pic1, 3);
                } else {
                    GlideUtils.loaderRoundImage("", pic1, 3);
                }
                if (urls.length > 1 && !TextUtils.isEmpty(urls[1])) {
                    GlideUtils.loaderRoundImage(urls[1], pic2, 3);
                } else {
                    GlideUtils.loaderRoundImage("", pic2, 3);
                }
                if (urls.length > 2 && !TextUtils.isEmpty(urls[2])) {
                    GlideUtils.loaderRoundImage(urls[2], pic3, 3);
                } else {
                    GlideUtils.loaderRoundImage("", pic3, 3);
                }
            } else {
                item_newshistory_pic_rl.setVisibility(View.GONE);
            }

            item_newshistory_title.setText(collectEty.getContentname());
            item_newshistorytime.setText(collectEty.getPublishTime());

        }

    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        private TextView item_newshistory_title;
        private TextView item_newshistorytime;
        private ImageView item_uservideo_history_thumb;
        private TextView item_source;
        private ImageView img_play;

        public VideoViewHolder(View convertView) {
            super(convertView);
            item_newshistory_title = convertView.findViewById(R.id.item_newshistory_title);
            item_newshistorytime = convertView.findViewById(R.id.item_newshistorytime);
            item_uservideo_history_thumb = convertView.findViewById(R.id.item_uservideo_history_thumb);
            item_source = convertView.findViewById(R.id.item_source);
            img_play = convertView.findViewById(R.id.img_play);
        }

        /**
         * Loads the thumbnail from the same image URL field and sets the title and publish time.
         */
        public void setData(UserHistory collectEty) {
            GlideUtils.loaderRoundImage(collectEty.getImgurl(), item_uservideo_history_thumb, 3);
            item_newshistory_title.setText(collectEty.getContentname());
            item_newshistorytime.setText(collectEty.getPublishTime());
            // The play icon is hidden when the content type is 4 and shown otherwise.
            img_play.setVisibility(collectEty.getContenttype() == 4 ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Read while binding and, at tap time, by the delete icon handler.
     */
    private boolean isEditable = false;

    /**
     * Exposed through isEditable(); rebinds every row so offsets and selection follow the new
     * mode.
     */
    public void setEditable(boolean editable) {
        this.isEditable = editable;
        notifyDataSetChanged();
    }
}
