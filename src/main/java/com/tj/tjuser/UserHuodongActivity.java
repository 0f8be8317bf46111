/*
 * Shows the member's activities as one list without paging. initEventAndData builds the row
 * adapter, opens the tapped activity, wires refresh, shows the loading view and calls loadData.
 * loadData fetches with UserApi.getHuodongDataByMemberId and parses with
 * UserJsonParser.getHuodongData. It then switches the SmartRefreshView between its no-data, list
 * and network-error states. Pull-to-refresh repeats the same full request.
 */
package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjuser.bean.UserHuodong;
import com.tj.tjuser.bean.UserHuodongEntitytem;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 我的活动 - the activities the member took part in (listActivitiesByMemberId, one list without
 * paging). A tap opens the activity.
 */
public class UserHuodongActivity extends JBaseActivity {

    /**
     * Holds the list together with its loading, empty and error views, and it is read again inside
     * the request callbacks.
     */
    private SmartRefreshView mRefreshLayout;
    private BaseQuickAdapter<UserHuodongEntitytem, BaseViewHolder> adapter;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的活动");
        wrapToolbar.setLeftImgClickListenter(this::finish);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows reuse the shared record layout; the time column joins start and end verbatim with "
        // ~ ", so a null end time shows as "null".
        adapter = new BaseQuickAdapter<UserHuodongEntitytem, BaseViewHolder>(R.layout.tjuser_item_user_record) {
            @Override
            protected void convert(BaseViewHolder holder, UserHuodongEntitytem item) {
                holder.setText(R.id.tv_record_title, item.getActivityName())
                        .setText(R.id.tv_record_time, item.getStartTime() + " ~ " + item.getEndTime())
                        .setText(R.id.tv_record_state, stateText(item.getStatus()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The id comes from the adapter's current data at tap time, so it matches the row even
            // after a refresh replaced the list.
            int id = adapter.getItem(position).getId();
            // The activity id fills both of BaseContent's first two arguments, with the type taken
            // from TypeContent.ACTIVITY.
            TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                    new BaseContent(id, id, TypeContent.ACTIVITY.value(), 0));
        });
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Nothing is paged here, so every load-more request ends at once with the
                // no-more-data footer.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // The loading view covers the list until the first reply switches the state.
        mRefreshLayout.showLoading();
        loadData();
    }

    /** "1" 即将开始, "2" 正在进行, "3" 已结束. */
    static String stateText(String status) {
        // Comparing the constant first keeps a null status from throwing: null, "4" or any unknown
        // code yields "", and "2", for example, yields "正在进行".
        return "1".equals(status) ? "即将开始" : "2".equals(status) ? "正在进行" : "3".equals(status) ? "已结束" : "";
    }

    private void loadData() {
        UserApi.getHuodongDataByMemberId(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                UserHuodong huodong = UserJsonParser.getHuodongData(result);
                // A failed parse (null), a missing list and an empty list all lead to the same
                // no-data view.
                if (huodong == null || huodong.getActivityList() == null || huodong.getActivityList().isEmpty()) {
                    mRefreshLayout.showNoData();
                } else {
                    mRefreshLayout.hideLoading();
                    // setList replaces the whole list, so each refresh shows only the latest
                    // reply.
                    adapter.setList(huodong.getActivityList());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request error shows the network-error view, whether it came from the first
                // load or a refresh.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onFinished() {
                // Stops both the refresh and the load-more animations, so neither spinner keeps
                // running after the call.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }
}
