/*
 * Bootstraps the application process and the libraries that most screens rely on. onCreate first
 * sets the static instance, then starts base services, screen adaptation, the activity lifecycle
 * helper, TJBase configuration and ARouter routes. SDKs that may only start after the privacy
 * prompt is accepted are grouped in initSdkWithPrivacyAgreement. onCreate calls that method itself
 * only in the main process and only once the SP_PRIVACY flag is true; otherwise it stays available
 * to be called later. getResources and onConfigurationChanged work together to keep the font scale
 * pinned at 1.
 */
package cn.solmelio.dmggpt.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.manager.SDKInitManager;
import cn.solmelio.dmggpt.ui.rentbike.service.MyLocationService;
import cn.solmelio.dmggpt.utils.DeviceUtils;
import cn.solmelio.dmggpt.utils.RudenessScreenHelper;
import cn.solmelio.dmggpt.wxapi.IWXAPIUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.iflytek.cloud.SpeechUtility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torvevo.lib.swipeback.ActivityLifecycleHelper;
import com.torvevo.update.TorvevoUpdateAgent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.RouteRegistry;

import org.xutils.common.Callback;

public class App extends MultiDexApplication {
    private static final String TAG = "App";
    /**
     * Assigned at the start of onCreate, so getInstance returns null for any code that runs before
     * that point.
     */
    private static App instance;
    public MyLocationService myLocationService;
    private boolean isTvModule;

    public static App getInstance() {
        return instance;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // This static block runs once when the class is initialised, before onCreate. It gives
            // every SmartRefreshLayout that doesn't set its own a classic header and, below, a
            // classic footer.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK starts, so initialisers and callbacks that call App.getInstance()
        // already see this object.
        instance = this;
        SDKInitManager.initXUtils(this);
        SDKInitManager.initUserInfo(this);
        SDKInitManager.initCacheManager(this);
        //增加手机适配
        RudenessScreenHelper rudenessScreenHelper = new RudenessScreenHelper(this, 640);
        // Activating now, before any activity is created, means every screen is laid out with the
        // adapted metrics.
        rudenessScreenHelper.activate();
        // The same helper object is both registered for activity callbacks and handed to TJBase,
        // so TJBase sees the activity stack that these callbacks track.
        ActivityLifecycleHelper activityLifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(activityLifecycleHelper);
        // All hosts, the node code, the debug flag and the SharedPreferences file name are fixed
        // here once. The name is the package name plus "_sp", which keeps each package's
        // preferences apart.
        TJBase.getInstance().init(this)
                .setActivityLifecycleHelper(activityLifecycleHelper)
                .withHost("https://api-app.portal.example/amc/client/")
                .withBaseHost("https://api-app.portal.example/")
                .withLiveHost("https://zhibo.portal.example/amc/client/")
                .withBBHost("https://api-m.portal.example/")
                .withH5Host("https://www.portal.example/")
                .withMpHost("https://mp-app.portal.example/")
                .withNodeCode("YOUR_NODE_CODE")
                .withDebug(false)
                .withSpFileName(getPackageName() + "_sp")
                .initSkin();
        //ARouter 初始化
        ARouter.init(this);
        // Runs after ARouter.init, because routes are registered into a router that must already
        // exist.
        RouteRegistry.registerAll();
        //首次授权弹框 初始化 3 方
        if (isCurrentProcess(DeviceUtils.getApplicationId(getApplicationContext())) && SPUtils.getInstance().getBoolean("SP_PRIVACY")) {
            // SDKs are started here only in the main process, that is when the process name equals
            // the application id, and only if SP_PRIVACY is true. Secondary processes and users
            // who haven't agreed skip them.
            initSdkWithPrivacyAgreement();
        }
        // The IWXAPI object is created and registered in every process, whatever the privacy flag,
        // and is stored in the IWXAPIUtils singleton for later use.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        IWXAPIUtils.getInstance().setmIWXAPI(iwxapi);
        IWXAPIUtils.getInstance().getmIWXAPI().registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files while the base context is attached, before onCreate
        // runs code that may live in them.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Any font scale other than 1 triggers getResources, which writes the scale back to 1
        // before the superclass passes the change on.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            // Forces fontScale to 1 on every call. For example, a system setting of 1.3 is
            // overwritten, so sp-based text renders at its default size.
            if (resources.getConfiguration().fontScale != 1) {//非默认值
                Configuration configuration = resources.getConfiguration();
                configuration.fontScale = 1; //设置默认
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    private void initUMShare() {
        TJBase.getInstance().initUMShare();
    }

    // 安装或升级后上报下载数据
    private void checkReportAppDownLoad() {
        try {
            // The stored value is -1 when no version has been recorded yet, as after a fresh
            // install or a reinstall. Three cases follow. With -1 the report is sent as an
            // install. If the current code is no higher than the stored one, nothing is sent. If
            // it is higher, the report is sent as an upgrade: for example, stored 10 and current
            // 12 report an upgrade and store 12.
            int localAppVersion = ConfigKeep.getLocalAppVersion();
            int versionCode = DeviceUtils.getVersionCode(this);
            boolean isInstall = false;
            boolean isReport = true;
            if (localAppVersion == -1) {//首次安装 或者卸载后安装
                isInstall = true;
            } else if (versionCode <= localAppVersion) {//有历史缓存
                isReport = false;
            } else {//升级安装
                isInstall = false;
            }
            if (isReport) {
                // The new version is stored before the request is made and the callbacks ignore
                // the result, so each version is reported at most once even if the request fails.
                // Any exception ends the method without a report.
                ConfigKeep.setLocalAppVersion(versionCode);
                Api.reportDownLoadData(isInstall, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private void initBugly() {
        // 初始化bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 首次授权弹框同意后才能初始化的三方sdk
     */
    public void initSdkWithPrivacyAgreement() {
        //检测更新地址设置
        TorvevoUpdateAgent.setUpdateServerUrl("https://api-app.portal.example/amc/client/findNewVersion?nodeCode=YOUR_NODE_CODE");
        //初始化广播相关
        TJBase.getInstance().initAudioPlayer();
        // These SDKs start in sequence after the update URL is set. The download report and the
        // crash reporter come last.
        SDKInitManager.initBaiduPlayer();
        SDKInitManager.initImageLoader(this);
        TJBase.getInstance().initDaoConfig();
        SDKInitManager.initSetOptionModelList();
        SDKInitManager.initBBMdStream(this);
        initUMShare();
        checkReportAppDownLoad();
        //科大讯飞
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        initBugly();
    }

    /**
     * 判断是否同一个进程
     */
    protected boolean isCurrentProcess(String processPackageName) {
        // Compares the given name with the name of the process running this code. onCreate passes
        // the application id, so the result is true only in the main process.
        return TextUtils.equals(processPackageName, DeviceUtils.getAppProcessName(getApplicationContext()));
    }

    public boolean isTvModule() {
        return isTvModule;
    }

    public void setTvModule(boolean tvModule) {
        isTvModule = tvModule;
    }
}
