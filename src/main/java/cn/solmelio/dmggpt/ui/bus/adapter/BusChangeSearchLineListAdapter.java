/*
 * Lists transfer plans, one row per plan. The title joins the line codes of the plan's segments
 * with arrows, and the subtitle gives the total station count across those segments. A tap sends
 * the whole plan, which is Serializable, to BusChangeLineDetailActivity under the "bus" extra.
 */
package cn.solmelio.dmggpt.ui.bus.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.ui.bus.BusChangeLineDetailActivity;
import cn.solmelio.dmggpt.ui.bus.bean.BusChangeSearch;

import java.util.List;

/**
 * The transfer plans found: the lines ridden, joined by arrows, and the number of stations. A tap
 * opens the plan's steps (BusChangeLineDetailActivity reads the "bus" extra).
 */
public class BusChangeSearchLineListAdapter extends RecyclerView.Adapter<BusTextHolder> {
    /**
     * Only stored; the caller must notify the adapter after setting it. Null means no rows.
     */
    private List<BusChangeSearch> busChangeSearchLinelist;

    public void setBusChangeSearchLinelist(List<BusChangeSearch> busChangeSearchLinelist) {
        this.busChangeSearchLinelist = busChangeSearchLinelist;
    }

    @Override
    public BusTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusTextHolder(parent);
    }

    @Override
    public void onBindViewHolder(BusTextHolder holder, int position) {
        // The plan is final so the anonymous click listener below can capture it.
        final BusChangeSearch plan = busChangeSearchLinelist.get(position);
        StringBuilder lines = new StringBuilder();
        int stations = 0;
        for (BusChangeSearch.Line line : plan.getLine()) {
            // The arrow goes only between codes, never before the first. For example, segments 5
            // (3 stations) and 12 (4 stations) give "5路 → 12路" and "共7站".
            if (lines.length() > 0) {
                lines.append(" → ");
            }
            lines.append(line.getLineCode()).append("路");
            stations += line.getStationNumber();
        }
        holder.bind(lines.toString(), "共" + stations + "站");
        // The listener is set again on every bind, so a recycled row opens its current plan rather
        // than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), BusChangeLineDetailActivity.class);
                intent.putExtra("bus", plan);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return busChangeSearchLinelist == null ? 0 : busChangeSearchLinelist.size();
    }
}
