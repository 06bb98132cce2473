/*
 * Gives MutualFundPlanDetailsLandingFragment its dependency injection and a context tied to its
 * component. Each onAttach overload first caches a ContextWrapper around the host context and then
 * calls inject(), which uses MutualFundPlanDetailsLandingComponent to fill the subclass's fields
 * at most once per instance. getContext() and onGetLayoutInflater() return wrapped contexts, so
 * lookups made through them reach this fragment's component rather than only the hosting activity.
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

import mutualfunddetails.MutualFundPlanDetailsLandingComponent;

public abstract class Hilt_MutualFundPlanDetailsLandingFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    /**
     * Captured with the wrapper on first attach. When it is true, getContext() returns the cached
     * wrapper even while the fragment has no base context.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_MutualFundPlanDetailsLandingFragment(int i) {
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
            ((MutualFundPlanDetailsLandingComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundPlanDetailsLandingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to another activity, because the wrapper from
        // the first attach is kept and still refers to the earlier host.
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
        // Matches the normal Fragment result of null while detached, unless the flag switches this
        // check off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone is given a wrapper around the inflater, so views it inflates resolve against
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
