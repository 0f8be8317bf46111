/*
 * Shows the guest comments of one live room in a pull-to-refresh list that pages by cursor, and
 * opens a guest detail popup when a guest is tapped. onViewCreated reads the room id and style
 * type from the arguments, builds the adapter and two full-screen popups, starts the first load
 * and then wires the listeners. Refresh and load-more both go through loadDate, which turns the
 * shared Page into a speechId cursor taken from the last loaded comment, then replaces or extends
 * the adapter contents. Tapping an item shows a backdrop popup and a detail popup together and
 * fetches that guest's info into the popup holder; any touch on either popup dismisses both.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.handler.CallbackHandle;
import cn.solmelio.dmggpt.ui.liveroom.adapter.LiveRoomListAdapter;
import cn.solmelio.dmggpt.ui.liveroom.listener.CommentListener;
import cn.solmelio.dmggpt.ui.liveroom.listener.OnClickImage;
import cn.solmelio.dmggpt.utils.ViewUtils;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 观目 嘉宾模板
 */

public class LiveRoomTabTemplateFragment extends BaseFragment {

    @ViewInject(R.id.live_fragment_listView)
    private LoadMoreRecyclerView recyclerView;
    /**
     * Stays 0 when the fragment has no arguments; it is sent as-is with every list request.
     */
    private int liveroomid = 0;
    /**
     * Selects the colour scheme: 2 gives a black list background and orange role badges, 1 gives
     * primary-colour badges, and any other value gives purple badges. If arguments exist without a
     * "styleType" key, Bundle.getInt returns 0, so the default of 1 is replaced by the purple
     * scheme.
     */
    private int styleType = 1;
    /**
     * Shared with the CallbackHandle and read in the success callback to decide whether the
     * adapter is cleared before new rows are added.
     */
    private Page page = new Page();
    private CommentListener commentListener;
    /**
     * Paging cursor sent to the server: "0" for the first page, otherwise the speechId of the last
     * comment already in the adapter.
     */
    private String speechId = "0";
    public LiveRoomListAdapter mAdapter;
    private PopupWindow pop;
    private LayoutInflater mInflater;
    private PopupWindow popbg;
    private View contentPopView;
    private Resources res;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewPopHodlerTemplate viewPopHodler;
    private View.OnClickListener onClickListenerItemVoid;
    private OnClickImage onClickListenerBigImage;
    /**
     * 下拉刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting the page makes loadDate send cursor "0" and makes the success callback
            // clear the adapter, so a refresh replaces the list instead of appending to it.
            page.setFirstPage();
            loadDate();
        }
    };
    /**
     * 加载更多
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page is advanced before loading; the cursor itself still comes from the last
            // loaded comment rather than from the page number.
            page.nextPage();
            loadDate();
        }
    };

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
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: findview creates mAdapter and both popups, loadDate reads mAdapter on
        // later pages, and initview attaches listeners to the adapter and popups.
        // onCreateView inflates without injection, so both views are looked up here.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.live_fragment_listView);
        findview();
        loadDate();
        initview();
    }


    /**
     * 初始化
     */
    private void findview() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveroomid = bundle.getInt("roomId");
            styleType = bundle.getInt("styleType");
        }
        if (styleType == 2) {
            swipeRefreshLayout.setBackgroundResource(R.color.black);
        } else {
            swipeRefreshLayout.setBackgroundResource(R.color.white);
        }
        res = getResources();
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The detail popup's view is inflated once here and reused for every guest, so its fields
        // keep showing the last guest until the next response arrives.
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        pop = new PopupWindow(contentPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        viewPopHodler = new ViewPopHodlerTemplate();
        // Binds the holder's annotated TextView and ImageView fields to views inside the popup
        // content; loadDateGrDetail writes to them, so this must run before any guest is tapped.
        x.view().inject(viewPopHodler, contentPopView);
        // A second full-screen popup used as a backdrop; it is shown before the detail popup so
        // that it sits beneath it.
        View popbgview = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
        popbg = new PopupWindow(popbgview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        popbg.setFocusable(true);
        popbg.setOutsideTouchable(true);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        //上拉加载更多
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLoadingComplatelable(false);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created with no listeners; initview attaches them after the first load
        // has been started.
        mAdapter = new LiveRoomListAdapter();
        mAdapter.setStyleType(styleType);
        //设置适配器
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 加载信息列表
     */
    private void loadDate() {

        if (page.isFirstPage()) {
            speechId = "0";
        } else {
            // On a later page with an empty adapter, speechId is left unchanged, so the request
            // reuses whatever cursor was sent last.
            List<Comment> list = mAdapter.getmList();
            if (list != null && list.size() > 0) {
                speechId = String.valueOf(list.get(list.size() - 1).getSpeechId());
            }
        }

        try {
            // The handle receives the refresh layout, list view and page so its base callbacks can
            // act on them; each overridden callback calls super first.
            CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    List<Comment> list = JsonParser.listGuestReviewByLiveroomid(result);
                    // Only a first-page response clears the adapter, so a refresh replaces old
                    // rows while a load-more appends. Example: after two pages of 10, a refresh
                    // that returns 10 leaves 10 rows, not 30.
                    if (LiveRoomTabTemplateFragment.this.page.isFirstPage()) {
                        mAdapter.clear();
                    }
                    mAdapter.addContents(list);
                    mAdapter.notifyDataSetChanged();
                    if (LiveRoomTabTemplateFragment.this.recyclerView != null) {
                        // Hands the fetched batch back to the list view after the adapter has been
                        // updated.
                        LiveRoomTabTemplateFragment.this.recyclerView.notifyMoreFinish(list);
                    }
                }

                @Override
                public void onError(Throwable e, boolean b) {
                    super.onError(e, b);
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    super.onCancelled(e);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // Runs after success, error or cancel, so the refresh spinner is always
                    // stopped.
                    LiveRoomTabTemplateFragment.this.swipeRefreshLayout.setRefreshing(false);
                }

            };
            Api.listGuestReviewByLiveroomidAndSpeechId(liveroomid, speechId, page, callback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Installed as the touch interceptor of both popups: any touch, inside or outside the content,
     * dismisses both windows and consumes the event.
     */
    private class OnTuch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            pop.dismiss();
            popbg.dismiss();
            return true;
        }
    }

    class OnClickGrDetail implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Acts as a toggle: a tap while the detail popup is open closes both popups instead of
            // opening another.
            if (pop.isShowing()) {
                pop.dismiss();
                popbg.dismiss();
            } else {
                // The item's tag must be an Integer guest id set by the adapter; any other tag
                // makes the unboxing cast fail. The request starts before the popups appear, so
                // they open with the previous contents until the reply arrives.
                loadDateGrDetail((int) v.getTag());
                popbg.showAtLocation(v, Gravity.TOP, 0, 0);
                // On API 24 and later the popup height is cut to the space between the tapped
                // item's bottom edge and the screen bottom. Example: a 1920 px screen with
                // rect.bottom at 600 gives a height of 1320. Older versions keep the match-parent
                // height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();  //Rect是一个矩形类
                    v.getGlobalVisibleRect(rect);  //获取view应该占用的区域,画中画，也就是指如果悬浮窗体则返回悬浮窗的坐标
                    int mScreenHeight = v.getResources().getDisplayMetrics().heightPixels;
                    int h = mScreenHeight - rect.bottom;
                    pop.setHeight(h);
                    pop.showAsDropDown(v, 0, 0);
                } else {
                    pop.showAsDropDown(v, 0, 0);
                }
            }
        }
    }


    /**
     * Fills the popup holder on success. On error it is cleared rather than keeping the previous
     * guest's details.
     */
    private void loadDateGrDetail(int guestId) {

        try {
            Api.getGuestInfoByGuestid(guestId,
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Comment comment = JsonParser.getGuestInfoByGuestid(result);
                            viewPopHodler.tv_guestName.setText(comment.getMemberName());
                            // The role badge colour follows styleType using the same three-way
                            // split as the list background.
                            if (styleType == 1) {
                                ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.colorPrimary), 2, res.getColor(R.color.colorPrimary), 4);
                            } else if (styleType == 2) {
                                ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.live_orange), 2, res.getColor(R.color.live_orange), 20);
                            } else {
                                ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.live_purple), 2, res.getColor(R.color.live_purple), 6);
                            }
                            // An empty or null role name hides the badge instead of showing an
                            // empty coloured box.
                            if (!TextUtils.isEmpty(comment.getRoleName())) {
                                viewPopHodler.tv_roleName.setText(comment.getRoleName());
                                viewPopHodler.tv_roleName.setVisibility(View.VISIBLE);
                            } else {
                                viewPopHodler.tv_roleName.setVisibility(View.GONE);
                            }
                            viewPopHodler.tv_description.setText(comment.getText());
                            ImageLoaderInterface.imageLoader.displayImage(comment.getMemberImg(), viewPopHodler.photo_url, ImageLoaderInterface.optionsPhoto);
                        }

                        @Override
                        public void onError(Throwable e, boolean b) {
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
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Plain holder whose fields are filled by x.view().inject against the detail popup view in
     * findview.
     */
    class ViewPopHodlerTemplate {
        @ViewInject(R.id.tv_guestName)
        private TextView tv_guestName;
        @ViewInject(R.id.tv_roleName)
        private TextView tv_roleName;
        @ViewInject(R.id.tv_description)
        private TextView tv_description;
        @ViewInject(R.id.photo_url)
        private ImageView photo_url;


    }

    /**
     * The adapter receives the guest-detail click handler plus the three externally set listeners.
     * They are read only once here, so the setters must be called before onViewCreated for their
     * listeners to reach the adapter.
     */
    private void initview() {
        mAdapter.setOnClickListener(new OnClickGrDetail(), onClickListenerItemVoid, onClickListenerBigImage, commentListener);
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the inflated list layout; onViewCreated later looks up the refresh layout and
        // the list inside it.
        return inflater.inflate(R.layout.fragment_live_resh, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
