/*
 * Sets up BloomNotePlanDetailsLandingFragment with a wrapped context and injects its fields a
 * single time. On either onAttach overload the fragment creates the wrapper with
 * initContextWrapper and then calls inject(), which gets the component through
 * GeneratedComponentManager and hands the fragment to BloomNotePlanDetailsLandingFragmentInjector.
 * getContext() returns the stored wrapper, onGetLayoutInflater() clones the inflater into a fresh
 * one, and the Activity overload rejects reattaching to another activity.
 */
package com.beldavik.android.bloomnote.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import bloomnoteinjection.BloomNotePlanDetailsLandingFragmentInjector;

public abstract class Hilt_BloomNotePlanDetailsLandingFragment extends BaseFragment {
    /**
     * Built on first need and never replaced in this class, so every later getContext() returns
     * this same wrapper.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;
    /**
     * Set in the same step that creates componentContext; true therefore implies the wrapper
     * exists.
     */
    private boolean wrapsContext;

    private void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wrapsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag first turns every later inject() into an early return, even when the
        // first injection threw.
        this.injected = true;
        ((BloomNotePlanDetailsLandingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBloomNotePlanDetailsLandingFragment((BloomNotePlanDetailsLandingFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This holds when nothing is stored yet, or when FragmentComponentManager.findActivity of the stored wrapper is this
        // activity. A second attach to another activity makes it false.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Wrapper first, then injection; on a second attach both steps return without doing
        // anything.
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // If the Activity overload has already run for this attach, this inject() returns early.
        inject();
    }

    /**
     * Hands the int to BaseFragment's constructor unchanged.
     */
    Hilt_BloomNotePlanDetailsLandingFragment(int i) {
        super(i);
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is null and wrapsContext is false; once
        // wrapsContext is true the stored wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    /**
     * A new wrapper is made on every call here, independent of the componentContext field.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater makes inflated views use the context that FragmentComponentManager.createContextWrapper returns, not the
        // base inflater's own context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
