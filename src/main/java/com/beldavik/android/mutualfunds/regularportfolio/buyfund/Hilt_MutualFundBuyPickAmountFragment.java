/*
 * Gives the bottom sheet MutualFundBuyPickAmountFragment its dependency injection and a context
 * tied to its component. Both onAttach overloads cache a ContextWrapper around the host context
 * and then call inject(), which runs at most once per instance. getContext() and
 * onGetLayoutInflater() both return wrapped contexts, so lookups through them reach this
 * fragment's component.
 */
package com.beldavik.android.mutualfunds.regularportfolio.buyfund;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mutualfundbuy.MutualFundBuyPickAmountComponent;

public abstract class Hilt_MutualFundBuyPickAmountFragment extends BaseBottomSheetDialogFragment {
    private ContextWrapper contextWrapper;
    /**
     * Read together with the wrapper on first attach. When it is true, getContext() skips its null
     * check and returns the cached wrapper even while the fragment is detached.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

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
            ((MutualFundBuyPickAmountComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundBuyPickAmountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach must come from the same activity, because the wrapper cached on the first
        // attach is kept and would otherwise point at a stale host.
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
        // A detached fragment has a null base context, and unless the flag is set this returns
        // null as the usual Fragment contract expects.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built around the inflater, so views inflated through the clone resolve
        // against this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
