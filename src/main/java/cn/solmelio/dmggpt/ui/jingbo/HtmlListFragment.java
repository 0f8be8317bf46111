/*
 * Lists H5 content items in a two-column grid from one of two sources, chosen by isBStand. One is
 * BBApi content fetched by rpListKey with offset paging; the other is Api column data fetched by
 * columnId with Page paging. newInstance stores the column, mode, key and template style before
 * the fragment is shown. initEventAndData then builds the grid, registers refresh, load-more and
 * retry listeners, and runs a first load that reads DataCacheManager and goes to the network only
 * when nothing is cached. Refresh, load-more and retry all go through requestIsBBData, and every
 * response or cache hit is handed to SmartRefreshHelp together with page and mList.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.BBApi;
import cn.solmelio.dmggpt.api.BBJsonParser;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.beanBB.BBgetContentsParam;
import cn.solmelio.dmggpt.ui.jingbo.adapter.H5ListAdapter;
import cn.solmelio.dmggpt.view.SpacesItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TemplateStyleBean;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * H5内容列表页
 */

public class HtmlListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private GridLayoutManager gridLayoutManager;

    private List<RainbowBean> mList = new ArrayList<>();
    private H5ListAdapter h5ListAdapter;
    private Page page = new Page(20);
    /**
     * Column requested when not in BB mode; its decimal string is also that mode's cache key.
     */
    private int columnId;
    /**
     * When true, every request uses BBApi and rpListKey; when false, it uses Api and columnId.
     */
    private boolean isBStand = false;
    private String rpListKey;
    /**
     * In BB mode, the offset of the last request sent. It is set before the request goes out and
     * put back if the request errors.
     */
    private int offsetPlusValue = 0;
    /**
     * Offset step from the last BB response or cached JSON, added to offsetPlusValue to get the
     * next page's offset.
     */
    private int currentOffsetPlusValue = 0;

    /**
     * Template style passed to the BB parser when items are built, for both cached and fetched
     * JSON.
     */
    private TemplateStyleBean columnTemplateStyleData = null;

    public void setColumnId(int id) {
        columnId = id;
    }

    public void setBStand(boolean isBStand, String rpKey, TemplateStyleBean templateStyleData) {
        this.isBStand = isBStand;
        this.rpListKey = rpKey;
        this.columnTemplateStyleData = templateStyleData;
    }

    /**
     * All fields are set before the fragment is attached, because initEventAndData reads them for
     * the first load.
     */
    public static HtmlListFragment newInstance(int columnId, boolean isBStand, String rpListKey, TemplateStyleBean templateStyleData) {
        HtmlListFragment fragment = new HtmlListFragment();
        fragment.setColumnId(columnId);
        fragment.setBStand(isBStand, rpListKey, templateStyleData);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        initview();
        eventview();
        // The first load prefers cached JSON. When a cache entry exists, the network is not asked
        // until the user refreshes, retries or loads more.
        if (isBStand)
            distributeFirstRequestBB();
        else
            distributeFirstRequest();
    }

    private void initview() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.getRecyclerView().addItemDecoration(new SpacesItemDecoration(3));
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        h5ListAdapter = new H5ListAdapter(mList);
        mRefreshLayout.setAdapter(h5ListAdapter);
    }

    private void requestIsBBData() {
        if (isBStand)
            requestDataBB();
        else
            requestData();
    }

    private void requestData() {
        Api.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                List<RainbowBean> datas = JsonParser.getColumnRainbowData(json);
                // Only a non-empty first page is cached, so an empty response never overwrites a
                // good cached page.
                if (page.isFirstPage() && datas != null && datas.size() > 0) {
                    //只缓存第一页的数据
                    DataCacheManager.getInstance().putString(columnId + "", json);
                }
                SmartRefreshHelp.showListData(mRefreshLayout, page, h5ListAdapter, datas, mList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // finishRefresh is given mList after success, error and cancel alike, since xUtils
                // calls onFinished in each case.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }

    private void eventview() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                // A first page always sends offset 0, and the stored step is cleared so no step
                // from the old paging carries over.
                currentOffsetPlusValue = 0;
                requestIsBBData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // requestData passes this page number to Api directly; in BB mode it only marks
                // the call as not being a first load.
                page.nextPage();
                requestIsBBData();
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Unlike refresh, retry shows no loading view before requesting the first page
                // again.
                page.setFirstPage();
                currentOffsetPlusValue = 0;
                requestIsBBData();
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
        if (mList != null && mList.size() > 0) {
            mRefreshLayout.getRecyclerView().scrollToPosition(0);
        }
    }

    private void distributeFirstRequestBB() {
        boolean cacheData = requestBBCacheData();
        if (!cacheData) {
            requestDataBB();
        }
    }

    private boolean requestBBCacheData() {
        boolean had = false;
        String json = DataCacheManager.getInstance().getString(rpListKey, "");
        if (!TextUtils.isEmpty(json)) {
            // Restoring the step from the cached JSON lets a load-more after a cached first page
            // continue past it, while offsetPlusValue stays 0 as it would after a first page.
            currentOffsetPlusValue = BBJsonParser.getBBNewsOffsetPlusValue(json);
            List<RainbowBean> list = BBJsonParser.getListBBH5ContentsBinder(json, columnTemplateStyleData, rpListKey);
            SmartRefreshHelp.showListData(mRefreshLayout, page, h5ListAdapter, list, mList);
            had = true;
        }
        return had;
    }

    private void requestDataBB() {
        // With no key set, no request is made at all.
        if (!TextUtils.isEmpty(rpListKey)) {
            BBgetContentsParam requestBean = new BBgetContentsParam();
            requestBean.setAction(page.isFirstPage() ? 0 : 1);
            requestBean.setLimit(page.getPageSize());
            // Example: the first load sends 0 and the response step is 20. A load-more then saves
            // 0 and sends 0 + 20 = 20. If that succeeds with step 18, the next load-more sends 20
            // + 18 = 38; if it errors, offsetPlusValue returns to 0, so repeating load-more sends
            // 20 again.
            final int previousOffset = page.isFirstPage() ? 0 : offsetPlusValue;
            offsetPlusValue = page.isFirstPage() ? 0 : (offsetPlusValue + currentOffsetPlusValue);
            requestBean.setOffset(offsetPlusValue);
            requestBean.setAppKey(ConfigManager.getInstance().getConfigBBAppKey());
            requestBean.setRpKey(rpListKey);
            requestBean.setCoverType(0);
            BBApi.getBBColumnHomePageData(requestBean, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    // The step is read before the items, so the next page's offset follows this
                    // response.
                    currentOffsetPlusValue = BBJsonParser.getBBNewsOffsetPlusValue(json);
                    List<RainbowBean> datas = BBJsonParser.getListBBH5ContentsBinder(json, columnTemplateStyleData, rpListKey);
                    if (page.isFirstPage() && datas != null && datas.size() > 0) {
                        //只缓存第一页的数据
                        DataCacheManager.getInstance().putString(rpListKey, json);
                    }
                    SmartRefreshHelp.showListData(mRefreshLayout, page, h5ListAdapter, datas, mList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Putting back the saved offset means a failed page is requested again from
                    // the same place.
                    offsetPlusValue = previousOffset;
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
                }
            });
        }
    }


    private void distributeFirstRequest() {
        boolean cacheData = requestCacheData();
        if (!cacheData) {
            requestData();
        }
    }

    private boolean requestCacheData() {
        boolean had = false;
        // Reads the same key, the column id as a decimal string, that requestData writes after a
        // non-empty first page.
        String json = DataCacheManager.getInstance().getString(columnId + "", "");
        if (!TextUtils.isEmpty(json)) {
            List<RainbowBean> list = JsonParser.getColumnRainbowData(json);
            SmartRefreshHelp.showListData(mRefreshLayout, page, h5ListAdapter, list, mList);
            had = true;
        }
        return had;
    }

    @Override
    protected int getLayout() {
        return R.layout.app_fragment_h5_list;
    }
}
