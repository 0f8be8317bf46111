/*
 * Shows one news column as a paged list inside a pull-to-refresh view and rebuilds it from cached
 * JSON or network responses. On first show it draws any cached JSON, then calls the network when
 * there is no cache or the last sync is over 40 seconds old. requestDataRecommended fetches the
 * rpKey recommend block into topList and then always calls requestData, which pages the rpListKey
 * stream by a server-supplied offset; the hot-spot column first asks a fixed key for a 5-item
 * stream. Every response is merged into contentsAll and handed to the adapter. One GSYVideoHelper
 * plays list video and moves it to a floating window when its row scrolls away.
 */
package cn.solmelio.dmggpt.ui.news;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.BBApi;
import cn.solmelio.dmggpt.api.BBJsonParser;
import cn.solmelio.dmggpt.beanBB.BBgetContentsParam;
import cn.solmelio.dmggpt.ui.composite.CompositeImmersiveCallback;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.ReportMessageEvent;
import com.tj.tjbase.bean.TemplateStyleBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.refreshHeader.SmartRefreshHeaderView;
import com.tj.tjbase.rainbow.adapter.NewsRainbowListAdapter;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.StyleCardBean;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.OnPaletteColumnCallBack;
import com.tj.tjbase.utils.OnPaletteListenerSetBg;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjfusionsub.bean.FusionFollowEvent;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * Column keys, template, id and name must be set before initEventAndData runs, because it reads
 * them to start the first request. A single contentsAll list is the source the adapter is given
 * after every load.
 */
public class BBNewsRainbowListFragment extends JBaseFragment{
    private static final String TAG = BBNewsRainbowListFragment.class.getSimpleName();

    /**
     * Wraps the RecyclerView and switches between the loading, no-data, net-error and data-failed
     * states used by the request callbacks.
     */
    private SmartRefreshView mRefreshLayout;
    private NewsRainbowListAdapter adapter;
    /**
     * Key for the recommend block request and its cache entry; the TV factory sets it empty, so
     * the recommend request is skipped and requestData runs directly.
     */
    private String rpKey;
    /**
     * Key for the normal stream and its cache. When it is empty and the hot-spot stream is done,
     * requestData makes no request and only updates the view state.
     */
    private String rpListKey;

    /**
     * Set from the adapter's palette callback and exposed through getDefaultColor and
     * getColorIsRedFlag.
     */
    private int mDefaultColor;
    private int mColorIsRedFlag;

    private String columnName;
    private OnPaletteColumnCallBack mOnPaletteColumnCallBack;

    private View mViewCompositeImmersive;

    /**
     * Offset sent with the next later page. The first page sends 0; pages 20 then 18 long (as
     * parsed) give offsets 20 and then 38, because each request adds currentOffsetPlusValue to it.
     */
    private int offsetPlusValue = 0;
    /**
     * Offset step parsed from the latest rpListKey response or from the cached one; refresh and
     * retry reset it to 0.
     */
    private int currentOffsetPlusValue = 0;

    /**
     * Page size 20; isFirstPage picks action 0 or 1 and decides whether contentsAll is rebuilt or
     * appended to.
     */
    private Page page = new Page(20);
    private TemplateStyleBean columnTemplateStyleData = null; //当前频道的样式
    private List<RainbowBean> contentsAll = new ArrayList<>();

    /**
     * Tags palette and scroll callbacks and filters report-delete events; the value 10000 sends
     * requestData to requestYuanChuangPageData instead.
     */
    private int mColumnId = 0; // 频道ID

    /**
     * Set by the host through setNeedImmersive; when false, updateImmersiveState hides the
     * immersive view.
     */
    private boolean isNeedImmersive = false;
    /**
     * Becomes true on the first updateImmersiveState call; until then getCurrentImmersiveState
     * returns true.
     */
    private boolean isHasLoadImmersiveState = false;
    private boolean mCurrentImmersiveState = false; // 当前频道是否是沉浸式
    private CompositeImmersiveCallback mBBNewsCallback;

    /**
     * Starts as hotSpot() at init and on refresh. While true, requestData asks the fixed key for 5
     * items at offset 0 instead of paging rpListKey. It is cleared after any hot-spot response, or
     * by the cache path once it has fetched that stream.
     */
    private boolean firstRequestRecommendStream = true;  //判断是否要请求推荐流数据
    /**
     * Count of hot-spot stream items; every style card's sort index is shifted by it, because
     * those items sit ahead of the paged content.
     */
    private int firstRequestRecommendStreamSize = 0;     //推荐流数据个数

    /**
     * Recommend block parsed from the rpKey response; setFirstListView and handleTopList wrap it
     * into a single recommend item.
     */
    List<RainbowBean> topList;
    /**
     * Cleared whenever the first page is rebuilt and extended by the cards of each page that
     * follows.
     */
    List<StyleCardBean> styleCardBeanList = new ArrayList<>();

    /**
     * Filled with the raw JSON below by requestFusionList, and passed along to setFirstListView
     * with the first page.
     */
    private List<FusionFollowBean> fusionFollowBeanList;
    private String fusionFollowJson;

    private boolean isTvModule;

    /*
     下面是小视频处理
     */
    int lastVisibleItem;
    /**
     * Visible range, updated on every scroll. The float-window logic and onQuitSmallWidget compare
     * the playing position against it.
     */
    int firstVisibleItem;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    /**
     * Compares the column name with a string resource, so it needs the fragment to be attached; a
     * null column name never matches.
     */
    public boolean hotSpot() {
        return TextUtils.equals(getColumnName(), getString(R.string.str_hot_spot));
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setmColumnId(int mColumnId) {
        this.mColumnId = mColumnId;
    }

    public BBNewsRainbowListFragment() {
    }

    /**
     * Values are only stored here; initEventAndData and the requests read them later.
     */
    public void setColumnInfo(String rpKey, String rpListKey, TemplateStyleBean columnTemplateStyleData) {
        this.rpKey = rpKey;
        this.rpListKey = rpListKey;
        this.columnTemplateStyleData = columnTemplateStyleData;
    }

    /**
     * Same as the three-argument overload, and also stores the flag that initEventAndData passes
     * to the adapter.
     */
    public void setColumnInfo(String rpKey, String rpListKey, TemplateStyleBean columnTemplateStyleData, boolean isTvModule){
        this.rpKey = rpKey;
        this.rpListKey = rpListKey;
        this.columnTemplateStyleData = columnTemplateStyleData;
        this.isTvModule = isTvModule;
    }

    public void setOnPaletteColumnCallBack(OnPaletteColumnCallBack mOnPaletteColumnCallBack) {
        this.mOnPaletteColumnCallBack = mOnPaletteColumnCallBack;
    }

    @Override
    protected int getLayout() {
        // The layout must contain srv_refresh and composite_immersive_view, because
        // initEventAndData looks both up by id.
        return R.layout.app_include_single_srv_refresh;
    }

    /**
     * Builds a phone column fragment carrying both keys, the column id, the name and the palette
     * listener.
     */
    public static BBNewsRainbowListFragment newInstance(String rpKey, String rpListKey,
                                                        TemplateStyleBean templateStyleBean,
                                                        OnPaletteColumnCallBack mOnPaletteColumnCallBack,
                                                        int colorIsRedFlag,
                                                        int columnId, String columnName) {
        BBNewsRainbowListFragment fragment = new BBNewsRainbowListFragment();
        fragment.setColumnInfo(rpKey, rpListKey, templateStyleBean);
        fragment.setmColumnId(columnId);
        fragment.setColumnName(columnName);
        fragment.setOnPaletteColumnCallBack(mOnPaletteColumnCallBack);
        return fragment;
    }

    /**
     * TV variant with an empty rpKey, so the banner helper key falls back to rpListKey and
     * mColumnId stays 0.
     */
    public static BBNewsRainbowListFragment newInstance(String rpListKey, TemplateStyleBean templateStyleBean, boolean isTvModule) {
        BBNewsRainbowListFragment fragment = new BBNewsRainbowListFragment();
        fragment.setColumnInfo("", rpListKey, templateStyleBean, isTvModule);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // Read before any request so that a hot-spot column starts with the 5-item stream.
        firstRequestRecommendStream = hotSpot();
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh );
        mViewCompositeImmersive = findViewById(R.id.composite_immersive_view);
        // Created before initListSmallVideo, whose scroll listener reads the visible range from
        // this manager.
        linearLayoutManager = new LinearLayoutManager(getContext());

        mRefreshLayout.setLayoutManager(linearLayoutManager);
        SmartRefreshHeaderView smartRefreshHeaderView = new SmartRefreshHeaderView(getContext());
        smartRefreshHeaderView.setStyle(0);
        adapter = new NewsRainbowListAdapter(getActivity());
		adapter.setTvModule(isTvModule);
        // Stores the banner palette colours and forwards them to the host together with this
        // column's id.
        adapter.setOnPaletteListener(new OnPaletteListenerSetBg() {
            @Override
            public void callBackPalette(int defColor, int colorIsRedFlag, float percent) {
                mDefaultColor = defColor;
                mColorIsRedFlag = colorIsRedFlag;
                if (mOnPaletteColumnCallBack != null) {
                    mOnPaletteColumnCallBack.onPaletteCallBack(mColumnId, defColor, mColorIsRedFlag, percent);
                }
            }
        });

        // The banner helper gets rpKey, or rpListKey when rpKey is empty, as in the TV factory.
        adapter.setRpKeybannerHelper(TextUtils.isEmpty(rpKey) ? rpListKey : rpKey);
        mRefreshLayout.setAdapter(adapter);
        // All scroll listeners are removed here, so the one initListSmallVideo adds next is the
        // only one present at that point.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();

        // Runs after the adapter exists, so setVideoHelper inside it reaches the adapter.
        initListSmallVideo();
        mRefreshLayout.showLoading();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (smallVideoHelper != null) {
                    smallVideoHelper.releaseVideoPlayer();
                }
                firstRequestRecommendStream = hotSpot();
                firstRequestRecommendStreamSize = 0;
                page.setFirstPage();
                currentOffsetPlusValue = 0;
                requestDataRecommended();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }

        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mRefreshLayout.showLoading();
                page.setFirstPage();
                currentOffsetPlusValue = 0;
                requestDataRecommended();
            }
        });
        // The report observer is bound to the activity's lifecycle and the login observer to the
        // fragment's; onDestroyView removes both explicitly.
        LiveEventBus.get(ReportMessageEvent.REFRESH_REPORT_DELETE, ReportMessageEvent.class).observe(getActivity(), mColumnChangeObserver);
        EventBusUtil.register(this);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginStateListener);

        // The first page is set before distributeFirstRequest, so the cache or network result
        // rebuilds contentsAll.
        page.setFirstPage();
        distributeFirstRequest();
    }


    //用于控制小视频小窗口播放
    private LinearLayoutManager linearLayoutManager;

    /**
     * Sets up one video helper shared by the whole list and a scroll listener that moves the
     * playing video to a small window and back.
     */
    private void initListSmallVideo() {
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder.setHideActionBar(true)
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
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 &&
                                RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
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
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                handleListScrollTopState();
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 &&
                        RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的时候小窗口播放
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        //非小窗口且非全屏
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // The window is half the screen wide at 16:9. On a 1080 px screen this
                            // gives 540 by 540*9/16 = 303 px, since integer division drops the
                            // fraction.
                            int size = CommonUtil.getScreenWidth(mContext) / 2;
                            int size2 = size * 9 / 16;
                            //小窗口
                            smallVideoHelper.showSmallVideo(new Point(size, size2), true, true);
                        }
                    } else {
                        // Once the playing row is visible again, the small window goes back into
                        // the row.
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });
        // Rows start playback through this helper and builder, so the adapter must receive them.
        if (adapter != null) {
            adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    /**
     * 判断首条banner显示的百分比，
     */
    private void handleListScrollTopState() {
        if (adapter != null) {
            if (firstVisibleItem > 0) {
                adapter.stopBannerLoop();
            } else {
                adapter.startBannerLoop();
            }
            float percent = adapter.getBannerShowPercent();
            if (mBBNewsCallback != null)
                mBBNewsCallback.onScrollTopPercent(mColumnId, percent);
        }
    }

    /**
     * 获取banner 当前显示百分比
     */
    public float getListScrollTopPercent() {
        // Returns 0 before the adapter exists.
        return adapter != null ? adapter.getBannerShowPercent() : 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {//不可见的时候释放视频播放器
            // Reads the field once, so the checks and the release all act on the same helper.
            final GSYVideoHelper smallVideoHelperTemp = smallVideoHelper;
            if (smallVideoHelperTemp != null) {//一个列表一个播放器所以全局释放一个播放器
                if (!smallVideoHelperTemp.isFull()) {
                    if (smallVideoHelperTemp.isSmall()) {
                        smallVideoHelperTemp.smallVideoToNormal();
                    }
                    smallVideoHelperTemp.releaseVideoPlayer();
                    GSYVideoManager.releaseAllVideos();
                }
            } else {
                GSYVideoManager.releaseAllVideos();
            }
            if (adapter != null) {
                adapter.stopBannerLoop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final GSYVideoHelper smallVideoHelperTemp = smallVideoHelper;
        if (smallVideoHelperTemp != null) {//一个列表一个播放器所以全局释放一个播放器
            if (!smallVideoHelperTemp.isFull()) {
                if (smallVideoHelperTemp.isSmall()) {
                    smallVideoHelperTemp.smallVideoToNormal();
                }
                smallVideoHelperTemp.releaseVideoPlayer();
                GSYVideoManager.releaseAllVideos();
            }
        } else {
            GSYVideoManager.releaseAllVideos();
        }
        if (adapter != null) {
            adapter.stopBannerLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the banner loop restarts; the released video is not resumed.
        if (adapter != null) {
            adapter.startBannerLoop();
        }
    }


    /**
     * 推荐流
     * 发送 getbb（BB资讯接口） 获取推荐流信息
     */
    private void requestDataRecommended() {

        // With no network, both spinners stop and the net-error view shows; nothing chains to
        // requestData.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            return;
        }

        // Asks rpKey for 5 items with cover type 1. Whether it succeeds, fails or is cancelled,
        // onFinished then calls requestData.
        if(!TextUtils.isEmpty(rpKey)){
            BBgetContentsParam bBgetContentsParam = new BBgetContentsParam();
            bBgetContentsParam.setRpKey(rpKey);
            bBgetContentsParam.setAction(0);
            bBgetContentsParam.setLimit(5);
            bBgetContentsParam.setOffset(0);
            bBgetContentsParam.setCoverType(1);

            bBgetContentsParam.setAppKey(ConfigManager.getInstance().getConfigBBAppKey());
            BBApi.getBBColumnHomePageData(bBgetContentsParam, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The raw body is cached under rpKey, where requestCacheData reads it back to
                    // rebuild the recommend block.
                    DataCacheManager.getInstance().putString(rpKey, data);
                    setRecommedView(data); //推荐流的数据请求
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    //推荐流数据请求完毕后 开始请求正常流
                    requestData();
                }
            });
        }else{
            requestData();
        }
    }

    /**
     * 融合推荐
     */
    private void requestFusionList(){
        // Runs only when rpListKey equals this fixed key; any other column never loads fusion
        // data.
        if ("5fb22184d0523c000194f615".equals(rpListKey)) {
            BBApi.getFusionRecommendList(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The raw response is cached even when it is empty, before being parsed.
                    DataCacheManager.getInstance().setHotFusionListData(data);
                    if (!TextUtils.isEmpty(data)) {
                        BResponseEntity<FusionFollowBean> bResponseEntity = GsonTool.getGson().fromJson(data, new TypeToken<BResponseEntity<FusionFollowBean>>() {
                        }.getType());
                        // Both fields are replaced only when parsing yields an entity, so a bad
                        // response keeps the previous list.
                        if (bResponseEntity != null) {
                            fusionFollowBeanList = bResponseEntity.getMpRecommends();
                            fusionFollowJson = data;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * 处理推荐流数据
     */
    private void setRecommedView(String data) {
        // Replaces topList with what the parser returns for the rpKey response; the next
        // first-page build reads it.
        topList = BBJsonParser.getBBRainbowDataForRecommed(data, rpKey);
    }

    private void requestData() { //获取正常流数据
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNetError();
            return;
        }

        // Column 10000 pages through requestYuanChuangPageData, which uses page numbers rather
        // than offsets.
        if (mColumnId == 10000) {
            requestYuanChuangPageData();
            return;
        }

        // Nothing to fetch: an existing list stays shown with its spinners stopped, and an empty
        // list shows the no-data view.
        if (!firstRequestRecommendStream && TextUtils.isEmpty(rpListKey)) {
            if (adapter != null && !adapter.getTotalList().isEmpty()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.showNoData();
                }
            }
        } else {
            /*
             *  发送 getbb（BB资讯接口） 获取正常流信息
             */
            BBgetContentsParam bBgetContentsParam = new BBgetContentsParam();
            // The hot-spot stream is fetched from a fixed key; every other request uses rpListKey.
            bBgetContentsParam.setRpKey(firstRequestRecommendStream ? "681c4aa022a0470001e19c63" : rpListKey);
            // Action 0 marks the first page and 1 a later one.
            bBgetContentsParam.setAction(page.isFirstPage() ? 0 : 1);
            // Kept so that onError can restore offsetPlusValue, letting a retried load-more send
            // the same offset again.
            final int previousOffset = offsetPlusValue;
            if (firstRequestRecommendStream) { //第一个是推荐流数据 最多5条
                bBgetContentsParam.setOffset(0);
                bBgetContentsParam.setLimit(5);
            } else {
                bBgetContentsParam.setLimit(page.getPageSize());
                // The first page resets to 0; a later page adds the step parsed from the previous
                // response.
                offsetPlusValue = page.isFirstPage() ? 0 : (offsetPlusValue + currentOffsetPlusValue);
                bBgetContentsParam.setOffset(offsetPlusValue);
            }
            bBgetContentsParam.setAppKey(ConfigManager.getInstance().getConfigBBAppKey());
            // Cover type 0 here, where the recommend request uses 1.
            bBgetContentsParam.setCoverType(0);

            BBApi.getBBColumnHomePageData(bBgetContentsParam, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {  //设置数据到view
                    // A response that arrives after the fragment has detached is dropped before
                    // any view is touched.
                    if (!isAdded()) {
                        return;
                    }
                    String cacheKey = rpListKey;
                    if (firstRequestRecommendStream) {
                        cacheKey = "681c4aa022a0470001e19c63";
                    } else {
                        // Only rpListKey responses set the offset step; the 5-item stream leaves
                        // it alone.
                        currentOffsetPlusValue = BBJsonParser.getBBNewsOffsetPlusValue(data);
                    }
                    List<RainbowBean> newList = BBJsonParser.getListBBNewsContentsBinder(data,
                            columnTemplateStyleData, cacheKey, mColumnId); //获取bean让list接受
                    if (hotSpot()) {
                        if (firstRequestRecommendStream) {
                            // The stream size shifts style card positions. The list is rebuilt and
                            // cached under key-plus-column-name, the key requestCacheData reads
                            // for the hot-spot stream.
                            firstRequestRecommendStreamSize = newList.size();
                            handleFirstRequest(data, cacheKey + "-" + columnName, newList);
                        } else {
                            if (page.isFirstPage()) {
                                // This first-page response is appended after whatever contentsAll
                                // already holds rather than clearing it, then the no-more-data
                                // flag is reset.
                                handleTopList(data, topList);
                                if (!newList.isEmpty()) {
                                    insertContentList(newList);
                                }
                                mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
                            }
                            if (newList.isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (contentsAll.isEmpty()) {
                                mRefreshLayout.showNoData();
                            }
                            mRefreshLayout.hideLoading();
                            // Adds style cards at their shifted positions. Passing newList again
                            // adds nothing already inserted, because insertContentList skips beans
                            // that contentsAll contains.
                            insertListAndHandleStyleCardData(data, newList);
                        }
                        // After any hot-spot response, later requests page through rpListKey.
                        firstRequestRecommendStream  = false;
                    } else {
                        if (page.isFirstPage()) {  // 第一页进行缓存操作
                            // A first page rebuilds the list and caches the raw body under
                            // rpListKey.
                            handleFirstRequest(data, cacheKey, newList);
                        } else {  // 否则取消上拉加载的状态
                            if (newList.isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            mRefreshLayout.hideLoading();
                            insertContentList(newList);
                        }
                        // On a first page, newList is already in the list, so this call only adds
                        // the cards.
                        insertListAndHandleStyleCardData(data, newList);
                    }
                    if (adapter != null){
                        // The adapter is given the whole list again and redrawn after each
                        // successful response.
                        adapter.setContents(contentsAll);
                        adapter.registerBannerPageListerNull();
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Restores the offset used before this request so the failed page can be asked
                    // for again.
                    offsetPlusValue = previousOffset;
                    // An existing list stays visible after a failure; only an empty list shows the
                    // failure view.
                    if (adapter != null && !adapter.getTotalList().isEmpty()) {
                        mRefreshLayout.hideLoading();
                    } else {
                        mRefreshLayout.showDataFailed();
                    }
                    mRefreshLayout.finishRefreshAndLoadMore();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (adapter != null && !adapter.getTotalList().isEmpty()) {
                        mRefreshLayout.hideLoading();
                    } else {
                        mRefreshLayout.showDataFailed();
                    }
                    mRefreshLayout.finishRefreshAndLoadMore();
                }

                @Override
                public void onFinished() {
                    // Stops both spinners whatever the outcome.
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            });
        }
    }

    /**
     * 处理卡片类型数据
     */
    private void insertListAndHandleStyleCardData(String data, List<RainbowBean> newList) {
        insertContentList(newList);

        List<StyleCardBean> styleCardBeans = BBJsonParser.getListBBNewsContentsStyleCard(data);
        for (StyleCardBean styleCardBean : styleCardBeans) {
            int position = styleCardBean.getSort();
            String styleCardType = styleCardBean.getType();
            int typeContent = TypeContent.STYLE_CARD_1.value();
            // The card type string picks the row type; unknown types fall back to STYLE_CARD_1,
            // the same as recoMp.
            if (TextUtils.equals(styleCardType, "oneTopic")) {
                typeContent = TypeContent.STYLE_CARD_2.value();
            } else if (TextUtils.equals(styleCardType, "recoTopic")) {
                typeContent = TypeContent.STYLE_CARD_4.value();
            } else if (TextUtils.equals(styleCardType, "recoCard")) {
                typeContent = TypeContent.STYLE_CARD_3.value();
            } else if (TextUtils.equals(styleCardType, "recoMp")) {
                typeContent = TypeContent.STYLE_CARD_1.value();
            }
            RainbowBean bBNewsRainbowBean = new RainbowBean(0, 0, typeContent, TypeFlag.NORMAL.getmFromFlag());
            bBNewsRainbowBean.styleCardBean = styleCardBean; //把卡片数据放入到索引中
            // The card is inserted only when the item at its shifted index holds no card yet, or
            // that index is the list end, so a card repeated across pages is not stacked twice.
            int insertPosition = position + firstRequestRecommendStreamSize;
            if (insertPosition == contentsAll.size() || (insertPosition < contentsAll.size() && contentsAll.get(insertPosition).styleCardBean == null)) //没用重复的
                contentsAll.add(insertPosition, bBNewsRainbowBean); //将拿到的卡片数据放入接口对应的位置，加第一个推荐流数据个数
        }
        styleCardBeanList.addAll(styleCardBeans);//用于数组更新情况下，对卡片数据的处理，添加卡片数据，为了让数据同步更新
    }

    /**
     * Caches the raw first page and its sync time, rebuilds contentsAll, and clears the card list,
     * which insertListAndHandleStyleCardData refills afterwards.
     */
    private void handleFirstRequest(String data, String cacheKey, List<RainbowBean> newList) {
        //对数据进行缓存
        DataCacheManager.getInstance().putString(cacheKey, data);
        // distributeFirstRequest compares this time with 40 seconds, looking it up by rpListKey.
        DataCacheManager.getInstance().setCacheSyncNetTime(cacheKey, System.currentTimeMillis());
        setFirstListView(newList, data, topList, fusionFollowBeanList, fusionFollowJson); //设置view
        //清空对已有卡片数据的管理，重新添加
        if (styleCardBeanList != null) {
            styleCardBeanList.clear();
        }
    }

    /**
     * Appends in server order and skips any bean already in contentsAll by contains; each skip is
     * logged by title. The check scans the whole list for every bean.
     */
    private void insertContentList(List<RainbowBean> newList){
        for (RainbowBean bean : newList) {
            if (!contentsAll.contains(bean)) {
                contentsAll.add(bean);
            } else {
                Log.d(TAG, "insertContentList: 重复数据=" + bean.getTitle());
            }
        }
    }


    private void requestYuanChuangPageData(){
        // Sends page number getPageNo()+1 with the page size; no offset is involved in this
        // column.
        BBApi.getYuanChuangPageData(page.getPageNo() + 1, page.getPageSize(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<RainbowBean> newList = BBJsonParser.getListBBNewsContentsBinder(data, columnTemplateStyleData, rpListKey, mColumnId); //获取bean让list接受
                // A first page rebuilds contentsAll and clears the cards; a later page appends and
                // reports no more data when it is empty.
                if (page.isFirstPage()) {
                    setFirstListView(newList, data, topList, fusionFollowBeanList, fusionFollowJson);
                    if (styleCardBeanList != null) {
                        styleCardBeanList.clear();
                    }
                } else {
                    if (newList.isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.hideLoading();
                    insertContentList(newList);
                }
                adapter.setContents(contentsAll);
                if (adapter != null) {
                    adapter.registerBannerPageListerNull();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (adapter != null && !adapter.getTotalList().isEmpty()) {
                    mRefreshLayout.hideLoading();
                } else {
                    mRefreshLayout.showDataFailed();
                }
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (adapter != null && !adapter.getTotalList().isEmpty()) {
                    mRefreshLayout.hideLoading();
                } else {
                    mRefreshLayout.showDataFailed();
                }
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * Rebuilds contentsAll as recommend block, then pinned items, then content. It also resets the
     * no-more-data flag so load more works again after a refresh.
     */
    private void setFirstListView(List<RainbowBean> newList, String data, List<RainbowBean> topData, List<FusionFollowBean> fusionData, String json) {
        //清空目前数组
        if (!contentsAll.isEmpty()) {
            contentsAll.clear();
        }
        handleTopList(data, topData);  //处理推荐和置顶数据
        if (!newList.isEmpty())
            insertContentList(newList);

        mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
        // An empty rebuilt list shows the no-data view; otherwise the loading view is hidden.
        if (contentsAll.isEmpty()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.showNoData();
            }
        } else {
            mRefreshLayout.hideLoading();
        }
    }

    /**
     * The recommend block becomes a single RECOMMEND_103 item only when it has items and the
     * template allows recommendations; immersive state follows that choice. Pinned items parsed
     * from data are appended after it.
     */
    private void handleTopList(String data, List<RainbowBean> topData) {
        if (topData != null && !topData.isEmpty() && columnTemplateStyleData != null && columnTemplateStyleData.isIsDisplayRecommended()) {
            RainbowRecommendBean bean = new RainbowRecommendBean(0, 0, 0, 0);
            bean.setItemType(RainbowItemType.RECOMMEND_103.getType());
            bean.setRecommendList(topData);
            contentsAll.add(bean);
            updateImmersiveState(true);
        } else {
            updateImmersiveState(false);
        }
        // This local list is separate from the topList field; it holds the pinned items parsed
        // from data.
        List<RainbowBean> topList = BBJsonParser.getListBBNewsTopDataBinder(data, columnTemplateStyleData,rpListKey);
        if (!topList.isEmpty()) {
            contentsAll.addAll(topList);
        }
    }

    public void scrollRecyclerToTop() {
        // Does nothing once the activity is finishing or the fragment is detached, and also when
        // the list is empty.
        if (isActivityFinish() || !isAdded()) return;

        if (contentsAll != null && !contentsAll.isEmpty()) {
            mRefreshLayout.getRecyclerView().scrollToPosition(0);
        }
    }

    public int getColorIsRedFlag() {
        return mColorIsRedFlag;
    }

    public int getDefaultColor() {
        return mDefaultColor;
    }

    /*
       分发第一次请求
     */
    private void distributeFirstRequest() {
        // Cache first. The network is called when no cache exists or, with cache sync enabled and
        // a connection, when the last sync is over 40000 ms old: 30 s leaves the cache, 50 s
        // refreshes.
        refreshFusionHotData(); // 加载融合关注数据
        if (!requestCacheData()) {   //进入页面是先加载缓存数据 不成功则请求实时数据
            requestDataRecommended();
        } else {
            if (Config.isSupportCacheSyncNet() && Utils.isNetworkConnected(getContext())) {
                long time = System.currentTimeMillis() - DataCacheManager.getInstance().getCacheSyncNetTime(rpListKey);
                if (time > 40000) {
                    requestDataRecommended();
                }
            }
        }
    }

    private void refreshFusionHotData() {
        // Reloads the fusion follow data and redraws the rows once the load calls back.
        TJFusionSubProviderImplWrap.getInstance().loadMyFusionListData(() -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 缓存数据读取并显示
     */
    private boolean requestCacheData() {
        // Returns false only when both cache entries are empty. Otherwise it rebuilds the list
        // from cached JSON, cards included, and returns true.
        String cacheDataRecommend = DataCacheManager.getInstance().getString(rpKey, null); //获取文章列表数据
        String cacheDataGetBB = DataCacheManager.getInstance().getString(rpListKey, null); //get数据
        if (TextUtils.isEmpty(cacheDataRecommend) && TextUtils.isEmpty(cacheDataGetBB)) {
            return false;
        }
        //获取缓存中数据，
        currentOffsetPlusValue = BBJsonParser.getBBNewsOffsetPlusValue(cacheDataGetBB);
        List<RainbowBean> cacheTopList = BBJsonParser.getBBRainbowDataForRecommed(cacheDataRecommend, rpKey);
        if (hotSpot()) {
            // Reads the hot-spot stream under the same key-plus-column-name that requestData
            // writes.
            List<RainbowBean> hotCacheList = BBJsonParser.getBBRainbowDataForRecommed(DataCacheManager.getInstance().getString("681c4aa022a0470001e19c63" + "-" + getColumnName(), null),"681c4aa022a0470001e19c63");
            if (cacheTopList == null || hotCacheList == null) {
                // When either cached list is missing, the stream is fetched once online; its items
                // are prepended into cacheTopList only when that list exists.
                if (Utils.isNetworkConnected(mContext) && firstRequestRecommendStream) {
                    BBgetContentsParam bBgetContentsParam = new BBgetContentsParam();
                    bBgetContentsParam.setRpKey("681c4aa022a0470001e19c63");
                    bBgetContentsParam.setAction(0);
                    bBgetContentsParam.setOffset(0);
                    bBgetContentsParam.setLimit(5);
                    bBgetContentsParam.setAppKey(ConfigManager.getInstance().getConfigBBAppKey());
                    bBgetContentsParam.setCoverType(0);
                    BBApi.getBBColumnHomePageData(bBgetContentsParam, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            List<RainbowBean> topList = BBJsonParser.getBBRainbowDataForRecommed(result, "681c4aa022a0470001e19c63");
                            if (topList != null) {
                                firstRequestRecommendStreamSize = topList.size();
                            }
                            DataCacheManager.getInstance().putString("681c4aa022a0470001e19c63" + "-" + getColumnName(), result);
                            DataCacheManager.getInstance().setCacheSyncNetTime("681c4aa022a0470001e19c63", System.currentTimeMillis());
                            // Once the items are shown in the cached recommend block, the next
                            // requestData pages through rpListKey instead.
                            if (topList != null && cacheTopList != null) {
                                firstRequestRecommendStream = false;
                                cacheTopList.addAll(0, topList);
                                if (adapter != null) adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            } else {
                // With both caches present, the cached stream is placed ahead of the recommend
                // items and its size shifts the card positions.
                firstRequestRecommendStreamSize = hotCacheList.size();
                cacheTopList.addAll(0, hotCacheList);
            }
        }
        List<RainbowBean> cacheNewsList = BBJsonParser.getListBBNewsContentsBinder(cacheDataGetBB, columnTemplateStyleData, rpListKey, mColumnId); //获取bean让list接受
        // Draws the cached lists and passes no fusion data.
        setFirstListView(cacheNewsList, cacheDataGetBB, cacheTopList, null, null); //显示缓存数据
        mRefreshLayout.finishRefreshAndLoadMore();
        // Same type mapping and position rule as insertListAndHandleStyleCardData, applied to the
        // cached page.
        List<StyleCardBean> styleCardBeans = BBJsonParser.getListBBNewsContentsStyleCard(cacheDataGetBB);//处理卡片数据
        for (StyleCardBean styleCardBean : styleCardBeans) {
            int position = styleCardBean.getSort();
            String styleCardType = styleCardBean.getType();
            int typeContent = TypeContent.STYLE_CARD_1.value();
            if (TextUtils.equals(styleCardType, "oneTopic")) {
                typeContent = TypeContent.STYLE_CARD_2.value();
            } else if (TextUtils.equals(styleCardType, "recoTopic")) {
                typeContent = TypeContent.STYLE_CARD_4.value();
            } else if (TextUtils.equals(styleCardType, "recoCard")) {
                typeContent = TypeContent.STYLE_CARD_3.value();
            } else if (TextUtils.equals(styleCardType, "recoMp")) {
                typeContent = TypeContent.STYLE_CARD_1.value();
            }
            RainbowBean bBNewsRainbowBean = new RainbowBean(0, 0, typeContent, TypeFlag.NORMAL.getmFromFlag());
            bBNewsRainbowBean.styleCardBean = styleCardBean;
            int insertPosition = position + firstRequestRecommendStreamSize;
            if (insertPosition == contentsAll.size() || (insertPosition < contentsAll.size() && contentsAll.get(insertPosition).styleCardBean == null))
                contentsAll.add(insertPosition, bBNewsRainbowBean);
        }
        // The cached page's cards replace any earlier card list.
        styleCardBeanList.clear();
        styleCardBeanList.addAll(styleCardBeans);
        adapter.setContents(contentsAll);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Removes the item at the reported layout position from the adapter's list when the event's
     * column matches this one.
     */
    private Observer mColumnChangeObserver = new Observer<ReportMessageEvent>() {
        @Override
        public void onChanged(ReportMessageEvent event) {
            if (adapter != null && event.getColumnId() == mColumnId && adapter.getTotalList() != null) {
                adapter.getTotalList().remove(event.getmLayoutPosition());
                adapter.notifyDataSetChanged();
            }
        }
    };

    private Observer mLoginStateListener = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(@Nullable UserMessageEvent loginSuc) {
            // A login or logout reloads the follow data, but only while the fragment is attached
            // and the activity is alive.
            if (loginSuc != null) {
                if ((loginSuc.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || loginSuc.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)
                        && !isActivityFinish() && isAdded()) {
                    refreshFusionHotData();
                }
            }
        }
    };

    /**
     * Must be set before the first page is built, since updateImmersiveState reads it then.
     */
    public void setNeedImmersive(boolean isNeedImmersive) {
        this.isNeedImmersive = isNeedImmersive;
    }

    /**
     * 更新沉浸式的状态
     */
    private void updateImmersiveState(boolean isImmersive) {
        // Records that a state is loaded and what it is, then notifies the host callback if one is
        // set.
        isHasLoadImmersiveState = true;
        this.mCurrentImmersiveState = isImmersive;
        if (isNeedImmersive) {
            if (isImmersive && Config.isSupportCompositeImmersive()) {
                if (mBBNewsCallback != null)
                    mBBNewsCallback.onImmersiveStateLoad(mColumnId, false);
            } else {
                if (mBBNewsCallback != null)
                    mBBNewsCallback.onImmersiveStateLoad(mColumnId, false);
            }
        } else {
            // Immersion not needed: the placeholder view is hidden.
            mViewCompositeImmersive.setVisibility(View.GONE);
            if (mBBNewsCallback != null)
                mBBNewsCallback.onImmersiveStateLoad(mColumnId, false);
        }
    }

    public boolean getCurrentImmersiveState() {
        // Returns the stored state only when immersion is needed and a state has loaded; otherwise
        // it returns true.
        if (isNeedImmersive && isHasLoadImmersiveState) {
            return mCurrentImmersiveState;
        } else {
            return true;
        }
    }

    /**
     * Delivered on the main thread; a follow change only redraws the rows, since they read the
     * follow state when bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FusionFollowEvent event) {
        if (event == null || adapter == null) return;
        if (event.getCode() == FusionFollowEvent.FUSION_FOLLOW_CHANGED) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        LiveEventBus.get(ReportMessageEvent.REFRESH_REPORT_DELETE, ReportMessageEvent.class).removeObserver(mColumnChangeObserver);
        EventBusUtil.unregister(this);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginStateListener);
        super.onDestroyView();
    }

    /**
     * Receives scroll-top percentages and immersive state loads; every call site checks it for
     * null.
     */
    public void setBBNewsCallback(CompositeImmersiveCallback callback) {
        this.mBBNewsCallback = callback;
    }
}
