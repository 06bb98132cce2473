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
    public GlideRequestBuilder r0(s7.e_2 requestListener) {
        // Casts assume the superclass returns this builder or an object of the same runtime class;
        // anything else throws ClassCastException.
        return (GlideRequestBuilder) super.r0(requestListener);
    }

    @Override
    public GlideRequestBuilder b(s7.a_2 options) {
        return (GlideRequestBuilder) super.b(options);
    }

    @Override
    public GlideRequestBuilder d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public GlideRequestBuilder clone() {
        // The copy must keep this runtime class, or this cast fails.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder f(Class type) {
        return (GlideRequestBuilder) super.f(type);
    }

    @Override
    public GlideRequestBuilder g(d7.j_2 value) {
        return (GlideRequestBuilder) super.g(value);
    }

    @Override
    public GlideRequestBuilder h(k7.n_2 value) {
        return (GlideRequestBuilder) super.h(value);
    }

    @Override
    public GlideRequestBuilder i(int value) {
        return (GlideRequestBuilder) super.i(value);
    }

    @Override
    public GlideRequestBuilder k(b7.b_2 value) {
        return (GlideRequestBuilder) super.k(value);
    }

    @Override
    public GlideRequestBuilder F0(s7.e_2 requestListener) {
        // F0 and r0 both take a request listener but are separate superclass methods, so each
        // needs its own override.
        return (GlideRequestBuilder) super.F0(requestListener);
    }

    @Override
    public GlideRequestBuilder G0(Drawable drawable) {
        return (GlideRequestBuilder) super.G0(drawable);
    }

    @Override
    public GlideRequestBuilder H0(Uri uri) {
        return (GlideRequestBuilder) super.H0(uri);
    }

    @Override
    public GlideRequestBuilder I0(Object object) {
        return (GlideRequestBuilder) super.I0(object);
    }

    @Override
    public GlideRequestBuilder J0(String string) {
        // The String, Uri, Drawable and Object overloads each need an override to keep the
        // narrowed return type.
        return (GlideRequestBuilder) super.J0(string);
    }

    @Override
    public GlideRequestBuilder S() {
        return (GlideRequestBuilder) super.S();
    }

    @Override
    public GlideRequestBuilder T() {
        return (GlideRequestBuilder) super.T();
    }

    @Override
    public GlideRequestBuilder U() {
        return (GlideRequestBuilder) super.U();
    }

    @Override
    public GlideRequestBuilder V() {
        return (GlideRequestBuilder) super.V();
    }

    @Override
    public GlideRequestBuilder Y(int first, int second) {
        return (GlideRequestBuilder) super.Y(first, second);
    }

    @Override
    public GlideRequestBuilder Z(int value) {
        return (GlideRequestBuilder) super.Z(value);
    }

    @Override
    public GlideRequestBuilder a0(com.bumptech.glide.h_2 value) {
        return (GlideRequestBuilder) super.a0(value);
    }

    @Override
    public GlideRequestBuilder g0(b7.g_2 key, Object value) {
        return (GlideRequestBuilder) super.g0(key, value);
    }

    @Override
    public GlideRequestBuilder h0(b7.f_2 key) {
        return (GlideRequestBuilder) super.h0(key);
    }

    @Override
    public GlideRequestBuilder j0(float value) {
        return (GlideRequestBuilder) super.j0(value);
    }

    @Override
    public GlideRequestBuilder k0(boolean value) {
        return (GlideRequestBuilder) super.k0(value);
    }

    @Override
    public GlideRequestBuilder l0(Resources.Theme theme) {
        return (GlideRequestBuilder) super.l0(theme);
    }

    @Override
    public GlideRequestBuilder m0(b7.l_2 key) {
        return (GlideRequestBuilder) super.m0(key);
    }

    @Override
    public GlideRequestBuilder q0(boolean value) {
        return (GlideRequestBuilder) super.q0(value);
    }
}
