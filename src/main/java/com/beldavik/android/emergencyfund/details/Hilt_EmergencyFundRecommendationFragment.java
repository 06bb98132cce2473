/*
 * Injects EmergencyFundRecommendationFragment's dependencies on attach and wraps its context in a
 * component context. Each onAttach overload creates the wrapper if it is absent and calls inject,
 * which is guarded to a single run. getContext returns that cached wrapper, and the layout
 * inflater is cloned around a wrapper too, so views resolve to the same component.
 */
package com.beldavik.android.emergencyfund.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import emergencyfunddetails.EmergencyFundRecommendationFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmergencyFundRecommendationFragment extends BaseFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    Hilt_EmergencyFundRecommendationFragment(int contentLayoutId) {
        // The layout id is forwarded as given to BaseFragment's constructor.
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Because this flag is set only with the wrapper, a true value guarantees
            // componentContext is non-null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EmergencyFundRecommendationFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEmergencyFundRecommendationFragment((EmergencyFundRecommendationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null is returned before attach; after detach the wrapper is returned only when the fix
        // was reported disabled.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the super inflater's setup but swaps in this fragment's component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // The wrapper from a previous attach must resolve to this activity, or
        // IllegalStateException is thrown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
