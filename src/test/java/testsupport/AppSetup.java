package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.route.RouteRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The application set up as App.onCreate does (App is not in the build yet), its hosts on stubs/server:
 * xUtils, the stored member, the caches, ImageLoader, TJBase, ARouter with the program's routes. Call start() in @Before.
 */
public final class AppSetup {

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        String base = StubServer.start().baseUrl();
        try {
            // the statics of the previous test's application: xUtils keeps the first one, and its open database
            if (TJBase.getInstance().getDaoConfig() != null) {
                x.getDb(TJBase.getInstance().getDaoConfig()).close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.setStaticField(x.Ext.class, "app", null);
        User.getInstance().clearUserInfo();
        // SDKInitManager.initXUtils, initUserInfo, initCacheManager
        x.Ext.init(app);
        new SharedUser(app).readUserInfo();
        ConfigKeep.init(app);
        DataCacheManager.getInstance().init(app);
        // SDKInitManager.initImageLoader (ImageLoader keeps the first configuration)
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory().memoryCacheSize(10 * 1024 * 1024).build());
        TJBase.getInstance().init(app)
                .withHost(base + "amc/client/")
                .withBaseHost(base)
                .withLiveHost(base + "amc/client/")
                .withBBHost(base)
                .withH5Host(base)
                .withMpHost(base)
                .withNodeCode("YOUR_NODE_CODE")
                .withSpFileName(app.getPackageName() + "_sp")
                .initSkin()
                .initDaoConfig();
        // ARouter.init reads the package's source file, which Robolectric leaves unset
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.sourceDir == null) {
            try {
                File apk = File.createTempFile("app", ".apk");
                apk.deleteOnExit();
                info.applicationInfo.sourceDir = apk.getPath();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ARouter.init(app);
        RouteRegistry.registerAll();
        return app;
    }

    /** Runs the main looper, its clock moving on, until done holds (the HTTP callbacks arrive there). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
