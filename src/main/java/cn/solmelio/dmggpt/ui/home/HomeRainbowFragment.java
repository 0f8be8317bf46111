/*
 * Shows a pull-to-refresh list of RainbowBean items for the stored node code, with inline video
 * playback. A playing video floats into a small window when its row scrolls out of view. init
 * creates the adapter and a GSYVideoHelper and hands the helper and its option builder to the
 * adapter. The scroll listener records the first and last visible positions, which the
 * small-window quit callback also reads. onPause returns the small window to normal and releases
 * all players.
 */
package cn.solmelio.dmggpt.ui.home;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.home.adapter.HomeRainbowAdapter;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowVideoViewHolderFactory;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@Deprecated
@ContentView(R.layout.fragment_home_rainbow_column)
public class HomeRainbowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout refreshLayout;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    /**
     * Kept as a field so onScrolled can ask it for the visible positions.
     */
    private LinearLayoutManager linearLayoutManager;
    GSYVideoHelper smallVideoHelper;
    private HomeRainbowAdapter adapter ;
    /**
     * Updated only in onScrolled, so both stay 0 until the list is first scrolled.
     */
    int firstVisibleItem, lastVisibleItem;

    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        onRefresh();
    }

    private void init(){
        adapter = new HomeRainbowAdapter();
        refreshLayout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Clears old listeners before initListSmallVideo adds its own, so only one scroll listener
        // acts on the helper.
        recyclerView.clearOnScrollListeners();
        initListSmallVideo();
    }

    private void initListSmallVideo() {
        // The helper owns a single BaseVideoPlayer, which it moves between a list row and the
        // small window.
        smallVideoHelper = new GSYVideoHelper(context, new BaseVideoPlayer(context));
        //详细设置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder.setHideActionBar(true)//是否隐藏actionbar，在setLockLand有效时才有效
                .setHideStatusBar(true)//隐藏statusbar，在setLockLand有效时才有效
                .setNeedLockFull(true)//setNeedLockFull  播放全屏时是否需要锁屏的按钮
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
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
                        // A play position of zero or more means a video is playing, and the tag
                        // check limits this to players that may use the small window.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            if (RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                                //大于0说明有播放,对应的列表滚动位置之外则退出小窗口
                                int position = smallVideoHelper.getPlayPosition();
                                // If the small window is closed while the item is still off
                                // screen, the player is released and the rows are rebound.
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    smallVideoHelper.releaseVideoPlayer();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //对应的播放列表TAG
                    if (RainbowVideoViewHolderFactory.isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {

                        //当前播放的位置
                        int position = smallVideoHelper.getPlayPosition();
                        // Once the playing row is back in view, a small window is returned to
                        // inline playback.
                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            //如果小窗口且满足条件，直接回正
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }

                        } else {
                            //如果正常
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                // The window is half the screen wide with a 16:9 height. For
                                // example, on a 1080 px screen it is 540 wide, and 540 * 9 / 16 =
                                // 303 after integer division.
                                int size = CommonUtil.getScreenWidth(context) / 2;
                                smallVideoHelper.showSmallVideo(new Point(size, size * 9 / 16), true, true);
                            }
                        }
                    }
                }
            }
        });

        // init creates the adapter before calling this method, so the helper reaches the adapter
        // on that path.
        if(adapter!=null){
            adapter.setVideoHelper(smallVideoHelper,gsySmallVideoHelperBuilder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The small window is returned to normal before the release. releaseAllVideos then stops
        // any other player, and the rebind redraws the rows without a live player.
        if (smallVideoHelper != null){
            if(smallVideoHelper.isSmall()){
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        // The request is sent with whatever getNodeCode returns; there is no check for an empty
        // code.
        Api.getHomePageData(ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<RainbowBean> columns = JsonParser.getHomeRainbowPageData(result);
                adapter.setDataList(columns);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the list keeps its previous data.
                super.onError(ex, isOnCallback);

            }

            @Override
            public void onFinished() {
                // Runs after success or failure, hiding the loading overlay and stopping the
                // spinner that onRefresh started.
                loading_layout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        });
    }


}
