/*
 * Loads a column's home-page data page by page from the server and parses each response into a
 * list of rainbow beans. Each bean is shown by a view holder that a factory picks from the bean's
 * content type and item type. On the first page, a recommend carousel bean is put at the top when
 * the response has top items and the template style allows it. After the first load ends, one
 * video helper is built and shared with the adapter and its holders. Its scroll listener moves the
 * playing video into a floating small window when its row leaves the screen, and back when the row
 * returns.
 */
package cn.solmelio.dmggpt.ui.news;

import android.graphics.Point;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.JsonParser;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ColumnTemplateStyleData;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsRainbowTagPagingListFragment extends PagingListRefreshListFragment {
    /**
     * getViewListData hands this same list to the base class, and the item count, view types and
     * binding all read it by position.
     */
    private List<RainbowBean> voList = new ArrayList<>();

    private int columnId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The column id is kept only in the field, and getRequestBodyMap reads it for every page
     * request.
     */
    public static NewsRainbowTagPagingListFragment newInstance(int columnId) {
        NewsRainbowTagPagingListFragment loadMoreFragment = new NewsRainbowTagPagingListFragment();
        loadMoreFragment.setColumnId(columnId);
        return loadMoreFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    protected void initView() {
        // Starts the first page load as soon as the view is set up.
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both stay null until initListSmallVideo runs; notifyLoadListEnd checks smallVideoHelper for
     * null so that the setup happens only once.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private void initListSmallVideo() {
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Player options: the action bar and status bar are hidden, fullscreen can be locked and
        // is locked to landscape, media is cached while it plays, fullscreen follows the video
        // size, and a Wi-Fi prompt is shown.
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)//是否显示wifi弹框
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // When the user closes the small window while the playing row is still
                        // outside the visible range last recorded by onScrolled, the player is
                        // released and the list is redrawn, so that row binds without a player.
                        if (smallVideoHelper.getPlayPosition() >= 0 && RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //播放位置不可见时释放播放器
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Removes every scroll listener already on the list, so the one added here is the only one
        // left.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the layout manager is a LinearLayoutManager; any other manager makes
                // these casts throw.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放,//对应的播放列表TAG
               if (smallVideoHelper.getPlayPosition() >= 0&&RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //播放位置不可见时切换为小窗播放
                    if ((position < firstVisibleItem || position > lastVisibleItem)) {
                        // A video that is already small or fullscreen is left as it is, so a small
                        // window is not opened twice.
                        if (smallVideoHelper.isSmall() || smallVideoHelper.isFull()) {
                            return;
                        }
                        // The small window is half the screen width at a 16:9 ratio. For example,
                        // a width of 1080 gives 540, and 540 * 9 / 16 = 303 after integer
                        // division.
                        int size = CommonUtil.getScreenWidth(mContext) / 2;
                        int actionBarSize = size * 9 / 16;
                        smallVideoHelper.showSmallVideo(new Point(size, actionBarSize), true, true);
                    } else {
                        // The playing row is visible again, so the small window goes back into the
                        // row.
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }

                }
            }
        });

        // Gives the adapter the helper and builder, so that onBindViewHolder can pass them on to
        // each holder.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    /**
     * Set only in onScrolled, so both stay 0 until the first scroll.
     */
    int firstVisibleItem, lastVisibleItem;

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and onCreateViewHolder uses that type as an index.
        // For example, position 3 gives type 3, which builds its holder from voList.get(3).
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            // The RecyclerView won't recycle this holder, so its view and any player in it stay
            // with this row.
            viewHolder.setIsRecyclable(false);
        }
        if (viewHolder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder holder = (BaseRainbowViewHolder) viewHolder;
            holder.setAdapter(adapter);

            if (adapter instanceof BaseRainbowPagingListAdapter) {
                // Before notifyLoadListEnd has set up the helper, these getters pass whatever the
                // adapter holds at that point.
                holder.setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                holder.setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            //设置内容填充数据
            holder.setItemData(voList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is a list position (see getItemViewType), so the holder matches the content
        // type and item type of the bean at that position.
        return RainbowContentTypeFactory.getViewHolder(viewGroup, voList.get(viewType).getTypeContent(), voList.get(viewType).getItemType());
    }


    @Override
    public Map<String, String> getRequestBodyMap() {
        // Every page request sends the column id as a string along with the fixed publishFlag and
        // focusNo values.
        HashMap<String, String> params = new HashMap<>();
        params.put("column", columnId + "");
        params.put("publishFlag", "1");
        params.put("focusNo", "5");
        return params;
    }

    @Override
    public String getRequestServerUrl() {
        // The endpoint path is appended to the host set in TJBase.
        return TJBase.getInstance().getHost() + "getColumnHomePageData";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        // The carousel is built only for page 0, so later pages add nothing at the top.
        int pageNo = getPageNo();
        RainbowBean rainbowBean = null;
        //第一页的时候显示轮播图
        if (pageNo == 0) {
            List<RainbowBean> recommendList = JsonParser.getColumnHomePageRainbowDataForTop(result);
            ColumnTemplateStyleData templateStyleData = null;
            try {
                // If the templateStyle object is missing or can't be parsed, templateStyleData
                // stays null, and the check below treats null as allowing the carousel.
                templateStyleData = JsonParser.gson.fromJson(JsonParser.filterData(result).getJSONObject("templateStyle").toString(), ColumnTemplateStyleData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recommendList != null && recommendList.size() > 0) {
                if (templateStyleData == null || templateStyleData.isIsDisplayRecommended()) {
                    rainbowBean = new RainbowRecommendBean(0, 0, 0, 0);
                    rainbowBean.setItemType("1_0_1");
                    ((RainbowRecommendBean) rainbowBean).setRecommendList(recommendList);
                }
            }
        }
        Result baseResult = JsonParser.getResult(result);
        int total = JsonParser.getColumnRainbowListDataTotalNum(result);

        List<RainbowBean> rainbowBeanList = JsonParser.getColumnRainbowData(result);
        // For example, if page 0 has three top items, no list items and a total of 0, the result
        // is a list holding only the carousel and a total of "1".
        if (rainbowBean != null) {
            rainbowBeanList.add(0, rainbowBean);
            if (total == 0) {
                //有轮播图时总数至少为1
                total = 1;
            }
        }
        CommonResultBody commonResultBody = new CommonResultBody();
        commonResultBody.setSuc(baseResult.getSuc() + "");
        commonResultBody.setMessage(baseResult.getMsg());

        CommomResultList commomResultList = new CommomResultList();
        commomResultList.setList(rainbowBeanList);
        commomResultList.setTotal(total + "");
        commonResultBody.setData(commomResultList);
        return commonResultBody;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface viewInterface) {
        // The adapter is created on the first call and then reused, so later calls return the same
        // instance.
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(viewInterface);
        }
        return adapter;
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        //初始化列表的小视频播放的
        if (getRecyclerView() != null && smallVideoHelper == null && mContext != null) {
            initListSmallVideo();
        }
    }
}
