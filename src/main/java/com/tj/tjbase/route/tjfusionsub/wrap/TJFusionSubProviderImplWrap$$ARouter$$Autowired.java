/*
 * Field injector for TJFusionSubProviderImplWrap, run through ARouter's inject call in the wrap's
 * constructor. It fetches the provider registered at the route path and stores it in the wrap's
 * field.
 */
package com.tj.tjbase.route.tjfusionsub.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjfusionsub.TJFusionSubProvider;

public class TJFusionSubProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJFusionSubProviderImplWrap substitute = (TJFusionSubProviderImplWrap)target;
    // The path must match the @Autowired name on the field, and the cast assumes the routed object
    // implements TJFusionSubProvider.
    substitute.tjFusionSubProvider = (TJFusionSubProvider) ARouter.getInstance().build("/tjfusionsub/fusionsub").navigation();
  }
}
