/*
 * RecyclerView adapter for short videos that shows each video's title, author nickname, avatar,
 * and a rounded cover over a blurred copy, with a selection edit mode. In edit mode the top view
 * is hidden and a select view shows whether the video's id has been picked. A tap adds or removes
 * that id and rebinds every row. Outside edit mode a tap goes to the registered listener with the
 * row position. setInEditMode(false) empties the selection, and getSelectData exposes the live
 * list of selected ids.
 */
package cn.solmelio.dmggpt.ui.jingbo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoBean;

import com.bumptech.glide.Glide;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ShortVideoListAdapter extends BaseRainbowAdapter {

    private boolean isInEditMode = false;
    private List<ShortVideoBean> mListData;
    /**
     * Selected video ids in the order they were picked; contains and indexOf scan the whole list,
     * so each check is linear in the selection size.
     */
    private List<Integer> mSelectMap;
    private OnItemClickListener mOnItemClickListener;

    public ShortVideoListAdapter(@Nullable List<ShortVideoBean> data) {
        this.mSelectMap = new ArrayList<>();
        this.mListData = data;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.app_short_video_item_layout, parent, false);
        return new ShortVideoHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShortVideoBean shortVideoBean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
            // Positions 0 and 1 show the top seat view, and every later row hides it.
            if (position <= 1) {
                shortVideoHolder.seatView.setVisibility(View.VISIBLE);
            } else {
                shortVideoHolder.seatView.setVisibility(View.GONE);
            }
            shortVideoHolder.txtTitle.setText(shortVideoBean.getTitle());
            shortVideoHolder.txtSubTitle.setText(shortVideoBean.getNickName());
            if (!StringUtil.isEmpty(shortVideoBean.getAvatar())) {
                GlideUtils.loadCircleImage(shortVideoHolder.imgUserIcon,
                        shortVideoBean.getAvatar(), R.mipmap.tjbase_default_user);
            }else{
                shortVideoHolder.imgUserIcon.setImageResource(R.mipmap.tjbase_default_user);
            }
            if (!StringUtil.isEmpty(shortVideoBean.getPictureUrl())) {
                // Both images reload only when the URL differs from the one this holder last used,
                // so the foreground and blurred background always change together. A rebind of the
                // same item, as every selection toggle causes, starts no new request.
                if (!shortVideoBean.getPictureUrl().equals(shortVideoHolder.pictureUrl)) {
                    //图片为圆角
                    Glide.with(shortVideoHolder.imgPhoto.getContext()).asBitmap()
                            .load(shortVideoBean.getPictureUrl()).fitCenter()
                            .transform(new GlideRoundTransform(shortVideoHolder.imgPhoto.getContext(), 0, 15))
                            .placeholder(R.mipmap.tjbase_default_bg_9_16).into(shortVideoHolder.imgPhoto);
                    //图片高斯模糊底
                    GlideUtils.loadH5Blur(shortVideoHolder.imgPhotoBg, shortVideoBean.getPictureUrl(), 4,13, 6, R.mipmap.tjbase_default_bg_9_16);

                    // Remembering the URL only after both loads are started keeps the skip check
                    // above matched to what both views show.
                    shortVideoHolder.pictureUrl = shortVideoBean.getPictureUrl();
                }
            } else {
                shortVideoHolder.imgPhoto.setImageResource(R.mipmap.tjbase_default_bg_9_16);
                shortVideoHolder.imgPhotoBg.setImageResource(R.mipmap.tjbase_default_bg_9_16);

                // Clearing the remembered URL makes the next bind with a cover load it, even if it
                // matches an earlier one.
                shortVideoHolder.pictureUrl = null;
            }

            // INVISIBLE, unlike GONE, keeps the top view's space, so rows keep their height when
            // edit mode toggles.
            if(isInEditMode){
                //编辑模式
                shortVideoHolder.topView.setVisibility(View.INVISIBLE);

                shortVideoHolder.selectParentView.setVisibility(View.VISIBLE);
                // The selection is read from the id list on every bind, so a recycled holder shows
                // the state of the video it now holds.
                shortVideoHolder.selectView.setSelected(
                        mSelectMap.contains(shortVideoBean.getId()));
            }else{
                shortVideoHolder.topView.setVisibility(View.VISIBLE);

                shortVideoHolder.selectParentView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isInEditMode){
                        //编辑模式下点击选中
                        if(mSelectMap.contains(shortVideoBean.getId())){
                            // The id is removed by its index from indexOf, so List.remove(int)
                            // deletes that one entry rather than being called with the id as an
                            // object.
                            int selIndex = mSelectMap.indexOf(shortVideoBean.getId());
                            if(selIndex < mSelectMap.size()){
                                mSelectMap.remove(selIndex);
                            }
                        }else{
                            mSelectMap.add(shortVideoBean.getId());
                        }
                        // Every row is rebound so all select views are refreshed from the list.
                        notifyDataSetChanged();
                    }else if(mOnItemClickListener!=null){
                        // The listener captured this bind's position, so it reports the position
                        // the row had when it was bound.
                        mOnItemClickListener.onItemClick(position);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }


    class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtSubTitle;
        ImageView imgUserIcon, imgPhoto,imgPhotoBg;
        View seatView;

        View topView;
        /**
         * URL last loaded into imgPhoto and imgPhotoBg, used to skip repeat loads on rebind.
         */
        String pictureUrl;

        View selectParentView;
        ImageView selectView;

        public ShortVideoHolder(@NonNull View view) {
            super(view);
            txtTitle = view.findViewById(R.id.tv_title);
            txtSubTitle = view.findViewById(R.id.tv_subtitle);
            imgUserIcon = view.findViewById(R.id.iv_user_icon);
            imgPhoto = view.findViewById(R.id.iv_photo);
            imgPhotoBg = view.findViewById(R.id.iv_photo_bg);
            seatView = view.findViewById(R.id.short_video_seat);
            topView = view.findViewById(R.id.top_view);
            selectParentView = view.findViewById(R.id.view_select_parent);
            selectView = view.findViewById(R.id.view_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The list is not refreshed here; callers notify the adapter so rows switch between the top
     * view and the select views.
     */
    public void setInEditMode(boolean isEdit) {
        isInEditMode = isEdit;
        if(!isEdit){
            mSelectMap.clear();
        }
    }

    public boolean isInEditMode() {
        return isInEditMode;
    }

    /**
     * Returns the live list itself, so the caller sees later toggles and shares any changes with
     * the adapter.
     */
    public List<Integer> getSelectData() {
        return mSelectMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
