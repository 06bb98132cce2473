/*
 * Gives MutualFundMoreDetailsFragment dependency injection and a context bound to its component.
 * Either onAttach overload caches a ContextWrapper over the host context and then calls inject(),
 * which uses MutualFundMoreDetailsComponent to fill the subclass's fields at most once per
 * instance. getContext() and onGetLayoutInflater() return wrapped contexts, so lookups made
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

import mutualfunddetails.MutualFundMoreDetailsComponent;

public abstract class Hilt_MutualFundMoreDetailsFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    /**
     * Set on first attach together with the wrapper. When it is true, getContext() skips the null
     * check and returns the cached wrapper while the fragment is detached.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_MutualFundMoreDetailsFragment(int i) {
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
            ((MutualFundMoreDetailsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundMoreDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach must come from the activity that the cached wrapper already points to.
        // Otherwise the wrapper would refer to a host that has been replaced.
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
        // Returns null while detached, as a plain Fragment does, unless the flag disables this
        // check.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Because the clone uses a wrapper around the inflater, views inflated through it resolve
        // against this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
