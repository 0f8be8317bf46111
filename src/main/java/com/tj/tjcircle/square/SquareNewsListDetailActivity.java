/*
 * Shows one square topic's detail screen: a header with the topic's avatar, background,
 * description, backer and article-count tags and a follow button, above a paged list of the
 * topic's articles. The screen is opened with a SquareTopicBean extra. initEventAndData registers
 * the event listeners, builds the views, then fetches fresh topic details. Only when that request
 * finishes, whether it succeeded or not, is the header filled and the first article page loaded.
 * mPage is the page cursor shared by every article request, the follow button mirrors
 * TopicFollowManager and is redrawn on login and follow events, and the status bar look follows
 * the app bar's collapse offset.
 */
package com.tj.tjcircle.square;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.AppBarStateChangeListener;
import com.tj.tjbase.FolderTextView;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.CommonShareInfo;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjcircle.TopicFollowEvent;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StatusBarUtil;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjcircle.http.BResponseEntity;
import com.tj.tjcircle.http.CircleApi;
import com.tj.tjcircle.http.DataResult;
import com.tj.tjcircle.square.adapter.SquareArticleAdapter;
import com.tj.tjcircle.square.manager.TopicFollowManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class SquareNewsListDetailActivity extends JBaseActivity {

    /**
     * Intent extra key for the topic; the value is read back with getSerializableExtra, so
     * whatever is stored under it must be Serializable.
     */
    public static final String KEY_SQUARE_TOPIC_DATA = "KEY_SQUARE_TOPIC_DATA";

    /**
     * Starts this screen with the given topic stored under KEY_SQUARE_TOPIC_DATA; the topic may be
     * null, which initData turns into the network-error view.
     */
    public static void launchSquareDetailActivity(Context context, SquareTopicBean data) {
        Intent intent = new Intent();
        intent.setClass(context, SquareNewsListDetailActivity.class);
        intent.putExtra(KEY_SQUARE_TOPIC_DATA, data);
        context.startActivity(intent);
    }

    private TextView detailTitle;//标题
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private ImageView mTopBgView;
    private ImageView mTopicIcon;
    private ImageView fusion_img;
    private TextView mTopicTitle;
    private FolderTextView mTopicDes;
    private TextView mTopicSubscribe;
    private SmartRefreshView mRefreshView;

    private ImageView mediaShareIcon;

    /**
     * Holds the launch extra at first, then is replaced by the first topic in the details
     * response; the header, the share button, the follow button and every article request read it.
     */
    private SquareTopicBean mSquareTopicBean;

    private SquareArticleAdapter mSquareArticleAdapter;
    private ImageView ic_back;
    private LinearLayout  mp_container;

    /**
     * Page cursor shared by refresh and load-more: a refresh sets it to 1, a load-more advances
     * it, and a failed load-more steps it back.
     */
    private Page mPage = new Page();

    /**
     * Stays true until the app bar first moves away from fully expanded; while true, the expanded
     * branch skips reapplying window flags, because onCreate already set the same ones.
     */
    private boolean isFirst = true;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected int getLayout() {
        return R.layout.tjcircle_activity_square_news_list_detail;
    }

    /**
     * Window flags are set before super.onCreate, so the first layout already draws full screen
     * under a transparent status bar with dark icons; initView then pads the toolbar by the status
     * bar height to keep it below the system icons.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onCreate(savedInstanceState);
    }

    /**
     * Subscribes the login observer bound to this lifecycle and this object to EventBus before the
     * views exist; onDestroy removes both subscriptions.
     */
    @Override
    protected void initEventAndData() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, mLoginStateListener);
        EventBusUtil.register(this);
        initView();
        initData();
    }

    /**
     * Maps the collapse offset to two looks: any offset past fully expanded gives a white status
     * bar and white toolbar, and offset 0 gives a transparent one. For example, with
     * totalScrollRange 600, offset -1 gives a ratio of 1/600 > 0 and so white, while offset 0
     * gives a ratio of 0 and so transparent.
     */
    private void addAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onStateChanged(appBarLayout, verticalOffset);

                int totalScrollRange = appBarLayout.getTotalScrollRange();//可以滑动的偏移量
                int abs = Math.abs(verticalOffset);
                if (abs <= totalScrollRange) {
                    // When totalScrollRange is 0 and the offset is 0, the division yields NaN, and
                    // NaN > 0 is false, so a header that cannot scroll stays in the transparent
                    // branch.
                    if (abs / (float) totalScrollRange > 0f) {
                        //toolbar由透明开始渐变，向上滑动时
                        isFirst = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(ContextCompat.getColor(SquareNewsListDetailActivity.this, R.color.tjbase_white));

                            StatusBarUtil.setLightMode(SquareNewsListDetailActivity.this);

                            mToolbar.setBackgroundColor(ContextCompat.getColor(SquareNewsListDetailActivity.this, R.color.white));
                        }

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Only after a real scroll has happened is the transparent, light-icon
                            // window state restored; on the first expanded callbacks the setup
                            // from onCreate is left alone.
                            if (!isFirst) {
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                window.setStatusBarColor(Color.TRANSPARENT);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            }
                        }
                        mToolbar.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }

            // The state-based callback is empty; only the offset overload above changes the
            // visuals.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }
        });
    }

    /**
     * Tints the back and share icons with the given color resource id. It must run after both
     * ImageViews are looked up, which is why initView calls it last.
     */
    private void changStatusBar(int color){

        //ImageView处的两个颜色值也要做更改
        ic_back.setColorFilter(ContextCompat.getColor(SquareNewsListDetailActivity.this, color));

        mediaShareIcon.setColorFilter(ContextCompat.getColor(SquareNewsListDetailActivity.this, color));
    }

    /**
     * Looks up every view and wires its listeners; mToolbar is assigned near the end, which is
     * fine because the app bar listener reads it only once offsets start arriving.
     */
    private void initView() {

        mp_container = findViewById(R.id.mp_container);

        detailTitle = findViewById(R.id.title);
        ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBgView = findViewById(R.id.top_view_bg);
        mAppBarLayout = findViewById(R.id.app_bar);
        mTopicIcon = findViewById(R.id.topic_icon);
        fusion_img = findViewById(R.id.fusion_img);

        mTopicTitle = findViewById(R.id.tv_title);
        mTopicDes = findViewById(R.id.fusion_description);
        mTopicSubscribe = findViewById(R.id.btn_sub);

        mRefreshView = findViewById(R.id.topic_smart_refresh_view);
        mRefreshView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The adapter starts empty and is filled only by loadTopicArticleList responses.
        mSquareArticleAdapter = new SquareArticleAdapter(new ArrayList<>());
        mSquareArticleAdapter.setOnItemClickListener(new SquareArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BBNewsContents bbNewsContents) {
                TopicFollowManager.getInstance().handleContentDetailClick(SquareNewsListDetailActivity.this, bbNewsContents);
            }
        });
        mRefreshView.setAdapter(mSquareArticleAdapter);
        // Pull-to-refresh reloads page 1 and load-more fetches the next page; neither shows the
        // full-screen loading view, unlike the first load.
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadTopicArticleList(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadTopicArticleList(false, false);
            }
        });
        mRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry does nothing without a topic, because loadTopicArticleList reads the
                // topic's title.
                if (mSquareTopicBean == null) return;
                loadTopicArticleList(true, true);
            }
        });
        mTopicSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is the opposite of the current follow state: an already followed
                // topic is passed false, which leads to the unfollow confirmation. Logged-out
                // users are sent to login instead.
                if (User.isAlreadyLogined()) {
                    handleTopicSubOperate(mSquareTopicBean, !TopicFollowManager.getInstance().isTopicSubscribe(mSquareTopicBean.getId()));
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(SquareNewsListDetailActivity.this);
                }
            }
        });
        addAppBarListener();

        mediaShareIcon = findViewById(R.id.iv_share);
        mediaShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mSquareTopicBean) return;
                //分享数据
                String h5shareUrl = TJBase.getInstance().getH5Host() + "/topic.html?id=" + mSquareTopicBean.getId() + "&title=" + Uri.encode(mSquareTopicBean.getTitle());
                CommonShareInfo commonShareInfo = new CommonShareInfo();
                commonShareInfo.shareTitle = mSquareTopicBean.getDisplayTitle();
                commonShareInfo.shareWebUrl = h5shareUrl;

                commonShareInfo.setcId(mSquareTopicBean.getId());
                commonShareInfo.setSource(mSquareTopicBean.getDesc());
                commonShareInfo.setListIcon(mSquareTopicBean.getAvatar());
                commonShareInfo.setShowReport(true);
                commonShareInfo.setShowCollect(false);
                commonShareInfo.setMedia(2);
                TJAppProviderImplWrap.getInstance().shareWebLink(SquareNewsListDetailActivity.this, commonShareInfo);
            }
        });

        mToolbar = (Toolbar) findViewById(R.id.qa_personal_toolbar);
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        // Because the layout runs full screen, the toolbar's top padding equals the status bar
        // height so that its contents sit below the system icons.
        mToolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        // Back and share icons start black to contrast with the transparent header.
        changStatusBar(R.color.black);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (getIntent().hasExtra(KEY_SQUARE_TOPIC_DATA)) {
            mSquareTopicBean = (SquareTopicBean) getIntent().getSerializableExtra(KEY_SQUARE_TOPIC_DATA);
        }
        if (mSquareTopicBean != null) {
            requestTopicDetails(mSquareTopicBean.getId());
        } else {
            mRefreshView.showNetError();
        }
    }

    /**
     * Fetches the topic by id to refresh the launch copy. onFinished runs after both success and
     * error, so the header and the first article page always load, using either the fresh bean or
     * the original extra.
     */
    private void requestTopicDetails(String id) {
        CircleApi.getSquareTopicSubList(id, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        BResponseEntity<DataResult<SquareTopicBean>> responseEntity = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<DataResult<SquareTopicBean>>>() {
                        }.getType());
                        // Takes the first topic of the response; an empty list or missing data
                        // throws inside the try, and the launch bean is kept.
                        mSquareTopicBean = responseEntity.getData().getTopics().get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored here on purpose of flow: onFinished still draws the header from
            // the launch bean and loads articles.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                initTopicInfoView();
                loadTopicArticleList(true, true);
            }
        });
    }

    /**
     * Applies a transparent, full-screen status bar and switches its icons through
     * StatusBarUtil.setDarkMode.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void hideStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        StatusBarUtil.setDarkMode(SquareNewsListDetailActivity.this);
    }


    /**
     * Returns false from the base activity's hook; the window flags for this screen are set in
     * onCreate and in the app bar listener.
     */
    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    /**
     * Fills the header from mSquareTopicBean and does nothing when it is null. The avatar is
     * loaded with a corner radius of 6 and the background with 0, and the description view is
     * hidden when the text is empty.
     */
    private void initTopicInfoView() {
        if (mSquareTopicBean != null) {
            updateSubscribeState();

            GlideUtils.loaderRoundImage(mSquareTopicBean.getAvatar(), mTopicIcon, 6);
            GlideUtils.loadCircleImage(fusion_img, mSquareTopicBean.getMpIcon());
            mTopicTitle.setText(mSquareTopicBean.getDisplayTitle());
            detailTitle.setText("话题详情");

            if (TextUtils.isEmpty(mSquareTopicBean.getDesc())) {
                mTopicDes.setVisibility(View.GONE);
            } else {
                mTopicDes.setText(mSquareTopicBean.getDesc());
                mTopicDes.setVisibility(View.VISIBLE);
            }

            GlideUtils.loaderRoundImage(mSquareTopicBean.getBgPic(), mTopBgView, 0);
            setCompFlag(mSquareTopicBean);
        }
    }

    /**
     * Builds the backer tag and the article-count tag in code and adds them to mp_container. Both
     * share one LayoutParams that is 22dp high with a 12dp right margin. The backer tag appears
     * only when mpName is non-empty, and the count tag only when contentNum is above 0.
     */
    private void setCompFlag(SquareTopicBean bean) {
        final TextView mTopicArticleCount = new TextView(this);
        final TextView  tv_comp = new TextView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.dp_22));
        params.rightMargin =DisplayUtils.INSTANCE.dp2px(this,12);

        setTextStyle(tv_comp,params);
        setTextStyle(mTopicArticleCount,params);

        if (!TextUtils.isEmpty(bean.getMpName())) {
            tv_comp.setText(getString(R.string.string_backer)+ bean.getMpName());
            mp_container.addView(tv_comp);
        }
        if (bean.getContentNum()>0) {
            mTopicArticleCount.setText(bean.getContentNum()+getBaseContext().getResources()
                .getString(R.string.tjcircle_num_news));
            mp_container.addView(mTopicArticleCount);
        }

        // Both tags exist only in this case. The posted runnable runs after layout, when measured
        // widths are known. If the tags are wider than the container, for example 120 + 150 > 240
        // px, the container stacks them vertically; otherwise it keeps them in one row.
        if (!TextUtils.isEmpty(bean.getMpName()) && bean.getContentNum()>0) {
            // stack the tags vertically when they don't fit in one row
            mTopicArticleCount.post(new Runnable() {
                @Override
                public void run() {

                    if (mTopicArticleCount.getMeasuredWidth() + tv_comp.getMeasuredWidth() > mp_container.getMeasuredWidth()) {
                        mp_container.setOrientation(LinearLayout.VERTICAL);
                    } else {
                        mp_container.setOrientation(LinearLayout.HORIZONTAL);
                    }
                    mTopicArticleCount.setText(bean.getContentNum()+getBaseContext().getResources()
                        .getString(R.string.tjcircle_num_news));
                }
            });
        }
    }

    /**
     * Shared look for the header tags: a rounded background drawable, 11sp text and a fixed dark
     * gray color.
     */
    private void setTextStyle(TextView textView,LinearLayout.LayoutParams params){

        textView.setLayoutParams(params);

        textView.setBackgroundResource(R.drawable.tjfusionsub_shape_user_comp);
        textView.setTextSize(11);
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#434d60"));

    }

    /**
     * Sets the button's selected flag and label from TopicFollowManager's record for this topic
     * id; with no topic it shows the unfollowed state.
     */
    private void updateSubscribeState() {
        if (mSquareTopicBean != null) {
            if (TopicFollowManager.getInstance().isTopicSubscribe(mSquareTopicBean.getId())) {
                mTopicSubscribe.setSelected(true);
                mTopicSubscribe.setText("已关注");
            } else {
                mTopicSubscribe.setSelected(false);
                mTopicSubscribe.setText("＋关注");
            }
        } else {
            mTopicSubscribe.setSelected(false);
            mTopicSubscribe.setText("＋关注");
        }
    }

    /**
     * showLoading switches to the full-screen loading view, which is used for the first load and
     * for retry. refreshLoad chooses between restarting at page 1 and advancing the page. The
     * response replaces or extends the adapter list, depending on whether the current page is 1.
     */
    private void loadTopicArticleList(boolean showLoading, boolean refreshLoad) {
        if (showLoading) mRefreshView.showLoading();
        if (refreshLoad) {
            mPage.setPageNo(1);
        } else {
            mPage.nextPage();
        }
        CircleApi.getSquareTopicContentList(mSquareTopicBean.getTitle(), mPage, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    if (!TextUtils.isEmpty(result)) {
                        BResponseEntity<DataResult<BBNewsContents>> responseEntity = GsonTool.getGson().fromJson(result, new TypeToken<BResponseEntity<DataResult<BBNewsContents>>>() {
                        }.getType());
                        if (responseEntity != null && responseEntity.getData() != null) {
                            List<BBNewsContents> contents = responseEntity.getData().getContents();
                            // A first page replaces the list and clears the no-more-data flag left
                            // by an earlier load-more; a null list counts as empty and shows the
                            // no-data view.
                            if (mPage.getPageNo() == 1) {
                                if (contents == null) contents = new ArrayList<>();
                                mSquareArticleAdapter.setContents(contents);
                                mRefreshView.getSmartRefreshLayout().setNoMoreData(false);
                                if (contents.size() == 0) {
                                    mRefreshView.showNoData();
                                } else {
                                    mRefreshView.hideLoading();
                                }
                            } else {
                                mSquareArticleAdapter.addContents(contents);
                                // Any later page that comes back null or empty marks the end, so
                                // the load-more footer stops asking for pages.
                                if (contents == null || contents.size() == 0) mRefreshView.finishLoadMoreWithNoMoreData();
                            }
                            mSquareArticleAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure switches to the error view only on loads that showed the
                    // full-screen loader; pull-to-refresh and load-more just stop their spinners
                    // in onFinished.
                    if (showLoading) mRefreshView.showNetError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, page 2 advances to 3, the request fails, and the page returns to 2.
                if (!refreshLoad) mPage.setPageNo(mPage.getPageNo() - 1);
                mRefreshView.hideLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so both the refresh and load-more
                // indicators always stop.
                mRefreshView.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * Follows at once, but unfollows only after the confirmation dialog. Neither call passes a
     * callback, and the button text is not changed here; it is redrawn by updateSubscribeState
     * when a TopicFollowEvent or login event arrives.
     */
    private void handleTopicSubOperate(SquareTopicBean model, boolean isSubscribe) {
        if (isSubscribe) {
            //关注
            TopicFollowManager.getInstance().memberSubscribeTopic(model.getId(), model.getTitle(), model.getAvatar(), null);
        } else {
            //取关
            DialogUtils.showConfirmDialog(SquareNewsListDetailActivity.this, "是否确定取消关注?", "", "确定", "取消", new DialogSingleCallBack() {
                @Override
                public void confirm(int index) {
                    TopicFollowManager.getInstance().memberUnSubscribeMP(model.getId(), null);
                }
            });
        }
    }



    /**
     * Redraws the follow button only on a successful login or a logout, since follow state depends
     * on who is logged in; events that arrive while the activity is finishing are ignored.
     */
    private Observer<UserMessageEvent> mLoginStateListener = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(@Nullable UserMessageEvent event) {
            if (event != null) {
                if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                    if (isFinishing()) return;
                    updateSubscribeState();
                }
            }
        }
    };

    /**
     * Delivered on the main thread, so it can update the follow button directly whenever a
     * TopicFollowEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopicFollowEvent event) {
        if (null != event) {
            if (isFinishing()) return;
            updateSubscribeState();
        }
    }

    /**
     * Removes both subscriptions made in initEventAndData before the base class tears down, so no
     * event reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(mLoginStateListener);
        super.onDestroy();
    }
}
