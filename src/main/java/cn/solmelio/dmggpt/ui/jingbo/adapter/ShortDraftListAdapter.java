/*
 * RecyclerView adapter for short-video drafts that shows each draft's text and rounded cover and
 * supports a selection edit mode. In edit mode a tap toggles the draft in a selection map and
 * rebinds the whole list so the select views follow. Outside edit mode a tap goes to the
 * registered listener with the row position. setInEditMode(false) empties the selection, and
 * callers read the chosen drafts through getSelectData.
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

import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ShortDraftListAdapter extends BaseRainbowAdapter {

    private boolean isInEditMode = false;
    private List<ShortDraftBean> mListData;
    /**
     * Keyed by draft id, not by position; the LinkedHashMap keeps drafts in the order they were
     * selected.
     */
    private Map<Integer, ShortDraftBean> mSelectMap;
    private OnItemClickListener mOnItemClickListener;

    public ShortDraftListAdapter(@Nullable List<ShortDraftBean> data) {
        this.mSelectMap = new LinkedHashMap<>();
        this.mListData = data;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.short_draft_item_layout, parent, false);
        return new ShortDraftHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is read before the holder check and is captured by the click listener set
        // below.
        ShortDraftBean shortDraftBean = mListData.get(position);
        if (holder instanceof ShortDraftHolder) {
            ShortDraftHolder shortDraftHolder = (ShortDraftHolder) holder;
            // The first two rows (positions 0 and 1) show the top seat view, and every later row
            // hides it.
            if (position <= 1) {
                shortDraftHolder.seatView.setVisibility(View.VISIBLE);
            } else {
                shortDraftHolder.seatView.setVisibility(View.GONE);
            }
            shortDraftHolder.txtTitle.setText(shortDraftBean.getContent());
            if (!StringUtil.isEmpty(shortDraftBean.getCoverUrl())) {
                // The cover is loaded only when its URL differs from the one this holder last
                // loaded. Rebinding the same item, as every selection toggle does, then does not
                // restart the image request.
                if (!shortDraftBean.getCoverUrl().equals(shortDraftHolder.pictureUrl)) {
                    //图片为圆角
                    GlideUtils.loaderRoundImage(shortDraftBean.getCoverUrl(), shortDraftHolder.imgPhoto, 4, R.mipmap.tjbase_default_bg_9_16);
                    shortDraftHolder.pictureUrl = shortDraftBean.getCoverUrl();
                }
            } else {
                shortDraftHolder.imgPhoto.setImageResource(R.mipmap.tjbase_default_bg_9_16);
                // Clearing the remembered URL makes the next bind with a cover load it, even if it
                // matches an earlier one.
                shortDraftHolder.pictureUrl = null;
            }
            if(isInEditMode){
                shortDraftHolder.selectParentView.setVisibility(View.VISIBLE);
                // The selected state is read from the map on every bind, so a recycled holder
                // shows the state of the draft it now holds.
                shortDraftHolder.selectView.setSelected(
                        mSelectMap.containsKey(shortDraftBean.get_id()));
            }else{
                shortDraftHolder.selectParentView.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and captures this bind's position and bean, so it
            // reports the position the row had when it was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isInEditMode){
                        //编辑模式下点击选中
                        if(mSelectMap.containsKey(shortDraftBean.get_id())){
                            mSelectMap.remove(shortDraftBean.get_id());
                        }else{
                            mSelectMap.put(shortDraftBean.get_id(), shortDraftBean);
                        }
                        // Every row is rebound, not just this one, so each select view is
                        // refreshed from the map.
                        notifyDataSetChanged();
                    }else if(mOnItemClickListener!=null){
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


    class ShortDraftHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgPhoto;
        View seatView;
        /**
         * URL of the cover last loaded into imgPhoto, used to skip repeat loads when the holder is
         * rebound.
         */
        String pictureUrl;

        View selectParentView;
        ImageView selectView;


        public ShortDraftHolder(@NonNull View view) {
            super(view);
            txtTitle = view.findViewById(R.id.tv_title);
            imgPhoto = view.findViewById(R.id.iv_photo);
            seatView = view.findViewById(R.id.short_video_seat);
            selectParentView = view.findViewById(R.id.view_select_parent);
            selectView = view.findViewById(R.id.view_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The list is not refreshed here; callers notify the adapter so rows show or hide the select
     * views.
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
     * Returns the live map itself, so the caller sees later toggles and shares any changes with
     * the adapter.
     */
    public Map<Integer, ShortDraftBean> getSelectData() {
        return mSelectMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
