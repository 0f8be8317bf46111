package testsupport;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.util.ReflectionHelpers;

import cn.solmelio.dmggpt.base.App;

/** App.getInstance() for the live and short-video screens while App is not the tests' application. */
public final class JobsLiveApp {

    public static void ensure(Application app) {
        if (App.getInstance() == null) {
            App instance = new App();
            ReflectionHelpers.callInstanceMethod(ContextWrapper.class, instance, "attachBaseContext",
                    ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
            ReflectionHelpers.setStaticField(App.class, "instance", instance);
        }
    }
}
