/*
 * Sets up Hilt injection for the transfer-to-naira-stash bottom sheet. It wraps the host context
 * in a component-aware ContextWrapper, returns it from getContext and clones the layout inflater
 * around a wrapper. It injects the sheet's members once on attach. Both onAttach overloads build
 * the wrapper before calling inject.
 */
package com.beldavik.android.stash.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.transfer.TransferToNairaStashInjector;

public abstract class Hilt_TransferToNairaStashFragment extends BaseBottomSheetDialogFragment {

    /**
     * Built from the first attached base context and never cleared, so every later attach and
     * getContext call reuses it.
     */
    private ContextWrapper componentContext;
    /**
     * Holds whether the getContext fix is disabled. When true, getContext still returns the cached
     * wrapper while the base context is null.
     */
    private boolean contextFixed;
    private boolean injected = false;

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before injecting, so whichever onAttach overload runs second, or any repeat
            // call, does nothing.
            injected = true;
            // The runtime object must implement GeneratedComponentManager, or this cast throws
            // ClassCastException.
            GeneratedComponentManager componentManager = (GeneratedComponentManager) UnsafeCasts.unsafeCast(this);

            TransferToNairaStashInjector injector = (TransferToNairaStashInjector) componentManager.generatedComponent();

            injector.injectTransferToNairaStashFragment((TransferToNairaStashFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with the given message when the sheet is reattached to a different activity, since
        // the cached wrapper still refers to the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFixed) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater in a new component wrapper on every call, so views inflated here see
        // the sheet's component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
