/*
 * Injects the dependencies of MutualFundSellFundUnitsFragment when it first attaches, and gives
 * out a context wrapped for the fragment's component. Both onAttach overloads create the wrapper
 * lazily and then call injectFragment, and the injected flag makes that injection run only once.
 * getContext returns the same cached wrapper, while onGetLayoutInflater wraps the parent
 * inflater's context, so inflated views resolve through the fragment's component. The Activity
 * overload also checks that a second attach comes from the same activity.
 */
package com.beldavik.android.mutualfunds.sellfund;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundSellFundUnitsFragment extends BaseFragment {
    /**
     * Built from the first non-null base context and kept for the fragment's whole life, because
     * nothing here resets it on detach.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;

    Hilt_MutualFundSellFundUnitsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        // Lazy creation means every caller after the first attach gets the same wrapper instance.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    protected void injectFragment() {
        if (!injected) {
            // The flag is set before the injector call, so repeated attaches or nested calls skip
            // a second injection.
            injected = true;
            ((MutualFundSellFundUnitsFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMutualFundSellFundUnitsFragment((MutualFundSellFundUnitsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, as for a detached fragment.
        if (super.getContext() == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // If a wrapper already exists, the activity it wraps must be the one now attaching.
        // Otherwise the check throws IllegalStateException rather than keep a context that belongs
        // to an old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call builds a new wrapper around the parent inflater's context instead of reusing
        // componentContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), this));
    }
}
