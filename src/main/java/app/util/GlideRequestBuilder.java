/*
 * A Glide RequestBuilder whose chainable methods are redeclared to return GlideRequestBuilder, so
 * a chain such as load(url).centerCrop().placeholder(id) keeps this type throughout. Each override
 * calls the superclass method and casts the result. The cast holds because those methods return a
 * builder of this same runtime class, either the receiver itself or a copy of it.
 * GlideRequestManager.as is where instances are constructed.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in app.util, such as GlideRequestManager.as, can create
     * builders directly. The arguments pass to RequestBuilder unchanged.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    //----- Overridden Superclass Methods -----

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener requestListener) {
        // Adds a listener alongside any already set, whereas listener(...) replaces them.
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Merges the given options into this builder's options; settings made on options take
        // precedence for what they set.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        // Unlike optionalCenterCrop, this marks the transformation as required, so a load whose
        // resource type has no matching transformation throws instead of skipping it.
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Returns a separate builder with copied options, so later changes to either one leave the
        // other alone.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class type) {
        // Sets the resource class that the load decodes to.
        return (GlideRequestBuilder<TranscodeType>) super.decode(type);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy value) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int value) {
        // Resource id of the drawable shown when the load fails; placeholder takes the resource id
        // shown while loading.
        return (GlideRequestBuilder<TranscodeType>) super.error(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(com.bumptech.glide.load.DecodeFormat value) {
        return (GlideRequestBuilder<TranscodeType>) super.format(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener requestListener) {
        // Replaces any listeners set earlier with this single one.
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object object) {
        // Accepts any model type for which Glide has a registered loader; the Drawable, Uri and
        // String overloads cover common cases.
        return (GlideRequestBuilder<TranscodeType>) super.load(object);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants apply only when the resource type supports the transformation, and
        // otherwise leave the resource as decoded.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int first, int second) {
        // Target width and height in pixels, used in place of the view's size; override(200, 100)
        // asks for a 200 by 100 image.
        return (GlideRequestBuilder<TranscodeType>) super.override(first, second);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority value) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option key, Object value) {
        // Stores a typed option value that decoders and loaders read by its key.
        return (GlideRequestBuilder<TranscodeType>) super.set(key, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        // The key becomes part of the cache key, so a new signature misses entries cached under
        // the old one.
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float value) {
        // Glide accepts values from 0 to 1 and throws IllegalArgumentException otherwise; 0.5 on a
        // 200 by 100 target loads at 100 by 50.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        // Passing true bypasses the memory cache for this load; diskCacheStrategy governs the disk
        // cache separately.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        // Theme used when resolving drawable resources for this request.
        return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation key) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(value);
    }
}
