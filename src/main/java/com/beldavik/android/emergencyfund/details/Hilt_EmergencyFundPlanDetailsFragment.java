package com.beldavik.android.emergencyfund.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import emergencyfunddetails.EmergencyFundPlanDetailsFragment_GeneratedInjector;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

public abstract class Hilt_EmergencyFundPlanDetailsFragment extends BaseFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext;
    private boolean injected;

    /**
     * Builds componentContext once from super.getContext(); hasBaseContext is set only in this
     * same step.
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
            ((EmergencyFundPlanDetailsFragment_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectEmergencyFundPlanDetailsFragment((EmergencyFundPlanDetailsFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only if super has no context and hasBaseContext is false; a cached context is
        // returned even after super.getContext() goes null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach comes first so super.getContext() is set when it is cached.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use the context from g_2.c, not the super inflater's own
        // context.
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentContext, so the check compares against the context from an
        // earlier attach, or passes on the first one.
        final ContextWrapper componentContext = this.componentContext;
        d_2.d(componentContext == null || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
