package com.tj.tjbase.route.tjuser.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjuser.TJUserProvider;

/**
 * ARouter finds this class by name when the wrapper calls inject(this), and fills its fields.
 */
public class TJUserProviderImplWrap$$ARouter$$Autowired implements ISyringe
{
    private SerializationService serializationService;
    
    @Override
    public void inject(final Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        final TJUserProviderImplWrap substitute = (TJUserProviderImplWrap)target;
        // The path must equal the @Autowired name on userProvider. The navigation result is
        // assigned directly, so a missing route leaves the field null.
        substitute.userProvider = (TJUserProvider)ARouter.getInstance().build("/tjuser/user").navigation();
    }
}
