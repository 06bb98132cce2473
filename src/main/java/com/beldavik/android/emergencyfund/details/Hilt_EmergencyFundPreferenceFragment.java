/*
 * Gives EmergencyFundPreferenceFragment a component context and injects its dependencies when it
 * attaches. initComponentContext builds the wrapper once from the host context; inject then fills
 * the fields through the component obtained from this fragment, skipping any repeat call.
 * getContext and onGetLayoutInflater both hand out the wrapper, so lookups and inflated views see
 * the component context.
 */
package com.beldavik.android.emergencyfund.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import emergencyfunddetails.EmergencyFundPreferenceFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmergencyFundPreferenceFragment extends BaseFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    Hilt_EmergencyFundPreferenceFragment(int contentLayoutId) {
        // Forwards the caller's layout id to BaseFragment.
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Only this line sets hasBaseContext, and only after the wrapper is created.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EmergencyFundPreferenceFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEmergencyFundPreferenceFragment((EmergencyFundPreferenceFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Unattached with the fix enabled, null is returned; with the fix disabled, the wrapper
        // stays reachable after detach.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, this super call reaches onAttach(Activity) when an activity hosts the
        // fragment, so these calls are then no-ops.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the new host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
