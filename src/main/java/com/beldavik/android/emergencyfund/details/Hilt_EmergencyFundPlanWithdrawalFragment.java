/*
 * Injects EmergencyFundPlanWithdrawalFragment's dependencies on attach and serves a component
 * context to its code and views. The wrapper is built once from the host context in
 * initComponentContext, and inject fills the fields once through the component found from this
 * object. getContext and onGetLayoutInflater hand out the wrapper in place of the host's plain
 * context, and the constructor forwards the layout id.
 */
package com.beldavik.android.emergencyfund.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import emergencyfunddetails.EmergencyFundPlanWithdrawalFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmergencyFundPlanWithdrawalFragment extends BaseFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    Hilt_EmergencyFundPlanWithdrawalFragment(int contentLayoutId) {
        // contentLayoutId is passed to BaseFragment unchanged.
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only together with the wrapper, so a true value means componentContext already
            // exists.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EmergencyFundPlanWithdrawalFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEmergencyFundPlanWithdrawalFragment((EmergencyFundPlanWithdrawalFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while unattached unless the fix was disabled, in which case the cached
        // wrapper is still returned after detach.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment's component rather than the super
        // inflater's context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // A second attach to another activity fails here with IllegalStateException; the first
        // attach passes because no wrapper exists yet.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
