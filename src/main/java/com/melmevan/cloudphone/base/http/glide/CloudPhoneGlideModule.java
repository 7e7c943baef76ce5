package com.melmevan.cloudphone.base.http.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's compiler generates GlideApp (and GlideRequests) from this module.
 */
@GlideModule
public final class CloudPhoneGlideModule extends AppGlideModule {

    /**
     * No manifest modules are used, so Glide need not parse the manifest for them.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
