/*
 * Base for MutualFundBuyPickAmountFragment, a bottom sheet, that ties Hilt injection to fragment
 * attachment. On attach it lazily wraps the host context in a component context for this fragment,
 * checks that the fragment was not re-attached to another activity, and then injects once through
 * the generated component. getContext and the layout inflater both hand out contexts tied to that
 * component, so code and inflated views reached through them resolve against it.
 */
package com.beldavik.android.mutualfunds.buyfund;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundBuyPickAmountFragment extends BaseBottomSheetDialogFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;

    private void initializeComponentContext() {
        // Built once per fragment instance and then reused; a later attach to another activity
        // still finds the old wrapper, which onAttach(Activity) rejects.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, as for a detached fragment.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Only a wrapper left over from an earlier attach is compared; on the first attach the
        // field is null and the check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException when this same instance comes back attached to a different
        // activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // AndroidX's onAttach(Context) may itself call onAttach(Activity), so both overloads can
        // run on one attach; the null check and the injected flag keep wrapper creation and
        // injection to one each.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated through this inflater get a fresh wrapper around the inflater's context,
        // separate from the cached componentContext.
        Context inflaterContext = FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this);
        return LayoutInflater.from(inflaterContext);
    }

    // Injects the fragment's members through the generated component, only once.
    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            BuyPickAmountFragmentInjector buyPickAmountFragmentInjector = (BuyPickAmountFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            buyPickAmountFragmentInjector.injectMutualFundBuyPickAmountFragment((MutualFundBuyPickAmountFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
