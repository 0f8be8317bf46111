package com.tj.integralshop;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * The points shop's service, reached through TJIntegralShopProviderImplWrap.
 */
@Route(path = RoutePath.TJ_INTEGRAL_SHOP)
public class TJIntegralShopProviderImpl implements TJIntegralShopProvider {

    /**
     * FLAG_ACTIVITY_NEW_TASK because the context may not be an Activity.
     */
    @Override
    public void launchIntegralShopHome(Context context) {
        Intent intent = new Intent(context, IntegralShopHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
