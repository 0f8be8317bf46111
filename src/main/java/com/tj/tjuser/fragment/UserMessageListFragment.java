/*
 * Lists the logged-in member's stored server messages and keeps the list in step with the
 * database. initEventAndData registers for UserMessageChangedEvent, wires refresh and item taps,
 * and shows what UserMessageManager returns from local storage; every later reload goes through
 * loadLocalMessageList. A refresh asks the manager to load from the server and redraws from
 * storage at once. A tap opens the message and asks the manager to mark it read; on that change it
 * posts UserMessageChangedEvent(2), which reloads this list through onMessageEvent.
 */
package com.tj.tjuser.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjuser.R;
import com.tj.tjuser.TjUserIntegralRuleActivity;
import com.tj.tjuser.adapter.UserMessageAdapter;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.bean.UserMessageChangedEvent;
import com.tj.tjuser.manager.UserMessageManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 用户消息列表 - the member's server messages kept in the local database. Pull to refresh syncs
 * them from the server; a tap opens the message (its content, or the text page) and marks it read.
 */
public class UserMessageListFragment extends JBaseFragment {

    private SmartRefreshView mSmartRefreshView;
    private UserMessageAdapter mUserMessageAdapter;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_message_layout;
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy, so events posted while the fragment lives reach
        // onMessageEvent.
        EventBusUtil.register(this);
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.smart_refresh_layout_message);
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The local reload right after this shows what is stored now. Rows the server load
                // adds appear when a UserMessageChangedEvent triggers onMessageEvent.
                UserMessageManager.getInstance().loadUserMessageList(true);
                loadLocalMessageList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 不分页
                mSmartRefreshView.finishLoadMoreWithNoMoreData();
            }
        });
        mUserMessageAdapter = new UserMessageAdapter(new ArrayList<UserMessageBean>());
        mUserMessageAdapter.setOnItemClickListener(new UserMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserMessageBean bean) {
                openMessage(bean);
                // The message is opened first, so it opens whatever marking it read does. The
                // event is posted only from the change callback.
                UserMessageManager.getInstance().markMessageReadByLocalId(bean, new UserMessageManager.OnMessageChangedListener() {
                    @Override
                    public void onMessageChanged() {
                        EventBusUtil.postEvent(new UserMessageChangedEvent(2));
                    }
                });
            }
        });
        mSmartRefreshView.setAdapter(mUserMessageAdapter);
        loadLocalMessageList();
    }

    /**
     * A message whose extra names a content (contentType and a contentId other than 0) opens that
     * content; any other opens the text page with its title and text.
     */
    private void openMessage(UserMessageBean bean) {
        try {
            if (!TextUtils.isEmpty(bean.getExtra())) {
                JSONObject json = new JSONObject(bean.getExtra());
                String cId = json.optString("contentId");
                String cType = json.optString("contentType");
                // For example, extra {"contentType":"3","contentId":"25"} opens content 25 of type
                // 3. A contentId of "0", or an empty field, falls through to the text page.
                if (!TextUtils.isEmpty(cType) && !TextUtils.isEmpty(cId) && !"0".equals(cId)) {
                    // A non-numeric id or type throws here, and the catch below sends the message
                    // to the text page as well.
                    int id = Integer.parseInt(cId);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(getContext(),
                            new BaseContent(id, id, Integer.parseInt(cType), 0));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TjUserIntegralRuleActivity.launchRuleActivity(getContext(), bean.getTitle(), bean.getContent());
    }

    private void loadLocalMessageList() {
        List<UserMessageBean> list = UserMessageManager.getInstance().getUserMessageList();
        // Ends both the refresh and the load-more indicators before the empty or filled state is
        // chosen.
        mSmartRefreshView.finishRefreshAndLoadMore();
        if (list.isEmpty()) {
            mSmartRefreshView.showNoData();
        } else {
            mSmartRefreshView.hideLoading();
        }
        mUserMessageAdapter.setContents(list);
        mUserMessageAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserMessageChangedEvent messageEvent) {
        // Skips the reload when the host activity is finishing or the fragment is no longer added,
        // so no views are touched then.
        if (!isActivityFinish() && isAdded()) {
            loadLocalMessageList();
        }
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
