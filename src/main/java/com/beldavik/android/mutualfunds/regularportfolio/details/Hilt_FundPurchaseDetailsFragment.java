/*
 * Gives FundPurchaseDetailsFragment its dependencies when it attaches, and makes its context and
 * layout inflater carry this fragment's Hilt component. Both onAttach overloads build the cached
 * context wrapper, then call inject(). The null check and the injected flag turn later calls into
 * no-ops, whichever overload runs first. getContext() and onGetLayoutInflater() return wrapped
 * contexts in place of the host's own.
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

import mutualfunddetails.FundPurchaseDetailsComponent;

public abstract class Hilt_FundPurchaseDetailsFragment extends BaseFragment {
    /**
     * Built once from the first host context and kept after detach; onAttach(Activity) compares a
     * new host with the activity found inside it.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_FundPurchaseDetailsFragment() {
        super(0);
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
            // Flagged before the casts, so if the component is not a FundPurchaseDetailsComponent
            // the ClassCastException is not repeated on the next attach.
            injected = true;
            ((FundPurchaseDetailsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((FundPurchaseDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        // Before the first attach disableGetContextFix is still false, so an unattached fragment
        // gets null here.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
