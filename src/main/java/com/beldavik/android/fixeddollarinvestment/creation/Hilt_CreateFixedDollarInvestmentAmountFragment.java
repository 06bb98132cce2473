/*
 * Attaches an amount-entry fragment to its Hilt component and injects its members once. Attaching
 * runs initComponentContext to wrap the host context and then inject, which asks the component for
 * the injector of the CreateFixedDollarInvestmentAmountFragment subclass. getContext returns the
 * wrapper and onGetLayoutInflater builds on it, so both depend on an attach having happened first.
 */
package com.beldavik.android.fixeddollarinvestment.creation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateFixedDollarInvestmentAmountFragment
        extends
        BaseFragment {

    /**
     * Made once on the first attach and kept afterward, including across a detach.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix = false;
    /**
     * Stops double injection when both onAttach overloads run.
     */
    private boolean injected = false;

    Hilt_CreateFixedDollarInvestmentAmountFragment(int contentLayoutId) {
        // Passes the layout id to BaseFragment unchanged.
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stays false until this runs, so getContext returns null before any attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Flag goes up first, so a throwing injection is not retried.
            injected = true;
            ((CreateFixedDollarInvestmentAmountFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCreateFixedDollarInvestmentAmountFragment((CreateFixedDollarInvestmentAmountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Stays null until attached, unless the getContext fix is disabled.
    @Override
    public Context getContext() {
        // Example: detached after an attach with the fix disabled, super.getContext() is null but
        // the old wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject reaches the component.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before the wrapper is built, so only an earlier attach's wrapper is checked
        // against the new activity.
        ContextWrapper wrappedActivity = componentContext;
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
