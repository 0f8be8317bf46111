/*
 * Renders recommended accounts as rows with a name, a round avatar and a follow marker. Like the
 * follow list adapter, it reads either the mp fields or the plain fields according to the
 * hot-fusion flag. On every bind it asks FusionFollowManager for the subscription state of the
 * matching id. A row tap forwards the item to OnItemClickListener; RecommendViewHolder sets the
 * flags and wires that listener before it attaches the adapter.
 */
package com.tj.tjfusionsub.adapter;

import android.content.Context;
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

public class FusionSubRecommendListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FusionFollowBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private boolean isHadViewSub = true;
    private boolean isHotFusion = false;

    /**
     * Keeps the caller's list by reference, so notifyDataSetRemove and clearList modify that same
     * list.
     */
    public FusionSubRecommendListAdapter(Context context, List<FusionFollowBean> list) {
        this.context = context;
        this.mList = list;
    }

    public void setHotFusion(boolean hotFusion) {
        isHotFusion = hotFusion;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false: the row root gets layout parameters
        // from the parent, and RecyclerView does the attaching.
        View v = LayoutInflater.from(context).inflate(R.layout.tjfusionsub_item_recommend_sub_layout, parent,false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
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
     * Removes the bean from the shared list by equals, then rebinds all rows.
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
        private TextView title;

        private ImageView photo;
        public ImageView iv_follow;
        private String tesUrl = "";
        private TextView media_info;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_name);
            photo = v.findViewById(R.id.iv_logo);
            iv_follow = v.findViewById(R.id.iv_follow);


        }

        /**
         * Name and icon follow the hot-fusion choice. The follow marker is hidden for a subscribed
         * id and shown otherwise. Example: with isHotFusion true and the manager reporting the
         * item's mpId as subscribed, iv_follow becomes GONE.
         */
        public void setDate(FusionFollowBean data,boolean isHotFusion) {
            String name;
            String mediaPhoto;
            if(isHotFusion){
                name = data.getMpName();
                mediaPhoto =  data.getMpIcon();
            }else{
                name = data.getName();
                mediaPhoto = data.getIcon();
            }
            title.setText(name);

            GlideUtils.loadCircleImage(photo, mediaPhoto);
            // The subscription is looked up on the same id field that the mode picked for name and
            // icon.
            boolean isSubscribe = FusionFollowManager.getInstance().isFusionSubscribe(isHotFusion ? data.getMpId() : data.getId());
            iv_follow.setVisibility(isSubscribe?View.GONE:View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FusionFollowBean data);

        void onItemOperate(FusionFollowBean data,boolean isDelete);
    }

    /**
     * Clears the shared list without a notify call, so the caller has to refresh the view
     * afterwards.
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
