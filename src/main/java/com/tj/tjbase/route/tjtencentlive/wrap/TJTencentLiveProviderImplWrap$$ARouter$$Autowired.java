/*
 * Fills the live wrapper's provider field during ARouter injection: inject casts the target to
 * that wrapper, builds the route path, navigates to get the provider and casts it to the live
 * contract. A target of any other type makes the first cast throw ClassCastException.
 */
package com.tj.tjbase.route.tjtencentlive.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjtencentlive.TJTencentLiveProvider;

public class TJTencentLiveProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJTencentLiveProviderImplWrap substitute = (TJTencentLiveProviderImplWrap)target;
    substitute.tjTencentLiveProvider = (TJTencentLiveProvider) ARouter.getInstance().build("/tjtencentlive/tjtencentlive").navigation();
  }
}
