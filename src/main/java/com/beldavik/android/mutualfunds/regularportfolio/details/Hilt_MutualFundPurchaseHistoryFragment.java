/*
 * Provides MutualFundPurchaseHistoryFragment with dependency injection and a context tied to its
 * component. Each onAttach overload first caches a ContextWrapper around the host context and then
 * calls inject(), which fills the subclass's fields through MutualFundPurchaseHistoryComponent at
 * most once per instance. getContext() and onGetLayoutInflater() return wrapped contexts, so
 * lookups through them reach this fragment's component and not only the hosting activity.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details;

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

import mutualfunddetails.MutualFundPurchaseHistoryComponent;

public abstract class Hilt_MutualFundPurchaseHistoryFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    /**
     * Read together with the wrapper on first attach. When it is true, getContext() returns the
     * cached wrapper even while the fragment is detached.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_MutualFundPurchaseHistoryFragment(int i) {
        super(i);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MutualFundPurchaseHistoryComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundPurchaseHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must target the activity the cached wrapper was built for, because that
        // wrapper is kept and would otherwise refer to an old host.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Returns null for a detached fragment, in line with the usual Fragment contract, unless
        // the flag disables the check.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone's context wraps the inflater, so anything inflated through it can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
