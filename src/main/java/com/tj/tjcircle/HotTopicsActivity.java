/*
 * Lists hot circle topics: the first three returned topics fill three header titles and the rest
 * fill a pull-to-refresh list, while tapping a header title opens that topic's news screen.
 * initEventAndData runs initview first, because loadData and the listeners use the views it looks
 * up. loadData requests one page through CircleApi, parses it on success and lets onFinished end
 * the refresh and choose the network-error view. Load-more is disabled, so pull-to-refresh and
 * retry both reset the shared Page to the first page and reload it.
 */
package com.tj.tjcircle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjcircle.adapter.HotTopicsAdapter;
import com.tj.tjcircle.bean.HotTopicsBean;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.CircleJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class HotTopicsActivity extends JBaseActivity implements View.OnClickListener {


    private TextView tvOneTitle;
    private TextView tvTwoTitle;
    private TextView tvThreeTitle;
    /**
     * Paging state shared by every request; refresh and retry reset it to the first page before
     * each reload.
     */
    private Page page = new Page(20);
    /**
     * Backing list of the adapter, holding topics after the first three; onFinished also uses it
     * to tell whether any rows are on screen.
     */
    private List<HotTopicsBean> mList = new ArrayList<>();
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private HotTopicsAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.tjcircle_activity_hot_topics;
    }

    @Override
    protected void initEventAndData() {
        initview();
        loadData(true);
        initEvent();
    }

    private void initview() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLoadMoreEnabled(false);
        tvOneTitle = (TextView) findViewById(R.id.tv_one_title);
        tvTwoTitle = (TextView) findViewById(R.id.tv_two_title);
        tvThreeTitle = (TextView) findViewById(R.id.tv_three_title);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HotTopicsAdapter(mList);
        mRefreshLayout.setAdapter(adapter);
    }

    /**
     * isFrist controls only the full-screen loading view: true on the initial load and on retry,
     * false on pull-to-refresh, where the refresh header already shows progress.
     */
    private void loadData(final boolean isFrist) {
        if (isFrist) {
            mRefreshLayout.showLoading();
        }
        CircleApi.listCircleTopic(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<HotTopicsBean> data = CircleJsonParser.getlistCircleTopic(result);
                // A null or empty result changes nothing on screen, and a response for any page
                // other than the first is ignored, since only the first page is handled.
                if (data != null && !data.isEmpty()) {
                    if (page.isFirstPage()) {
                        // The first three topics go to the header titles, the rest to the list
                        tvOneTitle.setText(data.size() > 0 ? data.get(0).getName() : "");
                        tvTwoTitle.setText(data.size() > 1 ? data.get(1).getName() : "");
                        tvThreeTitle.setText(data.size() > 2 ? data.get(2).getName() : "");
                        tvOneTitle.setTag(data.size() > 0 ? data.get(0) : null);
                        tvTwoTitle.setTag(data.size() > 1 ? data.get(1) : null);
                        tvThreeTitle.setTag(data.size() > 2 ? data.get(2) : null);
                        // Skips at most three items: with five topics the list gets indexes 3 and
                        // 4; with two topics the third title stays blank, its tag is null and the
                        // sublist from 2 to 2 is empty.
                        List<HotTopicsBean> listTopics = data.subList(Math.min(3, data.size()), data.size());
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, listTopics, mList);
                    }

                }
            }

            // Per-request flag, since each loadData call creates its own callback; set by an error
            // or a cancel, both of which are followed by onFinished.
            private boolean failed;

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                failed = true;
            }

            @Override
            public void onCancelled(CancelledException cex) {
                failed = true;
            }

            @Override
            public void onFinished() {
                // Runs last for each request, whether it succeeded, failed or was cancelled, so
                // the refresh state ends; the error view appears only when the request failed and
                // no rows remain.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
                if (failed && mList.isEmpty()) {
                    mRefreshLayout.showNetError();
                }
            }
        });
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                loadData(false);
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData(true);
            }
        });

        tvOneTitle.setOnClickListener(this);
        tvTwoTitle.setOnClickListener(this);
        tvThreeTitle.setOnClickListener(this);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.tjbase_transparent)).init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_one_title || v.getId() == R.id.tv_two_title || v.getId() == R.id.tv_three_title) {
            // A title whose slot had no topic keeps a null tag, so tapping it does nothing.
            if (v.getTag() != null) {
                HotTopicsBean bean = (HotTopicsBean) v.getTag();
                if (bean != null) {
                    TJCircleProviderImplWrap.getInstance().launchCircleTopicNewsActivity(mContext, bean.getId(), bean.getName());
                }
            }
        }

    }
}
