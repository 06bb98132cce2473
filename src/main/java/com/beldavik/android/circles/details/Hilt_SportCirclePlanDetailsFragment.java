package com.beldavik.android.circles.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import circledetails.SportCirclePlanDetailsFragment_GeneratedInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

public abstract class Hilt_SportCirclePlanDetailsFragment extends BaseFragment {

    private ContextWrapper componentContext;
    /**
     * Fields without initialisers start false, as Java defaults.
     */
    private boolean hasBaseContext;
    private boolean injected;

    /**
     * Caches once, from super.getContext(); hasBaseContext is written only here, together with
     * componentContext.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            hasBaseContext = a_2.a(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SportCirclePlanDetailsFragment_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectSportCirclePlanDetailsFragment((SportCirclePlanDetailsFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns the cached componentContext whenever hasBaseContext was true, even if
        // super.getContext() has since become null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // Superclass attach first, so the context is there to cache before inject() needs it.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before initComponentContext: null on the first attach, which passes; later
        // attaches must resolve to this same activity.
        final ContextWrapper componentContext = this.componentContext;
        d_2.d(componentContext == null || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
