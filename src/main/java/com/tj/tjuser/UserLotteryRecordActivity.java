package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjuser.bean.UserLotteryRecordBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.List;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 我的抽奖 - the member's draws (listAwardLogsByMemberId), paged: the lottery, when it was drawn
 * and the prize won (status 1) or 未中奖.
 */
public class UserLotteryRecordActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private BaseQuickAdapter<UserLotteryRecordBean, BaseViewHolder> adapter;
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的抽奖");
        wrapToolbar.setLeftImgClickListenter(this::finish);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<UserLotteryRecordBean, BaseViewHolder>(R.layout.tjuser_item_user_record) {
            @Override
            protected void convert(BaseViewHolder holder, UserLotteryRecordBean item) {
                holder.setText(R.id.tv_record_title, item.getTitle())
                        .setText(R.id.tv_record_time, item.getStartTime())
                        .setText(R.id.tv_record_state, item.getStatus() == 1 ? item.getAward() + " " + item.getAwardName() : "未中奖");
            }
        };
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.showLoading();
        page.setFirstPage();
        loadData();
    }

    private void loadData() {
        UserApi.listAwardLogsByMemberId(page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<UserLotteryRecordBean> list = UserJsonParser.listAwardLogsByMemberId(result);
                if (page.isFirstPage()) {
                    adapter.setList(list);
                    if (adapter.getData().isEmpty()) {
                        mRefreshLayout.showNoData();
                    } else {
                        mRefreshLayout.hideLoading();
                    }
                } else if (list == null || list.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showNetError();
            }

            @Override
            public void onFinished() {
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }
}
