/*
 * Shows one bus line's stops together with its firstTime and lastTime values. onCreate reads the
 * BusLine from the intent, fills the header and end-station labels, attaches AllStationsAdapter
 * and requests the stations using the line's id and updown value. The callback hides the loading
 * layout, shows both times and hands the parsed Station list to the adapter.
 */
package cn.solmelio.dmggpt.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.BusApi;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.bus.adapter.AllStationsAdapter;
import cn.solmelio.dmggpt.ui.bus.bean.BusLine;
import cn.solmelio.dmggpt.ui.bus.bean.Station;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_station_detail_main)
public class BusLineDetailActivity extends BaseActivity {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_start)
    private TextView start;
    @ViewInject(R.id.tv_end)
    private TextView end;
    @ViewInject(R.id.tv_start_time)
    private TextView start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView end_time;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    private AllStationsAdapter adapter;

    private BusLine bus;
    private List<Station> allStations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bus = (BusLine) getIntent().getSerializableExtra("bus");
        // The labels are filled only when the extra is present. getStationByLine still
        // dereferences bus, so with a null extra the exception is caught and logged by its outer
        // try and the loading layout stays shown.
        if (bus != null) {
            userHeaderText.setText(bus.getLineCode() + "路详情");
            start.setText(bus.getFirstStation());
            end.setText(bus.getLastStation());
        }
        adapter = new AllStationsAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        getStationByLine();
    }

    /**
     * 根据线路ID获取所有站点
     */
    private void getStationByLine() {
        try {
            // The line id and updown value both come from the intent's BusLine. The outer catch
            // handles exceptions thrown while issuing the call.
            BusApi.getStationByLine(bus.getLineId(), bus.getUpdown(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // The loading layout is hidden before parsing, so it disappears even when
                        // the response cannot be parsed.
                        loading_layout.setVisibility(View.GONE);
                        JSONObject data = JsonParser.filterData(result);
                        String firstTime = data.getString("firstTime");
                        String lastTime = data.getString("lastTime");
                        start_time.setText(firstTime);
                        end_time.setText(lastTime);

                        // Gson maps the stations array to Station objects, which replace the
                        // adapter's list before a single notifyDataSetChanged.
                        JSONArray stations = data.getJSONArray("stations");
                        Gson gson = new Gson();
                        allStations = gson.fromJson(stations.toString()
                                , new TypeToken<List<Station>>() {
                                }.getType());
                        adapter.setStationlist(allStations);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Parse failures are only logged, with no toast as the other bus screens
                        // show, and times set before the failure stay visible.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.img_delete)
    private void cancleClick(View view) {
        finish();
    }
}
