/*
 * Shows nearby rental points as list rows, each with an address and a distance, and opens the rent
 * screen for the tapped point. Callers pass a list to addData, which redraws every row.
 * getItemCount and onBindViewHolder both read that same list, so an empty adapter shows no rows. A
 * tap starts RentBikeActivity with the point's latitude and longitude and then finishes the
 * hosting activity, which is why the constructor keeps the context as an Activity.
 */
package cn.solmelio.dmggpt.ui.rentbike.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.rentbike.activity.RentBikeActivity;
import cn.solmelio.dmggpt.ui.rentbike.bean.BikeDistance;

import java.util.ArrayList;

public class NearDistanceListAdapter extends RecyclerView.Adapter<NearDistanceListAdapter.NearDistanceHolder> {
    private Context mContext;
    private Activity mActivity;
    private ArrayList<BikeDistance> bdList;
    
    /**
     * The context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    public NearDistanceListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;
    }
    
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear only
     * after another notify call.
     */
    public void addData(ArrayList<BikeDistance> mList) {
        bdList = mList;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public NearDistanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        switch (type) {
            case 0:
                View view = LayoutInflater.from(mContext)
                                          .inflate(R.layout.item_near_rent_distance, parent, false);
                return new NearDistanceHolder(view);//创建视图缓存对象
        }
        return null;
    }
    
    @Override
    public void onBindViewHolder(@NonNull NearDistanceHolder holder, int position) {
        if (bdList != null) {
            BikeDistance bikeDistance = bdList.get(position);
            if (bikeDistance != null) {
                // The distance is read as metres and cut to a whole number: 999.7 shows "999 米",
                // while 1500 and 1999 both show "1公里" because integer division drops the
                // remainder.
                int mDis = (int) bikeDistance.getBikeDistance();
                holder.tvBikeName.setText("距 "+bikeDistance.getAddress()+" ");
                String distanceTxt;
                if (mDis < 1000) {//小于1公里
                    distanceTxt = mDis+" 米";
                } else {
                    int km = mDis / 1000;
                    distanceTxt = km+"公里";
                }
                holder.tvBikeDistance.setText(distanceTxt);
                // The listener captures this row's item, so each rebind installs a fresh listener
                // for the point now at this position.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RentBikeActivity.class);
                        intent.putExtra("nearBikeLat", bikeDistance.getRentLat());
                        intent.putExtra("nearBikeLng", bikeDistance.getRentLng());
                        mActivity.startActivity(intent);
                        // Finishing takes this list screen off the back stack, so pressing back on
                        // the rent screen does not return here.
                        mActivity.finish();
                    }
                });
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list, as before the first addData call, counts as zero rows.
        return bdList == null ? 0 : bdList.size();
    }
    
    public class NearDistanceHolder extends RecyclerView.ViewHolder {
        private TextView tvBikeName, tvBikeDistance;
        private View view;
        
        public NearDistanceHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            tvBikeName = itemView.findViewById(R.id.tv_bike_name);
            tvBikeDistance = itemView.findViewById(R.id.tv_bike_distance);
        }
    }
}
