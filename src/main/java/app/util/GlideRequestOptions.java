/*
 * Final RequestOptions subtype that redeclares the chainable setters to return
 * GlideRequestOptions, so option chains keep this type. Each method calls the superclass and casts
 * the result. GlideRequestManager.setRequestOptions wraps options of any other type into a new
 * instance via apply, so options passing through that method end up as this class.
 */
package app.util;

import android.content.res.Resources;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {

    @Override
    public GlideRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy value) {
        return (GlideRequestOptions) super.downsample(value);
    }

    @Override
    public GlideRequestOptions error(int value) {
        return (GlideRequestOptions) super.error(value);
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int first, int second) {
        // Width and height in pixels that replace the target's size; override(200, 100) asks for a
        // 200 by 100 image.
        return (GlideRequestOptions) super.override(first, second);
    }

    @Override
    public GlideRequestOptions placeholder(int value) {
        return (GlideRequestOptions) super.placeholder(value);
    }

    @Override
    public GlideRequestOptions priority(com.bumptech.glide.Priority value) {
        return (GlideRequestOptions) super.priority(value);
    }

    @Override
    public GlideRequestOptions set(com.bumptech.glide.load.Option key, Object value) {
        return (GlideRequestOptions) super.set(key, value);
    }

    @Override
    public GlideRequestOptions signature(com.bumptech.glide.load.Key key) {
        // The key joins the cache key, so changing it misses entries cached under the previous
        // signature.
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float value) {
        // Must lie between 0 and 1, or Glide throws IllegalArgumentException; 0.25 on a 400 by 400
        // target loads at 100 by 100.
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean value) {
        return (GlideRequestOptions) super.skipMemoryCache(value);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions transform(com.bumptech.glide.load.Transformation key) {
        return (GlideRequestOptions) super.transform(key);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean value) {
        return (GlideRequestOptions) super.useAnimationPool(value);
    }

    @Override
    public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Copies the settings made on options over this instance's; setRequestOptions in
        // GlideRequestManager relies on this to convert foreign option objects.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions centerCrop() {
        // Marks the transformation as required, so a resource type without a matching
        // transformation throws, while optionalCenterCrop would leave it as decoded.
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public GlideRequestOptions clone() {
        // Returns a copy of this class, so later changes to either object leave the other alone.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class type) {
        return (GlideRequestOptions) super.decode(type);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestOptions) super.diskCacheStrategy(value);
    }
}
