/*
 * Shows a home feed of columns for the node (city) stored in ConfigKeep, under a small weather
 * header. onViewCreated runs init and then onRefresh. onRefresh starts the spinner, fetches
 * weather and loads the columns into HomeAdapter. The weather fetch is two requests chained
 * through onFinished: city name to city code, then city code to current weather. When no node code
 * is stored, the CityFragment picker is opened as a child fragment; picking a city saves the node
 * and refreshes. The isAddedCityFragment flag keeps the picker's back stack, the back key and
 * MainActivity's bottom bar in step.
 */
package cn.solmelio.dmggpt.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.api.WeatherApi;
import cn.solmelio.dmggpt.api.WeatherPaser;
import cn.solmelio.dmggpt.bean.Column;
import cn.solmelio.dmggpt.bean.Weather;
import cn.solmelio.dmggpt.bean.WeatherCity;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.base.OnClickBackKeyListener;
import cn.solmelio.dmggpt.ui.basic.MainActivity;
import cn.solmelio.dmggpt.ui.home.adapter.HomeAdapter;
import cn.solmelio.dmggpt.ui.search.activity.SearchActivity;
import com.tj.tjbase.utils.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjuser.manager.UserScoreManager;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 弃用
 */
@Deprecated
@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnClickBackKeyListener {

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout refreshLayout;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    private HomeAdapter homeAdapter;

    /**
     * True from the moment CityFragment is added until it is popped. toggleCityLayout,
     * onClickBackKey and loadData read it so the picker is never added twice.
     */
    private boolean isAddedCityFragment = false;

    @ViewInject(R.id.choose_city_btn)
    private TextView choiceCityBtn;

    @ViewInject(R.id.home_weather)
    private ImageView wea_img;

    @ViewInject(R.id.home_w_tempeture)
    private TextView wea_tem;

    @ViewInject(R.id.home_W_info)
    private TextView wea_info;

    @ViewInject(R.id.top)
    private LinearLayout top;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before onRefresh, because onRefresh uses the adapter and the refresh
        // listener that init sets up.
        init();
        onRefresh();
    }

    /**
     * Holds the last parsed city search result; only its first entry is used, as the city code.
     */
    private List<WeatherCity> cityList;

    /**
     * 显示天气
     */
    private void setHomeWeather(){
        // With no stored node, no weather request is made, and the header keeps whatever it showed
        // before.
        if (ConfigKeep.getNode() != null) {
            // replaceAll removes every 市, 县 or 区 character anywhere in the name, not just a
            // trailing one. For example, "杭州市" becomes "杭州" before the lookup.
            String cityName = ConfigKeep.getNode().getName().replaceAll("(市|县|区)", "");
            getCityCodeByName(cityName);
        }
    }

    private void init(){
        homeAdapter = new HomeAdapter(getContext());
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(homeAdapter);
        if (ConfigKeep.getNode() != null) {
            choiceCityBtn.setText(ConfigKeep.getNode().getName());
        }
    }

    /**
     * Shared by the lookup callback, getHomeWeather and onWeatherSearch. It stays empty until a
     * lookup returns at least one city.
     */
    private String cityCode = "";

    private void getCityCodeByName(String cityName){
        try {
            WeatherApi.getCityAddByName(cityName, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    cityList = WeatherPaser.parseCityData(result);
                    // An empty or null result resets the code to "", so the previous city's code
                    // is not reused for the new name.
                    if(cityList!=null && cityList.size()>0){
                        cityCode = cityList.get(0).getCityCode();
                    }else {
                        cityCode = "";
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // Called in onFinished rather than onSuccess, so a weather request follows
                    // every lookup attempt, using whatever cityCode holds at that point.
                    getHomeWeather(cityCode);
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Starts as an empty Weather so onFinished can read it before any response has arrived. A
     * request that never reaches onSuccess leaves the previous result in place, and that result is
     * shown again.
     */
    private Weather weather = new Weather();
    private void getHomeWeather(String cityCode){
        try {
            WeatherApi.getCurrentWeatherByCityCode(cityCode, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    weather = WeatherPaser.parseWeatherData(result);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // A non-empty minimum temperature decides whether real data is shown. For
                    // example, min "12" and temp1 "20" display as "12/20°". Otherwise all three
                    // views fall back to N/A and the torvevo0 icon.
                    if(!TextUtils.isEmpty(weather.getMintemp1())){
                        wea_tem.setText(weather.getMintemp1()+"/"+weather.getTemp1()+"°");
                        wea_info.setText(weather.getNow_text());
                        // The icon is looked up by name, "torvevo" plus the weather code, among
                        // mipmap resources. getIdentifier returns 0 when no such resource exists.
                        wea_img.setImageResource(getResources().getIdentifier("torvevo"+weather.getCode1(),"mipmap",getContext().getPackageName()));
                    }else {
                        wea_tem.setText("N/A");
                        wea_info.setText("N/A");
                        wea_img.setImageResource(R.mipmap.torvevo0);
                    }

                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Closes the picker first, which pops the back stack and restores the bottom bar. It then
     * saves the node, relabels the button and refreshes, so both the weather and the feed use the
     * new node.
     */
    private CityFragment.OnSelectCityListener onSelectCityListener = new CityFragment.OnSelectCityListener() {
        @Override
        public void onSelectCity(Node node) {
            onClickBackKey();
            ConfigKeep.setNode(node);
            choiceCityBtn.setText(node.getName());
            onRefresh();
        }
    };

    @Override
    public boolean onClickBackKey() {
        // Returning true tells the caller the back press was used to close the picker; false lets
        // the normal back handling proceed.
        if(isAddedCityFragment){
            getChildFragmentManager().popBackStack();
            showMainBottomLayout();
            isAddedCityFragment = false;
            return true;
        }
        return false;
    }

    @Event(R.id.choose_city_btn)
    private void onClickChooseCity(View view){
        toggleCityLayout();
    }

    /**
     * Works as a toggle. When the picker is open it closes it with the same steps as
     * onClickBackKey. Otherwise it adds a new CityFragment into city_container, with slide-up
     * animations for enter, exit and pop.
     */
    private void toggleCityLayout() {
        if(isAddedCityFragment){
            getChildFragmentManager().popBackStack();
            showMainBottomLayout();
            isAddedCityFragment = false;
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.base_slide_up_in,R.anim.base_slide_up_out,R.anim.base_slide_up_in,R.anim.base_slide_up_out);
        CityFragment fragment = new CityFragment();
        fragment.setOnSelectCityListener(onSelectCityListener);
        ft.add(R.id.city_container, fragment);
        // The picker goes on the child back stack so popBackStack in the close path removes it.
        ft.addToBackStack(null);
        // Commits even if the fragment's state has already been saved; the transaction can then be
        // lost if the state is restored.
        ft.commitAllowingStateLoss();
        hideMainBottomLayout();
        isAddedCityFragment = true;
    }

    /**
     * The bottom bar is only touched when the host activity is a MainActivity; any other host is
     * left unchanged.
     */
    private void showMainBottomLayout(){
        FragmentActivity activity = getActivity();
        if(activity instanceof MainActivity){
            ((MainActivity)activity).showBottomLayout();
        }
    }

    private void hideMainBottomLayout(){
        FragmentActivity activity = getActivity();
        if(activity instanceof MainActivity){
            ((MainActivity)activity).hideBottomLayout();
        }
    }

    @Event(R.id.tv_search)
    private void onClickSearch(View view){
        Intent intent = new Intent(getActivity(),SearchActivity.class);
        getActivity().startActivity(intent);
    }

    @Event(R.id.weatherLayout)
    private void onWeatherSearch(View view){
        // Passes the current cityCode, which is "" if no lookup has found a city.
        TJWeatherProviderImplWrap.getInstance().launchWeather(context,cityCode);
    }

    @Override
    public void onRefresh() {
        // The spinner switched on here is switched off either in loadData's onFinished or in its
        // branch without a node code.
        refreshLayout.setRefreshing(true);
        setHomeWeather();
        loadData();
    }

    private void loadData() {
        // Without a node code no request is made, so the city picker is opened instead.
        if(TextUtils.isEmpty(ConfigKeep.getNodeCode())){
            loading_layout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            if(!isAddedCityFragment){
                toggleCityLayout();
            }
        }else {
            Api.getHomePageData(ConfigKeep.getNodeCode(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // Parsed columns replace the adapter contents, while onError passes null to
                    // clear them.
                    List<Column> columns = JsonParser.getHomePageData(result);
                    homeAdapter.setColumns(columns);
                    homeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    homeAdapter.setColumns(null);
                    homeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFinished() {
                    loading_layout.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    // Runs after every home load, failed or not, so each pull-to-refresh also
                    // sends a score request.
                    addScoreByOpenClient();
                }
            });
        }
    }

    /**
     * 打开软件加分
     */
    private void addScoreByOpenClient(){
        // Only logged-in users earn points; the user id is read from the stored SharedUser data.
        if(User.isAlreadyLogined()){
            User user = new SharedUser(getActivity()).readUserInfo();
            CallBack<String> callBack = new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // A failure while parsing the points or showing the toast is printed and
                    // ignored, and the score detail is then not refreshed.
                    try {
                        int value = JsonParser.getPoints(result);
                        ToastUtils.showToastCustom(context.getString(R.string.open_app),value);
                        UserScoreManager.getInstance().refreshUserScoreDetail(new Page(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            };
            Api.addScoreByOpenClient(user.getUserId(), callBack);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // ImmersionBar offsets the top bar by the status bar height, because the fragment draws
        // under the status bar.
        ImmersionBar.setTitleBar(this, top);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
