/*
 * Provides MutualFundPlanDetailsFragment with dependency injection and a context scoped to its
 * component. Both onAttach overloads first cache a ContextWrapper built from the host context and
 * then call inject(), which fills the subclass's fields through
 * MutualFundPlanDetailsFragmentComponent at most once per instance. getContext() and
 * onGetLayoutInflater() return wrapped contexts, so lookups through them reach this fragment's
 * component and not only the activity.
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

import mutualfunddetails.MutualFundPlanDetailsFragmentComponent;

public abstract class Hilt_MutualFundPlanDetailsFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    /**
     * Read along with the wrapper on first attach. When it is true, getContext() no longer returns
     * null for a detached fragment and returns the cached wrapper instead.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_MutualFundPlanDetailsFragment(int i) {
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
            ((MutualFundPlanDetailsFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundPlanDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cached wrapper survives reattachment, so a second attach must come from the same
        // activity or the wrapper would point at the wrong host.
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
        // A detached fragment's base context is null, and this keeps the usual null result unless
        // the flag turns the check off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater means views inflated through the clone can reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
