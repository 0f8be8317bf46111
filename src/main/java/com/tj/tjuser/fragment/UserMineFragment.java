/*
 * Builds the user "mine" screen: profile header, score, menu shortcuts, push and eye-care toggles,
 * cache size and clearing, app version, and an auto-turning two-image banner. initEventAndData
 * binds every view, restores the toggle states and wires listeners, then fills the screen,
 * refreshes the score, subscribes to events and starts the banner. Each onResume re-fetches member
 * info from the server, stores it and redraws the header. Login and logout events, score-change
 * callbacks and message-changed events update the header, score and message dot. onDestroy removes
 * the score listener and the EventBus registration that eventBuse adds.
 */
package com.tj.tjuser.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.CircularBorderImageView;
import com.tj.tjbase.customview.ItemMenuBar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjfusionsub.wrap.TJFusionSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.CreateNightViewHelper;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjbase.utils.test.AESUtil;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserMessageChangedEvent;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.manager.UserMessageManager;
import com.tj.tjuser.manager.UserScoreManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserMineFragment extends JBaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tv_score_tip, tv_score, tv_username, tv_cache, tv_version_name, tv_private, tv_aboutus;
    private CircularBorderImageView img_head;
    private ImageView img_username_tip;
    private ImageView btn_setting, btn_message;
    private LinearLayout ll_user_head;
    private ItemMenuBar ll_my_follow, ll_my_collection, ll_my_review, ll_my_read;
    private LinearLayout ll_bind_set, ll_check_version, ll_clear_cache;
    private CheckBox cb_push_switch, cb_night_state;
    private ImageView img_msg_tip;
    /**
     * Created in onClick when cache clearing starts and dismissed by handler once the background
     * clear reports back; the two must stay paired.
     */
    private ProgressDialog cacheClearDialog;
    /**
     * Replaced by User.getInstance() in loadDataToView and by the parsed server result in
     * getUserInfoData.
     */
    private User user;
    private CreateNightViewHelper createNightViewHelper;
    public ConvenientBanner convenientBanner;
    protected LinearLayout dotLayout;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_mine_sim;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting) {
            TJUserProviderImplWrap.getInstance().launchSettingActivity(mContext);
        } else if (v.getId() == R.id.btn_message) {
            // Hides the unread dot before opening the message list, so it stays hidden until
            // onMessageEvent receives code 1 again.
            if (img_msg_tip.getVisibility() == View.VISIBLE) {
                img_msg_tip.setVisibility(View.INVISIBLE);
            }
            TJUserProviderImplWrap.getInstance().launchUserMessageActivity(mContext);
        } else if (v.getId() == R.id.ll_user_head) {
            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext, "修改信息");
        } else if (v.getId() == R.id.ll_my_follow) {
            TJFusionSubProviderImplWrap.getInstance().launchMyFollowActivity(mContext);
        } else if (v.getId() == R.id.ll_my_collection) {
            TJUserProviderImplWrap.getInstance().launchMyCollectActivity(mContext);
        } else if (v.getId() == R.id.ll_my_review) {
            TJUserProviderImplWrap.getInstance().launchMyCommentActivity(mContext);
        } else if (v.getId() == R.id.ll_my_read) {
            TJUserProviderImplWrap.getInstance().launchHistroyActivity(mContext);
        } else if (v.getId() == R.id.ll_bind_set) {
            //绑定管理
            TJUserProviderImplWrap.getInstance().launchThirdPlatformBindActivity(mContext);
        } else if (v.getId() == R.id.ll_clear_cache) {
            // Compares against the label text rather than a byte count; "0KB" is exactly what
            // loadCurrentCacheSize writes when the cache directory listing is null.
            if (tv_cache.getText().toString().equals("0KB")) {
                ToastUtils.showToast("没有缓存，不需要清理");
                return;
            }
            // Not cancelable, so the user waits until handler dismisses it after the background
            // work.
            cacheClearDialog = ProgressDialog.show(mContext, "", "正在清除缓存...");
            cacheClearDialog.setCancelable(false);
            // Disk and memory caches are cleared off the UI thread; only the handler message
            // touches views.
            new Thread() {
                @Override
                public void run() {
                    try {
                        ImageLoaderInterface.imageLoader.getDiskCache().clear();
                        ImageLoaderInterface.imageLoader.getMemoryCache().clear();
                        // Keeps the progress dialog visible for at least one second after clearing
                        // before the UI is told to finish.
                        sleep(1000);
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else if (v.getId() == R.id.ll_check_version) {
            TJAppProviderImplWrap.getInstance().checkAppVersion(mContext, true);
        } else if (v.getId() == R.id.tv_private) {
            // 隐私政策
            TJUserProviderImplWrap.getInstance().launchAgreementInfo(mContext, 1);
        } else if (v.getId() == R.id.tv_aboutus) {
            // 关于我们
            TJUserProviderImplWrap.getInstance().launchUserAboutWeb(mContext);
        } else if (v.getId() == R.id.ll_invite_code) {
            //邀请有奖
            TJUserProviderImplWrap.getInstance().launchInviteFriendsActivity(mContext);
        }
    }

    /**
     * Shows two local ad images in the banner; AdHolder tags each page with its position, which
     * decides where a tap goes.
     */
    public void setup() {
        List<Integer> imgArrayList = new ArrayList<>();
        imgArrayList.add(R.mipmap.tj_user_ad_fusion);
        imgArrayList.add(R.mipmap.tj_user_ad_hot);
        // 设置两个点图片作为翻页指示器
        convenientBanner.setPageIndicator(new int[]{R.drawable.tjuser_shape_dot_normal, R.drawable.tjuser_shape_dot_selected});

        // 初始化
        convenientBanner.setPages(new CBViewHolderCreator<AdHolder>() {
            @Override
            public AdHolder createHolder() {
                return new AdHolder();
            }
        }, imgArrayList);

        // Adds 5dp of bottom padding to the banner's indicator row found in initEventAndData.
        dotLayout.setPadding(0, 0, 0,
                ScreenUtils.dp2px(requireContext(), 5f));
        // 设置指示器的方向
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The argument is the page interval in milliseconds, so pages turn every 2 seconds.
        convenientBanner.startTurning(2000);//开始自动翻页
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_push_switch) {
            // 更新推送设置
            LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE).post(new JPushMessageEvent(cb_push_switch.isChecked()));
        } else if (buttonView.getId() == R.id.cb_night_state) {
            // Stores 1 for on and 0 for off under the key that initEventAndData reads back to
            // restore the box.
            CreateNightViewHelper.setSharedIntData(getActivity(), "EYE_CARE_STYLE", isChecked ? 1 : 0);
            if (isChecked) {
                createNightViewHelper.openEye();
            } else {
                createNightViewHelper.closeEye();
            }
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            cacheClearDialog.dismiss();
            // Reads tv_cache before loadCurrentCacheSize recomputes it, so the toast reports the
            // size shown before clearing, e.g. "共清理2.5MB缓存", and only then does the label drop.
            ToastUtils.showToast("共清理" + tv_cache.getText().toString() + "缓存");
            loadCurrentCacheSize();
        }
    };

    @Override
    protected void initEventAndData() {
        // Created first because onCheckedChanged for the night box calls openEye or closeEye on
        // it.
        createNightViewHelper = new CreateNightViewHelper(getActivity(), getLifecycle());
        tv_score_tip = (TextView) findViewById(R.id.tv_score_tip);
        tv_score = (TextView) findViewById(R.id.tv_score);
        img_head = (CircularBorderImageView) findViewById(R.id.img_head);
        tv_username = (TextView) findViewById(R.id.tv_username);
        img_username_tip = (ImageView) findViewById(R.id.img_tip);
        btn_setting = (ImageView) findViewById(R.id.btn_setting);
        btn_message = (ImageView) findViewById(R.id.btn_message);
        ll_user_head = (LinearLayout) findViewById(R.id.ll_user_head);
        ll_my_follow = (ItemMenuBar) findViewById(R.id.ll_my_follow);
        ll_my_collection = (ItemMenuBar) findViewById(R.id.ll_my_collection);
        ll_my_review = (ItemMenuBar) findViewById(R.id.ll_my_review);
        ll_my_read = (ItemMenuBar) findViewById(R.id.ll_my_read);
        ll_bind_set = (LinearLayout) findViewById(R.id.ll_bind_set);
        cb_push_switch = (CheckBox) findViewById(R.id.cb_push_switch);
        cb_night_state = (CheckBox) findViewById(R.id.cb_night_state);
        ll_clear_cache = (LinearLayout) findViewById(R.id.ll_clear_cache);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        ll_check_version = (LinearLayout) findViewById(R.id.ll_check_version);
        tv_version_name = (TextView) findViewById(R.id.tv_version_name);
        tv_private = (TextView) findViewById(R.id.tv_private);
        tv_aboutus = (TextView) findViewById(R.id.tv_aboutus);
        img_msg_tip = (ImageView) findViewById(R.id.img_msg_tip);

        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        // The indicator row lives inside the banner's own layout, so it is looked up on
        // convenientBanner rather than on the fragment root.
        dotLayout = (LinearLayout) convenientBanner.findViewById(R.id.loPageTurningPoint);
        int night = CreateNightViewHelper.getSharedIntData(getActivity(), "EYE_CARE_STYLE", 0);
        // The checked state is set before the listener is attached, so restoring the saved state
        // neither rewrites the preference nor calls openEye or closeEye.
        cb_night_state.setChecked((night == 1));
        cb_night_state.setOnCheckedChangeListener(this);

        btn_setting.setOnClickListener(this);
        btn_message.setOnClickListener(this);
        ll_user_head.setOnClickListener(this);
        ll_my_follow.setOnClickListener(this);
        ll_my_collection.setOnClickListener(this);
        ll_my_review.setOnClickListener(this);
        ll_my_read.setOnClickListener(this);
        ll_bind_set.setOnClickListener(this);
        // Same ordering as the night box: the stored push setting is restored without posting a
        // JPushMessageEvent.
        cb_push_switch.setChecked(ConfigKeep.isAllowPush(true));
        cb_push_switch.setOnCheckedChangeListener(this);
        ll_clear_cache.setOnClickListener(this);
        ll_check_version.setOnClickListener(this);
        tv_private.setOnClickListener(this);
        tv_aboutus.setOnClickListener(this);
        findViewById(R.id.ll_invite_code).setOnClickListener(this);

        //装载视图
        loadDataToView();
        //刷新积分视图
        refreshIntegralView();
        //事件总线
        eventBuse();
        setup();
    }

    /**
     * 装载数据到视图
     */
    private void loadDataToView() {
        // Re-read on every call so the header reflects the latest login state.
        user = User.getInstance();
        setUserName_HeadImg(user);
        loadCurrentCacheSize();
        showVersion();

    }

    private void showVersion() {
        try {
            // Flag 0 asks only for basic package data; any failure leaves the version label empty
            // instead of crashing.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            tv_version_name.setText(packageInfo.versionName);
        } catch (Exception ex) {
            tv_version_name.setText("");
        }
    }

    /**
     * 计算缓存的大小
     */
    private void loadCurrentCacheSize() {
        // listFiles returns only direct entries of the disk cache directory and null if it cannot
        // be listed. Lengths are summed, e.g. entries of 1024 and 2048 bytes give 3072 before
        // formatting by Utils.byteToKbOrMb.
        File[] files = ImageLoaderInterface.imageLoader.getDiskCache().getDirectory().listFiles();
        if (files != null) {
            long fileSize = 0;
            for (File file :
                    files) {
                fileSize += file.length();
            }

            tv_cache.setText(Utils.byteToKbOrMb(fileSize));
        } else {
            tv_cache.setText("0KB");
        }
    }

    private void setUserName_HeadImg(User user) {
        if (User.isAlreadyLogined()) {
            // When logged in with an empty photo URL, the head image is left as it was.
            if (!TextUtils.isEmpty(user.getPhotoUrl())) {
                GlideUtils.loadUserPhotoCircleImage(img_head, user.getPhotoUrl());
            }
            tv_username.setText(user.getUsername());
            img_username_tip.setVisibility(View.GONE);
        } else {
            // Logged-out state resets the avatar, shows the login prompt and shows the tip icon
            // that login hides.
            img_head.setImageResource(R.mipmap.user_head_icon);
            tv_username.setText("登录/注册");
            img_username_tip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Runs on every onResume; returns at once when no user is logged in.
     */
    private void getUserInfoData() {
        if (!User.isAlreadyLogined()) return;
        final SharedUser shareUser = new SharedUser(getContext());
        String memberId = "" + User.getInstance().getUserId();
        String token = User.getInstance().getToken();
        // Seconds since the epoch, built by integer division: 12345678 milliseconds becomes
        // "12345".
        String stamp = "" + System.currentTimeMillis() / 1000L;
        // The plain query string is encrypted whole by AESUtil and sent as one parameter to
        // UserApi.getMemberInfo.
        String param = "memberId=" + memberId + "&token=" + token + "&timestamp=" + stamp;
        String encodeParams = AESUtil.encryptMemberParams(param, "YOUR_AES_KEY_HERE");

        UserApi.getMemberInfo(encodeParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a successful result is used; failed results and network errors leave the
                // current user and views unchanged.
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    user = UserJsonParser.parsememberInfo(result);
                    user.setIsLogined(true);
                    // Persisted before loadDataToView, which reloads User.getInstance() rather
                    // than reading the parsed object directly.
                    shareUser.writeUserInfo(user);
                    loadDataToView();
                    // Score extraction has its own try block, so a malformed score field cannot
                    // undo the header refresh already done.
                    try {
                        JSONObject jsonobj = UserJsonParser.filterData(result);
                        if (jsonobj.has("score")) {
                            int score = jsonobj.getInt("score");
                            // Goes through UserScoreManager, which reaches
                            // mUserScoreChangeListener once it has been added in eventBuse.
                            UserScoreManager.getInstance().refreshUserScoreListener(score);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 刷新积分
     */
    public UserScoreManager.OnUserScoreChangeListener mUserScoreChangeListener = new UserScoreManager.OnUserScoreChangeListener() {
        @Override
        public void onUserScoreChanged(int Score) {
            if (isActivityFinish()) return;
            tv_score_tip.setText("我的积分");
            // StringUtil.getFormatScore turns the integer score into display text.
            tv_score.setText(StringUtil.getFormatScore(Score));
        }
    };

    /**
     * 刷新积分视图
     */
    private void refreshIntegralView() {
        if (User.isAlreadyLogined()) {
            Page page = new Page();
            // Asks the manager to reload score details with a fresh Page and no callback; the
            // result is not read here.
            UserScoreManager.getInstance().refreshUserScoreDetail(page, null);
        } else {
            tv_score.setText("");
            tv_score_tip.setText("登录赚积分");
        }
    }


    @Override
    public boolean immersionBarEnabled() {
        // Returning true turns on the immersion-bar handling that initImmersionBar performs.
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    /**
     * 事件总线
     */
    private void eventBuse() {
        // Registers for EventBus so onMessageEvent receives UserMessageChangedEvent; onDestroy
        // unregisters.
        EventBusUtil.register(this);
        // Observed with this fragment as lifecycle owner, so LiveEventBus stops delivering when
        // the fragment's lifecycle ends.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(@Nullable UserMessageEvent event) {
                if (event != null) {
                    // Both login success and logout redraw the header and score and reload the
                    // message list; any other state is ignored.
                    if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        loadDataToView();
                        //刷新积分视图
                        refreshIntegralView();
                        UserMessageManager.getInstance().loadUserMessageList(true);
                    }
                }
            }
        });
        //积分监听
        UserScoreManager.getInstance().addScoreListener(mUserScoreChangeListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserMessageChangedEvent event) {
        if (event != null) {
            // Skips view updates once the fragment is detached or the activity is finishing, since
            // the event arrives through EventBus rather than the lifecycle.
            if (isActivityFinish() || !isAdded()) return;
            // The dot is shown when the event code is 1. Every other event sets it invisible.
            if (event.getCode() == 1) {
                img_msg_tip.setVisibility(View.VISIBLE);
            } else {
                img_msg_tip.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        // Starts the member-info request before the superclass resume runs, so each return to this
        // screen fetches fresh data.
        getUserInfoData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Undoes the two registrations made in eventBuse; without them the manager and EventBus
        // would keep calling into a destroyed fragment.
        UserScoreManager.getInstance().removeScoreListener(mUserScoreChangeListener);
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Each holder owns one image view; createView builds it and UpdateUI fills it for a page.
     */
    class AdHolder implements com.bigkoo.convenientbanner.holder.Holder<Integer> {
        private AppCompatImageView image;

        @Override
        public View createView(Context context) {
            image = new AppCompatImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setAdjustViewBounds(true);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the page position set in UpdateUI, so page 0 (the first banner
                    // image) opens the fusion login screen and every other page opens the ranking
                    // screen.
                    if ((int) v.getTag() == 0) {//融媒体登录页面
                        TJAppProviderImplWrap.getInstance().launchFusionLoginActivity(requireContext());
                    } else {//排行页面
                        TJWebProviderImplWrap.getInstance().launchRankActivity(requireContext());
                    }
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            // Set before the image so the click listener in createView can read the position; the
            // cast there needs this Integer tag.
            image.setTag(position);
            image.setImageResource(data);
        }
    }
}
