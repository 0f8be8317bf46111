/*
 * Shows a pull-to-refresh, paged list of guest comments for one live room, and reloads the first
 * page every 3 seconds while the user stays within the first page of rows. onViewCreated runs
 * findview (reads the room id and style, builds two full-screen popups, wires the list, refresh
 * and scroll listeners), then loadDate, then initview (hands the click listeners to the adapter).
 * loadDate, the refresh callbacks and the polling runnable share one Page object and the speechId
 * cursor. Tapping a guest opens a detail popup over a backdrop popup, filled asynchronously by
 * loadDateGrDetail.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.liveroom.adapter.LiveRoomListAdapter;
import cn.solmelio.dmggpt.ui.liveroom.listener.CommentListener;
import cn.solmelio.dmggpt.ui.liveroom.listener.OnClickImage;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomTabTemplate2Fragment extends BaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * Public so the host can reach the list; the speechId of its last item is the cursor for the
     * next page.
     */
    public LiveRoomListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private PopupWindow pop;
    private View contentPopView;
    private LayoutInflater mInflater;
    private PopupWindow popbg;
    private ViewPopHodlerTemplate viewPopHodler;
    private Resources res;

    /**
     * The three listeners are read only once, in initview, so their setters must be called before
     * onViewCreated to reach the adapter.
     */
    private OnClickImage onClickListenerBigImage;
    private View.OnClickListener onClickListenerItemVoid;
    private CommentListener commentListener;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int liveroomid = 0;
    /**
     * Picks the adapter style and the role label colours: 1, 2, and any other value each get their
     * own colour.
     */
    private int styleType = 1;

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }

    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Kept so findview can get the inflater and build the layout manager.
        this.context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tjlive_fragment_refesh, container, false);
        mRefreshLayout = view.findViewById(R.id.srv_refresh);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findview must run before loadDate and initview, which both use the adapter and the
        // popups it creates.
        findview();
        loadDate();
        initview();
    }

    private void findview() {
        Bundle bundle = getArguments();
        if (bundle != null){
            liveroomid = bundle.getInt("roomId",0);
            // Read without a default, so a missing key gives 0, which takes the third colour
            // branch in loadDateGrDetail.
            styleType =  bundle.getInt("styleType");
        }
        res = getResources();
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        // pop holds the guest details; popbg below is a full-screen backdrop shown under it.
        pop = new PopupWindow(contentPopView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        viewPopHodler = new ViewPopHodlerTemplate();
        // Binds the four @ViewInject fields of the holder to views inside the detail layout.
        x.view().inject(viewPopHodler, contentPopView);
        View contentPop = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
        popbg = new PopupWindow(contentPop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        popbg.setFocusable(true);
        popbg.setOutsideTouchable(true);

        mRefreshLayout.setBlack(App.getInstance().isTvModule());
        linearLayoutManager = new LinearLayoutManager(context);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mAdapter = new LiveRoomListAdapter();
        mAdapter.setStyleType(styleType);
        mRefreshLayout.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down resets to the first page, so loadDate sends speechId "0" and clears
                // the adapter on success.
                page.setFirstPage();
                loadDate();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading more advances the page, so loadDate sends the last shown speechId as the
                // cursor.
                page.nextPage();
                loadDate();
            }
        });

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With a page size of 20, polling stops once row index 20 is visible and restarts
                // when the user scrolls back to index 19 or above.
                if (lastVisibleItem >= page.getPageSize()) {
                    stopLoopUpdateData();
                } else {
                    startLoopUpdateData();
                }

                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // A negative position means no list row owns the player, so nothing is released.
                if (playPosition >= 0) {
                    playPosition = GSYVideoManager.instance().getPlayPosition();
                    // Only a video started by the holder with this tag is released; other players
                    // are left alone.
                    if (GSYVideoManager.instance().getPlayTag().equals("LiveRoomViewGuestTemplateListHolder")) {
                        if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                            //播放项滑出可见区域且非全屏时释放视频
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                // Redraws the rows so the released player's row drops its playing
                                // state.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling is tied to the fragment being in the foreground.
        stopLoopUpdateData();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLoopUpdateData();
    }

    /**
     * Schedules the next polling tick unless the list has scrolled past its first page; an empty
     * list always keeps polling.
     */
    private void startLoopUpdateData() {
        if (handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        // onScrolled calls this on every scroll event, so any pending post is removed first to keep
        // the runnable posted at most once.
        handler.removeCallbacks(runnable);

        // 最后可见项已超出一页时不再轮询
        if (mAdapter != null && mAdapter.getmList().size() > 0) {
            if (linearLayoutManager != null) {
                if (linearLayoutManager.findLastVisibleItemPosition() >= page.getPageSize()) {
                    return;
                }
                // Runs the runnable once after livePresenterTime; the runnable then keeps itself
                // going.
                handler.postDelayed(runnable, livePresenterTime);
            } else {
                handler.postDelayed(runnable, livePresenterTime);
            }
        } else {
            handler.postDelayed(runnable, livePresenterTime);
        }
    }

    private void stopLoopUpdateData() {
        if (handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling and dismisses both popups so no window outlives the fragment.
        stopLoopUpdateData();
        if (pop != null) {
            pop.dismiss();
        }
        if (popbg != null) {
            popbg.dismiss();
        }
    }

    /**
     * Delay in milliseconds between polling ticks.
     */
    private int livePresenterTime = 3000; // 直播间观众互动更新频率 这里设置频率3s一次
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // handler自带方法实现定时器
                handler.postDelayed(this, livePresenterTime);
                // Each tick resets to the first page, so the reply replaces the whole list and
                // drops any later pages already loaded.
                page.setFirstPage();
                loadDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Page page = new Page();

    /**
     * Cursor sent to the server: "0" for the first page, otherwise the last shown comment's
     * speechId.
     */
    private String speechId = "0";

    private void loadDate() {

        if (page.isFirstPage()) {
            speechId = "0";
        } else {
            List<Comment> commentList = mAdapter.getmList();
            if (commentList != null && commentList.size() > 0) {
                // An empty adapter keeps the previous cursor.
                speechId = String.valueOf(commentList.get(commentList.size() - 1).getSpeechId());
            }
        }
        // Captured now because a refresh or polling tick can change the page before the reply
        // arrives.
        final boolean firstPage = page.isFirstPage();
        try {
            Api.listGuestReviewByLiveroomidAndSpeechId(liveroomid, speechId, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    List<Comment> list = JsonParser.listGuestReviewByLiveroomid(s);
                    if (firstPage){
                        // Only a first-page reply replaces the list; later pages append.
                        mAdapter.clear();
                    }
                    mAdapter.addContents(list);
                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getmList() == null || mAdapter.getmList().size() == 0) {
                        mRefreshLayout.showNoData();
                    }else {
                        mRefreshLayout.hideStatusView();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Shows the network error view even when rows are already shown.
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // Ends both the refresh and load-more indicators, whatever the outcome.
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the detail popup for one guest; the popup is shown before the reply arrives, so it
     * shows the previous contents until then.
     */
    private void loadDateGrDetail(int guestId) {
        try {
            Api.getGuestInfoByGuestid(guestId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Comment comment = JsonParser.getGuestInfoByGuestid(s);
                    viewPopHodler.tv_guestName.setText(comment.getMemberName());
                    // Same colour for both colour arguments, with border width 2; the last
                    // argument is 4, 20 or 6 depending on the style.
                    if (styleType == 1) {
                        ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.colorPrimary),
                                2, res.getColor(R.color.colorPrimary), 4);
                    } else if (styleType == 2) {
                        ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.live_orange),
                                2, res.getColor(R.color.live_orange), 20);
                    } else {
                        ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.live_purple),
                                2, res.getColor(R.color.live_purple), 6);
                    }
                    // The role label is shown only when the guest has a role name.
                    if (!TextUtils.isEmpty(comment.getRoleName())) {
                        viewPopHodler.tv_roleName.setText(comment.getRoleName());
                        viewPopHodler.tv_roleName.setVisibility(View.VISIBLE);
                    } else {
                        viewPopHodler.tv_roleName.setVisibility(View.GONE);
                    }
                    viewPopHodler.tv_description.setText(comment.getText());
                    ImageLoaderInterface.imageLoader.displayImage(comment.getMemberImg(), viewPopHodler.photo_url, ImageLoaderInterface.optionsPhoto);
                }

                // On error the popup is cleared rather than keeping the previous guest's details.
                @Override
                public void onError(Throwable throwable, boolean b) {
                    viewPopHodler.tv_guestName.setText("");
                    viewPopHodler.tv_roleName.setVisibility(View.GONE);
                    viewPopHodler.tv_description.setText("");
                    viewPopHodler.photo_url.setImageDrawable(null);
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (
                Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after findview, since it uses the adapter, the popups and the list created there.
     */
    private void initview() {
        if (onClickListenerBigImage == null) {
            // Falls back to a default image handler when the host set none.
            onClickListenerBigImage = new OnClickImage(getContext());
        }
        mAdapter.setOnClickListener(new OnClickGrDetail(), onClickListenerItemVoid, onClickListenerBigImage, commentListener);
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
        // The cast expects the list's parent to be a RelativeLayout; it adds a 15dp top margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRefreshLayout.getRecyclerView().getLayoutParams();
        params.setMargins(0, ScreenUtils.dp2px(requireContext(), 15), 0, 0);
    }


    /**
     * Any touch on either popup dismisses both and is consumed, so nothing inside the popups
     * reacts to touches.
     */
    private class OnTuch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            pop.dismiss();
            popbg.dismiss();
            return true;
        }
    }

    /**
     * Views of the detail popup, filled by loadDateGrDetail and cleared on its error.
     */
    class ViewPopHodlerTemplate {
        @ViewInject(R.id.photo_url)
        private ImageView photo_url;
        @ViewInject(R.id.tv_roleName)
        private TextView tv_roleName;
        @ViewInject(R.id.tv_guestName)
        private TextView tv_guestName;
        @ViewInject(R.id.tv_description)
        private TextView tv_description;
    }

    /**
     * Toggles the guest detail popup; the clicked view's tag must be an Integer guest id, or the
     * cast throws.
     */
    class OnClickGrDetail implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A click while the popup is open closes both popups instead of reopening.
            if (pop.isShowing()) {
                pop.dismiss();
                popbg.dismiss();
            } else {
                loadDateGrDetail((int) view.getTag());
                // The backdrop is shown first so the detail popup is placed above it.
                popbg.showAtLocation(view, Gravity.TOP, 0, 0);
                // Below Android N the popup is dropped under the view; from N on the y offset is
                // computed by hand: a view whose top is at 300px and height is 120px puts the
                // popup at y = 420.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    pop.showAsDropDown(view
                    );
                } else {
                    //获取控件在屏幕上的位置
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    //在控件下方显示
                    pop.showAtLocation(view,
                            Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
                }


            }
        }
    }


}
