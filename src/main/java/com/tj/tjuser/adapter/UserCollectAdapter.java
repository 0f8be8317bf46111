/*
 * Binds a user's collected items into a multi-type RecyclerView list, and sends each tap either to
 * opening the item or to toggling it for deletion. The constructor maps content types to row
 * layouts. convert applies the shared edit-mode state to each row, then hands the row view to an
 * inner holder, chosen by content type, that fills title, time, source and images. The isEditable
 * flag changes only through setEditable and is read both while binding and when a row is clicked.
 * Each bean's select state is reset whenever its row is bound outside edit mode.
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
import com.tj.tjbase.bean.UserCollectBean;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.MyCollectOnItemClick;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 我的收藏列表适配器
 */
public class UserCollectAdapter extends BaseMultiItemQuickAdapter<UserCollectBean, BaseViewHolder> {
    /**
     * Receives both open taps and delete-selection taps; while it is null, row clicks do nothing.
     */
    private MyCollectOnItemClick listener;

    public UserCollectAdapter(List<UserCollectBean> beans, MyCollectOnItemClick clickListener) {
        super(beans);
        listener = clickListener;
        // Live-room and video items share the video row layout, and convert likewise binds both
        // with VideoViewHolder; any content type without its own branch in convert is bound with
        // MyViewHolder.
        addItemType(TypeContent.LIVEROOM.value(), R.layout.tjuser_item_usevideo_collect);
        addItemType(TypeContent.NEWS.value(), R.layout.tjuser_item_usernews_collect);
        addItemType(TypeContent.EXPLICIKLINK.value(), R.layout.tjuser_item_useweb_collect);
        addItemType(TypeContent.GALLERY.value(), R.layout.tjuser_item_usegall_collect);
        addItemType(TypeContent.VIDEO.value(), R.layout.tjuser_item_usevideo_collect);
    }

    /**
     * Runs on every row bind, including the rebinds triggered by setEditable and by the click
     * handler's notifyItemChanged. It applies edit mode first, then installs a new click listener,
     * then fills the row content.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, UserCollectBean userCollectBean) {
        ImageView tvDelete = (ImageView) baseViewHolder.itemView.findViewById(R.id.delete_ornot_history);
        // In edit mode the content container is shifted 150 pixels to the right; outside it the
        // offset returns to 0, so a recycled row never keeps an old offset.
        if (isEditable) {
            baseViewHolder.getView(R.id.tr_content).setTranslationX(150);
        } else {
            baseViewHolder.getView(R.id.tr_content).setTranslationX(0);
        }
        // Leaving edit mode clears each bean's selection as its row is rebound; beans whose rows
        // are not bound keep their state until they are.
        if (!isEditable) {
            userCollectBean.setSelectState(false);
        }
        // The delete icon's selected flag mirrors the bean, and the click handler reads it back to
        // compute the toggle.
        tvDelete.setSelected(userCollectBean.isSelectState());
        // The tag lets the non-edit branch recover the bean from the clicked view.
        baseViewHolder.itemView.setTag(userCollectBean);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // isEditable is read when the tap happens, not when the row was bound, so a
                    // row bound before setEditable still follows the current mode.
                    if (isEditable) {
                        // The listener is told before the toggle, so it sees the old select state:
                        // an unselected bean is reported, then marked selected, and
                        // notifyItemChanged rebinds the row so the icon shows the new state.
                        listener.onItemDeleteClick(userCollectBean);
                        userCollectBean.setSelectState(!tvDelete.isSelected());
                        notifyItemChanged(baseViewHolder.getAdapterPosition());
                    } else {
                        UserCollectBean myCollectEty = (UserCollectBean) view.getTag();
                        listener.onItemClick(myCollectEty);
                    }
                }
            }
        });
        // The holders below are created on each bind only to look up views in the already inflated
        // row and write data into them; they are never attached to RecyclerView.
        int contenttype = userCollectBean.getContentType();
        if (contenttype == TypeContent.EXPLICIKLINK.value()) {//外链
            new UserCollectAdapter.WebViewHolder(baseViewHolder.itemView).setData(userCollectBean);

        } else if (contenttype == TypeContent.GALLERY.value()) {//图集
            new UserCollectAdapter.GallaryViewHolder(baseViewHolder.itemView).setData(userCollectBean);

        } else if (contenttype == TypeContent.VIDEO.value()) {//视频
            new UserCollectAdapter.VideoViewHolder(baseViewHolder.itemView).setData(userCollectBean);

        } else if (contenttype == TypeContent.LIVEROOM.value()) {//直播视频
            new UserCollectAdapter.VideoViewHolder(baseViewHolder.itemView).setData(userCollectBean);

        } else {
            new UserCollectAdapter.MyViewHolder(baseViewHolder.itemView).setData(userCollectBean);
        }
    }


    /**
     * Binds a news-style row: one rounded image, whose container is hidden when the picture URL is
     * empty, plus title, publish time and source.
     */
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

        public void setData(UserCollectBean userCollectEty) {
            GlideUtils.loaderRoundImage(userCollectEty.getPicUrl(), item_newshistory_pic, 3);
            item_newshistory_pic_rl.setVisibility(TextUtils.isEmpty(userCollectEty.getPicUrl()) ? View.GONE : View.VISIBLE);
            item_newshistory_title.setText(userCollectEty.getTitle());
            item_newshistorytime.setText(userCollectEty.getPublishTime());
            item_source.setText(userCollectEty.getSource());
            // Hiding an empty source removes that line instead of leaving a blank one.
            item_source.setVisibility(TextUtils.isEmpty(userCollectEty.getSource()) ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Binds a gallery row with up to three images, taken in order from the bean's image list;
     * images after the third are not shown.
     */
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

        public void setData(UserCollectBean userCollectEty) {
            List<String> imgs = userCollectEty.getImages();
            // The image strip is shown only for a non-null, non-empty list. Each of the three
            // slots is cleared when it has no URL.
            item_newshistory_pic_rl.setVisibility(imgs != null && !imgs.isEmpty() ? View.VISIBLE : View.GONE);
            // For example, a list of two URLs loads pic1 and pic2 and passes an empty string for
            // pic3.
            if (imgs != null && !imgs.isEmpty() && !TextUtils.isEmpty(imgs.get(0))) {
                GlideUtils.loaderRoundImage(imgs.get(0), pic1, 3);
            } else {
                GlideUtils.loaderRoundImage("", pic1, 3);
            }
            if (imgs != null && imgs.size() > 1 && !TextUtils.isEmpty(imgs.get(1))) {
                GlideUtils.loaderRoundImage(imgs.get(1), pic2, 3);
            } else {
                GlideUtils.loaderRoundImage("", pic2, 3);
            }
            if (imgs != null && imgs.size() > 2 && !TextUtils.isEmpty(imgs.get(2))) {
                GlideUtils.loaderRoundImage(imgs.get(2), pic3, 3);
            } else {
                GlideUtils.loaderRoundImage("", pic3, 3);
            }

            item_newshistory_title.setText(userCollectEty.getTitle());
            item_newshistorytime.setText(userCollectEty.getPublishTime());

            item_source.setText(userCollectEty.getSource());
            item_source.setVisibility(TextUtils.isEmpty(userCollectEty.getSource()) ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Binds rows for both video and live-room items with a thumbnail, title, time and source.
     */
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

        public void setData(UserCollectBean userCollectEty) {
            GlideUtils.loaderRoundImage(userCollectEty.getPicUrl(), item_uservideo_history_thumb, 3);

            item_newshistory_title.setText(userCollectEty.getTitle());
            item_newshistorytime.setText(userCollectEty.getPublishTime());
            item_source.setText(userCollectEty.getSource());
            // The play icon is hidden when the content type is 4 and shown for every other type
            // bound here.
            img_play.setVisibility(userCollectEty.getContentType() == 4 ? View.GONE : View.VISIBLE);
            item_source.setVisibility(TextUtils.isEmpty(userCollectEty.getSource()) ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Binds an external-link row, which has text only: title, publish time and source.
     */
    class WebViewHolder extends RecyclerView.ViewHolder {

        private TextView item_newshistory_title;
        private TextView item_newshistorytime;
        private TextView item_source;

        public WebViewHolder(View convertView) {
            super(convertView);
            item_newshistory_title = convertView.findViewById(R.id.item_newshistory_title);
            item_newshistorytime = convertView.findViewById(R.id.item_newshistorytime);
            item_source = convertView.findViewById(R.id.item_source);
        }


        public void setData(UserCollectBean collectEty) {
            item_newshistory_title.setText(collectEty.getTitle());
            item_newshistorytime.setText(collectEty.getPublishTime());
            item_source.setText(collectEty.getSource());
            item_source.setVisibility(TextUtils.isEmpty(collectEty.getSource()) ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Shared by every bind and every click handler; it starts false, so the list opens outside
     * edit mode.
     */
    private boolean isEditable = false;

    /**
     * Rebinds the whole list so each visible row picks up the new offset and, when edit mode turns
     * off, drops its selection.
     */
    public void setEditable(boolean editable) {
        this.isEditable = editable;
        notifyDataSetChanged();
    }
}
