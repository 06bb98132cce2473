package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, com.bumptech.glide.manager.l_2 lifecycle,
            com.bumptech.glide.manager.s_2 requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    protected void A(s7.f_2 options) {
        // Options of any other type go through b(...) on a fresh GlideRequestOptions, so the
        // superclass only ever receives this subtype.
        s7.f_2 final_options = options instanceof GlideRequestOptions ? options : new GlideRequestOptions().b(options);
        super.A(final_options);
    }

    @Override
    public GlideRequestManager k(s7.e_2 listener) {
        return (GlideRequestManager) super.k(listener);
    }

    @Override
    public GlideRequestBuilder l(Class resourceClass) {
        // Constructs the narrowed builder rather than casting, so every builder from l is a
        // GlideRequestBuilder. The inherited a and b are passed along unchanged.
        return new GlideRequestBuilder(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public GlideRequestBuilder n() {
        return (GlideRequestBuilder) super.n();
    }

    public GlideRequestBuilder I(Drawable drawable) {
        return (GlideRequestBuilder) super.t(drawable);
    }

    @Override
    public GlideRequestBuilder u(Object object) {
        return (GlideRequestBuilder) super.u(object);
    }

    @Override
    public GlideRequestBuilder v(String string) {
        return (GlideRequestBuilder) super.v(string);
    }
}
