package com.beldavik.android.emergencyfund.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import emergencyfunddetails.EmergencyReviewTargetAmountFragment_GeneratedInjector;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

public abstract class Hilt_EmergencyReviewTargetAmountFragment extends BaseFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    Hilt_EmergencyReviewTargetAmountFragment(int contentLayoutId) {
        // contentLayoutId passes straight through to BaseFragment.
        super(contentLayoutId);
    }

    /**
     * Only runs while componentContext is null; hasBaseContext is recorded in the same step, never
     * on its own.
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
            ((EmergencyReviewTargetAmountFragment_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectEmergencyReviewTargetAmountFragment((EmergencyReviewTargetAmountFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when super has no context and hasBaseContext is false; a cached context is
        // returned even after super.getContext() goes null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach first, so initComponentContext caches from a set super.getContext().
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
        // Read before initComponentContext: null on the first attach, which passes; a later attach
        // must map back to this same activity.
        final ContextWrapper componentContext = this.componentContext;
        d_2.d(componentContext == null || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
