/*
 * Shows the step-by-step route of one transfer option, passed in the intent as a BusChangeSearch.
 * packageData flattens its legs into ChangeLineDetail rows, each tagged with a numeric type code
 * for BusChangeLineDetailAdapter, and hands the rows over once in onCreate.
 */
package cn.solmelio.dmggpt.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.bus.adapter.BusChangeLineDetailAdapter;
import cn.solmelio.dmggpt.ui.bus.bean.BusChangeSearch;
import cn.solmelio.dmggpt.ui.bus.bean.ChangeLineDetail;
import cn.solmelio.dmggpt.ui.bus.bean.Station;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bus_change_line_detail_main)
public class BusChangeLineDetailActivity extends BaseActivity {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    private BusChangeLineDetailAdapter adapter;
    private List<ChangeLineDetail> list = new ArrayList<>();
    private BusChangeSearch bus;
    private List<Station> allStations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present and hold at least one leg, since packageData reads
        // getLine().get(0) unconditionally.
        bus = (BusChangeSearch) getIntent().getSerializableExtra("bus");
        userHeaderText.setText("路线");
        adapter = new BusChangeLineDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        packageData();
    }

    private void packageData() {
        // Row order: a type-3 row with the first leg's start station and then a type-5 empty row.
        // Each leg adds type 1, 5, 2 and 5 rows, and a final type-4 row holds the last leg's end
        // station. Example: two legs give 2 + 2×4 + 1 = 11 rows.
        list.add(new ChangeLineDetail(3, bus.getLine().get(0).getStartStation()));
        list.add(new ChangeLineDetail(5, ""));
        for (int i = 0; i < bus.getLine().size(); i++) {
            list.add(new ChangeLineDetail(1, "在" + bus.getLine().get(i).getStartStation() + "上车，"
                    + "乘坐" + bus.getLine().get(i).getLineCode() + "路" + "（" +
                    bus.getLine().get(i).getDirection() + "方向）" +
                    "，经过" + bus.getLine().get(i).getStationNumber() + "站"));
            list.add(new ChangeLineDetail(5, ""));
            // Only the last leg's alighting text names the final stop. Earlier legs say the rider
            // transfers at the same station.
            if (i == bus.getLine().size() - 1) {
                list.add(new ChangeLineDetail(2, String.format("在" + bus.getLine().get(i).getEndStation() +
                        "下车，到达终点站")));
            } else {
                list.add(new ChangeLineDetail(2, String.format("在" + bus.getLine().get(i).getEndStation() +
                        "下车，同站换乘")));
            }
            list.add(new ChangeLineDetail(5, ""));
        }
        list.add(new ChangeLineDetail(4, bus.getLine().get(bus.getLine().size() - 1).getEndStation()));
        adapter.setLineDetailList(list);
        adapter.notifyDataSetChanged();
    }

    @Event(R.id.img_delete)
    private void cancleClick(View view) {
        finish();
    }
}
