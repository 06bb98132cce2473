/*
 * Binds an intro fragment to its Hilt component and fills its injected members. Each attach builds
 * a component-aware wrapper around the host context with initComponentContext and then runs
 * inject, which obtains the injector for the FixedDollarInvestmentIntroFragment subclass from the
 * component. getContext serves the wrapper and onGetLayoutInflater clones the inflater around one,
 * so inflated views reach the same component.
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

public abstract class Hilt_FixedDollarInvestmentIntroFragment
        extends
        BaseFragment {

    /**
     * Lives for the fragment's lifetime once created; the activity check on reattach uses it.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix = false;
    /**
     * Both attach overloads call inject, so this keeps injection to a single run.
     */
    private boolean injected = false;

    Hilt_FixedDollarInvestmentIntroFragment(int contentLayoutId) {
        // Forwards the layout id to BaseFragment as given.
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The only place the flag is set, at the same time as the wrapper.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set up front, so an exception during injection blocks any retry.
            injected = true;
            ((FixedDollarInvestmentIntroFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFixedDollarInvestmentIntroFragment((FixedDollarInvestmentIntroFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Stays null until attached, unless the getContext fix is disabled.
    @Override
    public Context getContext() {
        // Before the first attach the flag is false, so a detached fragment gets null here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach has already run, so super.getContext() is available to the wrapper.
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
        ContextWrapper wrappedActivity = componentContext;
        // Throws with this message if the fragment reattaches to a different activity than its
        // stored wrapper holds.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
