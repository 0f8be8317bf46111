/*
 * Lists integral records, each showing a description, a creation time and a score, and colors the
 * row by whether the score string contains a plus sign. Records accumulate through addContents and
 * are emptied by clear; neither calls a notify method, so the caller has to trigger the refresh.
 * The click listener is handed to each holder when the holder is created, and a tap reports the
 * clicked view and its adapter position.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserIntegralBean;
import cn.solmelio.dmggpt.ui.user.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 积分明细列表适配器
 */
public class UserIntegralListAdapter extends RecyclerView.Adapter<UserIntegralListAdapter.MyIntegralViewHolder> {

    private Context mContext;
    /**
     * Copied into each view holder in onCreateViewHolder, so a listener set later reaches only
     * holders created afterwards.
     */
    private MyOnItemClickListener listener;
    public static final String TAG = "UserIntegralListAdapter";

    public UserIntegralListAdapter(Context context) {
        mContext = context;
    }


    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until the first addContents call; getItem and getItemCount treat null as an empty list.
     */
    private List<UserIntegralBean> contents;

    /**
     * Appends to the existing records and creates the list on first use; a null argument still
     * creates the empty list but adds nothing.
     */
    public void addContents(List<UserIntegralBean> list) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if(list !=null){
            contents.addAll(list);
        }
    }

    /**
     * Empties the list in place and keeps the list object for later additions.
     */
    public void clear() {
        if(contents !=null){
            contents.clear();
        }
    }

    @NonNull
    @Override
    public MyIntegralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tjuser_item_userintegral, parent, false);
        return new MyIntegralViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyIntegralViewHolder holder, int position) {
        holder.setData(getItem(position),mContext);
    }

    /**
     * Returns null only before any records were added; after that, an out-of-range position throws
     * from List.get.
     */
    public UserIntegralBean getItem(int position) {
       if(contents !=null){
           return contents.get(position);
       }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public class MyIntegralViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyOnItemClickListener myOnItemClickListener;
        TextView integral_content;
        TextView integral_createtime;
        TextView integral_getscore;
        public MyIntegralViewHolder(@NonNull View itemView,MyOnItemClickListener myOnItemClickListener) {
            super(itemView);
            this.myOnItemClickListener =myOnItemClickListener;
            itemView.setOnClickListener(this);

            integral_content =itemView.findViewById(R.id.integral_content);
            integral_createtime =itemView.findViewById(R.id.integral_createtime);
            integral_getscore =itemView.findViewById(R.id.integral_getscore);
        }

        public void setData(UserIntegralBean userIntegralBean, Context context) {
            // A null bean leaves the row showing whatever it was last bound to.
            if(userIntegralBean !=null) {
                String report_type = userIntegralBean.getScore();
                // A score containing "+", such as "+10", gets the title and highlight colors; any
                // other score, such as "-5", is drawn in black. A null score throws here.
                if (report_type.contains("+")) {
                    integral_content.setTextColor(context.getResources().getColor(R.color.base_title_color));
                    integral_getscore.setTextColor(context.getResources().getColor(R.color.tjuser_integral_getscore));
                } else {
                    integral_content.setTextColor(context.getResources().getColor(R.color.black));
                    integral_getscore.setTextColor(context.getResources().getColor(R.color.black));
                }
                integral_getscore.setText(report_type);
                integral_content.setText(userIntegralBean.getContent());
                integral_createtime.setText(userIntegralBean.getCreation_time());
            }

        }

        /**
         * getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item is no longer in the
         * adapter when the tap is handled.
         */
        @Override
        public void onClick(View v) {
            if(myOnItemClickListener !=null){
                myOnItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
