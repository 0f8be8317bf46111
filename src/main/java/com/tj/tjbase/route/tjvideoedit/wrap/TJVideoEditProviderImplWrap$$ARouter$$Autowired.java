/*
 * Fills the video-edit wrapper's provider field during ARouter injection by building the route
 * path, navigating to the provider and casting it to the video-edit contract; a target of any
 * other type makes the first cast throw ClassCastException.
 */
package com.tj.tjbase.route.tjvideoedit.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvideoedit.TJVideoEditProvider;

public class TJVideoEditProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TJVideoEditProviderImplWrap substitute = (TJVideoEditProviderImplWrap)target;
    substitute.tjVideoEditProvider = (TJVideoEditProvider) ARouter.getInstance().build("/tjvideoedit/tjvideoedit").navigation();
  }
}
