/*
 * Gives BloomNotePlanDetailsFragment a component-backed context and runs its field injection once
 * per instance. Both onAttach overloads build the context wrapper from the host context through
 * initContextWrapper and then call inject(), which passes the fragment to
 * BloomNotePlanDetailsFragmentInjector. getContext() and onGetLayoutInflater() hand out wrapped
 * contexts instead of the raw host context, and the Activity overload refuses a later attach to a
 * different activity.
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

import bloomnoteinjection.BloomNotePlanDetailsFragmentInjector;

public abstract class Hilt_BloomNotePlanDetailsFragment extends BaseFragment {
    /**
     * Created lazily by initContextWrapper and only assigned there behind a null check, so one
     * wrapper serves this instance for its whole life.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;
    /**
     * Only assigned inside initContextWrapper, right after the wrapper, so whenever it is true
     * componentContext is already non-null.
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
        // Raised before the injector call, so a repeated attach, or both onAttach overloads
        // running, injects only once.
        this.injected = true;
        ((BloomNotePlanDetailsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBloomNotePlanDetailsFragment((BloomNotePlanDetailsFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This holds on the first attach, or when FragmentComponentManager.findActivity of the stored wrapper is this same
        // activity. Attaching again to a different activity makes it false.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before injection, and both calls are no-ops on a repeated attach.
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Passes the int straight through to BaseFragment's constructor.
     */
    Hilt_BloomNotePlanDetailsFragment(int i) {
        super(i);
    }

    @Override
    public Context getContext() {
        // With no host context and wrapsContext false this returns null. With wrapsContext true
        // the earlier wrapper keeps being returned even while super.getContext() is null, since
        // the flag is only set once the wrapper exists.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    /**
     * Each call makes a new wrapper around the inflater, separate from componentContext.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so views inflate against the context that FragmentComponentManager.createContextWrapper gives, not the
        // plain base inflater's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
