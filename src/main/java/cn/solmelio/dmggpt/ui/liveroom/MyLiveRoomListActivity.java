/*
 * Lists the current user's live rooms in a SmartRefreshView with pull-to-refresh and load-more.
 * Both paths go through loadMyLiveRoomList, which moves the shared Page to the first or next page,
 * fetches one page, and replaces or extends mList, the same list the adapter was built on.
 * mLoadedPageCount counts later pages that succeeded, so a failed load-more can rewind the Page to
 * where it stood before the failed request.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.ui.liveroom.adapter.LiveRainbowListAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * @description: 我的直播间列表
 */
public class MyLiveRoomListActivity extends JBaseActivity {

    private WrapToolbar mToolBar;
    private SmartRefreshView mSmartRefreshView;
    private LiveRainbowListAdapter liveRainbowListAdapter;

    private Page mPage = new Page();
    /**
     * Passed to the adapter's constructor and changed in place, so every change must be followed
     * by notifyDataSetChanged.
     */
    private List<RainbowBean> mList = new ArrayList<>();
    /** Pages after the first that have loaded successfully. */
    private int mLoadedPageCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_live_room_list_layout;
    }

    @Override
    protected void initEventAndData() {
        mToolBar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        mToolBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.smart_refresh_view);
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        liveRainbowListAdapter = new LiveRainbowListAdapter(mList);
        mSmartRefreshView.setAdapter(liveRainbowListAdapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage.setFirstPage();
                loadMyLiveRoomList(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // loadMyLiveRoomList advances the page itself
                loadMyLiveRoomList(false, false);
            }
        });
        // Only this first load shows the full loading view; pull-to-refresh and load-more rely on
        // the refresh layout's own indicators.
        loadMyLiveRoomList(true, true);
    }


    private void loadMyLiveRoomList(boolean showLoading, boolean isRefresh) {
        if (showLoading && mSmartRefreshView != null) {
            mSmartRefreshView.showLoading();
        }
        // isRefresh chooses between resetting to the first page and advancing one page; a null
        // page is rebuilt at the first page either way.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else if (isRefresh) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }
        Api.getMyLiveRoomList(mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<RainbowBean> rainbowBeanList = JsonParser.listMyRainbowLiveList(result, true);
                // Example: a refresh sets the count to 0, and each later page that loads raises it
                // by one, so after pages two and three it is 2. An empty later page still counts.
                mLoadedPageCount = mPage.isFirstPage() ? 0 : mLoadedPageCount + 1;
                if (mPage.isFirstPage()) {
                    // Clears any earlier no-more-data state so load-more works again after a
                    // refresh.
                    mSmartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
                    // An empty or null first page empties the list and shows the no-data view
                    // instead of leaving stale rows.
                    if (rainbowBeanList == null || rainbowBeanList.size() == 0) {
                        mList.clear();
                        if (mSmartRefreshView != null) {
                            mSmartRefreshView.showNoData();
                        }
                    } else {
                        mSmartRefreshView.hideLoading();
                        mList.clear();
                        mList.addAll(rainbowBeanList);
                    }
                } else {
                    if (rainbowBeanList == null || rainbowBeanList.size() == 0) {
                        // An empty later page ends load-more; the list is left unchanged.
                        mSmartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        mList.addAll(rainbowBeanList);
                    }
                }
                liveRainbowListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load-more goes back to the last page that loaded.
                if (!mPage.isFirstPage()) {
                    mPage.setFirstPage();
                    for (int i = 0; i < mLoadedPageCount; i++) {
                        mPage.nextPage();
                    }
                }
                // Shown on every error, including a failed load-more over a list that already has
                // rows.
                if (mSmartRefreshView != null) {
                    mSmartRefreshView.showNoData();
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


    @Override
    protected void onDestroy() {
        // The adapter is released before the activity's own teardown.
        if (liveRainbowListAdapter != null) liveRainbowListAdapter.destroy();
        super.onDestroy();
    }
}
