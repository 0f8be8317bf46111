/*
 * Shows a paged, pull-to-refresh list of circle posts fetched with CircleApi.listAllCircleDynamic,
 * filtered by sort type, node code and an optional topic id. initEventAndData builds the view,
 * attaches the refresh, load-more and retry listeners and a LiveEventBus refresh observer, then
 * either shows cached data first or requests page one. Every request path shares the Page object
 * and the isLoadMoreFailed flag, so a failed load-more asks for the same page again. A successful
 * first page with items is written to DataCacheManager, together with a sync time keyed by
 * KEY_CACHE plus the sort type.
 */
package com.tj.tjcircle.fragment;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.utils.Utils;
import com.tj.tjcircle.R;
import com.tj.tjcircle.adapter.CircleNewsListAdapter;
import com.tj.tjcircle.bean.CircleNewsListBean;
import com.tj.tjcircle.event.CircleMessageEvent;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.CircleJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class CircleNewsFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    private CircleNewsListAdapter adapter;
    private List<CircleNewsListBean> mList = new ArrayList<>();
    private boolean isSupportDataCache = false;
    private Page page = new Page(20);
    private boolean isLoadMoreFailed = false;//上次加载更多失败时不再翻页
    private int topicId = 0;//话题id 默认是0 的查全部
    private int sortType = 0;//排序方式
    /**
     * Passed to the adapter in initview, so it must be set before the view is built.
     */
    int viewType = 0;

    public CircleNewsFragment() {
        super();
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setSupportDataCache(boolean supportDataCache) {
        isSupportDataCache = supportDataCache;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Leaves topicId at 0 and viewType at 0, so the list covers all topics.
     */
    public static CircleNewsFragment newInstance( int sortType){
        CircleNewsFragment fragment = new CircleNewsFragment();
        fragment.setSortType(sortType);
        return fragment;
    }
    public static CircleNewsFragment newInstance( int sortType,int topicId,int viewType){
        CircleNewsFragment fragment = new CircleNewsFragment();
        fragment.setSortType(sortType);
        fragment.setTopicId(topicId);
        fragment.setViewType(viewType);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjcircle_fragment_circle_news;
    }
    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
        eventBuse();
        // The cache is stored per sort type only, not per topic, so cached data is used only for
        // the unfiltered list.
        if (isSupportDataCache&&topicId==0) {
            distributeFirstRequest();
        } else {
            requestData(false);
        }
    }
    private void initview(){
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new CircleNewsListAdapter(viewType,mList);
        mRefreshLayout.setAdapter(adapter);
    }
    private void initEvent(){
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshView) {
                page.setFirstPage();
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshView) {
                // After a failed load-more the page number is not advanced. For example, if page 3
                // failed, the next load-more requests page 3 again instead of page 4.
                if (!isLoadMoreFailed) {
                    page.nextPage();
                }
                requestData(false);
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry starts again from page one and passes true so the loading animation is
                // shown.
                page.setFirstPage();
                requestData(true);
            }
        });
    }

    /**
     *
     * @param isReTry 是否显示加载中的动画
     *
     */
    private void requestData(final boolean isReTry) {
        // When offline, the indicators are stopped and the net error view is shown. If this was
        // not the first page, the next load-more repeats the same page.
        if (!Utils.isNetworkConnected(getContext())) {
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            isLoadMoreFailed = !page.isFirstPage();
            return;
        }
        if (isReTry) {
            mRefreshLayout.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("sortType", sortType);
        // Sends an empty node code when no node is configured.
        map.put("nodeCode",ConfigKeep.getNode() != null ? ConfigKeep.getNode().getNodeCode() : "");
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        // A topic id of 0 is left out of the request, which lists all topics.
        if (topicId!=0) {
            map.put("topicId", topicId); //话题id
        }
        CircleApi.listAllCircleDynamic(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // result 直接是 json
                if(CircleJsonParser.getResult(result).isSuccess()){
                    isLoadMoreFailed = false;
                    List<CircleNewsListBean> listData = CircleJsonParser.getlistAllCircleDynamic(result);
                    if(page.isFirstPage()){
                        if (isSupportDataCache&&topicId==0) {//第一次请求  且支持数据缓存
                            // Only a non-empty first page is cached, so an empty response keeps
                            // the earlier cache and its sync time.
                            if (listData != null && listData.size() > 0) {
                                DataCacheManager.getInstance().setCircleContentListData(sortType,result);
                                DataCacheManager.getInstance().setCacheSyncNetTime(KEY_CACHE+sortType,System.currentTimeMillis());
                            }
                        }
                    }
                    SmartRefreshHelp.showListData(mRefreshLayout,page,adapter,listData,mList);
                } else {
                    // A server-reported failure is treated like a network error for paging
                    // purposes.
                    isLoadMoreFailed = !page.isFirstPage();
                }
            }
            // Belongs to this one callback. It is set in onError and read in onFinished, so the
            // error view appears only when the request failed and nothing is listed.
            private boolean failed;
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isLoadMoreFailed = !page.isFirstPage();
                failed = true;
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the indicators are
                // always stopped here.
                SmartRefreshHelp.finishRefresh(mRefreshLayout,mList);
                if(failed && mList.isEmpty()){
                    mRefreshLayout.showNetError();
                }
            }
        });
    }


    /**
     * BUSE 接收一些通知事件
     */
    private void eventBuse() {

        // Bound to this fragment's lifecycle. Each REFRESH_LIST event reloads from page one.
        LiveEventBus.get(CircleMessageEvent.REFRESH_LIST, CircleMessageEvent.class).observe(this, mRefreshObserver);

    }

    private Observer mRefreshObserver = new Observer<CircleMessageEvent>() {
        @Override
        public void onChanged(CircleMessageEvent event) {//刷新数据流程监听
            page.setFirstPage();
            requestData(false);
        }
    };
    /**
     * 滚动到头部
     */
    public void scrollRecyclerToTop() {
        // Scrolls only while the fragment is attached and its activity is not finishing.
        if (!isActivityFinish() && isAdded()) {
            mRefreshLayout.getRecyclerView().scrollToPosition(0);
        }
    }
    /**
     * 第一次 有缓存时，距上次同步超过 40 秒才真正刷新数据
     */
    private void distributeFirstRequest() {
        // With no cache, the request shows the loading animation. With cache shown, a silent
        // refresh happens only when sync is enabled and the cache is older than the threshold. For
        // example, a sync 30000 ms ago gives no request, while 50000 ms ago gives one.
        if (!requestCacheData()) {
            requestData(true);
            //无缓存
        } else {//显示缓存数据

            if (Config.isSupportCacheSyncNet()) {
                // Uses the same key written in onSuccess, for example "circle_list1" for sort type
                // 1.
                long timeBetween = System.currentTimeMillis()- DataCacheManager.getInstance().getCacheSyncNetTime(KEY_CACHE+sortType);

                if (timeBetween > 40000L) { //离首页超过一定的时间就去请求
                    requestData(false);
                }
            }
        }
    }
    private boolean requestCacheData() {
        String cacheData = DataCacheManager.getInstance().getCircleContentListData(sortType);
        // Returns true for any non-empty cached string, even when its result is not successful. In
        // that case nothing is added to the list.
        if(!TextUtils.isEmpty(cacheData)){
            if(CircleJsonParser.getResult(cacheData).isSuccess()){
                List<CircleNewsListBean> listData = CircleJsonParser.getlistAllCircleDynamic(cacheData);
                SmartRefreshHelp.showListData(mRefreshLayout,page,adapter,listData,mList);
            }
            return true;
        }else {
            return false;
        }

    }

    public static final String KEY_CACHE = "circle_list";
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer and drops the reference when the fragment is destroyed.
        LiveEventBus.get(CircleMessageEvent.REFRESH_LIST, CircleMessageEvent.class).removeObserver(mRefreshObserver);
        mRefreshObserver = null;
    }

}
