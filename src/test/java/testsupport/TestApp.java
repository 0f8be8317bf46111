package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import cn.solmelio.dmggpt.base.App;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjuser.manager.UserMessageManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import stubserver.StubServer;

/**
 * The program's application (robolectric.properties makes it every test's): App as a device runs it, with
 * what the device gives that Robolectric does not (the package's source file, which ARouter.init reads), a
 * fresh process's statics (one JVM runs many tests), and the backend hosts pointed at stubs/server.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        if (info.applicationInfo.sourceDir == null) {
            try {
                File apk = File.createTempFile("app", ".apk");
                apk.deleteOnExit();
                info.applicationInfo.sourceDir = apk.getPath();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            // the previous test's application: xUtils keeps the first one, and its open database
            if (TJBase.getInstance().getDaoConfig() != null) {
                x.getDb(TJBase.getInstance().getDaoConfig()).close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.setStaticField(TJBase.class, "singleton", null);
        for (String field : new String[] {"manager", "sp", "configBeanFileUpload", "configBBAppKey", "configHomeFirstJson", "sScoreDescription"}) {
            ReflectionHelpers.setStaticField(ConfigManager.class, field, null);
        }
        ReflectionHelpers.setStaticField(AppThemeManager.class, "manager", null);
        ReflectionHelpers.setStaticField(AppThemeManager.class, "sp", null);
        ReflectionHelpers.setStaticField(x.Ext.class, "app", null);
        // a previous test's screens stay registered on the default bus, and would answer its events first
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // xUtils drops an @Event click within 300 ms of real time of the last one, whichever test made it
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(),
                "org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
        User.getInstance().clearUserInfo();
        Utils.init(this);
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        super.onCreate();
        pointHosts();
    }

    /**
     * A process builds the message manager (and its database handle) once the database is set up, which
     * happens here; the one a previous test built holds that test's closed database.
     */
    @Override
    public void initSdkWithPrivacyAgreement() {
        super.initSdkWithPrivacyAgreement();
        UserMessageManager.UserMessageManagerHolder.sUserMessageManager = new UserMessageManager();
    }

    /** TJBase's hosts on stubs/server, as the start command and the tests set them after App.onCreate. */
    public static void pointHosts() {
        String base = StubServer.start().baseUrl();
        TJBase.getInstance()
                .withHost(base + "amc/client/")
                .withBaseHost(base)
                .withLiveHost(base + "amc/client/")
                .withBBHost(base)
                .withH5Host(base)
                .withMpHost(base);
    }
}
