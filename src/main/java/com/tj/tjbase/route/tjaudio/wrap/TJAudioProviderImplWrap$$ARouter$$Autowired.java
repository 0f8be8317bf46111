package com.tj.tjbase.route.tjaudio.wrap;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

/**
 * ARouter finds this class by name when the wrapper calls inject(this), and fills its fields.
 */
public class TJAudioProviderImplWrap$$ARouter$$Autowired implements ISyringe
{
    private SerializationService serializationService;
    
    @Override
    public void inject(final Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        final TJAudioProviderImplWrap substitute = (TJAudioProviderImplWrap)target;
        // The path must equal the @Autowired name on tjAudioProvider. The navigation result is
        // assigned directly, so a missing route leaves the field null.
        substitute.tjAudioProvider = (TJAudioProvider)ARouter.getInstance().build("/tjaudio/audio").navigation();
    }
}
