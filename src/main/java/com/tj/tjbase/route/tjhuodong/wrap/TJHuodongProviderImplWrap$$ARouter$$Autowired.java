package com.tj.tjbase.route.tjhuodong.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * ARouter finds this class by name when the wrapper calls inject(this), and fills its fields.
 */
public class TJHuodongProviderImplWrap$$ARouter$$Autowired implements ISyringe
{
    private SerializationService serializationService;
    
    @Override
    public void inject(final Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        final TJHuodongProviderImplWrap substitute = (TJHuodongProviderImplWrap)target;
        // The path must equal the @Autowired name on tjHuodongProvider. The navigation result is
        // assigned directly, so a missing route leaves the field null.
        substitute.tjHuodongProvider = (TJHuodongProvider)ARouter.getInstance().build("/tjhuodong/tjhuodong").navigation();
    }
}
