/*
 * Registers the app's Glide module and turns off scanning the manifest for older Glide module
 * entries.
 */
package com.dm.mdadsdk.core;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class DMAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
