/*
 * Supplies MutualFundDetailsMainFragment with dependency injection and a context scoped to its
 * component. Each onAttach overload first caches a ContextWrapper over the host context and then
 * calls inject(), which fills the subclass's fields through MutualFundDetailsMainComponent at most
 * once. getContext() and onGetLayoutInflater() return wrapped contexts, so lookups through them
 * reach this fragment's component rather than only the activity.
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

import mutualfunddetails.MutualFundDetailsMainComponent;

public abstract class Hilt_MutualFundDetailsMainFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    /**
     * Captured on first attach along with the wrapper. When it is true, getContext() hands back
     * the cached wrapper even after the base context has gone null.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_MutualFundDetailsMainFragment(int i) {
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
            ((MutualFundDetailsMainComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundDetailsMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity, since the wrapper from the first attach is
        // reused and would still refer to the old host.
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
        // While detached the base context is null, and this returns null to match normal Fragment
        // behaviour unless the flag is set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater lets views inflated through the clone reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
