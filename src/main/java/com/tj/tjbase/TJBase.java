/*
 * Keeps one process-wide configuration object for the base library. Chained with* setters store
 * the Application, hosts, SP file name, node code and font names. The init* methods start
 * subsystems: xUtils, share SDK, skin, location, database config and audio player. Most getters
 * call checkConfig, which throws until the context, SP file name, host, base host and node code
 * are all set. So init and those setters must run before any such getter, and before the init*
 * methods that read sContext or debug.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.lzx.musiclib.example.MediaPlayback;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.torvevo.lib.swipeback.ActivityLifecycleHelper;
import com.torvevo.lib.swipeback.SwipeWindowHelper;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.font.FontsManage;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.solemn.SolemnUtil;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.List;

public class TJBase implements SwipeWindowHelper.OnGetActivityLifecycleHelper {
    private static final String TAG = "TJBase";
    /**
     * volatile is needed so the double-checked lock in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile TJBase singleton = null;
    /**
     * Static, so every method reads the same Application. It is null until init runs.
     */
    private static Application sContext;
    private boolean debug;
    private String spFileName;
    private String host;
    private String liveHost;
    private String bbHost;
    private String mpHost;
    private String h5Host;
    private String basehost;
    private String nodeCode;
    private String fontName;
    private String fontNameBold;
    private Typeface typeface;
    private Typeface typefaceBold;
    private ActivityLifecycleHelper mActivityLifecycleHelper;
    private DbManager.DaoConfig daoConfig;
    /**
     * Becomes true only when UmUtils init returns without throwing. A failed init leaves it false.
     */
    private boolean isUmengInit = false;

    private TJBase() {
    }

    /**
     * The outer check skips the lock once the object exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static TJBase getInstance() {
        if (singleton == null) {
            synchronized (TJBase.class) {
                if (singleton == null) {
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    public TJBase init(Application sContext) {
        TJBase.sContext = sContext;
        return this;
    }

    public TJBase withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TJBase withSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return this;
    }

    public TJBase withHost(String host) {
        this.host = host;
        return this;
    }

    public TJBase withBaseHost(String host) {
        this.basehost = host;
        return this;
    }

    public TJBase withLiveHost(String host) {
        this.liveHost = host;
        return this;
    }

    public TJBase withBBHost(String host) {
        this.bbHost = host;
        return this;
    }

    public TJBase withH5Host(String h5Host) {
        this.h5Host = h5Host;
        return this;
    }

    public TJBase withMpHost(String host) {
        this.mpHost = host;
        return this;
    }

    public TJBase withNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
        return this;
    }

    public TJBase withFontType(String fontName) {
        this.fontName = fontName;
        return this;
    }

    public TJBase withFontTypeBold(String fontNameBold) {
        this.fontNameBold = fontNameBold;
        return this;
    }

    public TJBase setActivityLifecycleHelper(ActivityLifecycleHelper mActivityLifecycleHelper) {
        this.mActivityLifecycleHelper = mActivityLifecycleHelper;
        return this;
    }

    /**
     * debug is read at this moment, so withDebug must be called first. A later withDebug does not
     * reach xUtils.
     */
    public TJBase initXUtils() {
        x.Ext.init(sContext);
        x.Ext.setDebug(debug);

        return this;
    }

    /**
     * The anonymous config answers each getter when UmUtils asks. getContext and getProviderName
     * therefore see whatever sContext holds then.
     */
    public TJBase initUMShare() {
        PlatformConfigInterface platformConfig = new PlatformConfigInterface() {
            @Override
            public Context getContext() {
                return sContext;
            }

            @Override
            public String getUMAppKey() {
                return "YOUR_UMENG_APP_KEY";
            }

            @Override
            public String getUMPushSecret() {
                return "";
            }

            @Override
            public String getProviderName() {
                // The file provider authority comes from the package name. For example, package
                // "a.b" gives "a.b.fileProvider".
                return sContext.getPackageName() + ".fileProvider";
            }

            @Override
            public String getWXId() {
                return "YOUR_WECHAT_APP_ID";
            }

            @Override
            public String getWXSecret() {
                return "YOUR_WECHAT_APP_SECRET";
            }

            @Override
            public String getSinaKey() {
                return "YOUR_SINA_APP_KEY";
            }

            @Override
            public String getSinaSecret() {
                return "YOUR_SINA_APP_SECRET";
            }

            @Override
            public String getSinaCallbackUrl() {
                return "https://api.weibo.com/oauth2/default.html";
            }

            @Override
            public String getQQId() {
                return "YOUR_QQ_APP_ID";
            }

            @Override
            public String getQQKey() {
                return "YOUR_QQ_APP_KEY";
            }
        };

        // Any exception from the share SDK is printed and swallowed, so the chain goes on. Callers
        // learn of the failure only through checkUMShareInited.
        try {
            UmUtils.getInstance().init(platformConfig);
            isUmengInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public boolean checkUMShareInited() {
        return isUmengInit;
    }

    /**
     * The skin defaults to red. With a custom theme, themeColor 1 gives grey, 2 gives blue, and
     * any other value stays red.
     */
    public TJBase initSkin() {
        SkinType skinType = SkinType.SKIN_RED;
        if (AppThemeManager.getInstance().isCustomTheme()) {
            int themeColor = AppThemeManager.getInstance().getAppTheme().getThemeColor();
            if (themeColor == 1) {
                skinType = SkinType.SKIN_GREY;
            } else if (themeColor == 2) {
                skinType = SkinType.SKIN_BLUE;
            }
        }
        SkinWrapper.getInstance().initSkinManager(sContext, skinType);

        //全局庄严化
        SolemnUtil.globalSolemn();
        return this;
    }

    public TJBase initLocation() {
        LocationService.init(sContext).start();
        return this;
    }

    /**
     * Only builds the config object. getDaoConfig returns null until this method has run.
     */
    public TJBase initDaoConfig() {
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName("partymedia_db")
                .setDbVersion(3)
                .setAllowTransaction(true);
        return this;
    }

    public TJBase initAudioPlayer() {
        // 只在主进程中初始化播放器
        if (TJBase.getInstance().isAppProcess()) {
            StarrySkyConfig config = new StarrySkyConfig
                    .Builder()
                    .setPlayback(new MediaPlayback(sContext, null))
                    .isOpenNotification(false)
                    .build();

            StarrySky.Companion.init(sContext, config);
        }
        return this;
    }

    public Context getContext() {
        checkConfig();
        return sContext;
    }

    public boolean isDebug() {
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return spFileName;
    }

    /**
     * Loaded on the first call and cached after that. No checkConfig is done here. If FontsManage
     * returns null, loading is tried again on every call.
     */
    public Typeface getFontType() {
        if (typeface == null) {
            Log.e(TAG, "getFontType -->加载字体-->" + fontName);
            typeface = FontsManage.getFont(fontName);
        }
        return typeface;
    }

    /**
     * Same lazy caching as getFontType, but using the bold font name.
     */
    public Typeface getFontTypeBold() {
        if (typefaceBold == null) {
            Log.e(TAG, "getFontTypeBold -->加载字体-->" + fontNameBold);
            typefaceBold = FontsManage.getFontBold(fontNameBold);
        }
        return typefaceBold;
    }

    public String getHost() {
        checkConfig();
        return host;
    }

    public String getBaseHost() {
        checkConfig();
        return basehost;
    }

    public String getBBHost() {
        checkConfig();
        return bbHost;
    }

    public String getH5Host() {
        checkConfig();
        return h5Host;
    }

    public String getMpHost() {
        checkConfig();
        return mpHost;
    }

    public String getLiveHost() {
        checkConfig();
        return liveHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    /**
     * Unlike the host getters, this does not call checkConfig.
     */
    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public ActivityLifecycleHelper getActivityLifecycleHelper() {
        return mActivityLifecycleHelper;
    }

    /**
     * Compares the current process name with the package name, ignoring case. A null name from
     * getProcessNames counts as not the main process.
     */
    public boolean isAppProcess() {
        String name = getProcessNames();
        if (name != null && name.equalsIgnoreCase(sContext.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Scans the running processes for the entry whose pid matches this process. Returns null if
     * none matches.
     */
    public String getProcessNames() {
        int pid = android.os.Process.myPid();
        ActivityManager ams = (ActivityManager) sContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = ams.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppList) {
            try {
                if (runningAppProcess.pid == pid) {
                    return runningAppProcess.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Checks run in this order, and the first missing value throws. liveHost, bbHost, h5Host,
     * mpHost and the font names are not checked. Their getters can still return null after
     * passing, yet they throw if host is empty.
     */
    public void checkConfig() {
        if (sContext == null) {
            throw new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }
        if (TextUtils.isEmpty(spFileName)) {
            throw new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }
        if (TextUtils.isEmpty(host)) {
            throw new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }
        if (TextUtils.isEmpty(basehost)) {
            throw new ExceptionInInitializerError(" TJBase.withBaseHost 配置请求地址");
        }
        if (TextUtils.isEmpty(nodeCode)) {
            throw new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }
    }
}
