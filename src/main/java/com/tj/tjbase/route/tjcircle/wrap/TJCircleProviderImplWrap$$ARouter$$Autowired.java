/*
 * ARouter injector for TJCircleProviderImplWrap, found by ARouter when the wrapper's constructor
 * calls inject(this). It fills circleProvider by navigating to the "/tjcircle/circle" route.
 */
package com.tj.tjbase.route.tjcircle.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjcircle.TJCircleProvider;

public class TJCircleProviderImplWrap$$ARouter$$Autowired implements ISyringe
{
    private SerializationService serializationService;
    
    @Override
    public void inject(final Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        final TJCircleProviderImplWrap substitute = (TJCircleProviderImplWrap)target;
        // The cast throws ClassCastException if the route yields something other than a
        // TJCircleProvider. A null result is stored as null, which the wrapper then guards
        // against.
        substitute.circleProvider = (TJCircleProvider)ARouter.getInstance().build("/tjcircle/circle").navigation();
    }
}
