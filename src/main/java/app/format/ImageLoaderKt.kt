package app.format

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import logging.Logger
import app.util.GlideHelper
import app.util.SvgRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.beldavik.android.R
import com.beldavik.android.data.models.UserAvatar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage

/**
 * Loads an in-memory Drawable into the view through GlideHelper, so it is handled like any other
 * Glide request on this view; any exception thrown while building the request is ignored.
 */
fun ImageView.loadDrawable(drawable: Drawable?) {
    try {
        // Read on every call, so a newly activated remote-config value takes effect on the next
        // load without restarting the app.
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        GlideHelper.with(context)
            .load(drawable)
            .signature(ObjectKey(glideCacheVersion))
            .into(this)
    } catch (e: Exception) {
    }
}


fun ImageView.loadImage(
    url: String?,
    placeHolder: Int? = null,
    loadThumbnail: Boolean = true
) {
    when {
        // Handle Firebase Storage URLs (gs://)
        url?.startsWith("gs://") == true ->
            loadStorageImage(url, placeHolder, loadThumbnail)

        // Handle SVG URLs using Glide's SVG decoder
        url?.endsWith(".svg") == true ->
            loadSvgImage(url, placeHolder, loadThumbnail)

        else -> loadUrlImage(url, placeHolder, loadThumbnail)
    }
}

/**
 * Like loadImage but also hands the decoded Bitmap to onImageFetched once loading succeeds. There
 * is no SVG branch here, so an .svg http url goes to the bitmap path. The callback is never called
 * when loading fails.
 */
fun ImageView.loadImageWithCallback(
    url: String?,
    placeHolder: Int? = null,
    onImageFetched: (Bitmap) -> Unit
) {
    // Handle Firebase Storage URLs (gs://)
    when {
        url?.startsWith("gs://") == true -> loadStorageWithCallback(
            url,
            placeHolder,
            onImageFetched
        )

        else -> loadUrlWithCallback(url, placeHolder, onImageFetched)
    }
}


/**
 * Loads a Uri into a Bitmap that is not attached to any view, reporting the result through
 * callbacks. A gs scheme is turned into a Firebase Storage reference; any other scheme is passed
 * to Glide as is. failed runs when Glide reports failure or when building the request throws.
 */
fun Context.loadUriBitmap(
    uri: Uri,
    cache: Boolean = true,
    centerCrop: Boolean = false,
    failed: (() -> Unit)? = null,
    onBitmapLoaded: (Bitmap) -> Unit
) {
    try {
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        // Both branches yield a RequestBuilder<Bitmap>, so the cache, signature and crop options
        // below apply the same way to either source.
        var loader = (
                if (uri.scheme == "gs") {
                    GlideHelper.with(this)
                        .asBitmap()
                        .load(
                            FirebaseStorage.getInstance()
                                .getReferenceFromUrl(uri.toString()),
                        )
                } else {
                    Glide.with(this)
                        .asBitmap()
                        .load(uri)
                }
                )
            .diskCacheStrategy(
                if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE,
            )
            .signature(ObjectKey(glideCacheVersion))
        // Reassignment is needed because centerCrop returns a builder that must be kept for the
        // into call.
        if (centerCrop) loader = loader.centerCrop()
        loader
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onBitmapLoaded(
                        resource
                    )
                }

                // Nothing is released on clear; the callback has already received the bitmap and
                // is responsible for what it does with it.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Called by Glide on the main thread when the load fails, so failed may touch
                // views.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    failed?.invoke()
                }
            })
    } catch (e: Exception) {
        failed?.invoke()
    }
}

/**
 * Same flow as loadUriBitmap, but the result is decoded as a Drawable, so animated or vector
 * sources keep their Drawable form instead of being rasterised to a Bitmap.
 */
fun Context.loadUriDrawable(
    uri: Uri,
    cache: Boolean = true,
    centerCrop: Boolean = false,
    failed: (() -> Unit)? = null,
    onDrawableLoaded: (Drawable) -> Unit
) {
    try {
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        var loader = (
                if (uri.scheme == "gs") {
                    GlideHelper.with(this)
                        .asDrawable()
                        .load(
                            FirebaseStorage.getInstance()
                                .getReferenceFromUrl(uri.toString()),
                        )
                } else {
                    Glide.with(this)
                        .asDrawable()
                        .load(uri)
                }
                )
            .diskCacheStrategy(
                if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE,
            )
            .signature(ObjectKey(glideCacheVersion))
        if (centerCrop) loader = loader.centerCrop()
        loader
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    onDrawableLoaded(
                        resource
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    failed?.invoke()
                }
            })
    } catch (e: Exception) {
        failed?.invoke()
    }
}

fun Context.loadUrlBitmap(
    url: String?,
    cache: Boolean = true,
    centerCrop: Boolean = false,
    failed: (() -> Unit)? = null,
    onBitmapLoaded: (Bitmap) -> Unit
) {
    try {
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        // For a null, empty or "None" url neither onBitmapLoaded nor failed is called. An
        // exception here calls failed.
        if (!url.isNullOrEmpty() && url != "None") {
            // Built only after the url check, so an invalid url never reaches
            // FirebaseStorage.getReferenceFromUrl, which would throw on a malformed gs address.
            var loader = (
                    if (url.startsWith("gs://")) {
                        GlideHelper.with(this)
                            .asBitmap()
                            .load(
                                FirebaseStorage.getInstance().getReferenceFromUrl(url),
                            )
                    } else {
                        Glide.with(this)
                            .asBitmap()
                            .load(url)
                    }
                    )
                .diskCacheStrategy(
                    if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE,
                )
                .signature(ObjectKey(glideCacheVersion))
            if (centerCrop == true) loader = loader.centerCrop()
            loader
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onBitmapLoaded(
                            resource
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        failed?.invoke()
                    }
                })
        }
    } catch (e: Exception) {
        failed?.invoke()
    }
}

/**
 * Always center-crops and caches with DiskCacheStrategy.ALL. Unlike loadUrlImage, it takes no
 * thumbnail flag and requests a Bitmap so the listener can hand it out.
 */
@SuppressLint("CheckResult")
private fun ImageView.loadUrlWithCallback(
    url: String?,
    placeHolder: Int?,
    onImageFetched: (Bitmap) -> Unit
) {
    try {
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        // Shows the placeholder resource, or a solid accent-grey color when none is given, right
        // away. For a null, empty or "None" url this is the final image.
        var preloader = Glide.with(context)
        preloader.load(
            placeHolder ?: ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccentGrey
                )
            )
        ).into(this)

        // "None" is treated like a missing url, so a stored literal "None" value shows the
        // placeholder instead of starting a network request.
        if (!url.isNullOrEmpty() &&
            url != "None"
        ) {
            val loader =
                Glide
                    .with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
            // During the load the view shows placeHolder or the shimmer color; on error it shows
            // placeHolder or accent grey. So a caller that passes a placeholder sees it in both
            // states.
            loader
                .placeholder(
                    placeHolder
                        ?: R.color.colorShimmer,
                )
                .diskCacheStrategy(
                    DiskCacheStrategy.ALL,
                )
                .signature(
                    ObjectKey(
                        glideCacheVersion,
                    ),
                )
                .error(
                    placeHolder
                        ?: R.color.colorAccentGrey,
                )
                .listener(object : RequestListener<Bitmap> {
                    // Called once the Bitmap is decoded, before Glide sets it on the view.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onImageFetched(
                            resource
                        )

                        // Returning false lets Glide still put the bitmap into this ImageView;
                        // returning true would leave the view on the placeholder.
                        return false
                    }

                    // Returning false lets Glide show the error resource; onImageFetched is not
                    // called on failure.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })

                .into(this)
        }
    } catch (e: Exception) {
    }
}

/**
 * Loads a non-Storage url into the view as a Drawable. loadThumbnail only controls
 * center-cropping, not image size or quality.
 */
@SuppressLint("CheckResult")
private fun ImageView.loadUrlImage(url: String?, placeHolder: Int?, loadThumbnail: Boolean) {
    try {
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        var preloader = Glide.with(context)
        preloader.load(
            placeHolder ?: ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccentGrey
                )
            )
        ).into(this)

        if (!url.isNullOrEmpty() &&
            url != "None"
        ) {

            // Options are collected in a RequestOptions object first, so the optional centerCrop
            // can be added before they are applied to the request.
            var options =
                RequestOptions()
                    .placeholder(
                        placeHolder
                            ?: R.color.colorShimmer,
                    )
                    .diskCacheStrategy(
                        DiskCacheStrategy.ALL,
                    )
                    .signature(
                        ObjectKey(
                            glideCacheVersion,
                        ),
                    )
                    .error(
                        placeHolder
                            ?: R.color.colorAccentGrey,
                    )

            // With loadThumbnail false, no crop transformation is added, and the view's own
            // scaleType decides how the image fits.
            if (loadThumbnail) options = options.centerCrop()

            Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(this)
        }
    } catch (e: Exception) {
    }
}



@SuppressLint("CheckResult")
fun ImageView.loadStorageImage(url: String?, placeHolder: Int? = null, loadThumbnail: Boolean = true) {
    try {
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        var preloader = Glide.with(context)
        preloader.load(
            placeHolder ?: ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccentGrey
                )
            )
        ).into(this)

        if (!url.isNullOrEmpty() &&
            url != "None"
        ) {
            // getReferenceFromUrl throws for addresses it cannot parse; the surrounding catch then
            // leaves the placeholder already shown in place.
            val storageRef =
                FirebaseStorage
                    .getInstance()
                    .getReferenceFromUrl(url)

            var loader =
                RequestOptions()
                    .placeholder(
                        placeHolder
                            ?: R.color.colorShimmer,
                    )
                    .diskCacheStrategy(
                        DiskCacheStrategy.ALL,
                    )
                    .signature(
                        ObjectKey(
                            glideCacheVersion,
                        ),
                    )
                    .error(
                        placeHolder
                            ?: R.color.colorAccentGrey,
                    )

            if (loadThumbnail) loader = loader.centerCrop()

            // GlideHelper is used here instead of Glide because the model is a StorageReference
            // rather than a url string.
            GlideHelper.with(context)
                .load(storageRef)
                .apply(loader)
                .into(this)
        }
    } catch (e: Exception) {
    }
}

/**
 * Storage counterpart of loadUrlWithCallback: same placeholder sequence and listener contract, but
 * the model is a Firebase Storage reference loaded through GlideHelper.
 */
@SuppressLint("CheckResult")
private fun ImageView.loadStorageWithCallback(
    url: String?,
    placeHolder: Int?,
    onImageFetched: (Bitmap) -> Unit
) {
    try {
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        // Show placeholder or solid color background
        val preloader = Glide.with(context)
        preloader.load(
            placeHolder ?: ColorDrawable(
                ContextCompat.getColor(context, R.color.colorAccentGrey)
            )
        ).into(this)

        // Ensure URL is valid
        if (!url.isNullOrEmpty() && url != "None") {
            val storageRef = FirebaseStorage.getInstance().getReferenceFromUrl(url)

            GlideHelper.with(context)
                .asBitmap() // Requests a Bitmap, not Drawable
                .load(storageRef)
                .centerCrop()
                .placeholder(placeHolder ?: R.color.colorShimmer)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(ObjectKey(glideCacheVersion)) // Custom cache key version
                .error(placeHolder ?: R.color.colorAccentGrey) // Fallback image if loading fails
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onImageFetched(resource) // Notify the caller

                        return false // Let Glide continue to set the resource on the target ImageView
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false // Let Glide handle the failure
                    }
                })
                .into(this)
        }
    } catch (e: Exception) {
    }
}

/**
 * Picks the first non-blank source in the order avatarUrl, avatarFirebaseReference,
 * avatarLocalUri, and passes it to loadImage, which then dispatches on the source's form.
 */
fun ImageView.loadAvatar(userAvatar: UserAvatar) {
    var url = userAvatar.avatarUrl
    // isNullOrBlank also skips whitespace-only values, so a field holding only spaces falls
    // through to the next source.
    if (url.isNullOrBlank()) url = userAvatar.avatarFirebaseReference
    if (url.isNullOrBlank()) url = userAvatar.avatarLocalUri
    if (url.isNullOrBlank()) {
        // Fallback built from userId. It starts with https and ends with a query string rather
        // than .svg, so loadImage routes it to loadUrlImage.
        url =
            "https://firebasestorage.googleapis.com/v0/b/sample-app.example/o/avatars%2F${userAvatar.userId}.png?alt=media"
    }
    // ic_avatar2 serves as the loading image and also as the error image, so a missing avatar file
    // shows this drawable.
    loadImage(url, placeHolder = R.drawable.ic_avatar2)
}

/**
 * Decodes the url as a PictureDrawable through GlideHelper and SvgRequestListener. The cache
 * version is read only after the url check passes, unlike the other loaders.
 */
@SuppressLint("CheckResult")
private fun ImageView.loadSvgImage(url: String?, placeHolder: Int?, loadThumbnail: Boolean) {
    try {
        // Show placeholder while loading
        Glide.with(context).load(
            placeHolder ?: ColorDrawable(
                ContextCompat.getColor(context, R.color.colorAccentGrey)
            )
        ).into(this)

        if (!url.isNullOrEmpty() && url != "None") {
            val glideCacheVersion = FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

            // Create request for SVG, convert to PictureDrawable
            var request = GlideHelper.with(this)
                .`as`(PictureDrawable::class.java) // Convert SVG to drawable
                .placeholder(placeHolder ?: R.color.colorShimmer)
                .error(placeHolder ?: R.color.colorAccentGrey)
                .listener(SvgRequestListener()) // Custom listener for the SVG request
                .signature(ObjectKey(glideCacheVersion))

            // Optionally apply center crop
            if (loadThumbnail) {
                // centerCrop is applied to the PictureDrawable request the same way loadThumbnail
                // does for bitmap loads.
                request = request.centerCrop()
            }

            // Start loading the SVG URL into the ImageView
            request.load(url).into(this)
        }
    } catch (e: Exception) {
    }
}

@SuppressLint("CheckResult")
fun Context.preloadImage(url: String?) {
    try {
        val glideCacheVersion =
            FirebaseRemoteConfig.getInstance().getString("glide_cache_version")

        if (!url.isNullOrEmpty() &&
            url != "None"
        ) {
            // Both branches give a RequestBuilder<Drawable>, so the shared options below apply to
            // either source.
            var loader =
                if (url.startsWith("gs://")) {
                    val storageRef =
                        FirebaseStorage
                            .getInstance()
                            .getReferenceFromUrl(url)
                    GlideHelper
                        .with(this)
                        .load(storageRef)
                } else {
                    Glide
                        .with(this)
                        .load(url)
                }

            // preload() without a size loads at the original dimensions, which may differ from the
            // sizes later view loads request.
            loader
                .diskCacheStrategy(
                    DiskCacheStrategy.ALL,
                )
                .signature(
                    ObjectKey(
                        glideCacheVersion,
                    ),
                ).preload()
        }
    } catch (e: Exception) {
        // Unlike the view loaders, preload errors are logged rather than silently dropped.
        Logger.error(e)
    }
}

/**
 * Cancels any request Glide is running for this view and clears the image it set, so a recycled
 * view does not later receive an image from an older load.
 */
fun ImageView.clearImage() {
    try {
        Glide.with(context).clear(this)
    } catch (e: Exception) {
        Logger.error(e)
    }
}
