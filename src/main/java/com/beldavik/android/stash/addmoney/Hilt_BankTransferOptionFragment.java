/*
 * Provides BankTransferOptionFragment with Hilt member injection and a context linked to its
 * component. On attach, the superclass attaches first so the host context exists. One context
 * wrapper is then built around that context, and members are injected through the component's
 * BankTransferOptionFragmentInjector, with the injected flag allowing only one run. getContext
 * hands back the cached wrapper, and onGetLayoutInflater wraps each inflater so inflated views
 * reach the component as well.
 */
package com.beldavik.android.stash.addmoney;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_BankTransferOptionFragment extends BaseFragment {
    /**
     * Built lazily from the host context the first time it is needed and then kept for the
     * instance's lifetime, including across reattach.
     */
    private ContextWrapper componentContext;
    private boolean injected;

    Hilt_BankTransferOptionFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    private void createContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Members are injected only once, through the generated component.
    @Override
    protected void inject() {
        if (!this.injected) {
            // Because the flag is set before the injector call, a nested call during injection
            // returns at once; if injection throws, the flag remains set and later attaches skip
            // it.
            this.injected = true;
            ((BankTransferOptionFragmentInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectBankTransferOptionFragment(
                            ((BankTransferOptionFragment) UnsafeCasts.unsafeCast(this)));
        }
    }


    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, as for a detached fragment.
        if (super.getContext() == null) {
            return null;
        }
        createContextWrapper();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException if the cached wrapper was made for another activity, as
        // when the same instance is attached to a new host; the first attach passes because no
        // wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        inject();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        inject();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Every call wraps the superclass inflater's context in a fresh wrapper instead of reusing
        // componentContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }
}
