/*
 * Shows a two-column grid of short videos in one of three modes taken from the fragment arguments:
 * the user's own videos, keyword search results, or the general feed. initEventAndData reads the
 * arguments, builds the views, wires refresh, load-more and retry to getNetData, subscribes to
 * search keyword events in search mode, and makes the first request. getNetData moves the shared
 * Page to the first or next page, calls the API for the current mode, and passes the parsed beans
 * with mShortVideoList and the adapter to SmartRefreshHelp.showListData. Only the general feed
 * stores its first page in DataCacheManager, and only it reads that cache to show data before the
 * network answers.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.ui.jingbo.adapter.ShortVideoListAdapter;
import cn.solmelio.dmggpt.ui.jingbo.bean.ShortVideoBean;
import cn.solmelio.dmggpt.ui.search.bean.SearchMessageEvent;
import cn.solmelio.dmggpt.view.SpacesItemDecoration;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjvideoedit.wrap.TJVideoEditProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 短视频列表
 */

public class ShortVideoListFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    ShortVideoListAdapter mShortVideoListAdapter;
    /**
     * Paging cursor shared by every request and callback: reset to the first page on refresh or
     * retry, advanced on load more, and checked after a general-feed success to decide whether to
     * cache.
     */
    private Page mPage = new Page();
    /**
     * Backing list given to the adapter at construction and handed to SmartRefreshHelp on every
     * load, so the adapter always reads this same instance.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    /**
     * Key under which the time of the last general-feed network sync is stored;
     * distributeFirstRequest compares the current time against it.
     */
    private static final String KEY_GENERAL_COLUMN_CACHE = "_short_video";
    /**
     * Mode flags; in getNetData the "my" flag is checked before the search flag, and the general
     * feed is used when neither is set.
     */
    private boolean isMyShortVideo = false;
    private boolean isSearchShortVideo = false;
    private String mSearchShortKey = null;

    /**
     * Delegates with isTvModule false.
     */
    public static ShortVideoListFragment newInstance(boolean isMyShortVideo) {
        return newInstance(isMyShortVideo, false);
    }

    /**
     * Builds a non-search instance; the search flag is always stored as false here.
     */
    public static ShortVideoListFragment newInstance(boolean isMyShortVideo, boolean isTvModule) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_SHORT_VIDEO_MY", isMyShortVideo);
        args.putBoolean("KEY_SHORT_VIDEO_SEARCH", false);
        args.putBoolean("isTvModule", isTvModule);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 搜索短视频列表
     */
    public static ShortVideoListFragment newSearchInstance(String keyWord) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_SHORT_VIDEO_MY", false);
        args.putBoolean("KEY_SHORT_VIDEO_SEARCH", true);
        // isTvModule is not put here, so search instances read it as false.
        args.putString("KEY_SHORT_VIDEO_SEARCH_KEY", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments every flag keeps its field default, which selects the general feed.
        if (getArguments() != null) {
            isMyShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_MY", false);
            isSearchShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_SEARCH", false);
            mSearchShortKey = getArguments().getString("KEY_SHORT_VIDEO_SEARCH_KEY");
            isTvModule = getArguments().getBoolean("isTvModule", false);
        }
        // Views must exist before listeners are attached and before distributeFirstRequest, which
        // may push cached data into the adapter right away.
        initView();
        initViewEvent();
        eventBus();
        distributeFirstRequest();

    }

    private GridLayoutManager gridLayoutManager;
    private ImageView mBtnAddShortVideo;
    private boolean isTvModule;

    private void initView() {
        mBtnAddShortVideo = (ImageView) findViewById(R.id.btn_short_video_add);
        mBtnAddShortVideo.setImageDrawable(SkinWrapper.getInstance().getSkinDrawable(R.mipmap.icon_short_video_add));
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The grid has two columns, with a SpacesItemDecoration of 3 between items.
        mRefreshLayout.getRecyclerView().addItemDecoration(new SpacesItemDecoration(3));
        mRefreshLayout.setLayoutManager(gridLayoutManager);

        // The cast assumes the RecyclerView still uses a SimpleItemAnimator; turning off change
        // animations makes notify calls such as edit-mode toggles redraw items in place without a
        // cross-fade.
        RecyclerView.ItemAnimator itemAnimator = mRefreshLayout.getRecyclerView().getItemAnimator();

        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);
        // The detail screen gets a new ArrayList copied from the current list, together with the
        // clicked position.
        mShortVideoListAdapter.setOnItemClickListener(position -> {
            ArrayList<ShortVideoBean> shortVideoData = new ArrayList<>();
            shortVideoData.addAll(mShortVideoList);
            ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(), shortVideoData, position);
        });
        // The add button is hidden when Config does not support short videos, or in "my" or search
        // mode.
        if (!Config.isSupportShortVideo() || isMyShortVideo || isSearchShortVideo) {
            mBtnAddShortVideo.setVisibility(View.GONE);
        }
        mBtnAddShortVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once the fragment is detached, and null fails
                // instanceof, so no publishing flow is started then.
                if (getActivity() instanceof FragmentActivity) {
                    TJVideoEditProviderImplWrap.getInstance().deliverShortVideo(getActivity());
                }
            }
        });
    }

    private void initViewEvent() {
        // Pull-to-refresh reloads page one, and load more requests the next page; neither shows
        // the full loading view.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getNetData(false, false);
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry from the error view restarts at page one and shows the loading view.
                getNetData(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the video edit provider, which started the publishing flow
        // from the add button.
        TJVideoEditProviderImplWrap.getInstance().onActivityResult(getActivity(), requestCode, resultCode,
                data);
    }

    private void getNetData(boolean isShowLoading, boolean isRefresh) {
        // Offline: stop both indicators, show the error view, and leave mPage unchanged so a later
        // retry starts from the right page.
        if (!Utils.isNetworkConnected(getContext())) {
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            return;
        }
        if (isShowLoading) {
            mRefreshLayout.showLoading();
        }
        // mPage is re-created when null; otherwise a refresh rewinds it and a load more advances
        // it, e.g. page 2 becomes page 3.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else if (isRefresh) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }
        if (isMyShortVideo) {
            Api.getMyShortVideoList(mPage, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, shortVideoList,
                            mShortVideoList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout, mShortVideoList);
                }
            });
        } else if (isSearchShortVideo) {
            // Any Throwable thrown while starting the search request is caught and ignored.
            try {
                Api.searchContent(mSearchShortKey, mPage, 14,
                        new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(result);
                                SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter,
                                        shortVideoList, mShortVideoList);
                            }

                            @Override
                            public void onFinished() {
                                // The search branch ends both refresh and load-more directly
                                // instead of using SmartRefreshHelp.finishRefresh like the other
                                // two modes.
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                mRefreshLayout.showNetError();
                            }
                        });
            } catch (Throwable throwable) {
            }
        } else {
            Api.getShortVideoList(mPage, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, shortVideoList,
                            mShortVideoList);
                    // Only a first-page result is cached, with the current time, so the next first
                    // launch can show it and judge its age.
                    if (mPage.isFirstPage()) {
                        DataCacheManager.getInstance().setShortVideoListData(result);
                        DataCacheManager.getInstance().setCacheSyncNetTime(KEY_GENERAL_COLUMN_CACHE,
                                System.currentTimeMillis());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onFinished() {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout, mShortVideoList);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }
            });
        }
    }

    private void eventBus() {
        // Only search instances subscribe; observing with this fragment as owner stops delivery
        // when its lifecycle ends.
        if (isSearchShortVideo) {
            LiveEventBus.get(SearchMessageEvent.REFRESH_LIST, SearchMessageEvent.class).observe(this,
                    new Observer<SearchMessageEvent>() {
                        @Override
                        public void onChanged(SearchMessageEvent event) {
                            // Null events or empty keywords are ignored; a new keyword replaces
                            // the stored one and reloads from page one with the loading view.
                            if (event != null && !TextUtils.isEmpty(event.getKeyWord())) {
                                mSearchShortKey = event.getKeyWord();
                                getNetData(true, true);
                            }
                        }
                    });
        }
    }

    public void refreshShortVideoData() {
        // Public entry point for a silent reload of page one.
        getNetData(false, true);
    }

    public void scrollRecyclerToTop() {
        // Does nothing once the host is finishing or the fragment is not added, since the views
        // may be gone.
        if (isActivityFinish() || !isAdded()) {
            return;
        }
        // Scrolls only when there is at least one item.
        if (mShortVideoList != null && mShortVideoList.size() > 0) {
            mRefreshLayout.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * 进入底部操作模式
     */
    public void enterEditMode() {
        // No-op if the views are not built yet or the mode is already on; otherwise the flag is
        // set and every item is redrawn.
        if (mShortVideoListAdapter == null || mShortVideoListAdapter.isInEditMode()) {
            return;
        }

        mShortVideoListAdapter.setInEditMode(true);
        mShortVideoListAdapter.notifyDataSetChanged();
    }

    /**
     * 退出底部操作模式
     */
    public void exitEditMode() {
        // No-op unless edit mode is currently on.
        if (mShortVideoListAdapter == null || !mShortVideoListAdapter.isInEditMode()) {
            return;
        }

        mShortVideoListAdapter.setInEditMode(false);
        mShortVideoListAdapter.notifyDataSetChanged();
    }

    public List<Integer> getSelectData() {
        // Returns null before initView has created the adapter.
        if (mShortVideoListAdapter != null) {
            return mShortVideoListAdapter.getSelectData();
        }
        return null;
    }

    public List<ShortVideoBean> getShortVideoList() {
        // Returns the live backing list, so changes by the caller affect what the adapter shows.
        return mShortVideoList;
    }

    /**
     * 初次获取数据
     */
    private void distributeFirstRequest() {
        // "My" and search modes always start with a network request and the loading view, without
        // touching the cache.
        if (isMyShortVideo || isSearchShortVideo) {
            getNetData(true, true);
        } else {
            //我的短视频及，搜索短视频不使用缓存数据
            boolean isLoadedCache = requestCacheData();
            if (!isLoadedCache) {//上次进入没有缓存数据，则直接请求网络数据
                getNetData(true, true);
            } else if (Config.isSupportCacheSyncNet() && Utils.isNetworkConnected(getContext()) &&
                    (System.currentTimeMillis() - DataCacheManager.getInstance().getCacheSyncNetTime(KEY_GENERAL_COLUMN_CACHE)) > 40 * 1000) {
                // Reached only when the cache was shown, Config allows syncing, the device is
                // online, and the last sync is over 40,000 ms old: synced 50 s ago triggers a
                // silent refresh, 30 s ago keeps the cached list.
                getNetData(false, true);
            }
        }
    }

    /**
     * 获取缓存数据
     */
    private boolean requestCacheData() {
        String shortVideoListData = DataCacheManager.getInstance().getShortVideoListData();
        // A null or empty cache string returns false, which makes distributeFirstRequest load from
        // the network with the loading view.
        if (!TextUtils.isEmpty(shortVideoListData)) {
            List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(shortVideoListData);
            SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, shortVideoList,
                    mShortVideoList);
            return true;
        } else {
            return false;
        }
    }
}
