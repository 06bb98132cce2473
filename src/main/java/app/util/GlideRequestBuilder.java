package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Narrows every chained builder call to this type. Instances come from GlideRequestManager.l,
 * which passes its own fields in.
 */
public class GlideRequestBuilder extends RequestBuilder {

    /**
     * Package-private, so only classes in app.util can construct a builder directly.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    //----- Overridden Superclass Methods -----

    @Override
    public GlideRequestBuilder addListener(com.bumptech.glide.request.RequestListener requestListener) {
        // Casts assume the superclass returns this builder or an object of the same runtime class;
        // anything else throws ClassCastException.
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    @Override
    public GlideRequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public GlideRequestBuilder circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public GlideRequestBuilder clone() {
        // The copy must keep this runtime class, or this cast fails.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder decode(Class type) {
        return (GlideRequestBuilder) super.decode(type);
    }

    @Override
    public GlideRequestBuilder diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public GlideRequestBuilder downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy value) {
        return (GlideRequestBuilder) super.downsample(value);
    }

    @Override
    public GlideRequestBuilder error(int value) {
        return (GlideRequestBuilder) super.error(value);
    }

    @Override
    public GlideRequestBuilder format(com.bumptech.glide.load.DecodeFormat value) {
        return (GlideRequestBuilder) super.format(value);
    }

    @Override
    public GlideRequestBuilder listener(com.bumptech.glide.request.RequestListener requestListener) {
        // F0 and r0 both take a request listener but are separate superclass methods, so each
        // needs its own override.
        return (GlideRequestBuilder) super.listener(requestListener);
    }

    @Override
    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder load(Object object) {
        return (GlideRequestBuilder) super.load(object);
    }

    @Override
    public GlideRequestBuilder load(String string) {
        // The String, Uri, Drawable and Object overloads each need an override to keep the
        // narrowed return type.
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder override(int first, int second) {
        return (GlideRequestBuilder) super.override(first, second);
    }

    @Override
    public GlideRequestBuilder placeholder(int value) {
        return (GlideRequestBuilder) super.placeholder(value);
    }

    @Override
    public GlideRequestBuilder priority(com.bumptech.glide.Priority value) {
        return (GlideRequestBuilder) super.priority(value);
    }

    @Override
    public GlideRequestBuilder set(com.bumptech.glide.load.Option key, Object value) {
        return (GlideRequestBuilder) super.set(key, value);
    }

    @Override
    public GlideRequestBuilder signature(com.bumptech.glide.load.Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public GlideRequestBuilder sizeMultiplier(float value) {
        return (GlideRequestBuilder) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestBuilder skipMemoryCache(boolean value) {
        return (GlideRequestBuilder) super.skipMemoryCache(value);
    }

    @Override
    public GlideRequestBuilder theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public GlideRequestBuilder transform(com.bumptech.glide.load.Transformation key) {
        return (GlideRequestBuilder) super.transform(key);
    }

    @Override
    public GlideRequestBuilder useAnimationPool(boolean value) {
        return (GlideRequestBuilder) super.useAnimationPool(value);
    }
}
