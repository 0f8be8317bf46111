package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.Map;
import java.util.TreeMap;

/**
 * Registers the generated route groups with ARouter; call it right after ARouter.init. ARouter
 * finds the groups by scanning the installed dex files, which fails where there are none (on the
 * JVM), and then no path resolves. Registering again only puts the same routes back.
 */
public class RouteRegistry {

    /**
     * The root arouter-compiler generates for this build (AROUTER_MODULE_NAME=app). It exists only
     * once a @Route class is compiled, so it is looked up by name.
     */
    private static final String APP_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";

    /**
     * Returns the number of groups added. ARouter's own group ("arouter") is needed too: inject
     * looks up its autowired service by path, and without it no injector runs.
     */
    public static int registerAll() {
        int n = register(new ARouter$$Root$$arouterapi());
        try {
            n += register((IRouteRoot) Class.forName(APP_ROOT).getConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            // no module with routes in this build
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return n;
    }

    private static int register(IRouteRoot root) {
        Map<String, Class<? extends IRouteGroup>> groups = new TreeMap<>();
        root.loadInto(groups);
        int n = 0;
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                if (ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance())) {
                    n++;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return n;
    }
}
