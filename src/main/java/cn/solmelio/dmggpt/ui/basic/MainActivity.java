/*
 * Hosts the app's main screen: a pager of five tab fragments driven by a custom bottom tab bar,
 * with routing of launch and new intents, a one-time guide dialog, an in-app push dialog and a
 * back-press-twice exit. onCreate and onNewIntent pass each intent to nav2Detail, which either
 * opens a target page or shows a push dialog. initEventAndData builds the views and tabs, then
 * requests permissions, which leads to initOther, a delayed JPush setup and an update check. The
 * tab click listener keeps the status bar font, middle icon, bar colors and the App-wide tv module
 * flag in step with the selected position.
 */
package cn.solmelio.dmggpt.ui.basic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.jpush.android.api.JPushInterface;
import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.bean.OpenAppBean;
import cn.solmelio.dmggpt.bean.PushBean;
import cn.solmelio.dmggpt.ui.adapter.TabPagerAdapter;
import cn.solmelio.dmggpt.ui.composite.CompositeFragment;
import cn.solmelio.dmggpt.ui.jingbo.LiveChannelFragment;
import cn.solmelio.dmggpt.ui.partyplus.PartyMediaPlusFragment;
import cn.solmelio.dmggpt.utils.BBPageDetailUtils;
import cn.solmelio.dmggpt.utils.DeviceUtils;
import cn.solmelio.dmggpt.view.MyViewPager;

import com.dm.mdstream.internal.MediumReporter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.update.TorvevoUpdateAgent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.dialog.CommonDialogFragment;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjbase.rainbow.bean.SquareTopicBean;
import com.tj.tjuser.bean.UserMessageChangedEvent;
import com.tj.tjuser.fragment.UserMineFragment;
import com.tj.tjuser.manager.UserMessageManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Tab positions are fixed by the order of addMainTab calls in initBtmTab, and several methods here
 * depend on that order through hard-coded indexes.
 */
public class MainActivity extends JBaseActivity {
    private MyViewPager viewPager;
    private MainBottomTabView mBottomTabView;
    /**
     * Filled by initBtmTab in position order: 0 home, 1 融合号, 2 content, 3 视点, 4 我的; the adapter,
     * the click listener and onActivityResult all index into it.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();
    private ArrayList<Integer> mSelectDefultIconList = new ArrayList<>();
    private ArrayList<Integer> mUSelectDefultIconList = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Root of the bottom bar; showBottomLayout and hideBottomLayout toggle it.
     */
    private ViewGroup bottomLayout;
    /**
     * Center image of the bar; its drawable is swapped on every tab click depending on the
     * position.
     */
    private JImageView mainBottomTabMiddle;
    private View mainBtmTabDiv;

    /**
     * Index of the home tab, which is checked once at startup.
     */
    private static final int DEFULT_TAB = 0;

    /**
     * Compared against the clicked tab's name to pick a light status bar font for the home tab.
     */
    private String strMainHomeName = "首页";
    private String strMainMineName = "我的";

    private CompositeFragment compositeFragment;

    /**
     * Assigned in initBtmTab from the user provider and registered as the last tab.
     */
    Fragment mineFragment;

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate makes the FragmentManager
        // restore nothing, so initBtmTab's newly built fragments are the only instances.
        if (savedInstanceState != null) {
            //不恢复已保存的 Fragment 状态
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Routes the launch intent once the activity is created.
        nav2Detail(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets deep links here; the new intent is routed directly, since
        // getIntent() still returns the old one.
        nav2Detail(intent);
    }

    /**
     * Time of the last back press; it starts at 0, so the first press always gives a difference
     * above 2000 ms and shows the toast.
     */
    private long exitTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        EventBusUtil.register(this);
        initview();
        onCreateInit();
        UserMessageManager.getInstance().loadUserMessageList(true);
        // The key includes the version name, so the guide appears once per app version, for
        // example under "KEY_GUIDE" + "2.1.0" and again after an update to a new version name.
        boolean isGuideShown = DataCacheManager.getInstance().getBoolean("KEY_GUIDE" + DeviceUtils.getVersionName(mContext));
        if (!isGuideShown) {
            showGuide();
        }
    }

    /**
     * The "data" extra takes precedence: if both extras are present, only the OpenAppBean is
     * routed and no push dialog is shown.
     */
    private void nav2Detail(Intent intent) {
        if (intent != null) {
            OpenAppBean openAppBean = intent.getParcelableExtra("data");
            PushBean pushBean = intent.getParcelableExtra("pushBean");
            if (openAppBean != null) {
                nav2Detail(openAppBean);
            } else if (pushBean != null) {
                showPushData(pushBean);
            }
        }

    }

    /**
     * Dispatches on the type string; a null bean or any type other than the six handled ones does
     * nothing.
     */
    private void nav2Detail(OpenAppBean openAppBean) {
        if (openAppBean != null) {
            String _type = openAppBean.getType();
            String _id = openAppBean.getId();
            openAppBean.getRpKey();
            openAppBean.getUrl();
            String _source = openAppBean.getSource();
            openAppBean.getStartTime();

            // "link" and "live" both open the source string as a web page with request code -1.
            if (TextUtils.equals(_type, "link")) {
                //自定义页面
                TJWebProviderImplWrap.getInstance().launchWebForResult(this, _source, -1);
            } else if (TextUtils.equals(_type, "detail")) {
                //详情页
                BBPageDetailUtils.openStreamDetailsPage(MainActivity.this, openAppBean.getId());
            } else if (TextUtils.equals(_type, "topic")) {
                //话题
                SquareTopicBean squareTopicBean = new SquareTopicBean();
                // Only the id is set before the bean is serialized to JSON for the topic screen.
                squareTopicBean.setId(_id);
                TJCircleProviderImplWrap.getInstance().launchTopic(this, new Gson().toJson(squareTopicBean));
            } else if (TextUtils.equals(_type, "fusion")) {
                //融合号
                TJFusionSubProviderImplWrap.getInstance().launchFusionInfoActivity(this, _id, openAppBean.getTitle(), "");
            } else if (TextUtils.equals(_type, "live")) {
                //自定义页面 直播
                TJWebProviderImplWrap.getInstance().launchWebForResult(this, _source, -1);
            } else if (TextUtils.equals(_type, "hot")) {
                //跳转排行榜连接
                TJWebProviderImplWrap.getInstance().launchRankActivity(this);
            }
        }
    }

    /**
     * Looks up the bar views and applies the skinned default background to both the divider and
     * the tab bar, the same colors restored when leaving tab 3.
     */
    private void initview() {
        viewPager = findViewById(R.id.main_view_pager);
        bottomLayout = findViewById(R.id.main_bottom_layout);
        mBottomTabView = findViewById(R.id.main_bottom_tab_view);
        mainBottomTabMiddle = findViewById(R.id.main_bottom_tab_middle);
        mainBtmTabDiv = findViewById(R.id.main_bottom_tab_div);
        mainBtmTabDiv.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.main_bottom_tab_bg_color));
        mBottomTabView.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.main_bottom_tab_bg_color));
    }

    private void onCreateInit() {
        // Tabs must be added to mTabList before the adapter is built from that list.
        initBtmTab();
        viewPager.setCanScroll(false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewPager.setAdapter(adapter);
        // Called after the adapter is set so the bar reflects the tabs just added.
        mBottomTabView.invalidateMenu();
        mBottomTabView.setOnMainTabClickListener(new MainBottomTabView.OnMainTabClickListener() {
            @Override
            public void onMainTabClick(MainTabBean item, int position) {
                // The page is switched before the empty-list guard, so even with no tab data the
                // pager still moves.
                viewPager.setCurrentItem(position, false);
                if (mTabList == null || mTabList.isEmpty()) {
                    return;
                }
                //切换状态栏字体颜色和底栏样式
                if (mTabList.get(position).getName().equals(strMainHomeName) || position == 3 || position == 1) {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).init();
                } else {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).init();
                }

                // Position 2 shows the pressed plus icon, 3 the black plus, and every other
                // position the normal plus.
                mainBottomTabMiddle.setImageResource(position == 2 ? R.mipmap.tabbar_icon_media_plus_press :
                        (position == 3 ? R.mipmap.tabbar_icon_media_black_plus : R.mipmap.tabbar_icon_media_plus));
                // The shared tv module flag is true only while tab 3 (视点) is selected.
                App.getInstance().setTvModule(position == 3);
                // Tab 3 uses a dark bar and divider; resetMainBtmTvTab(3) switches the tab items
                // to their tv-mode styling.
                if (position == 3) {
                    mBottomTabView.resetMainBtmTvTab(3);
                    mBottomTabView.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_1d1d1e));
                    mainBtmTabDiv.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_2b2b2f));
                } else {
                    // Default colors are restored only when the bar reports 3 as the last selected
                    // tab, so moves between other tabs leave colors untouched.
                    if (mBottomTabView.getLastSelectTabId() == 3) {
                        mBottomTabView.resetMainBtmTvTab(position);
                        mainBtmTabDiv.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.main_bottom_tab_bg_color));
                        mBottomTabView.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.main_bottom_tab_bg_color));
                    }
                }
            }

            @Override
            public boolean isInterruptMainClick(MainTabBean item, int position) {
                // Returns false for every tab, so no click is marked as intercepted.
                return false;
            }
        });

        // Checks the home tab once listeners and adapter are in place.
        mBottomTabView.setMainTabCheck(DEFULT_TAB);
        // Runs once after the first layout: the listener removes itself, then sets the offscreen
        // limit to the tab count (5), so every tab page can stay alive.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewPager.setOffscreenPageLimit(mTabList.size());
            }
        });
        // Started last so push and update setup follow the tab UI.
        requestNeedPermissions();
    }

    /**
     * The order of the addMainTab calls fixes tab positions; the mine tab is added last, which
     * refreshMineTabUnreadState depends on.
     */
    private void initBtmTab() {
        compositeFragment = new CompositeFragment();

        //直播
        LiveChannelFragment liveChannelFragment = new LiveChannelFragment();
        //融合号设置
        Fragment fusionHomeFragment = TJFusionSubProviderImplWrap.getInstance().getFusionHomeFragment();

        //内容

        PartyMediaPlusFragment contentFragment = PartyMediaPlusFragment.obtain();
        //我的
        mineFragment = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();

        mFragmentList.add(compositeFragment);
        mFragmentList.add(fusionHomeFragment);
        mFragmentList.add(contentFragment);
        mFragmentList.add(liveChannelFragment);
        mFragmentList.add(mineFragment);

        // Each addMainTab gets a label, the fragment and three icon resources, and its returned
        // MainTabBean is stored in position order.
        mTabList.add(mBottomTabView.addMainTab(strMainHomeName, compositeFragment, R.mipmap.tabbar_icon_home_press, R.mipmap.tabbar_icon_home, R.mipmap.tabbar_icon_home_gray));
        mTabList.add(mBottomTabView.addMainTab("融合号", fusionHomeFragment, R.mipmap.tabbar_icon_fuse_press, R.mipmap.tabbar_icon_fuse, R.mipmap.tabbar_icon_fuse_gray));
        // The content tab at position 2 has a single space as its label and uses the black plus as
        // its third icon, matching the icon chosen on tab 3.
        mTabList.add(mBottomTabView.addMainTab(" ", contentFragment, R.mipmap.tabbar_icon_media_plus_press, R.mipmap.tabbar_icon_media_plus, R.mipmap.tabbar_icon_media_black_plus));
        // The 视点 tab passes 0 instead of a third icon resource.
        mTabList.add(mBottomTabView.addMainTab("视点", liveChannelFragment, R.mipmap.tabbar_icon_tv_press, R.mipmap.tabbar_icon_tv, 0));
        mTabList.add(mBottomTabView.addMainTab(strMainMineName, mineFragment, R.mipmap.tabbar_icon_mine_press, R.mipmap.tabbar_icon_mine, R.mipmap.tabbar_icon_mine_gray));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the fragment of the current tab, and only if it is a
        // UserMineFragment or LiveChannelFragment; other tabs do not get them from here.
        if (viewPager != null) {
            if (mTabList == null || mTabList.isEmpty()) {
                return;
            }
            MainTabBean mainTabBean = mTabList.get(viewPager.getCurrentItem());
            if (mainTabBean != null) {
                if (mainTabBean.getFragment() instanceof UserMineFragment) {
                    mainTabBean.getFragment().onActivityResult(requestCode, resultCode, data);
                } else if (mainTabBean.getFragment() instanceof LiveChannelFragment) {
                    mainTabBean.getFragment().onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes video playback and reloads messages with false, unlike the true used during
        // initial setup.
        GSYVideoManager.onResume(false);
        UserMessageManager.getInstance().loadUserMessageList(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses video so playback does not continue behind another screen.
        GSYVideoManager.onPause();
    }

    /**
     * Runs on the main thread because it updates the tab view; events arriving while the activity
     * is finishing are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserMessageChangedEvent event) {
        if (event != null) {
            if (this.isFinishing()) { return; }
            refreshMineTabUnreadState();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity, and
        // releases every video player.
        EventBusUtil.unregister(this);
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * The update check runs immediately, while JPush setup is posted on the tab view to run 3000
     * ms later.
     */
    private void initOther() {

        mBottomTabView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initJPush();
            }
        }, 3000);
        //版本更新检测
        TorvevoUpdateAgent.update(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull @NotNull String[] permissions,
                                           @NonNull @NotNull int[] grantResults) {
        // Only the first result for request code 10109 is checked.
        if (requestCode == TorvevoUpdateAgent.REQUEST_UPDATE_AGENT_CODE) {
            // The install step runs only if the first entry in grantResults is a grant; an empty
            // array does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TorvevoUpdateAgent.hasInstallUpdate();
            }
        }
        // super is called after the update handling so the base activity also receives every
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showBottomLayout() {
        // Public so other code can show the bar again after hideBottomLayout.
        bottomLayout.setVisibility(View.VISIBLE);
    }


    public void hideBottomLayout() {
        // GONE instead of INVISIBLE, so the bar takes no layout space while hidden.
        bottomLayout.setVisibility(View.GONE);
    }


    /**
     * 刷新 “我的”tab的未读信息状态
     */
    private void refreshMineTabUnreadState() {
        // Takes the last child of the bar as the mine tab, which holds only while 我的 stays the
        // last tab added in initBtmTab.
        if (mBottomTabView != null && mBottomTabView.getChildCount() > 0) {
            View view = mBottomTabView.getChildAt(mBottomTabView.getChildCount() - 1);
            if (view instanceof MainBottomItemView) {
                ((MainBottomItemView) view).setUnreadIconVisible(UserMessageManager.getInstance().getMessageUnReadCount() > 0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms finish the activity; for example presses at 10000 ms
            // and 11500 ms differ by 1500, so the second press calls finish().
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                //直接退出
                finish();
            }
            // Returning true consumes the back key, so super's default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求需要的权限
     */
    private void requestNeedPermissions() {
        // With READ_PHONE_STATE already granted, setup continues at once.
        if (PermissionManager.getInstance().checkPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            initOther();
        } else {
            long categoryTime = ConfigKeep.getHomePermissionRefusedTime();
            // The permission is asked again only if a refusal time is stored and is more than two
            // days old (172,800,000 ms); a stored time of 0 means no request is made here.
            if (categoryTime != 0L && System.currentTimeMillis() - categoryTime > 2 * 24 * 60 * 60 * 1000) {
                PermissionManager.getInstance().requestEachCombined(MainActivity.this, new PermissionCallBack() {
                    @Override
                    public void onGranted(String permission) {
                    }

                    @Override
                    public void onDenied(String permission) {
                        // A denial stores the current time, restarting the two-day wait before the
                        // next request.
                        ConfigKeep.setHomePermissionRefusedTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onDeniedWithNeverAsk(String permission) {
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
            //无论是否获得读取手机状态权限，都继续后续初始化
            initOther();
        }
    }

    private void initJPUSHAPP() {
        // Observing with this activity as lifecycle owner ties the subscription to the activity's
        // lifecycle.
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class).observe(this, new Observer<JPushMessageEvent>() {
            @Override
            public void onChanged(@Nullable JPushMessageEvent event) {
                if (event != null) {
                    //根据开关恢复或停止极光推送
                    if (event.isOpenState()) {
                        // An open state resumes push and a closed state stops it, both on the
                        // application context; either way the choice is saved through ConfigKeep.
                        JPushInterface.resumePush(mContext.getApplicationContext());
                    } else {
                        JPushInterface.stopPush(mContext.getApplicationContext());
                    }
                    ConfigKeep.setAllowPush(event.isOpenState());
                }
            }
        });
    }


    /**
     * description: 初始化极光
     */
    private void initJPush() {
        //关闭极光链路合并功能
        JPushInterface.setLinkMergeEnable(this, false);
        //调试模式
        JPushInterface.setDebugMode(false);
        //初始化
        JPushInterface.init(getApplicationContext());
        //启动极光推送
        Utils.startJPush(getApplicationContext(), getSupportFragmentManager());
        initJPUSHAPP();
        // The registration id is read and cached 1500 ms after init instead of immediately.
        if (mBottomTabView != null) {
            mBottomTabView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 缓存极光注册id
                    ConfigKeep.putString("key_registration_id", JPushInterface.getRegistrationID(getApplicationContext()));
                }
            }, 1500);
        }
    }

    /**
     * 获取BB_appKey
     */
    private void initViewBBAppKey() {
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfigBBAppKey())) {
            MediumReporter.getInstance().getTracker().setAppKey(ConfigManager.getInstance().getConfigBBAppKey());
        }
    }

    /**
     * Kept as a field so the button listeners can dismiss the dialog they belong to.
     */
    CommonDialogFragment guideDialog;

    /**
     * The step counter starts at 2 and getAndIncrement hands out 2, 3, 4 and 5 on successive
     * "next" clicks; steps 2 to 4 restyle the page and step 5 closes it.
     */
    private void showGuide() {
        // Dismisses any earlier guide so two guide dialogs are never stacked.
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        AtomicInteger integer = new AtomicInteger(2);
        guideDialog = new CommonDialogFragment.Builder()
                .setCancelTouchOut(false)
                .setLayoutId(R.layout.pop_guide_poster)
                .setGravity(Gravity.TOP)
                .setListener(R.id.guide_next, view -> {
                    //引导页下一步
                    int current = integer.getAndIncrement();
                    ConstraintLayout parent = (ConstraintLayout) view.getParent();
                    ImageView iv_guide_top = parent.findViewById(R.id.iv_guide_top);
                    ImageView iv_guide_bottom = parent.findViewById(R.id.iv_guide_bottom);
                    AppCompatTextView guide_skip = parent.findViewById(R.id.guide_skip);
                    AppCompatTextView guide_next = parent.findViewById(R.id.guide_next);
                    // The guide_next string is formatted with the current step and the total "4",
                    // for example "3" and "4" on the second click.
                    String text = getResources().getString(R.string.guide_next);
                    if (current == 2 || current == 3) {

                        guide_next.setText(String.format(text, current + "", "4"));
                        iv_guide_top.setVisibility(View.GONE);
                        iv_guide_bottom.setVisibility(View.VISIBLE);
                        guide_skip.setVisibility(View.VISIBLE);
                        if (current == 3) {
                            iv_guide_bottom.setImageResource(R.mipmap.guide_3);
                        }

                        // The next button is reattached above the bottom image, with a 30dp gap to
                        // its top edge and its end aligned with the image's end.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(parent);
                        constraintSet.clear(guide_next.getId(), ConstraintSet.TOP);
                        constraintSet.clear(guide_next.getId(), ConstraintSet.END);
                        constraintSet.connect(guide_next.getId(), ConstraintSet.END, iv_guide_bottom.getId(), ConstraintSet.END);
                        constraintSet.setMargin(guide_next.getId(), ConstraintSet.RIGHT, 0);
                        constraintSet.connect(guide_next.getId(), ConstraintSet.BOTTOM, iv_guide_bottom.getId(),
                                ConstraintSet.TOP, ScreenUtils.dp2px(this, 30));
                        constraintSet.applyTo(parent);

                    } else if (current == 4) {
                        // The last step switches to the top image, hides skip and relabels the
                        // button "我知道了".
                        iv_guide_top.setVisibility(View.VISIBLE);
                        iv_guide_top.setImageResource(R.mipmap.guide_4);
                        iv_guide_top.setScaleType(ImageView.ScaleType.FIT_START);
                        iv_guide_bottom.setVisibility(View.GONE);
                        guide_skip.setVisibility(View.GONE);
                        guide_next.setText("我知道了");
                        // The top padding equals the status bar height, since the dialog is sized
                        // to cover the status bar area too.
                        parent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(parent);
                        constraintSet.clear(guide_next.getId(), ConstraintSet.BOTTOM);
                        constraintSet.clear(iv_guide_top.getId(), ConstraintSet.END);
                        constraintSet.clear(guide_next.getId(), ConstraintSet.END);
                        constraintSet.setMargin(guide_next.getId(), ConstraintSet.RIGHT, 0);
                        // Here the next button sits 35dp below the top image with matching end
                        // edges, the reverse of the earlier steps.
                        constraintSet.connect(guide_next.getId(), ConstraintSet.TOP,
                                iv_guide_top.getId(), ConstraintSet.BOTTOM,
                                ScreenUtils.dp2px(this, 35));
                        constraintSet.connect(guide_next.getId(), ConstraintSet.END,
                                iv_guide_top.getId(), ConstraintSet.END);

                        constraintSet.applyTo(parent);

                    } else {
                        //关闭
                        guideDialog.dismiss();
                        // Closing after the final step stores the same versioned key read in
                        // initEventAndData, so the guide is not shown again for this version.
                        DataCacheManager.getInstance().putBoolean("KEY_GUIDE" + DeviceUtils.getVersionName(mContext), true);
                    }

                })
                .setListener(R.id.guide_skip, view -> {
                    // Skipping also stores the key, so it ends the guide for this version just as
                    // finishing it does.
                    guideDialog.dismiss();
                    DataCacheManager.getInstance().putBoolean("KEY_GUIDE" + DeviceUtils.getVersionName(mContext), true);
                }).setWidthPx(ScreenUtils.getScreenWidth(this))
                .setHeightPX(ScreenUtils.getScreenH(this) + ImmersionBar.getStatusBarHeight(this))
                .build();
        guideDialog.showDialog(getSupportFragmentManager());
    }


    CommonDialogFragment pushDialog;

    /**
     * Replaces any open push dialog; showType 1 uses the picture layout, any other value the text
     * layout.
     */
    private void showPushData(PushBean pushBean) {
        if (pushDialog != null) {
            pushDialog.dismiss();
        }
        pushDialog = new CommonDialogFragment.Builder()
                .setCancelTouchOut(true)
                .setLayoutId(pushBean.getShowType() == 1 ? R.layout.pop_push_pic : R.layout.pop_push)
                .setGravity(Gravity.TOP)
                .setListener(R.id.iv_cover, view -> {
                    //打开推送详情
                    nav2Detail(pushBean.getOpenAppBean());
                    pushDialog.dismiss();
                })
                .setListener(R.id.iv_close, view -> {
                    pushDialog.dismiss();
                }).setWidthPx(ScreenUtils.getScreenWidth(this))
                .setHeightPX(ScreenUtils.getScreenH(this) + ImmersionBar.getStatusBarHeight(this))
                .build(new CommonDialogFragment.ViewObserverListener() {
                    @Override
                    public void viewObserver(View view) {

                        ImageView iv_cover = view.findViewById(R.id.iv_cover);
                        // The cover image is loaded for every show type.
                        GlideUtils.loaderImage(MainActivity.this, pushBean.getCoverImg(), iv_cover);

                        // Text fields are filled only for showType 2, so other values that use the
                        // text layout keep its default text.
                        if (pushBean.getShowType() == 2) {
                            ((TextView) view.findViewById(R.id.tv_title)).setText(pushBean.getTitle());
                            TextView tv_desc = view.findViewById(R.id.tv_desc);
                            tv_desc.setText(pushBean.getDesc());
                            // Description, source and tag are each hidden when their text is
                            // empty, so blank values leave no empty rows.
                            tv_desc.setVisibility(TextUtils.isEmpty(pushBean.getDesc()) ? View.GONE : View.VISIBLE);
                            TextView tv_source = view.findViewById(R.id.tv_source);
                            tv_source.setVisibility(TextUtils.isEmpty(pushBean.getSource()) ? View.GONE : View.VISIBLE);
                            tv_source.setText(pushBean.getSource());
                            TextView tv_tag = view.findViewById(R.id.tv_tag);
                            tv_tag.setText(pushBean.getTag());
                            tv_tag.setVisibility(TextUtils.isEmpty(pushBean.getTag()) ? View.GONE : View.VISIBLE);
                        }

                    }
                });
        pushDialog.showDialog(getSupportFragmentManager());
    }
}
