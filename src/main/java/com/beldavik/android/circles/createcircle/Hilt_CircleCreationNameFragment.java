/*
 * Wraps CircleCreationNameFragment's context for the component and performs its field injection
 * once. Attaching through either onAttach overload calls initContextWrapper and then inject(), and
 * inject() sends the fragment to CircleNameFragmentInjector obtained from
 * GeneratedComponentManager. getContext() returns the stored wrapper while onGetLayoutInflater()
 * wraps the inflater anew each time, and the Activity overload throws if the fragment is attached
 * to a second, different activity.
 */
package com.beldavik.android.circles.createcircle;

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

import circles.injection.CircleNameFragmentInjector;

public abstract class Hilt_CircleCreationNameFragment extends BaseFragment {
    /**
     * Lazily built by initContextWrapper behind a null check, then kept for the rest of this
     * instance's life.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;
    /**
     * Only assigned alongside componentContext, so a true value guarantees the wrapper is present.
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
        // Because the flag is set before injecting, a later attach or a failed first injection
        // never leads to a second injection.
        this.injected = true;
        ((CircleNameFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleCreationNameFragment((CircleCreationNameFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This is true on the first attach, or when FragmentComponentManager.findActivity of the stored wrapper is the same
        // activity. Reattaching to a different activity makes it false.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper exists before injection starts; a repeated attach makes both calls no-ops.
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
     * Forwards the int unchanged to BaseFragment's constructor.
     */
    Hilt_CircleCreationNameFragment(int i) {
        super(i);
    }

    @Override
    public Context getContext() {
        // With no host context and wrapsContext false the method yields null. When wrapsContext is
        // true the earlier wrapper is returned even while super.getContext() is null, because the
        // flag exists only after initContextWrapper ran.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    /**
     * A fresh wrapper is made around the inflater on each call; componentContext is not reused
     * here.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so layouts inflate with the context from FragmentComponentManager.createContextWrapper instead of the
        // base one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
