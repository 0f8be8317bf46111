/*
 * Lists every bus line as its code plus first and last station. A tap passes the Serializable
 * BusLine under the "bus" extra to BusLineDetailActivity.
 */
package cn.solmelio.dmggpt.ui.bus.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.ui.bus.BusLineDetailActivity;
import cn.solmelio.dmggpt.ui.bus.bean.BusLine;

import java.util.List;

/**
 * All bus lines; a tap opens the line's stations (BusLineDetailActivity reads the "bus" extra).
 */
public class BusLineListAdapter extends RecyclerView.Adapter<BusTextHolder> {
    /**
     * Stored as given; a null list shows no rows until the caller sets one and notifies.
     */
    private List<BusLine> busLinelist;

    public void setBusLinelist(List<BusLine> busLinelist) {
        this.busLinelist = busLinelist;
    }

    @Override
    public BusTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusTextHolder(parent);
    }

    @Override
    public void onBindViewHolder(BusTextHolder holder, int position) {
        final BusLine line = busLinelist.get(position);
        // The second line is never null here, so the subtitle is always visible on these rows.
        holder.bind(line.getLineCode() + "路", line.getFirstStation() + " → " + line.getLastStation());
        // Rebinding replaces the listener, so a recycled row opens the line it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), BusLineDetailActivity.class);
                intent.putExtra("bus", line);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return busLinelist == null ? 0 : busLinelist.size();
    }
}
