/*
 * Registers the app-level Glide module and turns off the older manifest module scan, so only
 * annotated modules configure Glide.
 */
package com.example.module.common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 由此生成 GlideApp
 */
@GlideModule
public final class CommonGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
