/*
 * Gives the end-of-year duo fragment Hilt injection and a wrapped context. Each onAttach overload
 * builds the wrapper before calling inject(), which hands this fragment to the
 * EndOfYearDuoFragmentComponent from its component manager. The componentContext and injected
 * fields are set once and never cleared, so later attaches reuse the first wrapper and skip
 * injection.
 */
package com.beldavik.android.endofyear;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import components.EndOfYearDuoFragmentComponent;

public abstract class Hilt_EndOfYearDuoFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
    private boolean injected = false;

    /**
     * Runs only while no wrapper exists, so the wrapper keeps the base context from the first
     * attach, and hasHiltContext is read from that same context.
     */
    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EndOfYearDuoFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectEndOfYearDuoFragment((EndOfYearDuoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to a different activity fails here, because the kept wrapper would still
        // lead to the first one.
        Preconditions.checkState(componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    Hilt_EndOfYearDuoFragment(int contentResId) {
        super(contentResId);
    }

    @Override
    public Context getContext() {
        // Before any attach both fields are unset, so this returns null. Once hasHiltContext is
        // true, the kept wrapper is returned even without a base context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning over a wrapper tied to this fragment makes that wrapper the context of inflated
        // views.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
