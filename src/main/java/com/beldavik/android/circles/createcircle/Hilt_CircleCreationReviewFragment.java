/*
 * Gives CircleCreationReviewFragment a wrapped context and injects its fields exactly once per
 * instance. Either onAttach overload runs initContextWrapper and then inject(), which looks up the
 * component through GeneratedComponentManager and passes the fragment to
 * CircleReviewFragmentInjector. getContext() serves the stored wrapper, onGetLayoutInflater()
 * clones the inflater into a new wrapper, and the Activity overload throws when the fragment is
 * attached again to a different activity.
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

import circles.injection.CircleReviewFragmentInjector;

public abstract class Hilt_CircleCreationReviewFragment extends BaseFragment {
    /**
     * Created on first use and only assigned behind a null check, so it stays the same object for
     * this fragment's life.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;
    /**
     * Set together with componentContext; a true value means the wrapper has already been built.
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
        // The flag goes up before the injector call, so repeated attaches, or a first injection
        // that threw, never inject again.
        this.injected = true;
        ((CircleReviewFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleCreationReviewFragment((CircleCreationReviewFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This passes when no wrapper is stored yet, or when FragmentComponentManager.findActivity of it is this activity. An
        // attach to a different activity makes it false.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Builds the wrapper and then injects; on a repeat attach both calls return without work.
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
     * Passes the int unchanged to BaseFragment's constructor.
     */
    Hilt_CircleCreationReviewFragment(int i) {
        super(i);
    }

    @Override
    public Context getContext() {
        // Null is returned only if the host context is null and wrapsContext is false. With
        // wrapsContext true, the stored wrapper is still returned after the host context becomes
        // null.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    /**
     * This builds a new wrapper per call and does not touch componentContext.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning gives inflated views the context returned by FragmentComponentManager.createContextWrapper rather than the base
        // inflater's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
