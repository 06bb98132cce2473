/*
 * Lets Glide take a Firebase StorageReference as an image source, reading its bytes through
 * FirebaseUI's loader factory.
 */
package com.beldavik.android.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.google.firebase.storage.StorageReference
import java.io.InputStream
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.annotation.GlideModule

/** Glide module for loading Firebase Resources. */
@GlideModule
class GlideFirebaseModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Appending puts this loader after Glide's existing ones, so the models they handle are
        // left as they were.
        registry.append(StorageReference::class.java, InputStream::class.java, com.firebase.ui.storage.images.FirebaseImageLoader.Factory())
    }
}
