/*
 * Shows locally stored push messages in a pull-to-refresh list and opens the linked content when a
 * message is tapped. initEventAndData registers with the event bus, builds the list in initView,
 * then loads once with the loading view through initData. loadLocalMessageList reads the stored
 * list on an IO thread and fills the adapter on the main thread. Pull-to-refresh and any
 * UserMessageChangedEvent with code 2 run it again without the loading view. Tapping an item marks
 * it read and then posts a code 2 event, so this fragment reloads itself, and onDestroy
 * unregisters and disposes every pending load.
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 用户消息界面 - fragment
 */
public class UserPushMessageListFragment extends JBaseFragment {

    /**
     * Holds the list and refresh layout together. It is assigned in initView, so it is null until
     * initEventAndData has run.
     */
    SmartRefreshView mSmartRefreshView;
    /**
     * Created once in initView with an empty list. Each later load swaps its contents in place
     * instead of creating a new adapter.
     */
    private UserMessageAdapter mUserMessageAdapter;
    /**
     * Collects the subscription of every load so onDestroy can cancel work that is still running.
     * This keeps results from reaching the views after the fragment is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_message_layout;
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy. Without it, onMessageEvent never receives the
        // code 2 events that trigger reloads.
        EventBusUtil.register(this);
        // Must run before initData, because the load uses mSmartRefreshView and
        // mUserMessageAdapter, and both are set only in initView.
        initView();
        initData();
    }

    private void initView() {
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.smart_refresh_layout_message);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(manager);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that onLoadMore sets, so the footer is reset
                // before the reload.
                mSmartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
                // A pull refresh reloads the whole stored list. It skips the full-page loading
                // view because the refresh header already shows progress.
                loadLocalMessageList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 不分页，此处屏蔽加载更多
                mSmartRefreshView.finishLoadMoreWithNoMoreData();
            }
        });
        mUserMessageAdapter = new UserMessageAdapter(new ArrayList<UserMessageBean>());
        mUserMessageAdapter.setOnItemClickListener(new UserMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserMessageBean bean) {
                // A message with an empty extra opens the rule page with its own title and
                // content.
                if (TextUtils.isEmpty(bean.getExtra())) {
                    TjUserIntegralRuleActivity.launchRuleActivity(getContext(), bean.getTitle(), bean.getContent());
                } else {
                    try {
                        // The extra is parsed as JSON. A missing key leaves its value empty, so an
                        // extra holding only contentType falls back to the rule page.
                        JSONObject json = new JSONObject(bean.getExtra());
                        String cId = "";
                        String cType = "";
                        if (json.has("contentId")) {
                            cId = json.getString("contentId");
                        }
                        if (json.has("contentType")) {
                            cType = json.getString("contentType");
                        }
                        // Content opens only when both fields are present and the id is not "0".
                        // For example, contentId "15" with contentType "2" builds a BaseContent
                        // with 15 in both id arguments and type 2.
                        if (!TextUtils.isEmpty(cType)
                                && !TextUtils.isEmpty(cId)
                                && !"0".equals(cId)) {
                            // A non-numeric value throws NumberFormatException here, and malformed
                            // JSON throws above. The catch only prints the trace, so nothing
                            // opens, but the message is still marked read below.
                            int cTypeInt = Integer.parseInt(cType);
                            int cIdInt = Integer.parseInt(cId);
                            BaseContent content = new BaseContent(cIdInt, cIdInt, cTypeInt, 0);
                            TJAppProviderImplWrap.getInstance().handleOpenContent(getContext(), content);
                        } else {
                            TjUserIntegralRuleActivity.launchRuleActivity(getContext(), bean.getTitle(), bean.getContent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Runs for every tap, whichever branch ran above. Once the manager reports the
                // change, the callback posts a code 2 event, which makes onMessageEvent reload the
                // list.
                UserMessageManager.getInstance().markMessageReadByLocalId(bean, new UserMessageManager.OnMessageChangedListener() {
                    @Override
                    public void onMessageChanged() {
                        EventBusUtil.postEvent(new UserMessageChangedEvent(2));
                    }
                });
            }
        });
        mSmartRefreshView.setAdapter(mUserMessageAdapter);
    }


    private void initData() {
        // Only the first load shows the full-page loading view; later reloads pass false.
        loadLocalMessageList(true);
    }

    private void loadLocalMessageList(final boolean showLoading){
        if(showLoading) {
            mSmartRefreshView.showLoading();
        }
        // The stored list is read off the main thread. Any exception from the read is forwarded to
        // onError instead of escaping the stream.
        Observable.create(new ObservableOnSubscribe<List<UserMessageBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserMessageBean>> emitter) throws Exception {
                try {
                    emitter.onNext(UserMessageManager.getInstance().getLocalPushMessageList());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserMessageBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is kept so onDestroy can dispose of it; a disposed
                        // load delivers nothing to this observer.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<UserMessageBean> userMessageBeans) {
                        // A null or empty result shows the empty view and leaves the adapter's
                        // earlier contents unchanged.
                        if(userMessageBeans == null || userMessageBeans.size() == 0){
                            mSmartRefreshView.showNoData();
                        }else {
                            // Ends both the loading view and any running refresh, then hands the
                            // new list to the adapter and redraws all rows.
                            mSmartRefreshView.hideLoading();
                            mSmartRefreshView.finishRefreshAndLoadMore();
                            mUserMessageAdapter.setContents(userMessageBeans);
                            mUserMessageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read shows the same empty view as an empty list.
                        mSmartRefreshView.showNoData();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserMessageChangedEvent messageEvent) {
        // Only code 2 triggers a reload; events with other codes are ignored.
        if (messageEvent != null && messageEvent.getCode() == 2) {
            // Skips the reload when the fragment is detached or its activity is finishing, because
            // loadLocalMessageList touches the views.
            if (!isActivityFinish() && isAdded()) {
                loadLocalMessageList(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops new events from starting loads. Disposing then cancels any
        // loads already in flight.
        EventBusUtil.unregister(this);
        mDisposables.dispose();
        super.onDestroy();
    }
}
