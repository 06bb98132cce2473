package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
            com.bumptech.glide.manager.RequestManagerTreeNode requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options of any other type go through apply(...) on a fresh GlideRequestOptions, so the
        // superclass only ever receives this subtype.
        com.bumptech.glide.request.RequestOptions final_options = options instanceof GlideRequestOptions ? options : new GlideRequestOptions().apply(options);
        super.setRequestOptions(final_options);
    }

    @Override
    public GlideRequestManager addDefaultRequestListener(com.bumptech.glide.request.RequestListener listener) {
        return (GlideRequestManager) super.addDefaultRequestListener(listener);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Constructs the narrowed builder rather than casting, so every builder from as is a
        // GlideRequestBuilder. The inherited glide and context are passed along unchanged.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> load(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object object) {
        return (GlideRequestBuilder<Drawable>) super.load(object);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }
}
