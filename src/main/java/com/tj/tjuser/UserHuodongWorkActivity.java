package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjuser.bean.huodong.ApplyFormListItem;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.List;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 我的作品 - the works the member sent to activities (listApplyFormByMemberId), paged, with their
 * review state (0 审核中, 1 已通过, 2 未通过).
 */
public class UserHuodongWorkActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private BaseQuickAdapter<ApplyFormListItem, BaseViewHolder> adapter;
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的作品");
        wrapToolbar.setLeftImgClickListenter(this::finish);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<ApplyFormListItem, BaseViewHolder>(R.layout.tjuser_item_user_record) {
            @Override
            protected void convert(BaseViewHolder holder, ApplyFormListItem item) {
                int status = item.getApplyFormStatus();
                holder.setText(R.id.tv_record_title, item.getApplyFormTitle())
                        .setText(R.id.tv_record_state, status == 1 ? "已通过" : status == 2 ? "未通过" : "审核中");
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
        UserApi.getUserWorkByMemberId(0, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<ApplyFormListItem> list = UserJsonParser.listApplyFormByMemberId(result);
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
