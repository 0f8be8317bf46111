/*
 * Queries and lists transfer routes between two stations chosen earlier. onCreate reads the start
 * and end station names and ids from the intent, shows the names and passes the ids to
 * BusApi.transferSearch. The callback fills BusChangeSearchLineListAdapter with the parsed
 * BusChangeSearch list.
 */
package cn.solmelio.dmggpt.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.BusApi;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.bus.adapter.BusChangeSearchLineListAdapter;
import cn.solmelio.dmggpt.ui.bus.bean.BusChangeSearch;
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

@ContentView(R.layout.activity_change_search_list)
public class BusChangeSearchActivity extends BaseActivity {
    @ViewInject(R.id.tv_start)
    private TextView start;
    @ViewInject(R.id.tv_end)
    private TextView end;
    @ViewInject(R.id.tv_start_time)
    private TextView start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView end_time;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    /**
     * The names are only displayed, while the ids are what the search sends. Both come from the
     * same intent in onCreate.
     */
    private String startStation;
    private String endStation;
    private String startStationId;
    private String endStationId;
    private BusChangeSearchLineListAdapter adapter;

    private BusLine bus;
    private List<Station> allStations;


    /**
     * Holds the latest parsed result and is shared with the adapter by reference.
     */
    private List<BusChangeSearch> busChangelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("路线");
        adapter = new BusChangeSearchLineListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The extras are read before getChangeSearchLines runs because the request uses
        // startStationId and endStationId. A missing extra yields null, which is passed to the
        // search unchanged.
        startStation = getIntent().getStringExtra("startStation");
        endStation = getIntent().getStringExtra("endStation");
        startStationId = getIntent().getStringExtra("startStationId");
        endStationId = getIntent().getStringExtra("endStationId");
        start.setText(startStation);
        end.setText(endStation);
        getChangeSearchLines();
    }

    /**
     * 根据起止站点查询换乘路线
     */
    private void getChangeSearchLines() {
        try {
            // Both ids are passed as read from the intent, and each element of the returned lines
            // array becomes one BusChangeSearch. Errors while parsing or updating the adapter are
            // logged and shown to the user, and the list keeps its previous contents.
            BusApi.transferSearch(startStationId, endStationId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {

                        // filterData extracts the payload object, and Gson maps each element of
                        // its lines array to a BusChangeSearch.
                        JSONObject data = JsonParser.filterData(result);
                        JSONArray lines = data.getJSONArray("lines");
                        Gson gson = new Gson();
                        busChangelist = gson.fromJson(lines.toString()
                                , new TypeToken<List<BusChangeSearch>>() {
                                }.getType());
                        // The adapter is given the new list, and notifyDataSetChanged redraws all
                        // rows at once.
                        adapter.setBusChangeSearchLinelist(busChangelist);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "换乘路线查询失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // The outer catch sees only exceptions thrown while starting the request. Parsing
            // failures are handled inside onSuccess.
            e.printStackTrace();
        }
    }

    /**
     * Tapping img_delete closes the screen through xUtils event binding.
     */
    @Event(R.id.img_delete)
    private void cancleClick(View view) {
        finish();
    }
}
