/*
 * Shows the rows of one transfer plan's detail list. Each row is bound through the shared
 * BusTextHolder with no second line. Start and end rows get a prefix; every other type shows its
 * text as it is.
 */
package cn.solmelio.dmggpt.ui.bus.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.ui.bus.bean.ChangeLineDetail;

import java.util.List;

/**
 * The steps of one transfer plan: start (type 3) and end (type 4) stations are marked, boarding
 * (1) and alighting (2) rows show their text, spacer rows (5) stay empty.
 */
public class BusChangeLineDetailAdapter extends RecyclerView.Adapter<BusTextHolder> {
    /**
     * Only a reference is kept, so the caller must notify the adapter after replacing it. Null
     * counts as empty.
     */
    private List<ChangeLineDetail> lineDetailList;

    public void setLineDetailList(List<ChangeLineDetail> lineDetailList) {
        this.lineDetailList = lineDetailList;
    }

    @Override
    public BusTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusTextHolder(parent);
    }

    @Override
    public void onBindViewHolder(BusTextHolder holder, int position) {
        ChangeLineDetail detail = lineDetailList.get(position);
        // Types 3 and 4 get the "start:" and "end:" prefixes. All other types, 5 included, fall to
        // default and show getText unchanged. Passing null as the second line hides it on every
        // row.
        switch (detail.getType()) {
            case 3:
                holder.bind("起点：" + detail.getText(), null);
                break;
            case 4:
                holder.bind("终点：" + detail.getText(), null);
                break;
            default:
                holder.bind(detail.getText(), null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return lineDetailList == null ? 0 : lineDetailList.size();
    }
}
