/*
 * Wraps CircleCreationTargetAmountFragment's context for the component and injects its fields a
 * single time. Each onAttach overload calls initContextWrapper and then inject(), which takes the
 * component from GeneratedComponentManager and passes the fragment to CircleTargetAmountInjector.
 * getContext() gives back the stored wrapper, onGetLayoutInflater() builds a fresh wrapped
 * inflater per call, and the Activity overload throws if the fragment is attached again to a
 * different activity.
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

import circles.injection.CircleTargetAmountInjector;

public abstract class Hilt_CircleCreationTargetAmountFragment extends BaseFragment {
    /**
     * Made lazily by initContextWrapper and only assigned while null, so later reads always see
     * the first wrapper.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;
    /**
     * Assigned only next to componentContext, so whenever it is true the wrapper is non-null.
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
        // The flag is set before the call below, so repeated attaches and retries after a thrown
        // injection both stop at the early return.
        this.injected = true;
        ((CircleTargetAmountInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleCreationTargetAmountFragment((CircleCreationTargetAmountFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This is true when nothing is stored yet, or when FragmentComponentManager.findActivity of the stored wrapper is this
        // activity. Attaching to another activity makes it false.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is made before injection; on a second attach both calls do nothing.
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
     * Hands the int unchanged to BaseFragment's constructor.
     */
    Hilt_CircleCreationTargetAmountFragment(int i) {
        super(i);
    }

    @Override
    public Context getContext() {
        // Returns null only for a null host context with wrapsContext false. With wrapsContext
        // true the old wrapper keeps being returned after the host context is gone, because the
        // flag is only set once the wrapper exists.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    /**
     * A new wrapper is built on each call, separate from componentContext.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so inflated views use the context that FragmentComponentManager.createContextWrapper provides, not the
        // base context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
