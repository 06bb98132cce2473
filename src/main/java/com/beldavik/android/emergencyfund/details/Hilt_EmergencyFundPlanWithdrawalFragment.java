package com.beldavik.android.emergencyfund.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import emergencyfunddetails.EmergencyFundPlanWithdrawalFragment_GeneratedInjector;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

public abstract class Hilt_EmergencyFundPlanWithdrawalFragment extends BaseFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    Hilt_EmergencyFundPlanWithdrawalFragment(int contentLayoutId) {
        // contentLayoutId is passed to BaseFragment unchanged.
        super(contentLayoutId);
    }

    /**
     * Caches componentContext once; hasBaseContext is only written here with it, so when it is
     * true, componentContext is non-null.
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
            ((EmergencyFundPlanWithdrawalFragment_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectEmergencyFundPlanWithdrawalFragment((EmergencyFundPlanWithdrawalFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when super has no context and hasBaseContext was never true; otherwise the
        // cached context is returned, even after detach.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // Superclass attach first, so initComponentContext reads a non-null super.getContext().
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
        final ContextWrapper componentContext = this.componentContext;
        // The local copy is taken before initComponentContext: null on a first attach, which
        // passes; later attaches must map back to this activity.
        d_2.d(componentContext == null || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
