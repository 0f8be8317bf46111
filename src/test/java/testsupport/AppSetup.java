package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tj.tjbase.TJBase;

import cn.solmelio.dmggpt.manager.SDKInitManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The application as App.onCreate left it (TestApp: a fresh process's statics, hosts on stubs/server), plus
 * the local database and image loader App sets up once the privacy agreement is given. Call start() in @Before.
 */
public final class AppSetup {

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.pointHosts();
        TJBase.getInstance().initDaoConfig();
        SDKInitManager.initImageLoader(app);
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
