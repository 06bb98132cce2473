/*
 * Supplies MutualFundPreferenceFragment with dependency injection and a context bound to its
 * component. Either onAttach overload caches a ContextWrapper built from the host context and then
 * calls inject(), which fills the subclass's fields through MutualFundPreferenceComponent at most
 * once per instance. getContext() and onGetLayoutInflater() return wrapped contexts, so lookups
 * through them reach this fragment's component instead of only the activity.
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

import mutualfunddetails.MutualFundPreferenceComponent;

public abstract class Hilt_MutualFundPreferenceFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    /**
     * Read on first attach together with the wrapper. When it is true, getContext() returns the
     * cached wrapper even when the base context is null.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_MutualFundPreferenceFragment(int i) {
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
            ((MutualFundPreferenceComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundPreferenceFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Ensures a repeat attach comes from the same activity that the kept wrapper already
        // points to. Otherwise the wrapper would refer to a replaced host.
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
        // Reports null while detached, as a plain Fragment does, unless the flag disables this.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A wrapper around the inflater lets views inflated through the clone reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
