/*
 * Shows a grid of supported cities and a button holding the device's located city, and reports the
 * chosen city to a listener. On view creation, initCity wires the grid and adapter, asks for
 * location permission and fills the button once a city is known. Then requestData loads the city
 * list into nodes, which the adapter reads each time it redraws. Both the grid and the button lead
 * to onCityChange, which sends ACTION_CITY_CHANGE and calls the listener. Picking a grid city
 * whose node code differs from the stored one also logs a logged-in user out.
 */
package cn.solmelio.dmggpt.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.ui.adapter.MyBaseAdapter;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import com.tj.tjbase.utils.ToastUtils;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.android.material.snackbar.Snackbar;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_city)
public class CityFragment extends BaseFragment {
    @ViewInject(R.id.btn_current_location)
    private TextView cityBtn;
    @ViewInject(R.id.iv_location_icon)
    private ImageView ivLocationIcon;
    @ViewInject(R.id.city_grid)
    private GridView cityGrid;
    private CityAdapter cityAdapter;

    /**
     * Stays null until requestData succeeds; the adapter and the location button both read it, and
     * null means the list has not loaded.
     */
    private List<Node> nodes;
    /**
     * Cleared in onDetach; while it is null, onCityChange does nothing, not even the broadcast.
     */
    private OnSelectCityListener onSelectCityListener;
    public final static String ACTION_CITY_CHANGE = "action.CITY_CHANGE";
    private User user;
    private SharedUser sharedUser;

    public CityFragment() {
    }

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }

    /**
     * Matches the button text against node names by substring in either direction. For example,
     * button text "Hangzhou City" matches a node named "Hangzhou" because the text contains the
     * name. The first match in list order wins; with no match, a snackbar names the unsupported
     * city.
     */
    @Event(R.id.btn_current_location)
    private void onClickLocationCity(View v) {
        // A tap before the city list has loaded is ignored silently.
        if(nodes==null){
            return;
        }
        String cityName = ((TextView)v).getText().toString();
        boolean find = false;
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            if(node.getName().contains(cityName)||cityName.contains(node.getName())){
                onCityChange(node);
                find = true;
                break;
            }
        }
        if(!find){
            Snackbar.make(v,"不支持当前城市："+cityName,Snackbar.LENGTH_SHORT).show();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCity();
        requestData();
    }

    public void onDetach() {
        super.onDetach();
        this.onSelectCityListener = null;
    }

    /**
     * The broadcast is sent before the listener is called, and only when a listener is set.
     */
    private void onCityChange(Node city) {
        if (onSelectCityListener != null) {
            Intent intent = new Intent(ACTION_CITY_CHANGE);
            getActivity().sendBroadcast(intent);
            onSelectCityListener.onSelectCity(city);
        }

    }

    private void initCity() {
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored node must be non-null here. Cities are compared by node code, so
                // choosing the current city again keeps the login.
                Node user_city = ConfigKeep.getNode();
                Node city = (Node) parent.getItemAtPosition(position);
                //切换到其他城市时清除登录信息
                if (!user_city.getNodeCode().equals(city.getNodeCode())) {
                    user = User.getInstance();
                    sharedUser = new SharedUser(getActivity());
                    if (user.isLogined()) {
                        // Clears both the in-memory user and the persisted copy, so the logout
                        // survives a restart.
                        user.clearUserInfo();
                        sharedUser.clearUserInfo();
                        ToastUtils.showToast("城市切换，请重新登录!");
                    }
                }
                // The snackbar and onCityChange run whether or not the city changed.
                Snackbar.make(view, "已选择：" + city.getName(), Snackbar.LENGTH_SHORT).show();
                onCityChange(city);
            }
        });
        // The adapter is created before any data arrives; getCount reports 0 until nodes is set
        // and requestData calls notifyDataSetChanged.
        cityAdapter = new CityAdapter(getContext());
        cityGrid.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        int iconRedResId = ViewUtils.getThemeImgResId(context, "icon_location_red");
        ivLocationIcon.setImageResource(iconRedResId);
        // This placeholder stays if permission is refused or no city is reported.
        cityBtn.setText("未知位置");
        // Location is requested only once fine-location permission is granted; both denial
        // callbacks leave the button unchanged.
        PermissionManager.getInstance().requestEachCombined(getActivity(), new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {//权限请求成功
                LocationService locationService = LocationService.getInstance(x.app());
                locationService.requestLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        String city = bdLocation.getCity();
                        // A null or empty city from the location result leaves the current button
                        // text in place.
                        if (city != null && !city.isEmpty()) {
                            cityBtn.setText(city);
                        }
                    }
                });
            }

            @Override
            public void onDenied(String permission) {//权限请求失败但未勾选“不再提示”

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {//权限请求失败且勾选“不再提示”

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * A successful response replaces nodes and redraws the grid. Errors and cancels are ignored,
     * so after a failed first load the grid stays empty and the location button does nothing.
     * onCache returns false, so the cached string is not parsed here.
     */
    private void requestData() {
        Api.listNode(0, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                nodes = JsonParser.listNode(result);
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Reads the fragment's nodes field directly instead of keeping its own copy; getItem expects a
     * position below nodes.size().
     */
    class CityAdapter extends MyBaseAdapter {

        public CityAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public int getCount() {
            if (nodes != null) {
                return nodes.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return nodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.base_label_item, null);

            // Each cell shows only the node's name.
            Node region = (Node) getItem(position);
            TextView labelView = view.findViewById(R.id.label);
            labelView.setText(region.getName());

            return view;
        }

    }

    /**
     * The host implements this to receive the chosen node after the city-change broadcast.
     */
    public static interface OnSelectCityListener {
        public void onSelectCity(Node node);
    }
}
