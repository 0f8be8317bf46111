/*
 * Shows followable accounts in a RecyclerView and reports taps back through OnItemClickListener.
 * Depending on the hot-fusion flag, each row takes its name, id and icon either from the mp fields
 * or from the plain fields. The follow icon shows the subscription state that FusionFollowManager
 * reports at bind time. Tapping the row passes back the item; tapping the follow icon passes back
 * the item plus a flag from that same subscription lookup. The list is the caller's own object, so
 * removals and clears here change it directly.
 */
package com.tj.tjfusionsub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.bean.FusionTopFollowBean;
import com.tj.tjfusionsub.manager.FusionFollowManager;

import java.util.List;

public class FusionSubFollowHListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FusionFollowBean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Controls whether the follow icon is visible. The two-argument constructor keeps it true and
     * the three-argument one sets it false.
     */
    private boolean isHadViewSub = true;
    private boolean isHotFusion = false;
    /**
     * Chooses between the follow-list row layout and the recommend row layout when rows are
     * inflated.
     */
    private boolean showFollowList = false;

    public FusionSubFollowHListAdapter(Context context, List<FusionFollowBean> list) {
        this.context = context;
        this.mList = list;
    }

    public FusionSubFollowHListAdapter(Context context, List<FusionFollowBean> list, boolean showFollowList) {
        this.context = context;
        this.mList = list;
        this.showFollowList = showFollowList;
        isHadViewSub = false;
    }

    public void setHotFusion(boolean hotFusion) {
        isHotFusion = hotFusion;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(showFollowList ? R.layout.tjfusionsub_mysub_follow_list_layout : R.layout
                .tjfusionsub_mysub_recommend_item_layout, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the row at position 0 shows space_1. The null check covers a row layout that has no
        // such view.
        if (holder.itemView.findViewById(R.id.space_1) != null) {
            holder.itemView.findViewById(R.id.space_1).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
        final FusionFollowBean content = getItem(position);
        if (content == null) {
            return;
        }
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(content);
                    }
                }
            });
        }
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setDate(content, isHotFusion);
            ((ViewHolder) holder).subState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The flag is true when the manager reports the id as not subscribed. The
                        // id follows the same hot-fusion choice as setDate (mpId or id), so the
                        // tap and the icon consult the same key.
                        mOnItemClickListener.onItemOperate(content,!FusionFollowManager.getInstance().isFusionSubscribe(isHotFusion?content.getMpId():content.getId()));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public FusionFollowBean getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }


    /**
     * Removes the bean from the shared list by equals, then redraws every row.
     */
    public void notifyDataSetRemove(FusionTopFollowBean bean) {
        if(mList!=null){
            mList.remove(bean);
        }
        notifyDataSetChanged();
    }

    public  void setHadViewSub(boolean isHadViewSub) {
        this.isHadViewSub =isHadViewSub;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, channel_des;

        private ImageView photo;
        public ImageView subState;
        private String tesUrl = "";

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.channel_title);
            channel_des = v.findViewById(R.id.channel_des);
            photo = v.findViewById(R.id.channel_img);

            subState = v.findViewById(R.id.channel_sub);
        }

        /**
         * Takes the mp fields when isHotFusion is true and the plain fields otherwise. The intro
         * always comes from getIntro in both modes.
         */
        public void setDate(FusionFollowBean data,boolean isHotFusion) {
            String name;
            String mediaId;
            String mediaPhoto;
            if(isHotFusion){
                name = data.getMpName();
                mediaId = data.getMpId();
                mediaPhoto =  data.getMpIcon();
            }else{
                name = data.getName();
                mediaId = data.getId();
                mediaPhoto = data.getIcon();
            }
            title.setText(name);
            channel_des.setText(data.getIntro());

            // This check uses getName even in hot-fusion mode. A match with the my-sub label shows
            // the bundled icon instead of loading mediaPhoto.
            if (TextUtils.equals(photo.getContext().getString(R.string.tjfusionsub_str_my_sub), data.getName())) {
                photo.setImageResource(R.mipmap.ic_my_sub_icon);
            }else {
                GlideUtils.loadCircleImage(photo, mediaPhoto);
            }

            subState.setVisibility(isHadViewSub ? View.VISIBLE : View.GONE);
            // A subscribed id gets the grey icon and any other id the red one. The state is read
            // once per bind, so a change only shows after a notify call.
            subState.setImageResource(FusionFollowManager.getInstance().isFusionSubscribe(mediaId) ? R.mipmap.ic_subed_grey : R.mipmap.ic_sub_red);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FusionFollowBean data);

        void onItemOperate(FusionFollowBean data,boolean isDelete);
    }

    /**
     * Empties the shared list without notifying, so old rows stay on screen until the caller calls
     * a notify method.
     */
    public void clearList() {
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
