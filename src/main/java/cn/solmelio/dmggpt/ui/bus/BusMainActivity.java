/*
 * Opens either the list of all bus lines or a transfer search between two station names the user
 * types. The end name is looked up inside the start lookup's callback, so the second request goes
 * out only after the start station is found. If either lookup finds nothing or fails, a toast
 * shows and no screen opens. Once both stations are known, the transfer search screen starts with
 * their names and ids as extras.
 */
package cn.solmelio.dmggpt.ui.bus;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.BusApi;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.bus.bean.Station;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 公交查询: all lines, or a transfer search between two stations typed by name. Each name is
 * looked up with getStationsByName and the first station found is taken.
 */
@ContentView(R.layout.activity_bus_main)
public class BusMainActivity extends BaseActivity {
    @ViewInject(R.id.et_start_station)
    private EditText startView;
    @ViewInject(R.id.et_end_station)
    private EditText endView;

    @Event(R.id.img_delete)
    private void cancleClick(View view) {
        finish();
    }

    @Event(R.id.btn_all_lines)
    private void allLinesClick(View view) {
        startActivity(new Intent(context, BusChangeLineListActivity.class));
    }

    @Event(R.id.btn_change_search)
    private void changeSearchClick(View view) {
        final String startName = startView.getText().toString().trim();
        final String endName = endView.getText().toString().trim();
        // Both names are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(startName) || TextUtils.isEmpty(endName)) {
            showToast("请输入起点和终点");
            return;
        }
        // start is final so that the nested callback can still read it when the end station
        // arrives later.
        findStation(startName, new StationFound() {
            @Override
            public void onFound(final Station start) {
                findStation(endName, new StationFound() {
                    @Override
                    public void onFound(Station end) {
                        Intent intent = new Intent(context, BusChangeSearchActivity.class);
                        intent.putExtra("startStation", start.getStationName());
                        intent.putExtra("endStation", end.getStationName());
                        // The ids travel as strings: an id of 1024 is put as "1024".
                        intent.putExtra("startStationId", String.valueOf(start.getStationId()));
                        intent.putExtra("endStationId", String.valueOf(end.getStationId()));
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Called only with a station that was actually found, never with null.
     */
    private interface StationFound {
        void onFound(Station station);
    }

    private void findStation(final String name, final StationFound found) {
        BusApi.getStationsByName(name, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<Station> stations = null;
                try {
                    // Any parse failure, such as a missing stations array, is caught and leaves
                    // stations null, so the user gets the not-found toast and the app does not
                    // crash.
                    stations = new Gson().fromJson(
                            JsonParser.filterData(result).getJSONArray("stations").toString(),
                            new TypeToken<List<Station>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (stations == null || stations.isEmpty()) {
                    showToast("未找到站点：" + name);
                } else {
                    found.onFound(stations.get(0));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure shows one generic toast and found is never called, so the
                // search stops here.
                showToast("查询失败");
            }
        });
    }
}
