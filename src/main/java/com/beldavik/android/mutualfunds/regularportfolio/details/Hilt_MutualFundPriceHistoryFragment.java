/*
 * Gives MutualFundPriceHistoryFragment dependency injection and a context scoped to its component.
 * Both onAttach overloads first cache a ContextWrapper over the host context and then call
 * inject(), which uses MutualFundPriceHistoryComponent to fill the subclass's fields at most once
 * per instance. getContext() and onGetLayoutInflater() return wrapped contexts, so lookups made
 * through them reach this fragment's component rather than just the host.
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

import mutualfunddetails.MutualFundPriceHistoryComponent;

public abstract class Hilt_MutualFundPriceHistoryFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    /**
     * Taken with the wrapper on first attach. When it is true, getContext() stops returning null
     * for a detached fragment and returns the cached wrapper.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_MutualFundPriceHistoryFragment(int i) {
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
            ((MutualFundPriceHistoryComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundPriceHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper from the first attach is reused, so any later attach must come from that
        // same activity or the wrapper would point at a stale host.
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
        // Keeps the usual null result for a detached fragment unless the flag turns the check off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone resolve against this fragment's component, because its
        // context wraps the inflater.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
