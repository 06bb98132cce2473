package app.util;

import android.content.Context;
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
    public GlideRequestBuilder as(Class resourceClass) {
        // Constructs the narrowed builder rather than casting, so every builder from as is a
        // GlideRequestBuilder. The inherited glide and context are passed along unchanged.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder load(Object object) {
        return (GlideRequestBuilder) super.load(object);
    }

    @Override
    public GlideRequestBuilder load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }
}
