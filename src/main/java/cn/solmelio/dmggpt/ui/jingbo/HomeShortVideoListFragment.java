/*
 * Shows short-video items from one fixed content key as a two-column grid, loading them page by
 * page from BBApi. initEventAndData sets up the views, starts the first load, and then registers
 * refresh, load-more and retry listeners, all of which go through getNetData. Paging is by offset.
 * offsetPlusValue and currentOffsetPlusValue are both updated only on a successful response, and
 * together they give the next page's offset; page only tells a first load from later ones.
 * First-page responses are also written to DataCacheManager under the same key.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.BBApi;
import cn.solmelio.dmggpt.api.BBJsonParser;
import cn.solmelio.dmggpt.beanBB.BBgetContentsParam;
import cn.solmelio.dmggpt.ui.jingbo.adapter.RecommendVideoAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjvideoedit.wrap.TJVideoEditProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 短视频模版的列表
 */

public class HomeShortVideoListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private ImageView mBtnAddShortVideo;

    private GridLayoutManager gridLayoutManager;


    RecommendVideoAdapter mShortVideoListAdapter;

    /**
     * Offset sent with the last successful request: 0 for the first page, otherwise the previous offset plus
     * currentOffsetPlusValue.
     */
    private int offsetPlusValue = 0;
    /**
     * Offset step returned by the last successful response. It is added to offsetPlusValue to get
     * the next page's offset, and is reset to 0 on refresh or retry.
     */
    private int currentOffsetPlusValue = 0;


    /**
     * The page size of 20 is sent as the request limit; the page counter only separates first
     * loads from later ones.
     */
    private Page page = new Page(20);
    private List<RainbowBean> contentsAll = new ArrayList<>();
    /**
     * Names the content list to request, and is also the cache key for the first-page JSON.
     */
    private String rpListKey = "66c590286fc1b30001511982";

    public static HomeShortVideoListFragment newInstance() {
        return new HomeShortVideoListFragment();
    }

    @Override
    protected void initEventAndData() {
        initView();
        initViewEvent();
    }


    private void initView() {
        mBtnAddShortVideo = (ImageView) findViewById(R.id.btn_short_video_add);
        // The add button is hidden when short video is unsupported, but its click listener is
        // still attached below.
        if (!Config.isSupportShortVideo()) {
            mBtnAddShortVideo.setVisibility(View.GONE);
        }
        mBtnAddShortVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so the click is then
                // ignored.
                if (getActivity() != null) {
                    TJVideoEditProviderImplWrap.getInstance().deliverShortVideo(getActivity());
                }
            }
        });
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);

        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        mRefreshLayout.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.dip2px(requireContext(), 5), false));
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is built on contentsAll, and the item click below reads contentsAll by
        // position, so both depend on the adapter keeping that same list as its data.
        mShortVideoListAdapter = new RecommendVideoAdapter(contentsAll, requireContext());
        mRefreshLayout.setAdapter(mShortVideoListAdapter);

        mShortVideoListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RainbowBean bean = contentsAll.get(position);
                TJAppProviderImplWrap.getInstance().handleOpenContent(requireContext(), bean);
            }
        });

        // The first load runs only after the adapter is set, so the response always has a list to
        // fill.
        page.setFirstPage();
        getNetData(false);
    }

    private void initViewEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A first page always uses offset 0, and the stored step is cleared so no step
                // from the old paging carries over.
                page.setFirstPage();
                currentOffsetPlusValue = 0;
                getNetData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This only moves the page off the first one; the offset itself comes from the two
                // stored offset fields.
                page.nextPage();
                getNetData(false);
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry puts the loading view over the error view before fetching the first page
                // again.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                currentOffsetPlusValue = 0;
                getNetData(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is forwarded to the video-edit provider, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        //tj视频编辑模块
        TJVideoEditProviderImplWrap.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
    }


    private void getNetData(boolean isRefresh) {
        // Without a network no request is made: both spinners stop and the network-error view is
        // shown.
        if (!Utils.isNetworkConnected(getContext())) {
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            return;
        }
        BBgetContentsParam requestBean = new BBgetContentsParam();
        requestBean.setRpKey(rpListKey);
        // Action is 0 on the first page and 1 on every later page.
        requestBean.setAction(page.isFirstPage() ? 0 : 1);
        requestBean.setLimit(page.getPageSize());
        // Example: the first load sends 0. A response step of 20 makes the next load-more send 0 +
        // 20 = 20. If that response's step is 18, the one after sends 20 + 18 = 38.
        final int requestOffset = page.isFirstPage() ? 0 : (offsetPlusValue + currentOffsetPlusValue);
        requestBean.setOffset(requestOffset);
        requestBean.setAppKey(ConfigManager.getInstance().getConfigBBAppKey());
        requestBean.setCoverType(0);

        BBApi.getBBColumnHomePageData(requestBean, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Both offsets are stored before parsing. A failed request changes neither, so a
                // repeated load-more resends the same offset.
                currentOffsetPlusValue = BBJsonParser.getBBNewsOffsetPlusValue(result);
                offsetPlusValue = requestOffset;

                List<RainbowBean> list = BBJsonParser.getListBBNewsContentsBinder(result, null, rpListKey, 0);
                if (page.isFirstPage()) {
                    // Only first-page JSON is cached, together with the time it was fetched.
                    DataCacheManager.getInstance().putString(rpListKey, result);
                    DataCacheManager.getInstance().setCacheSyncNetTime(rpListKey, System.currentTimeMillis());

                    // An empty first page leaves the items already shown in place instead of
                    // clearing them.
                    if (!list.isEmpty()) {
                        mShortVideoListAdapter.setList(list);
                    }
                    // Re-enables load-more, which an earlier empty page may have switched off.
                    mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);

                    // The empty view depends on what the adapter holds after the update, so an
                    // empty response over earlier items still shows those items.
                    if (mShortVideoListAdapter.getData() == null || mShortVideoListAdapter.getData().size() == 0) {
                        mRefreshLayout.showNoData();
                    } else {
                        mRefreshLayout.hideLoading();
                    }
                } else {
                    // An empty later page stops paging until a refresh or retry clears the
                    // no-more-data flag.
                    if (list.isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mShortVideoListAdapter.addData(list);
                    }
                    mRefreshLayout.hideLoading();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //当有缓存占位图时，把占位图隐藏；当没有缓存周不提示异常，直接展示失败界面
                if (mShortVideoListAdapter == null || mShortVideoListAdapter.getData().isEmpty()) {
                    mRefreshLayout.showDataFailed();
                } else {
                    mRefreshLayout.hideLoading();
                }

                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                //当有缓存占位图时，把占位图隐藏；当没有缓存周不提示异常，直接展示失败界面
                if (mShortVideoListAdapter == null || mShortVideoListAdapter.getData().isEmpty()) {
                    mRefreshLayout.showDataFailed();
                } else {
                    mRefreshLayout.hideLoading();
                }
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error and cancel alike, so both spinners
                // stop in every case.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * 回到顶部
     */
    public void scrollRecyclerToTop() {
        // Does nothing once the fragment is detached or its activity is finishing, when the views
        // may no longer be usable.
        if (isActivityFinish() || !isAdded()) {
            return;
        }
        if (contentsAll != null && contentsAll.size() > 0) {
            mRefreshLayout.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

}
