/*
 * Gives MyNestListingFragment its dependencies through MyNestListingFragmentInjector once it
 * attaches, and swaps its context and layout inflater for wrappers carrying the Hilt fragment
 * component. initComponentContext() fills the wrapper and the flag together, once. inject() uses
 * the injected flag the same way, so the two onAttach overloads can both run without repeating
 * either step.
 */
package com.beldavik.android.nest;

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

public abstract class Hilt_MyNestListingFragment extends BaseFragment {

    /**
     * Filled on the first attach and never cleared; a later onAttach(Activity) checks the new
     * activity against the one inside it.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;
    private boolean injected;

    Hilt_MyNestListingFragment() {
        // No layout: the fragment makes its own view.
        super(0);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag comes first, so neither a second attach nor a failed cast chain triggers
            // another injection.
            injected = true;
            ((MyNestListingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectMyNestListingFragment((MyNestListingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Stays null until attached, unless the getContext fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater afresh instead of reusing componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // Dagger's Preconditions throws IllegalStateException with this message when the fragment
        // is attached to a different activity than before.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
