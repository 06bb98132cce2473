/*
 * Gives CircleCreationSuccessDialogFragment a component-backed context and performs its field
 * injection once. Either onAttach overload builds the wrapper with initContextWrapper and then
 * calls inject(), which fetches the component via GeneratedComponentManager and passes the dialog
 * fragment to CircleSuccessDialogInjector. getContext() returns the stored wrapper,
 * onGetLayoutInflater() wraps the inflater afresh, and the Activity overload throws on a second
 * attach to another activity.
 */
package com.beldavik.android.circles.createcircle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import circles.injection.CircleSuccessDialogInjector;

public abstract class Hilt_CircleCreationSuccessDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Assigned only by initContextWrapper while null, so this instance keeps one wrapper from
     * first use onward.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;
    /**
     * Written in the same step as componentContext, so true means the wrapper already exists.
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
        // The flag is raised before the injector runs, so a second attach, or a first attempt that
        // threw, does not inject again.
        this.injected = true;
        ((CircleSuccessDialogInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleCreationSuccessDialogFragment((CircleCreationSuccessDialogFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This holds on a first attach, or when FragmentComponentManager.findActivity of the stored wrapper equals this activity.
        // Attaching to a different activity makes it false.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Builds the wrapper before injecting; a repeat attach turns both calls into no-ops.
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Any inject() after an earlier attach finds the flag set and returns early.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // When the host context is null and wrapsContext is false, the result is null. If
        // wrapsContext is true the earlier wrapper is returned even with no host context, since
        // the flag is only ever set after the wrapper exists.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    /**
     * Every call creates a new wrapper around the inflater rather than reusing componentContext.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone makes dialog views inflate with the context from FragmentComponentManager.createContextWrapper, not the base
        // inflater's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
