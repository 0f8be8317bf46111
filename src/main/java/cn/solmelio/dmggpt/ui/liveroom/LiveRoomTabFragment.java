/*
 * Lists guest comments for one live room in a paged RecyclerView with pull-to-refresh and
 * load-more, and shows a popup with guest details on demand. The room id comes from the "roomId"
 * argument. Each page request sends the speechId of the last loaded comment as a cursor, and "0"
 * is sent for the first page. The adapter receives one click listener from this class plus two
 * listeners supplied by the host. The detail listener shows a full-screen background popup and a
 * content popup, then fills the content popup's fields when the guest info arrives. Any touch on
 * either popup dismisses both.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.handler.CallbackHandle;
import cn.solmelio.dmggpt.ui.liveroom.adapter.LiveRoomListAdapter;
import cn.solmelio.dmggpt.ui.liveroom.listener.OnClickImage;
import cn.solmelio.dmggpt.view.HorizontalDividerItemDecoration;
import cn.solmelio.dmggpt.view.LoadMoreRecyclerView;

import com.tj.tjbase.bean.Page;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播详情Tab
 */
public class LiveRoomTabFragment extends BaseFragment {
    @ViewInject(R.id.live_fragment_listView)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in findview, so it is null until onViewCreated has run.
     */
    public LiveRoomListAdapter mAdapter;

    /**
     * Room id sent with every comment request, and 0 when the "roomId" argument is absent.
     */
    private int liveroomid = 0;

    /**
     * Shared paging state: refresh resets it to the first page, load-more advances it, and both
     * the cursor choice and the success handler read it.
     */
    private Page page = new Page();

    /**
     * Cursor sent to the server, meaning "after this speech", where "0" asks for the newest
     * comments.
     */
    private String speechId = "0";


    /**
     * 禁用的点击事件
     */
    private View.OnClickListener onClickListenerItemVoid;
    /**
     * item  BigClick  点击
     */
    private OnClickImage onClickListenerBigImage;

    /**
     * Both listeners are only passed to the adapter in initview during onViewCreated, so they must
     * be set before the view is created to take effect.
     */
    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }

    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is stored in the inherited context field that findview uses for the
        // inflater, layout manager and divider.
        this.context = activity;
    }

    public LiveRoomTabFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findview() must run first: it creates mAdapter and the popups that loadDate() and
        // initview() use. onCreateView inflates without injection, so both views are looked up here.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.live_fragment_listView);
        findview();
        loadDate();
        initview();
    }

    private LayoutInflater mInflater;
    private PopupWindow pop;
    private PopupWindow popbg;
    private View contentPopView;

    private void findview() {
        swipeRefreshLayout.setBackgroundResource(R.color.white);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveroomid = arguments.getInt("roomId");
        }
        // Two popups are built: pop holds the guest-detail layout and popbg holds a background
        // layout, and both are full screen, focusable and close on outside touch.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_layout, null);
        pop = new PopupWindow(contentPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty BitmapDrawable background is set so that the outside-touch and focus settings
        // can dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        viewPopHodler = new ViewPopHodler();
        // Fills ViewPopHodler's annotated TextViews and layout from the inflated detail view, and
        // loadDateGrDetail writes into those fields.
        x.view().inject(viewPopHodler, contentPopView);
        popbg = new PopupWindow(mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        popbg.setFocusable(true);
        popbg.setOutsideTouchable(true);
        // The refresh and load-more listeners are fields initialised before this runs, so they are
        // never null here.
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        mAdapter = new LiveRoomListAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // Resetting to the first page makes loadDate send speechId "0", and the success
            // handler then clears the adapter before adding the results.
            page.setFirstPage();
            loadDate();

        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page.nextPage();
            loadDate();

        }
    };


    /**
     * 加载评论数据
     */

    private void loadDate() {


        // Chooses the cursor. For the first page it is "0". For later pages it is the speechId of
        // the last comment in the adapter, so if the last comment's speechId is 1234, "1234" is
        // sent. With an empty list, the previous cursor is kept.
        if (page.isFirstPage()) {
            speechId = "0";
        } else {

            List<Comment> mList = mAdapter.getmList();
            if (mList != null && mList.size() > 0) {
                Comment comment = mList.get(mList.size() - 1);
                speechId = String.valueOf(comment.getSpeechId());
            }
        }
        try {

            // The handle gets the refresh layout, list and page, and its superclass callbacks run
            // before the adapter work here.
            CallbackHandle handle = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    List<Comment> list = JsonParser.listGuestReviewByLiveroomid(result);
                    // The page is checked when the response arrives, so a refresh clears the old
                    // rows and a load-more appends to them.
                    if (page.isFirstPage()) {
                        mAdapter.clear();
                    }

                    mAdapter.addContents(list);
                    mAdapter.notifyDataSetChanged();
                    if (null != recyclerView) {
                        // Passes the new page's items so the list can end its load-more state.
                        recyclerView.notifyMoreFinish(list);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    super.onCancelled(cex);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // The spinner is stopped in onFinished so it stops after success, error or
                    // cancellation alike.
                    swipeRefreshLayout.setRefreshing(false);

                }
            };
            Api.listGuestReviewByLiveroomidAndSpeechId(liveroomid, speechId, page, handle);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private ViewPopHodler viewPopHodler;

    /**
     * 加载嘉宾详细
     */
    private void loadDateGrDetail(int id) {
        // Requests one guest's details and writes the name, optional role and text into the
        // already showing detail popup. If the request fails, it clears the fields and closes both
        // popups.
        try {
            Api.getGuestInfoByGuestid(id, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Comment comment = JsonParser.getGuestInfoByGuestid(result);
                    viewPopHodler.tvGrName.setText(comment.getMemberName());
                    // The role line is shown only when a role name is present and is hidden
                    // otherwise.
                    if (!TextUtils.isEmpty(comment.getRoleName())) {
                        viewPopHodler.tvGrMake.setText(comment.getRoleName());
                        viewPopHodler.tvGrMake.setVisibility(View.VISIBLE);
                    } else {
                        viewPopHodler.tvGrMake.setVisibility(View.GONE);
                    }
                    viewPopHodler.tvGrInfo.setText(comment.getText());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Details could not be loaded: clear the fields and close the popup.
                    viewPopHodler.tvGrName.setText("");
                    viewPopHodler.tvGrMake.setVisibility(View.GONE);
                    viewPopHodler.tvGrInfo.setText("");
                    pop.dismiss();
                    popbg.dismiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {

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
     * Holds references to the views in the detail popup, which the xUtils injection in findview
     * fills.
     */
    class ViewPopHodler {
        @ViewInject(R.id.tv_live_room_detail_gr_make)
        private TextView tvGrMake;
        @ViewInject(R.id.tv_live_room_detail)
        private TextView tvGrName;
        @ViewInject(R.id.tv_live_room_detail_info)
        private TextView tvGrInfo;
        @ViewInject(R.id.linear_live_room_detail_all)
        private LinearLayout linearLiveDetalAll;
    }


    private void initview() {
        // The detail listener created here, together with the two host-supplied listeners, is
        // handed to the adapter in one call.
        mAdapter.setOnClickListener(new OnClickGrDetail(), onClickListenerItemVoid, onClickListenerBigImage);
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
    }

    private class OnTuch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so a tap anywhere on either popup closes both
            // and the popup content never receives it.
            pop.dismiss();
            popbg.dismiss();
            return true;
        }
    }

    class OnClickGrDetail implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Works as a toggle: if the detail popup is open, both popups close, and otherwise the
            // guest id is taken from the clicked view's tag, which must hold an Integer.
            if (pop.isShowing()) {
                pop.dismiss();
                popbg.dismiss();
            } else {

                // The request starts before the popups show, so they appear at once and their text
                // fills in when the response arrives.
                loadDateGrDetail((int) v.getTag());
                popbg.showAtLocation(v, Gravity.TOP, 0, 0);
                // Below Android 7.0 the popup is anchored with showAsDropDown. From 7.0 on it is
                // placed just below the view by screen position: a view whose top is at y = 300
                // with a height of 120 puts the popup at y = 420.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    pop.showAsDropDown(v);
                } else {
                    // 针对7.0 以上
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    pop.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] + v.getHeight());
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Plain inflation with no view injection, so onViewCreated looks up the list and the
        // refresh layout itself.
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
