/*
 * Attaches a component context wrapper to a fragment with a fixed content layout and injects it on
 * attach. The constructor forwards the layout id to BaseFragment. Either onAttach overload creates
 * the wrapper through ensureComponentContext and calls inject(), guarded to one run. getContext()
 * returns the wrapper, and onGetLayoutInflater wraps the inflater's context for this fragment.
 */
package com.beldavik.android.savings.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import savingsinjectors.EarningsLandingFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_EarningsLandingFragment extends BaseFragment {

    /**
     * Built lazily on first attach and never cleared here. Both getContext() and the re-attach
     * check depend on it.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContext = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken alongside the wrapper. It decides whether getContext() keeps returning the
            // wrapper once the base context is null.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injected = false;

    Hilt_EarningsLandingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before calling the injector, so repeated attaches do not inject again.
            injected = true;
            ((EarningsLandingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEarningsLandingFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the wrapper exists the flag is false, so a detached fragment yields null. After a
        // detach, the stored flag decides between null and the saved wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Allows a first attach, or another attach to the same activity. Attaching to a different
        // activity fails with the message shown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
