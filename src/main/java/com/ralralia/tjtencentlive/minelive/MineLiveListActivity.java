/*
 * Shows a paged, pull-to-refresh list of live entries fetched through MineLiveApi, and opens
 * LivePusherSettingActivity for a tapped entry. initEventAndData wires the toolbar, list and
 * listeners, then makes the first request. Refresh and load-more listeners move the shared page
 * object and call requestData, whose callback parses the response and hands it with the adapter
 * and mList to SmartRefreshHelp. mRefreshLayout must be bound before requestData runs, because
 * both the loading view and every callback use it.
 */
package com.ralralia.tjtencentlive.minelive;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralralia.tjtencentlive.R;
import com.ralralia.tjtencentlive.adapter.MineLiveListAdapter;
import com.ralralia.tjtencentlive.bean.LiveListBean;
import com.ralralia.tjtencentlive.http.MineLiveApi;
import com.ralralia.tjtencentlive.http.MineLivePaser;
import com.ralralia.tjtencentlive.livepusher.LivePusherSettingActivity;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MineLiveListActivity extends JBaseActivity {
    private static final String TAG = "MineLiveListActivity";

    private WrapToolbar wrapToolbar;
    //组件
    SmartRefreshView mRefreshLayout;
    private MineLiveListAdapter adapter;

    /**
     * One Page instance is changed by the refresh and load-more listeners and read both by the
     * request and by the success callback, so both see the same page position.
     */
    private Page page = new Page();
    /**
     * This is the same list object the adapter was built with, and the click listener indexes into
     * it, so it must not be swapped for a new list.
     */
    private List<LiveListBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjtencentlive_activity_mine_live_list;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)     //状态栏颜色
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        //SmartRefreshView
        mRefreshLayout = findViewById(R.id.smartRefreshView);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());//创建layoutmanager对象
        mRefreshLayout.setLayoutManager(manager);
        adapter = new MineLiveListAdapter(mList);
        mRefreshLayout.setAdapter(adapter);
        //点击item跳转详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The click position is used directly as an index into mList, so positions must
                // line up one-to-one with the list contents.
                int liveId = mList.get(position).getId();
                Intent intent = new Intent(mContext, LivePusherSettingActivity.class);
                // The entry id travels as an int extra under this key.
                intent.putExtra("KEY_LIVE_ID", liveId);
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                // false keeps a pull gesture from also showing the full loading view; only the
                // first request on entry passes true.
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request asks for the next page.
                page.nextPage();
                requestData(false);
            }
        });
        //初始化页码
        page.setFirstPage();
        //进入，将显示加载loading的框
        requestData(true);
    }


    private void requestData(final boolean isLoading) {
        if (isLoading) {
            mRefreshLayout.showLoading();
        }
        MineLiveApi.getMineLiveList(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<LiveListBean> list = MineLivePaser.getList(result);
                // The current page is passed along with the parsed list and mList, so the helper
                // can update the shared list and the adapter for that page.
                SmartRefreshHelp.showListData(mRefreshLayout, MineLiveListActivity.this.page, adapter, list, mList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Any failure, not only a network one, switches the view to its network-error
                // state.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request only logs; the refresh is still ended in onFinished.
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // This runs after success, error or cancel, so a refresh or load-more indicator is
                // ended on every path.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
