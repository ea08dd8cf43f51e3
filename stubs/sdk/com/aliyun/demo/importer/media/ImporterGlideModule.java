// Stand-in for the Aliyun demo importer's Glide module (not served): Glide's annotation processor
// generates GlideApp in this package from it.
package com.aliyun.demo.importer.media;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class ImporterGlideModule extends AppGlideModule {
}
