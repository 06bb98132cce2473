package com.beldavik.android.emergencyfund.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import emergencyfunddetails.EmergencyFundRecommendedBehaviourFragment_GeneratedInjector;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

public abstract class Hilt_EmergencyFundRecommendedBehaviourFragment extends BaseFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    Hilt_EmergencyFundRecommendedBehaviourFragment(int contentLayoutId) {
        // Layout id is handed to BaseFragment unchanged.
        super(contentLayoutId);
    }

    /**
     * Creates componentContext once; hasBaseContext is written only with it, so when it is true, a
     * cached context always exists.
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
            ((EmergencyFundRecommendedBehaviourFragment_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectEmergencyFundRecommendedBehaviourFragment((EmergencyFundRecommendedBehaviourFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only if super has no context and no base context was recorded; otherwise the cached
        // componentContext is returned, even after detach.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // Superclass attach first, so super.getContext() is non-null when cached here.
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
        // Taken before initComponentContext so the check uses the context from an earlier attach;
        // a first attach sees null and passes.
        final ContextWrapper componentContext = this.componentContext;
        d_2.d(componentContext == null || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
