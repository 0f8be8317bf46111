/*
 * Shows one news column as a paged RecyclerView, feeding parsed rainbow items to the base paging
 * fragment. Startup shows cached JSON for the column first, then requests getColumnHomePageData
 * when there is no cache or the cache is older than 40 seconds. Parsing the first page caches the
 * raw JSON, adds a recommend banner (type 103) at the top and a media recommend block after the
 * fifth item, and updates the immersive header state. After the first load ends, a shared
 * small-window video helper is created; scroll events then move a playing video into a floating
 * window and back. The banner loop and the video player follow the fragment's resume and pause.
 */
package cn.solmelio.dmggpt.ui.news;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.manager.DMAdManagerHolder;
import cn.solmelio.dmggpt.ui.composite.CompositeImmersiveCallback;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ColumnTemplateStyleData;
import com.tj.tjbase.bean.ReportMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.customview.ClassicsHeaderByHome;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.pagingList.PagingRefreshHeader;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowMediaRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder103;
import com.tj.tjbase.utils.OnPaletteColumnCallBack;
import com.tj.tjbase.utils.OnPaletteListenerSetBg;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parsing, caching, view-holder binding, scroll handling and lifecycle for one column are all
 * driven through the base fragment's hooks, which this class overrides.
 */
public class NewsRainbowPagingListFragment extends PagingListRefreshListFragment {

    /**
     * Prefix for the per-column sync timestamp key; distributeFirstRequest reads that timestamp
     * and page-0 parsing writes it, so both must use this prefix plus columnId.
     */
    public static final String KEY_GENERAL_COLUMN_CACHE = "_general_column_"; // 资讯的 - key
    //使用的数据
    private List<RainbowBean> voList = new ArrayList<>();
    /**
     * Stays -1 unless set through setPosition; reloadDataCache compares it with 0 to decide
     * whether the saved home JSON is used.
     */
    private int mPostion = -1;
    private int columnId;
    /**
     * Passed on to JsonParser.getColumnRainbowData when the item list is parsed.
     */
    boolean isVideo = false; //视频用的
    /**
     * getPagingRefreshHeader builds the custom refresh header only when this is 1.
     */
    private int useSelfHeader;  // 是否自定义头部
    private OnPaletteColumnCallBack mOnPaletteColumnCallBack;  // 切换的颜色返回用
    /**
     * The flag and default color are stored from the last palette callback and read back through
     * the getters below.
     */
    private int mColorIsRedFlag;
    private int mDefaultColor;
    /**
     * When false, updateImmersiveState always hides the follow view and reports a non-immersive
     * state.
     */
    private boolean isNeedImmersive = false; // 是否需要沉浸式跟随
    /**
     * Set by the first parse; until then getCurrentImmersiveState reports true.
     */
    private boolean isHasLoadImmersiveState = false;
    private boolean mCurrentImmersiveState = false;
    private View mViewCompositeImmersive;
    private CompositeImmersiveCallback mBBNewsCallback;
    /**
     * Holds whichever 103 holder was bound most recently, so the scroll, resume and pause code can
     * start or stop its banner loop.
     */
    private RainbowViewHolder103 mRainbowViewHolder103; // 接收头部的轮播
    //定义视频播放
    GSYVideoHelper smallVideoHelper;
    /**
     * Built once in initListSmallVideo and handed to both the adapter and every bound holder, so
     * all rows share one player configuration.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Updated on each scroll event; the quit-small-window callback also reads these values to
     * decide whether the playing row is off screen.
     */
    int firstVisibleItem, lastVisibleItem;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setUseSelfHeader(int useSelfHeader) {
        this.useSelfHeader = useSelfHeader;
    }

    public void setOnPaletteColumnCallBack(OnPaletteColumnCallBack onPaletteColumnCallBack) {
        mOnPaletteColumnCallBack = onPaletteColumnCallBack;
    }

    public void setPosition(int position) {
        mPostion = position;
    }

    //不带头部
    public static NewsRainbowPagingListFragment newInstance(int columnId) {
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }

    //带头部
    public static NewsRainbowPagingListFragment newInstance(int columnId, int useSelfHeader) {
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        fragment.setUseSelfHeader(useSelfHeader);
        return fragment;
    }

    //带切换颜色
    public static NewsRainbowPagingListFragment newInstance(int columnId, OnPaletteColumnCallBack onPaletteColumnCallBack) {
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        fragment.setOnPaletteColumnCallBack(onPaletteColumnCallBack);
        return fragment;
    }

    //带视频
    public static NewsRainbowPagingListFragment newInstance(int columnId, boolean isVideo) {
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        fragment.setVideo(isVideo);
        return fragment;
    }

    //带其他各种
    public static NewsRainbowPagingListFragment newInstance(int columnId, OnPaletteColumnCallBack onPaletteColumnCallBack, int position) {
        // The only factory that sets the position, and position is the only input reloadDataCache
        // checks.
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        fragment.setPosition(position);
        fragment.setOnPaletteColumnCallBack(onPaletteColumnCallBack);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }


    /**
     * Order matters: the follow view must be found before distributeFirstRequest, because parsing
     * cached data calls updateImmersiveState, which changes that view's visibility.
     */
    @Override
    protected void initView() {
        //查找跟随的view的位置
        mViewCompositeImmersive = findViewById(R.id.composite_immersive_view);
        //分发缓存到adapter和网络请求
        distributeFirstRequest();
        //初始化时间注册 -刷新的
        initEventBusUtil();
    }

    /**
     * 初始化事件bus
     */
    private void initEventBusUtil() {
        // Observing through the view lifecycle owner ties this observer to the fragment's view, so
        // deletions are handled only while the view exists.
        LiveEventBus.get(ReportMessageEvent.REFRESH_REPORT_DELETE, ReportMessageEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<ReportMessageEvent>() {
                    @Override
                    public void onChanged(ReportMessageEvent event) {
                        if (adapter == null)
                            return;
                        //这里是同一个tag的区分
                        boolean isCommonRefresh = event.getColumnId() == columnId;
                        // Events for other columns are ignored; the event's layout position is
                        // used as the index into voList, then the whole list is redrawn.
                        if (isCommonRefresh) {
                            if (getViewListData() == null)
                                return;
                            getViewListData().remove(event.getmLayoutPosition());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //初始化视频----------
    private void initListSmallVideo() {
        //初始化view
        BaseVideoPlayer mVideoPlayer = new BaseVideoPlayer(getActivity()); //自己粗暴重写了自己的
        // The helper wraps one BaseVideoPlayer that is moved between rows, not one player per row.
        smallVideoHelper = new GSYVideoHelper(getActivity(), mVideoPlayer);
        //初始化建造者
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // The shared option builder set here reaches the rows through the adapter and through
        // setGsySmallVideoHelperBuilder in onBindViewHolder.
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true) //全局布局的，在返回键
                .setCacheWithPlay(false) //缓存
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false) //全屏动画--为了每次播放的时候是一个样式
                .setNeedShowWifiTip(true) //自己重写了是否自动展示
                .setLockLand(true) //锁孔横屏了
                //下面是各种的控制
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // A negative play position means nothing is playing, and rows whose tag
                        // does not allow small-window play are left alone.
                        if (smallVideoHelper.getPlayPosition() < 0)
                            return;
                        if (!RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG()))
                            return;
                        //大于0说明有播放,/注意如果列表加了head,需要-1，PlayPosition,//如果要播放的itemView滑出去了
                        int position = smallVideoHelper.getPlayPosition();
                        // When the user closes the small window while the source row is scrolled
                        // away, the player is released and the list is redrawn so the row shows
                        // its idle state again.
                        if (!(position >= firstVisibleItem
                                && position <= lastVisibleItem)) {
                            smallVideoHelper.releaseVideoPlayer();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Any earlier scroll listeners are cleared first, so the single listener below drives the
        // visible range, the banner state and the small window.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //小窗口播放
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // These casts assume the RecyclerView uses a LinearLayoutManager (or a subclass).
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                handleListScrollTopState();
                // After updating the banner, the handler stops unless a video is playing in a row
                // that allows small-window play.
                if (smallVideoHelper.getPlayPosition() < 0)
                    return;
                if (!RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG()))
                    return;
                //大于0说明有播放,/注意如果列表加了head,需要-1，PlayPosition,//如果要播放的itemView滑出去了
                int position = smallVideoHelper.getPlayPosition();
                // The playing row is out of view when its adapter position falls outside the first
                // to last visible range; a small window opens only if the player is neither small
                // nor full screen.
                if (!(position >= firstVisibleItem
                        && position <= lastVisibleItem)) {
                    //不是小窗口
                    if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                        //小窗口的宽高
                        int width = CommonUtil.getScreenWidth(mContext) / 2;
                        // The window is half the screen wide at 16:9; with a 1080 px wide screen,
                        // width is 540 and height is 540*9/16 = 303 after integer division.
                        int height = width * 9 / 16;
                        // The two boolean arguments are passed through to
                        // GSYVideoHelper.showSmallVideo unchanged.
                        smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                    }
                } else {
                    //回到可见范围,小窗口恢复正常
                    if (smallVideoHelper.isSmall()) {
                        // Once the row scrolls back into range, the floating player goes back into
                        // the row.
                        smallVideoHelper.smallVideoToNormal();
                    }
                }
            }
        });
        // Holders bound before this point got a null helper from the adapter; from here on, new
        // binds pick up the helper and builder set here.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    /**
     * 根据滑动位置开关头部轮播,并回调当前头部显示的百分比
     */
    private void handleListScrollTopState() {
        // The banner loops only while the list is at its first row, so it stops as soon as the top
        // item begins to leave the screen.
        if (adapter != null && mRainbowViewHolder103 != null) {
            if (firstVisibleItem > 0) {
                mRainbowViewHolder103.stopBannerLoop();
            } else {
                mRainbowViewHolder103.startBannerLoop();
            }
            // The percent shown comes from the banner holder, and the composite callback receives
            // it with the column id on every scroll event.
            float currentShowPercent = mRainbowViewHolder103.getCurrentShowPercent();
            if (mBBNewsCallback != null)
                mBBNewsCallback.onScrollTopPercent(columnId, currentShowPercent);
        }
    }

    /**
     * 获取获取当前滑动的百分比
     *
     * @return
     */
    public float getListScrollTopPercent() {
        // Returns 0 when no adapter exists or no 103 banner has been bound yet.
        if (adapter != null && mRainbowViewHolder103 != null) {

            return mRainbowViewHolder103.getCurrentShowPercent();
        }
        return 0f;
    }


    @Override
    public int getItemCount() {
        // The base paging fragment adds parsed pages to voList, the same list getViewListData
        // returns.
        return voList.size() ;
    }

    /**
     * The view type combines the item's content type with its item type through the content type
     * factory; onCreateViewHolder passes that value back to the same factory.
     */
    @Override
    public int getItemViewType(int position) {
        //需要spinner 类型+item布局
        return RainbowContentTypeFactory.getViewItemType(voList.get(position).getTypeContent(), voList.get(position).getItemType());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders that are not rainbow holders are not bound here at all.
        if (holder instanceof BaseRainbowViewHolder) {
            //监听颜色的设置他的颜色
            if (mOnPaletteColumnCallBack != null) {
                ((BaseRainbowViewHolder) holder).setOnPaletteListener(new OnPaletteListenerSetBg() {
                    @Override
                    public void callBackPalette(int defaultColor, int colorIsRedFlag, float percent) {
                        mColorIsRedFlag = colorIsRedFlag;
                        mDefaultColor = defaultColor;
                        if (mOnPaletteColumnCallBack != null) {
                            mOnPaletteColumnCallBack.onPaletteCallBack(columnId, defaultColor, mColorIsRedFlag, percent);
                        }
                    }
                });
            }
            //传入适配器
            ((BaseRainbowViewHolder) holder).setAdapter(adapter);
            // The adapter's helper is null until initListSmallVideo has run.
            if (adapter instanceof BaseRainbowPagingListAdapter) {
                ((BaseRainbowViewHolder) holder).setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                ((BaseRainbowViewHolder) holder).setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            //设置栏目的催化id 用于控件分别播放
            ((BaseRainbowViewHolder) holder).setBannerHelperCID(columnId + "");
            //数据
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
            //广告相关-
            RainbowContentTypeFactory.setDMAdViewHolderCachePosition((BaseRainbowViewHolder) holder, this + "", position);
            //取出103复写onResume onPause 里面来主动关联开关-
            if (holder instanceof RainbowViewHolder103) {
                // When several 103 holders are bound, the last one replaces the earlier reference.
                mRainbowViewHolder103 = (RainbowViewHolder103) holder;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type has to come from getItemViewType, because the factory maps that same
        // value back to a holder.
        return RainbowContentTypeFactory.getViewHolderByViewType(parent, viewType);
    }


    /**
     * 网络请求参数和地址
     */
    @Override
    public Map<String, String> getRequestBodyMap() {
        // Request body: column id, publishFlag 1, focusNo 5, plus memberId only when a user is
        // logged in.
        Map<String, String> nbMap = new HashMap<>();
        nbMap.put("column", columnId + "");
        nbMap.put("publishFlag", "1");
        nbMap.put("focusNo", "5");
        if (User.getInstance().isLogined()) {
            nbMap.put("memberId", User.getInstance().getUserId() + "");
        }
        return nbMap;
    }

    @Override
    public String getRequestServerUrl() {
        // The endpoint is the configured host with getColumnHomePageData appended.
        return TJBase.getInstance().getHost() + "getColumnHomePageData";
    }

    //列表使用的数据
    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String data) {
        return setCommonResultBody(data);
    }

    private CommonResultBody<CommomResultList> setCommonResultBody(String data) {
        // Only page 0 is cached and only page 0 gets the recommend banner and media block; later
        // pages are parsed as plain items.
        int pageNo = getPageNo(); //从上拉累加pageNum
        RainbowBean mFixedRecommend = null;
        RainbowMediaRecommendBean mediaRecommendBean = null;
        ColumnTemplateStyleData columnTemplateStyleData = null;
        // Page-0 JSON is saved twice: as the home config under HDBLIST and as this column's list
        // cache with the current time as its sync stamp.
        if (pageNo == 0) {
            // 缓存第一页数据
            ConfigManager.getInstance().savaConfigHomeJson(data, ConfigManager.HDBLIST); //缓存第一页的
            DataCacheManager.getInstance().setGeneralColumnContentListData(columnId, data);
            DataCacheManager.getInstance().setCacheSyncNetTime(KEY_GENERAL_COLUMN_CACHE + columnId, System.currentTimeMillis());
            // The top recommend list is parsed separately from the main list and is shown only if
            // the template style enables it.
            List<RainbowBean> mRecommendList = JsonParser.getColumnHomePageRainbowDataForTop(data);

            // If templateStyle is missing or cannot be parsed, the exception is printed and
            // columnTemplateStyleData stays null, so no recommend banner is built.
            try {
                String rowDateStr = JsonParser.filterData(data).getJSONObject("templateStyle").toString();
                columnTemplateStyleData = JsonParser.gson.fromJson(rowDateStr, ColumnTemplateStyleData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mRecommendList != null && mRecommendList.size() > 0
                         && columnTemplateStyleData != null && columnTemplateStyleData.isIsDisplayRecommended()
            ) {
                // The recommend bean is given item type RECOMMEND_103, so the type factory creates
                // the banner holder that this fragment tracks.
                mFixedRecommend = new RainbowRecommendBean(0, 0, 0, 0
                        , columnTemplateStyleData.getRecommend());
                mFixedRecommend.setItemType(RainbowItemType.RECOMMEND_103.getType());
                ((RainbowRecommendBean) mFixedRecommend).setRecommendList(mRecommendList);
            }
            //音频推荐
            List<MediaBean> mediaList = JsonParser.getColumnRainbowListRecommendMediaData(data);
            // A media recommend block is created only when the media list is non-empty.
            if (mediaList != null && mediaList.size() > 0) {
                mediaRecommendBean = new RainbowMediaRecommendBean(0, 0, 0, 0);
                mediaRecommendBean.setMediaBeanList(mediaList);
            }
        }
        //1.获取状态  2.获取总数  3-获取内容
        Result result = JsonParser.getResult(data);
        // The total comes from the JSON, separately from the list that gets parsed.
        int columnRainbowNumber = JsonParser.getColumnRainbowListDataTotalNum(data);
        //不一样是4个参数
        List<RainbowBean> columnRainbowData = JsonParser.getColumnRainbowData(data, 0, isVideo, columnId);
        //固定推荐------
        boolean isNeedRecommend = false;  // 是否需要推荐的
        // The recommend banner always goes at index 0, ahead of the parsed items.
        if (mFixedRecommend != null) {
            columnRainbowData.add(0, mFixedRecommend);
            isNeedRecommend = true;
        }
        //提前更新沉浸式状态
        updateImmersiveState(isNeedRecommend);
        // A total of 0 with a banner present is raised to 1, so the banner alone still counts as
        // content.
        if (isNeedRecommend && columnRainbowNumber == 0) {
            columnRainbowNumber = 1;
        }
        //音频推荐插在第5条内容之后,列表不足时放在末尾
        if (mediaRecommendBean != null) {
            // The media block goes after the fifth content item; the index is 6 when the banner
            // takes slot 0. Example: banner plus 10 items gives 11 entries, and media is inserted
            // at index 6.
            int mediaIndex = isNeedRecommend ? 6 : 5;
            // Short lists put it at the end: with no banner and 3 items, min(5, 3) = 3 appends it.
            columnRainbowData.add(Math.min(mediaIndex, columnRainbowData.size()), mediaRecommendBean);
        }

        // The success code is turned into a string because the result body stores it as text.
        CommonResultBody<CommomResultList> commomResultBody = new CommonResultBody<>();
        commomResultBody.setSuc(result.getSuc() + "");
        commomResultBody.setMessage(result.getMsg());
        CommomResultList resultList = new CommomResultList();
        resultList.setList(columnRainbowData);
        // The total is also stored as text.
        resultList.setTotal(columnRainbowNumber + "");
        commomResultBody.setData(resultList);
        return commomResultBody;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface plvi) {
        // Only one adapter is created; later calls return it even when given a different
        // interface.
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(plvi);
        }
        return adapter;
    }

    /**
     * -设置刷新头部的view
     */
    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        boolean customTheme = AppThemeManager.getInstance().isCustomTheme();
        // The custom header needs all three: useSelfHeader equal to 1, a custom theme, and a
        // non-empty pull picture URL.
        if (useSelfHeader == 1 && customTheme && !TextUtils.isEmpty(AppThemeManager.getInstance().getAppTheme().getPullPictureUrl())) {
            PagingRefreshHeader pagingHeader = new PagingRefreshHeader(new ClassicsHeaderByHome(mContext));
            //这里的高度要自己填充进去这里写为200
            pagingHeader.setHeaderHeight(200f);
            // Max drag rate 1 and trigger rate 0.8 mean a refresh fires once the drag reaches 80%
            // of the 200 height, and the drag stops at that height.
            pagingHeader.setHeaderMaxDragRate(1f);
            pagingHeader.setHeaderTriggerRate(0.8f);
            return pagingHeader;
        } else {
            return null;
        }
    }

    @Override
    public void notifyLoadListEnd() {
        // Called after a load at the bottom or after a refresh at the top.
        super.notifyLoadListEnd(); //滚到底,或者滚到顶(刷新)
        if (getRecyclerView() == null)
            return;
        //需要context
        if (smallVideoHelper == null && mContext != null) {
            // Video setup waits until a load has finished, because it needs the RecyclerView and a
            // context; the null check makes it run once.
            initListSmallVideo();
        }
    }


    private void reloadDataCache() {
        // Position 0 parses the saved home JSON when it is non-empty; every other position, or
        // empty saved JSON, calls reloadData.
        if (mPostion == 0) {
            String confContent = ConfigManager.getInstance().getConfigHomeJson(ConfigManager.HDBLIST);
            if (!TextUtils.isEmpty(confContent)) {
                setCommonResultBody(confContent);
            } else {
                reloadData();
            }
        } else {
            reloadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes only if a 103 holder has already been bound.
        if (adapter != null && mRainbowViewHolder103 != null) {
            mRainbowViewHolder103.startBannerLoop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 视频暂停啊
        if (smallVideoHelper != null) {
            //防止全屏清新
            if (!smallVideoHelper.isFull()) {
                // While full screen, the player is left alone; otherwise a small window goes back
                // to its row before the player is released.
                if (smallVideoHelper.isSmall()) {
                    smallVideoHelper.smallVideoToNormal();
                }
                //可以使用的情况下才能关闭
                smallVideoHelper.releaseVideoPlayer();
                // After the helper's own release, every GSY player is released as well.
                GSYVideoManager.releaseAllVideos();
            }
        } else {
            // With no helper yet, pausing still releases every GSY player.
            GSYVideoManager.releaseAllVideos();
        }
        if (adapter != null && mRainbowViewHolder103 != null) {
            mRainbowViewHolder103.stopBannerLoop();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The key, this fragment's toString, matches the key passed to
        // setDMAdViewHolderCachePosition in onBindViewHolder, so feed ads cached for this instance
        // are cleared.
        DMAdManagerHolder.clearFeedCache(this + "");
    }

    public int getColorIsRedFlag() {
        return mColorIsRedFlag;
    }

    public int getDefaultColor() {
        return mDefaultColor;
    }

    //添加沉浸式后需求
    public void setNeedImmersive(boolean needImmersive) {
        isNeedImmersive = needImmersive;
    }

    /**
     * 更新沉浸式设置
     *
     * @param hasRecommend
     */
    private void updateImmersiveState(boolean hasRecommend) {
        // Runs on every parse, cached or network, so the state matches the latest page 0.
        isHasLoadImmersiveState = true;
        // Immersive mode needs both a recommend banner and config support for composite immersive.
        mCurrentImmersiveState = hasRecommend && Config.isSupportCompositeImmersive();
        // The follow view is shown only when immersive is requested but unavailable; in every
        // other case it is hidden, and the callback gets the resulting state.
        if (isNeedImmersive) {
            if (hasRecommend && Config.isSupportCompositeImmersive()) {
                mViewCompositeImmersive.setVisibility(View.GONE);
                if (mBBNewsCallback != null)
                    mBBNewsCallback.onImmersiveStateLoad(columnId, true);
            } else {
                mViewCompositeImmersive.setVisibility(View.VISIBLE);
                if (mBBNewsCallback != null)
                    mBBNewsCallback.onImmersiveStateLoad(columnId, false);
            }
        } else {
            mViewCompositeImmersive.setVisibility(View.GONE);
            if (mBBNewsCallback != null)
                mBBNewsCallback.onImmersiveStateLoad(columnId, false);
        }
    }

    public boolean getCurrentImmersiveState() {
        // Before a first parse, or when immersive is not requested, this returns true.
        if (isNeedImmersive && isHasLoadImmersiveState) {
            return mCurrentImmersiveState;
        }
        //都考虑栏目没有的时候,定位
        return true;
    }

    public void setBBNewsCallback(CompositeImmersiveCallback BBNewsCallback) {
        mBBNewsCallback = BBNewsCallback;
    }

    /* 下面是缓存重写*/

    /**
     * 分发请求,以及是否需要进行缓存展示,以及判断是否需要进行增量请求刷新
     */
    private void distributeFirstRequest() {
        // The stamp must be read before requestCacheData, because parsing cached data at page 0
        // writes a new stamp with the current time.
        long lastSyncTime = DataCacheManager.getInstance().getCacheSyncNetTime(KEY_GENERAL_COLUMN_CACHE + columnId);
        // Cached items are shown at once; a network reload follows only if cache sync is enabled,
        // the device is online and the stamp is older than 40 seconds.
        if (requestCacheData()) {
            //有缓存数据,进行数据缓存判断
            if (Config.isSupportCacheSyncNet()) {
                if (Utils.isNetworkConnected(getContext())) {
                    long nearestRequestTime = System.currentTimeMillis() - lastSyncTime;
                    // The value is in milliseconds; a stamp set 41000 ms ago triggers a reload,
                    // while one set 30000 ms ago keeps the cached view.
                    if (nearestRequestTime > 40000L) {
                        //离上次更新缓存的时间超过了设置的时间
                        //-进行网络同步
                        reloadData();
                    }
                }
            }
        } else {
            reloadData();
        }
    }

    /**
     * 获取缓存数据
     *
     * @return true表示有缓存
     */
    private boolean requestCacheData() {
        // The cache read here is the column-list JSON that page-0 parsing saves.
        String cacheJson = DataCacheManager.getInstance().getGeneralColumnContentListData(columnId);
        if (!TextUtils.isEmpty(cacheJson)) {
            CommonResultBody<CommomResultList> commonResultBody = setCommonResultBody(cacheJson); // 列表
            // The parsed body goes to updateCacheList, which gives the cached items to the list
            // before any network reply arrives.
            updateCacheList(commonResultBody);
            return true;
        }
        return false;
    }


}
