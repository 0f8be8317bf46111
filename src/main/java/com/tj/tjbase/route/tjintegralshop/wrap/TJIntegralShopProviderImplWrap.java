package com.tj.tjbase.route.tjintegralshop.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * Singleton facade over the "/tjintegralshop/integralshop" provider, injected once on the first getInstance call.
 * Without a registered provider the NullPointerException is caught and a call does nothing.
 */
public class TJIntegralShopProviderImplWrap {

    @Autowired(name = "/tjintegralshop/integralshop")
    TJIntegralShopProvider tjIntegralShopProvider;

    private TJIntegralShopProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJIntegralShopProviderImplWrap getInstance() {
        return TJIntegralShopProviderImplWrapHolder.instance;
    }

    private static final class TJIntegralShopProviderImplWrapHolder {
        private static final TJIntegralShopProviderImplWrap instance = new TJIntegralShopProviderImplWrap();
    }

    public void launchIntegralShopHome(Context context) {
        try {
            tjIntegralShopProvider.launchIntegralShopHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
