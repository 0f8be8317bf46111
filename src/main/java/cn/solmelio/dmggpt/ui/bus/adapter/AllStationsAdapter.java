/*
 * Shows a line's stations as text rows in a RecyclerView, each row prefixed with its number. With
 * no list set, the view shows no rows.
 */
package cn.solmelio.dmggpt.ui.bus.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.ui.bus.bean.Station;

import java.util.List;

/**
 * The stations of one line in riding order, numbered from 1.
 */
public class AllStationsAdapter extends RecyclerView.Adapter<BusTextHolder> {
    private Context context;
    private List<Station> stationlist;

    public AllStationsAdapter(Context context) {
        this.context = context;
    }

    public void setStationlist(List<Station> stationlist) {
        // It does not call notifyDataSetChanged, so the caller has to refresh the view after
        // setting a new list.
        this.stationlist = stationlist;
    }

    @Override
    public BusTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusTextHolder(parent);
    }

    @Override
    public void onBindViewHolder(BusTextHolder holder, int position) {
        // A station "A" at position 0 shows as "1  A"; the second argument passed to bind is null.
        holder.bind((position + 1) + "  " + stationlist.get(position).getStationName(), null);
    }

    @Override
    public int getItemCount() {
        return stationlist == null ? 0 : stationlist.size();
    }
}
