/*
 * Runs the app's startup screen. On launch it either forwards straight to MainActivity when the
 * intent carries target data, closes when the task was only brought to front, or waits for privacy
 * agreement, which is stored in SPUtils under SP_PRIVACY. After agreement it requests the system
 * config, and then startSplashFlow asks for a startup ad and posts a 3-second fallback that opens
 * the main screen. The ad reply chooses an image rotation, a video, or an ad loaded through
 * DMAdManagerHolder, and these paths replace the fallback with their own timing through the shared
 * handler and openMainActivityRunnable. Leaving after an ad goes through openMainActivity, whose
 * isIntoWeb flag stops later timers from opening the main screen a second time.
 */
package cn.solmelio.dmggpt.ui.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.bean.AdVideo;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Image;
import cn.solmelio.dmggpt.bean.OpenAppBean;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.manager.DMAdManagerHolder;
import cn.solmelio.dmggpt.manager.DataPreLoadManager;
import cn.solmelio.dmggpt.manager.SDKInitManager;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.basic.MainActivity;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.utils.HttpUtils;
import cn.solmelio.dmggpt.utils.JSONObject;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 启动页
 */
@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    @ViewInject(R.id.iv_splash)
    ImageView ivSplash;
    //内容
    @ViewInject(R.id.image_switcher_splash)
    private ImageSwitcher switcher;

    /**
     * Shown over the ad only while the current rotated image has a link URL; AutoSwitchImages sets
     * its visibility and click handler for each image.
     */
    @ViewInject(R.id.iv_click)
    private ImageView ivClick;
    /**
     * Hidden in getStartAd's onFinished, which runs after the ad request whatever its outcome.
     */
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    /**
     * Tapping this box calls onDaojishiClicked, which skips straight to the main screen; it is
     * made visible only once an image or video ad starts.
     */
    @ViewInject(R.id.daojishi_ll)
    private LinearLayout daojishiLl;

    /**
     * Shows daojishi in whole seconds; handlerTime rewrites it once a second.
     */
    @ViewInject(R.id.daojishi_miaoshu)
    private TextView daojishiMiaoshu;

    /**
     * Plays the ad when adType is 2 and is hidden for image ads.
     */
    @ViewInject(R.id.ad_player)
    private AdVideoPlayer adVideoPlayer;

    @ViewInject(R.id.bb_ad_container)
    private RelativeLayout mBBAdContainer;

    /**
     * Made visible when an image ad is shown, both for server image ads and for ads loaded through
     * DMAdManagerHolder.
     */
    @ViewInject(R.id.local_ad_container)
    private RelativeLayout mLocalAdContainer;

    /**
     * Its height is set from a dimension on screens up to 1920 pixels tall by updateBottomLayout.
     */
    @ViewInject(R.id.bottom_logo)
    private LinearLayout mBottomLogo;

    /**
     * Created once by initPrivacy(false); onResume checks it for null so the dialog is built only
     * once per activity instance.
     */
    private Dialog mPrivacyDialog;

    /**
     * Main-thread handler that carries the 3-second fallback, the 500 ms ad start delays and each
     * image rotation step; removeCallbacks with openMainActivityRunnable on it cancels whichever
     * fallback is pending.
     */
    private Handler handler = new Handler();
    //图片
    private List<Image> images;
    //视频
    private AdVideo adVideo;
    /**
     * The image the rotation is showing now. AutoSwitchImages writes it, and onClickImage and the
     * click overlay read it; it is null until the first image is shown, so onClickImage does
     * nothing before then.
     */
    private Image image;
    /**
     * Seconds left on the countdown: for images it starts as the sum of all image durations in ms
     * divided by 1000, for video at the chosen duration in seconds.
     */
    private int daojishi;
    /**
     * Base delay in ms; requestPermissionGranted waits three times this, 1500 ms.
     */
    public static final int WELCOME_COVER_DURATION = 500;
    private static final int TIMEOUT = 3000;
    /**
     * Launch extra; when it is true, openMainActivity sends a broadcast with the
     * EXTRA_IS_FROM_BACKGROUND_BROAD action instead of starting MainActivity.
     */
    public static final String EXTRA_IS_FROM_BACKGROUND = "isFromBackground";
    public static final String EXTRA_IS_FROM_BACKGROUND_BROAD = "isFromBackground_broad";
    /**
     * Set to the current time when the switcher is configured in getStartAd and
     * handleBBDataSuccess.
     */
    private long startTime = 0;
    /**
     * Once true, the end of the image rotation and the end of the video countdown no longer open
     * the main screen. It is set when an ad opens content, by the result of OpenHandler.openWeb,
     * and by openMainActivity itself.
     */
    private boolean isIntoWeb = false;
    /**
     * Set when an ad opens in-app content; the next onResume then goes straight to the main
     * screen.
     */
    private boolean isIntoInner = false;
    private boolean isRemiderUserSignShow = false;

    /**
     * Read once in onCreate from SP_PRIVACY. It stays false in this instance even after the user
     * agrees, because the agree button writes only the stored value.
     */
    private boolean spPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A parcelled OpenAppBean in the launch intent, or a data URI, means the app was opened
        // with a target; either way the splash is skipped and the target is passed on to
        // MainActivity.
        OpenAppBean data = getIntent().getParcelableExtra("data");
        String uriStr = getIntent().getDataString();
        Log.d(TAG, "onCreate: " + uriStr);
        if (!TextUtils.isEmpty(uriStr)) {
            data = new OpenAppBean();
            // The raw string is parsed as it is; getQueryParameter decodes each value on its own.
            Uri uri = Uri.parse(uriStr);
            data.setType(uri.getQueryParameter("type"));
            data.setId(uri.getQueryParameter("id"));
            data.setRpKey(uri.getQueryParameter("rpKey"));
            data.setUrl(uri.getQueryParameter("url"));
            data.setSource(uri.getQueryParameter("source"));
            data.setStartTime(uri.getQueryParameter("startTime"));
        }

        if (data != null) {
            Intent intent = new Intent(this, MainActivity.class);
            // Puts the bean back into the launch intent so that putExtras copies it, together with
            // every other launch extra, into the MainActivity intent.
            getIntent().putExtra("data", data);
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
            return;
        }

        // The system sets FLAG_ACTIVITY_BROUGHT_TO_FRONT when it brings an existing task forward
        // instead of creating a new one, so this copy closes at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        updateBottomLayout();

        // With earlier agreement the flow starts now; otherwise onResume shows the privacy dialog
        // and nothing else runs until it is accepted.
        spPrivacy = SPUtils.getInstance().getBoolean("SP_PRIVACY");
        if (spPrivacy) {
            initPrivacy(true);
        }
    }

    /**
     * 首次请求到系统配置信息
     */
    private void getSystemConfig() {
        // The config request is the first step after agreement. The splash flow starts from
        // onFinished, not onSuccess, so it runs after success, error or cancel alike.
        Api.getSystemConfig(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty reply skips parsing; onFinished still starts the flow.
                if (TextUtils.isEmpty(result)) return;
                // Failures while parsing, applying the skin or setting up the ad stream are only
                // logged, so a bad config does not stop the splash flow.
                try {
                    //解析配置文件
                    JsonParser.parseSystemConfig(getApplicationContext(), result);
                    TJBase.getInstance().initSkin();

                    SDKInitManager.initBBDmAdStream(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called here as well as in onSuccess, so the ad stream is set up even when the
                // config request fails.
                SDKInitManager.initBBDmAdStream(getApplicationContext());

                startSplashFlow();
            }
        });
    }

    /**
     * Reads the real display size, and a height of 0 leaves the layout alone. Example: a 1080x1920
     * screen gets splash_bottom_logo_height, while a 1080x2400 screen keeps the layout's own
     * height.
     */
    private void updateBottomLayout() {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenHeight = metrics.heightPixels;
        if (screenHeight != 0 && screenHeight <= 1920 && mBottomLogo != null) {
            ViewGroup.LayoutParams layoutParams = mBottomLogo.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.splash_bottom_logo_height);
            mBottomLogo.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void initStatusBar() {
        // FLAG_HIDE_BAR hides both the status bar and the navigation bar, so the splash fills the
        // screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * 权限检查
     */
    private void checkNeedPermissions() {
        // With READ_PHONE_STATE already granted the flow starts at once. Otherwise a dialog that
        // back and outside taps cannot close explains the request first, and declining closes the
        // screen.
        boolean hasPhoneStatePermission = PermissionManager.getInstance().checkPermissions(getBaseContext(), Manifest.permission.READ_PHONE_STATE);
        if (hasPhoneStatePermission) {
            startSplashFlow();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_permission, null);
            final AlertDialog dialog = builder.setView(view).create();
            View btn_agree = view.findViewById(R.id.btn_agree);
            view.findViewById(R.id.btn_not_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    finish();
                }
            });
            // The agree button leads on to the system permission request.
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    requestNeedPermissions();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void requestNeedPermissions() {
        // A grant and a plain denial both continue the splash flow; a denial with never-ask-again
        // only shows a toast and does not start the flow.
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {

            @Override
            public void onGranted(String permission) {
                startSplashFlow();
            }


            @Override
            public void onDenied(String permission) {
                startSplashFlow();

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {
                Log.e(TAG, permission);
                Toast.makeText(context, "请授权该应用缺少的必要权限", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Starts the whole splash flow. The 3-second fallback is posted right after the ad request, so
     * the main screen opens even if the request fails or is slow. The ad handlers cancel it once
     * they take over.
     */
    private void startSplashFlow() {
        getStartAd();
        delayedOpenMainActivity();
        // Only shows a toast when offline; the ad request and the fallback are already queued
        // either way.
        hintCurrentNetwordState();
        //预加载
        if (Utils.isNetworkConnected(context)) {
            DataPreLoadManager.getInstance().preloadMainData();
        }

    }

    /**
     * Closes the screen after WELCOME_COVER_DURATION * 3, that is 500 * 3 = 1500 ms.
     */
    private void requestPermissionGranted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, WELCOME_COVER_DURATION * 3);
    }

    /**
     * Bound by xUtils to the switcher_img view. In-app content takes priority over a link and sets
     * both flags, so onResume opens the main screen on return. A link sets isIntoWeb to whatever
     * openWeb returns and passes 1, the same value onActivityResult checks for.
     */
    @Event(value = R.id.switcher_img)
    private void onClickImage(View view) {
        if (image == null) {
            return;
        }

        if (image.getContent() != null) {
            isIntoWeb = true;

            isIntoInner = true;
            OpenHandler.openContent(context, image.getContent());
        } else {
            if (!TextUtils.isEmpty(image.getLinkUrl())) {
                isIntoWeb = OpenHandler.openWeb(this, image.getLinkUrl(), 1);
            }
        }
    }

    /**
     * 网络状态提示
     */
    private boolean hintCurrentNetwordState() {
        // Returns false and shows a toast when there is no connection.
        if (!HttpUtils.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            return false;
        }
        return true;
    }

    /**
     * Asks the server for the startup ad of the current node. On any early return here the
     * 3-second fallback from startSplashFlow stays posted, so an unsuccessful, unparsable or
     * unknown reply still reaches the main screen.
     */
    private void getStartAd() {
        CallBack callBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    // A reply that JsonParser does not mark as successful is ignored and left to
                    // the fallback.
                    if (!JsonParser.isSuccess(result)) {
                        return;
                    }
                    JSONObject object = JsonParser.filterData(result);
                    // A localOrRpkey of 1 hands the screen to loadBBAdView; any other value, or no
                    // key, continues with the server ad.
                    if (object.has("localOrRpkey")) {
                        int localOrRpkey = object.getInt("localOrRpkey");
                        if (localOrRpkey == 1) {//本地广告
                            loadBBAdView();
                            return;
                        }
                    }

                    // adType defaults to 1, the image ad, when the key is absent. A value other
                    // than 1 or 2 sets up the switcher but shows nothing, and the fallback then
                    // opens the main screen.
                    int adType = 1;

                    if (object.has("adType")) {
                        adType = object.getInt("adType");
                    }
                    // 设置图片平滑切换的动画
                    switcher.setInAnimation(SplashActivity.this, R.anim.fade_in);
                    switcher.setOutAnimation(SplashActivity.this, R.anim.fade_out);
                    // 设置要切换的视图
                    switcher.setFactory(viewFactory);
                    //将当前时间存下来
                    startTime = System.currentTimeMillis();


                    if (adType == 1) {

                        switcher.setVisibility(View.VISIBLE);
                        adVideoPlayer.setVisibility(View.GONE);
                        // downloadImgs warms the cache before delayedShowAd starts the rotation
                        // 500 ms later.
                        images = JsonParser.getImageAd(result);
                        downloadImgs();
                        if (images != null && images.size() > 0) {
                            // Cancels the 3-second fallback posted by startSplashFlow;
                            // from here the ad's own timing decides when to leave.
                            handler.removeCallbacks(openMainActivityRunnable);
                            delayedShowAd();
                        } else {
                            // With no images the 3-second fallback is replaced by a shorter 500 ms
                            // one.
                            handler.removeCallbacks(openMainActivityRunnable);
                            handler.postDelayed(openMainActivityRunnable, 500);
                        }
                    }

                    if (adType == 2) {
                        switcher.setVisibility(View.GONE);
                        adVideoPlayer.setVisibility(View.VISIBLE);

                        List<AdVideo> adVideos = JsonParser.getVideoAd(result);
                        if (adVideos != null && adVideos.size() > 0) {

                            // Only the first video in the reply is used.
                            adVideo = adVideos.get(0);
                            String videoUrl = adVideo.getVideoUrl();
                            String videoCover = adVideo.getVideoPicUrl();
                            int defaultDuration = adVideo.getDuration();
                            int videoDuration = adVideo.getVideoDuration();

                            handler.removeCallbacks(openMainActivityRunnable);
                            // The countdown uses the shorter of the video length and the
                            // configured duration. For duration 5 and videoDuration 15 it counts
                            // from 5; for duration 8 and videoDuration 4 it counts from 4.
                            if (videoDuration <= defaultDuration) {
                                delayedShowVideoAd(videoDuration);
                            } else {
                                delayedShowVideoAd(defaultDuration);
                            }

                            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                            gsyVideoOption.setAutoFullWithSize(true)
                                    .setIsTouchWiget(true)
                                    .setShowFullAnimation(false)
                                    .setVideoAllCallBack(new GSYSampleCallBack() {
                                        @Override
                                        public void onPrepared(String url, Object... objects) {
                                            super.onPrepared(url, objects);
                                        }

                                        @Override
                                        public void onAutoComplete(String url, Object... objects) {
                                            // Reaching the end of the video opens the main screen
                                            // at once, even if the countdown is still running.
                                            super.onAutoComplete(url, objects);
                                            Log.e(TAG, "onComplete -->");
                                            openMainActivity();
                                        }

                                        @Override
                                        public void onClickBlank(String url, Object... objects) {
                                            // A tap on the video follows the same content-or-link
                                            // rule as onClickImage.
                                            super.onClickBlank(url, objects);
                                            Content content = adVideo.getContent();
                                            if (content != null) {
                                                isIntoWeb = true;
                                                isIntoInner = true;
                                                OpenHandler.openContent(context, content);
                                            } else {
                                                String linkUrl = adVideo.getLinkUrl();
                                                if (!TextUtils.isEmpty(linkUrl)) {
                                                    isIntoWeb = OpenHandler.openWeb(SplashActivity.this, linkUrl, 1);
                                                }
                                            }
                                        }
                                    })
                                    .build(adVideoPlayer);

                            AdVideoModel videoModel = new AdVideoModel("", videoUrl, videoCover);
                            // The player's download bar, if it has one, is hidden on the splash.
                            LinearLayout layoutDown = adVideoPlayer.getAdDown();
                            if (layoutDown != null) {
                                layoutDown.setVisibility(View.GONE);
                            }
                            // Playback starts muted right after set-up; the countdown was already
                            // scheduled above.
                            adVideoPlayer.setNeedVolumeMute(true);
                            adVideoPlayer.setUp(videoModel);
                            adVideoPlayer.startPlayLogic();
                        } else {
                            handler.removeCallbacks(openMainActivityRunnable);
                            handler.postDelayed(openMainActivityRunnable, 500);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFinished() {
                // Runs after success and failure alike, so the progress bar goes away once the
                // request ends.
                super.onFinished();
                progressBar.setVisibility(View.GONE);
            }
        };
        // The node code from TJBase is sent with the request, so the server picks the startup ad
        // for that node.
        Api.getStartAdForNode(TJBase.getInstance().getNodeCode(), callBack);
    }

    /**
     * ImageSwitcher calls makeView twice when setFactory is called, once for each of its two child
     * views; each child is a full-size JImageView cropped to fill.
     */
    ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {

        @Override
        public View makeView() {
            JImageView imageView = new JImageView(SplashActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ImageSwitcher.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return imageView;
        }
    };

    /**
     * An error, a timeout, or any exception thrown while starting the load goes to the main
     * screen, and a callback that arrives while the screen is finishing does nothing. The 3-second
     * fallback stays posted while the ad loads.
     */
    private void loadBBAdView() {
        try {
            DMAdManagerHolder.loadSplashAdView(this, new DMAdManagerHolder.SplashAdCallBack() {
                @Override
                public void onError(int code, String errorMsg) {
                    Log.d(TAG, String.valueOf(errorMsg));
                    if (isFinishing()) {
                        return;
                    }
                    openMainActivity();
                }

                @Override
                public void onTimeout() {
                    if (isFinishing()) {
                        return;
                    }
                    showToast("开屏广告加载超时");
                    openMainActivity();
                }

                /**
                 * 本地图片广告加载结果回调
                 * @param imgUrl 图片url
                 */
                @Override
                public void onSplashAdLoad(String imgUrl, String linkUrl) {
                    Log.d(TAG, "开屏广告请求成功");
                    if (isFinishing()) {
                        return;
                    }
                    handleBBDataSuccess(imgUrl, linkUrl);
                }
            });
        } catch (Exception exception) {
            openMainActivity();
        }
    }

    /**
     * 本地图片广告加载成功
     *
     * @param imgUrl 图片Url
     */
    private void handleBBDataSuccess(String imgUrl, String linkUrl) {
        // Builds a one-item image list from the loaded ad and sends it down the same path as a
        // server image ad: preload, cancel the fallback, then delayedShowAd.
        if (isFinishing()) {
            return;
        }

        mLocalAdContainer.setVisibility(View.VISIBLE);

        // 设置图片平滑切换的动画
        switcher.setInAnimation(SplashActivity.this, R.anim.fade_in);
        switcher.setOutAnimation(SplashActivity.this, R.anim.fade_out);
        // 设置要切换的视图
        switcher.setFactory(viewFactory);
        //将当前时间存下来
        startTime = System.currentTimeMillis();

        {
            switcher.setVisibility(View.VISIBLE);
            adVideoPlayer.setVisibility(View.GONE);
            images = new ArrayList<>();
            Image image = new Image();
            image.setDuration(3);
            image.setImgUrl(imgUrl);
            image.setLinkUrl(linkUrl);
            image.setType(1);
            images.add(image);
            downloadImgs();
            // The list was just given one item, so this check always takes the first branch.
            if (images != null && images.size() > 0) {
                handler.removeCallbacks(openMainActivityRunnable);
                delayedShowAd();
            } else {
                handler.removeCallbacks(openMainActivityRunnable);
                handler.postDelayed(openMainActivityRunnable, 500);
            }
        }
    }

    /**
     * 下载图片
     */
    private void downloadImgs() {
        // Preloads every ad image into Glide's disk cache through the application context, with
        // the same options AutoSwitchImages uses, so the rotation can load each image from the
        // cache. A null or empty list returns early, and errors are only logged.
        try {
            if (images == null || images.size() <= 0) {
                return;
            }

            for (Image image : images) {
                final String uri = image.getImgUrl();
                if (!isDestroyed()) {
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false)
                            .priority(Priority.NORMAL)
                            .dontAnimate();
                    Glide.with(getApplicationContext())
                            .load(uri)
                            .apply(options)
                            .preload();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 500 ms, then starts the rotation at index 0 together with the countdown. If the list
     * is empty by then, it goes straight to the main screen.
     */
    private void delayedShowAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (images == null || images.size() <= 0) {
                    openMainActivity();
                    return;
                }

                ivSplash.setVisibility(View.GONE);
                //还没跳转
                handler.removeCallbacks(openMainActivityRunnable);
                new AutoSwitchImages(images, switcher, 0).run();
                daojishiLl.setVisibility(View.VISIBLE);

                mLocalAdContainer.setVisibility(View.VISIBLE);

                // Example: durations of 3000 ms and 2500 ms give 5500 / 1000 = 5 seconds, because
                // integer division drops the remainder. daojishi is added to rather than reset, so
                // it must still be 0 here.
                for (Image image : images) {
                    daojishi += image.getDurationMS();
                }
                daojishi = daojishi / 1000;

                // Message 1 only counts down the text; the rotation decides when the screen
                // leaves.
                Message message = handlerTime.obtainMessage(1);
                handlerTime.sendMessageDelayed(message, 1000);

                daojishiMiaoshu.setText(daojishi + "");
            }
        }, 500);
    }

    /**
     * Starts the video countdown 500 ms after the reply is parsed, from the given number of
     * seconds. If no video was parsed, it opens the main screen.
     */
    private void delayedShowVideoAd(int duration) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adVideo != null) {
                    handler.removeCallbacks(openMainActivityRunnable);
                    daojishiLl.setVisibility(View.VISIBLE);
                    daojishi = duration;

                    // Message 2 opens the main screen once the count drops below 0. Example:
                    // starting from 5, the text shows 4, 3, 2, 1 and 0 one second apart, and the
                    // sixth tick, about 6 seconds after the start, leaves.
                    Message message = handlerTime.obtainMessage(2);
                    handlerTime.sendMessageDelayed(message, 1000);

                    daojishiMiaoshu.setText(daojishi + "");
                } else {
                    openMainActivity();
                }
            }
        }, 500);
    }

    /**
     * The fallback opens the main screen after 3000 ms unless an ad path removes it first.
     */
    private void delayedOpenMainActivity() {
        handler.postDelayed(openMainActivityRunnable, 3000);
    }

    /**
     * The fallback and the 500 ms short paths share this one instance, so a single removeCallbacks
     * cancels whichever is pending. It does nothing if the screen is already finishing.
     */
    private Runnable openMainActivityRunnable = new Runnable() {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            openMainActivity();
        }
    };

    /**
     * Shows one image, then schedules a new instance for the next index after that image's
     * duration. Example: with durations of 3000 and 2000 ms, image 0 shows at t and image 1 at
     * t+3000; at t+5000 the index equals the size, and the main screen opens unless isIntoWeb is
     * set.
     */
    class AutoSwitchImages implements Runnable {

        private List<Image> images;
        private ImageSwitcher switcher;
        private int currentIndex;

        public AutoSwitchImages(List<Image> images, ImageSwitcher imageViewSwitcher, int currentIndex) {
            this.images = images;
            this.switcher = imageViewSwitcher;
            this.currentIndex = currentIndex;
        }

        @Override
        public void run() {
            if (currentIndex < images.size()) {
                // Stored in the activity's image field so that clicks act on the image being
                // shown.
                image = images.get(currentIndex);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            final String uri = image.getImgUrl();
                            final ImageView imageView = (ImageView) switcher.getCurrentView();

                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .skipMemoryCache(false)
                                    .priority(Priority.NORMAL)
                                    .dontAnimate();
                            Glide.with(context.getApplicationContext())
                                    .load(uri).apply(options)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            imageView.setImageDrawable(resource);
                                        }
                                    });
                            // The click overlay follows each image: it is hidden when there is no
                            // link, and its handler reads the image field at tap time.
                            ivClick.setVisibility(TextUtils.isEmpty(image.getLinkUrl()) ? View.GONE : View.VISIBLE);
                            ivClick.setOnClickListener((View view) -> isIntoWeb = OpenHandler.openWeb(SplashActivity.this, image.getLinkUrl(), 1));
                        }

                    }

                });
                // The index advances before the next step is posted, and the delay comes from the
                // image just shown.
                currentIndex++;
                handler.postDelayed(new AutoSwitchImages(images, switcher, currentIndex), image.getDurationMS());
            } else {
                if (!isIntoWeb) {
                    openMainActivity();
                }
            }
        }
    }

    /**
     * isIntoWeb is set first, so the rotation end and the video countdown, which both check it,
     * cannot call this again. When the screen was launched with EXTRA_IS_FROM_BACKGROUND, a
     * broadcast is sent instead of starting MainActivity, and the splash finishes either way.
     */
    private void openMainActivity() {
        isIntoWeb = true;
        if (!getIntent().getBooleanExtra(EXTRA_IS_FROM_BACKGROUND, false)) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.anim_splash_fade_in, R.anim.anim_splash_fade_out);
        } else {
            sendBroadcast(new Intent(EXTRA_IS_FROM_BACKGROUND_BROAD));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the same value the ad clicks pass to OpenHandler.openWeb; a result
        // with it leads to the main screen.
        if (requestCode == 1) {
            openMainActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it does not leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Event(value = R.id.daojishi_ll)
    private void onDaojishiClicked(View view) {
        // Tapping the countdown skips the rest of the ad.
        openMainActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without earlier agreement, the privacy dialog is built 600 ms after the first resume.
        // The null check stops later resumes from building it again.
        if (!spPrivacy && mPrivacyDialog == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPrivacy(false);
                }
            }, 600);
        }
        // Video playback is resumed only when agreement was already found in onCreate.
        if (spPrivacy) {
            GSYVideoADManager.onResume();
        }

        // Returning from in-app content opened by an ad goes straight to the main screen.
        if (isIntoInner) {
            openMainActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reads the stored flag directly, unlike onResume, so it also applies after agreeing in
        // this session.
        if (SPUtils.getInstance().getBoolean("SP_PRIVACY")) {
            GSYVideoADManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players are released whenever agreement is stored.
        if (SPUtils.getInstance().getBoolean("SP_PRIVACY")) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void initPrivacy(boolean spContainPrivacy) {
        // false builds and shows the agreement dialog; true skips it and continues at once without
        // SDK set-up.
        if (!spContainPrivacy) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
            TextView tvTips = view.findViewById(R.id.tv_tips);
            String USER_AGREEMENT = getResources().getString(R.string.agreement_user);
            String PRIVACY_AGREEMENT = getResources().getString(R.string.agreement_privacy);
            // Both agreement names are inserted into the tip text, and indexOf then finds the
            // first place each appears. Both must appear in the formatted text for the span ranges
            // to be valid.
            String TIPS = getResources().getString(R.string.agreement_content, USER_AGREEMENT, PRIVACY_AGREEMENT);
            SpannableStringBuilder privacySsb = new SpannableStringBuilder(TIPS);
            int userIndex = TIPS.indexOf(USER_AGREEMENT);
            // Tapping the user agreement opens agreement info with 2, and the privacy link below
            // uses 1. updateDrawState removes the underline and shadow and draws the link in the
            // theme color.
            privacySsb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    TJUserProviderImplWrap.getInstance().launchAgreementInfo(SplashActivity.this, 2);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                    ds.setColor(getResources().getColor(R.color.color_theme));
                }
            }, userIndex, userIndex + USER_AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan userFS = new ForegroundColorSpan(Color.parseColor("#D90514"));
            int privateIndex = TIPS.indexOf(PRIVACY_AGREEMENT);
            privacySsb.setSpan(userFS, privateIndex, privateIndex + PRIVACY_AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacySsb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    TJUserProviderImplWrap.getInstance().launchAgreementInfo(SplashActivity.this, 1);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                    ds.setColor(getResources().getColor(R.color.color_theme));
                }
            }, privateIndex, privateIndex + PRIVACY_AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for the clickable spans to receive taps.
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
            tvTips.setText(privacySsb);
            mPrivacyDialog = builder.setView(view).create();
            View btn_agree = view.findViewById(R.id.btn_agree);
            view.findViewById(R.id.btn_not_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
                        mPrivacyDialog.dismiss();
                    }
                    finish();
                }
            });
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Agreement is stored before the dialog closes. The rest runs 100 ms later
                    // through the progress bar's queue, and only if that view was injected.
                    SPUtils.getInstance().put("SP_PRIVACY", true);
                    if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
                        mPrivacyDialog.dismiss();
                    }
                    if (progressBar != null) {
                        progressBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handlePrivacyAgreement(true);
                            }
                        }, 100);
                    }
                }
            });
            // Back and outside taps are ignored, so only the two buttons close the dialog.
            mPrivacyDialog.setCanceledOnTouchOutside(false);
            mPrivacyDialog.setCancelable(false);
            mPrivacyDialog.show();
        } else {
            handlePrivacyAgreement(false);
        }
    }

    private void handlePrivacyAgreement(boolean needInitSdk) {
        // The system config is always requested, and that request starts the splash flow; the SDK
        // set-up through App runs only right after a fresh agreement.
        getSystemConfig();
        if (needInitSdk) {
            App.getInstance().initSdkWithPrivacyAgreement();
        }
    }

    //计时器
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 is the image countdown: it only updates the text and stops after 0. what 2 is
            // the video countdown: once the count drops below 0, it opens the main screen unless
            // isIntoWeb is set.
            switch (msg.what) {
                case 1:
                    daojishi--;
                    if (daojishi >= 0) {
                        daojishiMiaoshu.setText("" + daojishi);
                        Message message = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(message, 1000);
                    }
                    break;
                case 2:
                    daojishi--;
                    if (daojishi >= 0) {
                        daojishiMiaoshu.setText("" + daojishi);
                        Message message = handlerTime.obtainMessage(2);
                        handlerTime.sendMessageDelayed(message, 1000);
                    } else {
                        if (!isIntoWeb) {
                            openMainActivity();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
