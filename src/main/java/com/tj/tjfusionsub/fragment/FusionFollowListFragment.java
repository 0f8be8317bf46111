/*
 * Shows the logged-in user's followed accounts in a top strip, with a paged feed of their content
 * below, and lets inline video shrink into a floating window when its item scrolls off screen. A
 * refresh resets the page to 1 and requests the followed list first. Only a non-empty list fills
 * the strip and then requests the first content page, while load more requests just the next
 * content page. Both requests share the page counter and the refresh view's loading and finishing
 * state. Login changes arriving through LiveEventBus, and follow changes arriving through
 * EventBus, trigger a refresh. When logged out, the empty-follow view is shown instead of loading.
 */
package com.tj.tjfusionsub.fragment;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjfusionsub.FusionInfoActivity;
import com.tj.tjfusionsub.R;
import com.tj.tjfusionsub.adapter.FusionNewsItemAdapter;
import com.tj.tjfusionsub.adapter.TopFollowAdapter;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjfusionsub.bean.FusionFollowEvent;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.http.FusionApi;
import com.tj.tjfusionsub.http.FusionJsonParser;
import com.tj.tjfusionsub.manager.FusionFollowManager;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class FusionFollowListFragment extends JBaseFragment {


    /**
     * Shared by both requests: a refresh sets it to 1 and load more advances it. A failed content
     * request steps it back. The content callback reads it to decide whether to replace or append.
     */
    private Page page = new Page();

    private SmartRefreshView mRefreshLayout;

    private DelegateAdapter delegateAdapter;
    /**
     * Besides laying out the delegate adapters, it supplies the visible item range that the video
     * scroll logic compares against the play position.
     */
    private VirtualLayoutManager linearLayoutManager;

    private FusionNewsItemAdapter adapter;
    private TopFollowAdapter topFollowAdapter;

    private View mViewEmptyFollow;
    private View mBtnFollow;

    public static FusionFollowListFragment newInstance() {
        return new FusionFollowListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_fragment_mysub_list;
    }

    @Override
    protected void initEventAndData() {
        // Login and logout notifications reload the whole list. Both subscriptions are undone in
        // onDestroy.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginStateListener);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        // Must run after initView, because loading touches the empty view and the refresh view.
        // The first load shows the loading state and is a refresh.
        loadFusionFollowData(true, true);
    }

    private void initView() {

        mViewEmptyFollow = findViewById(R.id.empty_follow);
        mBtnFollow = findViewById(R.id.btn_follow);
        mBtnFollow.setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.shape_r22_color_theme));
        mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens login rather than the subscribe screen.
                if(!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                }else {
                    TJFusionSubProviderImplWrap.getInstance().launchFusionMoreSubActivity(getContext(), true);
                }
            }
        });

        mRefreshLayout = (SmartRefreshView)findViewById(R.id.srv_refresh);

        linearLayoutManager = new VirtualLayoutManager(mContext);
        linearLayoutManager.setRecycleOffset(300);
        mRefreshLayout.setLayoutManager(linearLayoutManager);

        delegateAdapter = new DelegateAdapter(linearLayoutManager, false);
        mRefreshLayout.setAdapter(delegateAdapter);

        // Order sets the list layout: strip items come first, then news items, so recycler
        // positions count the strip's rows before any news row.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        topFollowAdapter = new TopFollowAdapter(mContext);
        topFollowAdapter.setShowFusionBtn(false);
        topFollowAdapter.setOnItemClickListener(new TopFollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FusionFollowBean bean) {
                FusionInfoActivity.launchFusionDetailActivity(getContext(), bean.getId(), bean.getName(), bean.getIcon());
            }

            @Override
            public void onItemOperate(FusionFollowBean bean, boolean isFollowed) {

            }
        });

        adapter = new FusionNewsItemAdapter();

        adapters.add(topFollowAdapter);
        adapters.add(adapter);

        delegateAdapter.setAdapters(adapters);

        ((SimpleItemAnimator)mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        // Removes any scroll listeners attached so far, so the video listener that
        // initListSmallVideo adds right after is the one that tracks scrolling.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();

        initListSmallVideo();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFusionFollowData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFusionFollowData(false, false);
            }
        });

    }

    /**
     * Single entry point for refresh, load more, login changes and follow events. isRefresh picks
     * both the page action and which request runs, and showLoading only controls the full loading
     * overlay.
     */
    private void loadFusionFollowData(boolean showLoading, boolean isRefresh) {

        // Logged out: show the empty prompt and stop any running pull or load-more animation
        // without requesting anything.
        if(!User.isAlreadyLogined()) {
            mViewEmptyFollow.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefreshAndLoadMore();
            return;
        }

        mViewEmptyFollow.setVisibility(View.GONE);

        if(showLoading) {
            mRefreshLayout.showLoading();
        }
        if(isRefresh) {
            page.setPageNo(1);
        }else {
            page.nextPage();
        }

        // A refresh must reload the followed list first, because the content request is only
        // started from its success path.
        if(isRefresh) {
            loadFusionFollowList();
        }else {
            loadFusionFollowContent();
        }

    }

    private void loadFusionFollowList() {
        FusionFollowManager.getInstance().mySubscribeMPIds(new Callback.CommonCallback<List<FusionFollowBean>>() {
            // Set only when the error view was shown, so onFinished leaves that error on screen
            // instead of hiding it.
            private boolean mLoadFailed;
            @Override
            public void onSuccess(List<FusionFollowBean> result) {
                if(result!=null && result.size()>0) {
                    List<FusionFollowBean> topFollowBeans = result;
                    // Caps the strip at ten entries. For example, 15 followed accounts give a
                    // strip of indices 0 to 9, with the rest left out.
                    if(result.size()>10) {
                        topFollowBeans = new ArrayList<>();
                        for(int i=0; i<10; i++) {
                            topFollowBeans.add(result.get(i));
                        }
                    }
                    topFollowAdapter.update("关注融合号", topFollowBeans);
                    topFollowAdapter.notifyDataSetChanged();

                    loadFusionFollowContent();
                }else {
                    // Nothing followed: the empty prompt appears and no content request is made.
                    // onFinished still ends the loading and refresh state.
                    mViewEmptyFollow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error page replaces the list only when the strip is empty. A failed refresh
                // over existing data keeps the old items visible.
                if(topFollowAdapter.getItemCount() == 0) {
                    mLoadFailed = true;
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error. The content request started in onSuccess
                // clears the same state again in its own onFinished. A shown error view stays.
                if(!mLoadFailed) {
                    mRefreshLayout.hideLoading();
                }
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    private void loadFusionFollowContent() {

        // When the id list is null or empty, the method returns without a request and without
        // touching the loading or refresh state.
        List<String> followIds = FusionFollowManager.getInstance().getFollowList();
        if(followIds==null || followIds.size()==0) {
            return;
        }

        FusionApi.getFollowFusionContent(page.getPageNo(), page.getPageSize(), followIds, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if(!TextUtils.isEmpty(result)) {
                        // Parsing runs inside the try, so malformed JSON is printed and the
                        // current list is left unchanged.
                        BResponseEntity<BBNewsContents> entity = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<BBNewsContents>>(){}.getType());
                        if(entity != null) {
                            List<RainbowBean> datas = FusionJsonParser.getColumnRainbowData(entity.getContents(), null, true);

                            // Page 1 replaces the feed. A null result becomes an empty list so
                            // that old items are still cleared. Later pages append.
                            if(page.getPageNo() == 1) {
                                if (datas == null) {
                                    datas = new ArrayList<>();
                                }
                                adapter.setContents(datas);
                            }else {
                                adapter.addContents(datas);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Rolls the page back so the next load more asks for the same page again. For
                // example, page 3 fails, the counter returns to 2, and the next load more requests
                // 3 again. Page 1 is never lowered.
                if(page.getPageNo() > 1) {
                    page.setPageNo(page.getPageNo() - 1);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Always clears the loading overlay and ends the pull or load-more animation,
                // whether the request succeeded or not.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Written on every scroll and read by onQuitSmallWidget to tell whether the playing item is
     * still on screen.
     */
    int lastVisibleItem, firstVisibleItem;
    private void initListSmallVideo() {
        // One shared player serves the whole list. The helper and builder are handed to the news
        // adapter at the end of this method.
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        smallVideoHelper.getGsyVideoPlayer().getBackButton().setVisibility(View.GONE);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // When the small window is closed while its item is off screen, the player
                        // is released and the list is refreshed, so that item rebinds without a
                        // player.
                        if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                            int position = smallVideoHelper.getPlayPosition();
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions count across all delegate adapters, strip rows included.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                    int position = smallVideoHelper.getPlayPosition();
                    // Playing item visible again: if it is floating, return it to its place in the
                    // list.
                    if (position >= firstVisibleItem && position <= lastVisibleItem) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        // Playing item scrolled off screen: shrink it into a small floating window
                        if(!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // Floating window is half the screen width at 16:9. For example, a
                            // 1080 px wide screen gives 540 × 303, because 540*9/16 rounds down to
                            // 303.
                            int width = CommonUtil.getScreenWidth(mContext) / 2;
                            int height = width * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                        }
                    }
                }
            }
        });
        if(adapter != null) {
            adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    /**
     * Reacts only to login success and logout, and skips the reload when the activity is finishing
     * or the fragment is no longer attached.
     */
    private Observer mLoginStateListener = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
            if(userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                if(!isActivityFinish() && isAdded()) {
                    loadFusionFollowData(true, true);

                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Restores a floating window to normal before releasing it. GSYVideoManager then stops
        // every video, including ones outside this helper.
        if (smallVideoHelper != null) {
            if(smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in initEventAndData.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginStateListener);
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FusionFollowEvent event){
        // A follow change reloads quietly, without the overlay, and runs on the main thread only
        // while the fragment is attached.
        if(event != null && !isActivityFinish() && isAdded()) {
            loadFusionFollowData(false, true);
        }
    }


    /**
     * Called from outside this fragment. The guard avoids touching views after detach or while the
     * activity is finishing.
     */
    public void scrollRecyclerToTop() {
        if(!isActivityFinish() && isAdded()) {
            mRefreshLayout.getRecyclerView().scrollToPosition(0);
        }
    }
}
