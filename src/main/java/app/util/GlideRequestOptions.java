package app.util;

import android.content.res.Resources;

/**
 * Each override only narrows the return type, so chained option calls keep this type without casts
 * at the call site. Every override must match a superclass method exactly.
 */
public final class GlideRequestOptions extends s7.f_2 {

    @Override
    public GlideRequestOptions h(k7.n_2 value) {
        // Each cast holds only while the superclass returns an instance of this runtime class;
        // otherwise ClassCastException is thrown at the call.
        return (GlideRequestOptions) super.h(value);
    }

    @Override
    public GlideRequestOptions i(int value) {
        return (GlideRequestOptions) super.i(value);
    }

    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @Override
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    public GlideRequestOptions Y(int first, int second) {
        // Both ints are forwarded in the same order they were received.
        return (GlideRequestOptions) super.Y(first, second);
    }

    @Override
    public GlideRequestOptions Z(int value) {
        return (GlideRequestOptions) super.Z(value);
    }

    @Override
    public GlideRequestOptions a0(com.bumptech.glide.h_2 value) {
        return (GlideRequestOptions) super.a0(value);
    }

    @Override
    public GlideRequestOptions g0(b7.g_2 key, Object value) {
        return (GlideRequestOptions) super.g0(key, value);
    }

    @Override
    public GlideRequestOptions h0(b7.f_2 key) {
        return (GlideRequestOptions) super.h0(key);
    }

    @Override
    public GlideRequestOptions j0(float value) {
        return (GlideRequestOptions) super.j0(value);
    }

    @Override
    public GlideRequestOptions k0(boolean value) {
        return (GlideRequestOptions) super.k0(value);
    }

    @Override
    public GlideRequestOptions l0(Resources.Theme theme) {
        return (GlideRequestOptions) super.l0(theme);
    }

    @Override
    public GlideRequestOptions m0(b7.l_2 key) {
        return (GlideRequestOptions) super.m0(key);
    }

    @Override
    public GlideRequestOptions q0(boolean value) {
        return (GlideRequestOptions) super.q0(value);
    }

    @Override
    public GlideRequestOptions b(s7.a_2 options) {
        return (GlideRequestOptions) super.b(options);
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy must be of this runtime class, or this cast fails.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions f(Class type) {
        return (GlideRequestOptions) super.f(type);
    }

    @Override
    public GlideRequestOptions g(d7.j_2 value) {
        return (GlideRequestOptions) super.g(value);
    }
}
