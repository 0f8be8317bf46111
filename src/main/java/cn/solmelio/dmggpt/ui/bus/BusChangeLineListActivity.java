/*
 * Shows every bus line in a list. onCreate wires a BusLineListAdapter to the RecyclerView, makes
 * the lin_change section visible and requests all lines once through BusApi.getAllLines. The
 * callback replaces the adapter's list with the parsed BusLine objects.
 */
package cn.solmelio.dmggpt.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.BusApi;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.bus.adapter.BusLineListAdapter;
import cn.solmelio.dmggpt.ui.bus.bean.BusLine;
import cn.solmelio.dmggpt.utils.JSONArray;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_line_list)
public class BusChangeLineListActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    BusLineListAdapter adapter;

    private List<BusLine> busLineList;
    @ViewInject(R.id.lin_change)
    private LinearLayout lin_change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout manager and adapter are set before the request, so the callback always has an
        // adapter to fill.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusLineListAdapter();
        recyclerView.setAdapter(adapter);
        lin_change.setVisibility(View.VISIBLE);
        getAllLines();
    }

    /**
     * 获取所有路线
     */
    private void getAllLines() {
        try {
            // Parses the lines array from the filtered response into BusLine objects. A parse
            // error is logged and shown to the user, and the adapter keeps its previous list.
            BusApi.getAllLines(new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {

                        JSONObject data = JsonParser.filterData(result);
                        // The payload returned by JsonParser.filterData must contain a lines
                        // array, and Gson maps each of its elements to a BusLine.
                        JSONArray lines = data.getJSONArray("lines");
                        Gson gson = new Gson();
                        busLineList = gson.fromJson(lines.toString()
                                , new TypeToken<List<BusLine>>() {
                                }.getType());
                        // The adapter receives the same list instance stored in busLineList, and
                        // notifyDataSetChanged redraws all rows.
                        adapter.setBusLinelist(busLineList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(BusChangeLineListActivity.this, "获取线路失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // This outer catch covers exceptions thrown while issuing the request. Exceptions
            // inside onSuccess are caught there.
            e.printStackTrace();
        }
    }

    /**
     * Tapping the cancel view closes the screen through xUtils event binding.
     */
    @Event(R.id.cancel)
    private void cancleClick(View view) {
        finish();
    }
}
