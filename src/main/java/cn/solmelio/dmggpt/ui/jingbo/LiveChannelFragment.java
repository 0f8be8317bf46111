/*
 * Shows a tabbed set of channel pages whose channel list is drawn from the local cache first and
 * then refreshed from the network. initEventAndData binds the views, init wires the pager adapter,
 * the tab double-tap and the search and rank buttons, and distributeRequest then loads data.
 * Cached JSON goes through handleColumnData(…, false), and a network success goes through
 * handleColumnData(…, true). Both paths refill the shared columns list, drop unsupported
 * short-video or live-room channels, and push the result to the adapter and the tab strip.
 * EmptyLayout shows the loading, no-network and failure states, and onRetry requests the list
 * again.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.ui.jingbo.adapter.LiveChannelAdapter;
import cn.solmelio.dmggpt.ui.jingbo.bean.ColumnChannelBean;

import com.airbnb.lottie.LottieAnimationView;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class LiveChannelFragment extends JBaseFragment implements EmptyLayout.OnRetryListener {

    /**
     * Channel list behind the tabs. The search click and onActivityResult index it by the
     * ViewPager's current item, so its order must match the adapter's pages. filterColumnList may
     * replace this reference with a new list.
     */
    public List<ColumnChannelBean> columns = new ArrayList<>();

    private EmptyLayout mEmptyLayout;

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    private LiveChannelAdapter pagerAdapter;

    private RelativeLayout rlTvRoot, topLayout;

    private LottieAnimationView ivHot;

    @Override
    protected void initEventAndData() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        tabLayout.setIndicatorColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        mEmptyLayout = (EmptyLayout) findViewById(R.id.mempty_layout);
        rlTvRoot = (RelativeLayout) findViewById(R.id.rl_tv_root);
        ivHot = (LottieAnimationView) findViewById(R.id.iv_hot);
        // Adds the status bar height as top padding, so the header sits below the status bar
        // instead of under it.
        rlTvRoot.setPadding(rlTvRoot.getPaddingLeft(), getStatusBarHeight(), rlTvRoot.getPaddingRight(), rlTvRoot.getPaddingBottom());
        mEmptyLayout.setRetryListener(this);
        // init must run before distributeRequest, because handleColumnData uses pagerAdapter and
        // tabLayout and would fail if they were not yet set.
        init();
        distributeRequest();

    }

    private void init() {
        pagerAdapter = new LiveChannelAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so nearby channels are not
        // rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);
        tabLayout.setTabDoubleClickListener(new SlidingTabLayout.TabDoubleClickListener() {
            @Override
            public void onTabDoubleClick(int position) {
                // A double tap on a tab that is not currently showing does nothing here; only the
                // visible page is scrolled to the top.
                if (viewPager.getCurrentItem() == position) {
                    pagerAdapter.scrollContentToTop(position);
                }
            }
        });
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPos = viewPager.getCurrentItem();
                // Before the channels load, or when the position is past the list end, search
                // opens with type 0. A live-room channel uses type 3, and a short-video channel
                // opens no search at all.
                if (columns != null && columns.size() > currentPos) {
                    ColumnChannelBean channelBean = columns.get(currentPos);
                    if (channelBean.isLiveRoomType()) {
                        TJAppProviderImplWrap.getInstance().launchSearchActivity(mContext, 3);
                    } else if (channelBean.isShortVideoType()) {
                        //短视频Tab,屏蔽搜索
                    } else {
                        TJAppProviderImplWrap.getInstance().launchSearchActivity(mContext, 0);
                    }
                } else {
                    TJAppProviderImplWrap.getInstance().launchSearchActivity(mContext, 0);
                }
            }
        });
        ivHot.setOnClickListener(view -> TJWebProviderImplWrap.getInstance().launchRankActivity(getContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 当前为短视频频道时，把结果转交给短视频列表
        if (viewPager != null && columns != null && columns.size() > 0) {
            ColumnChannelBean currentChannel = columns.get(viewPager.getCurrentItem());
            if (currentChannel.isShortVideoType()) {
                if (pagerAdapter != null && pagerAdapter.getHomeShortVideoListFragment() != null) {
                    pagerAdapter.getHomeShortVideoListFragment().onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    private void getNetColumnData() {
        // Without a network connection the no-network state is shown and no request is made.
        if (!Utils.isNetworkConnected(mContext)) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            return;
        }
        Api.getViewPointChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handleColumnData(result, true);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only shown when no channels are displayed, so tabs already drawn
                // from the cache stay on screen.
                if (columns == null || columns.size() == 0) {
                    mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * 根据是否支持短视频或直播室来过滤频道数据
     */
    private void filterColumnList() {
        // Filtering runs only when at least one feature is off. For example, with short video
        // unsupported and live rooms supported, [news, shortVideo, liveRoom] becomes [news,
        // liveRoom].
        if (!Config.isSupportShortVideo() || !Config.isSupportLiveModel()) {
            if (columns != null && columns.size() > 0) {
                List<ColumnChannelBean> filterColumnList = new ArrayList<>();
                for (int i = 0; i < columns.size(); i++) {
                    ColumnChannelBean channelBean = columns.get(i);
                    if (channelBean.isShortVideoType() && !Config.isSupportShortVideo()) {
                        continue;
                    } else if (channelBean.isLiveRoomType() && !Config.isSupportLiveModel()) {
                        continue;
                    }
                    filterColumnList.add(channelBean);
                }
                columns = filterColumnList;
            }
        }
    }


    @Override
    public void onRetry() {
        // Shows the loading state first, so the user sees the retry start even when the request
        // then fails or finds no network.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        getNetColumnData();
    }

    @Override
    public void onDestroy() {
        if (pagerAdapter != null) {
            // Clears the adapter's cached child fragments before the fragment is torn down.
            pagerAdapter.clearCacheFragment();
        }
        super.onDestroy();
    }

    private void distributeRequest() {
        // With an empty cache, only the network is asked. Otherwise the cached tabs are drawn at
        // once, and a refresh follows only if a connection exists.
        String localData = DataCacheManager.getInstance().getViewPointColumnData();
        if (TextUtils.isEmpty(localData)) {
            getNetColumnData();
        } else {
            handleColumnData(localData, false);
            if (Utils.isNetworkConnected(getContext())) {
                getNetColumnData();
            }
        }
    }


    private void handleColumnData(String result, boolean fromNet) {
        if (fromNet) {
            // Any suc value other than 1 counts as failure. An existing tab list is left
            // untouched, and the failure state appears only when nothing is shown.
            if (JsonParser.getResult(result).getSuc() != 1) {
                if (columns == null || columns.size() == 0) {
                    mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
                }
            } else {
                List<ColumnChannelBean> channelList = JsonParser.getViewPointChannel(result);
                if (channelList != null) {
                    // Serializes the unfiltered list so it can be compared with the cached string.
                    // When they match, the method returns early and the tabs drawn from the cache
                    // stay as they are.
                    String channelStr = GsonTool.getGson().toJson(channelList);
                    if (!DataCacheManager.compareCacheDataChanged(channelStr, DataCacheManager.getInstance().getViewPointColumnData())) {
                        //频道无更新，无需刷新UI
                        return;
                    } else {
                        // The cache stores the unfiltered list, so the feature filter is applied
                        // again on every load, whether from the cache or the network.
                        DataCacheManager.getInstance().setViewPointColumnData(channelStr);
                        columns.clear();
                        columns.addAll(channelList);
                        filterColumnList();
                        pagerAdapter.setTabColumns(columns);
                        pagerAdapter.notifyDataSetChanged();
                        tabLayout.notifyDataSetChanged();
                        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE_ALL);
                    }
                } else if (columns == null || columns.size() == 0) {
                    mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
                }
            }
        } else {
            // The cached path has no suc check, because only data that already passed it on the
            // network path was written to the cache.
            List<ColumnChannelBean> mRecords = GsonTool.fromJsonList(result, ColumnChannelBean.class);
            columns.clear();
            columns.addAll(mRecords);
            filterColumnList();
            pagerAdapter.setTabColumns(columns);
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE_ALL);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }
}
