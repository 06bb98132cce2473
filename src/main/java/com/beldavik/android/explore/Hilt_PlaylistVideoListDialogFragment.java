/*
 * Binds a bottom-sheet dialog fragment to its Hilt component and fills its injected members. Each
 * onAttach overload first wraps the host context through FragmentComponentManager, then calls
 * inject, which fetches the matching injector from the component and injects the
 * PlaylistVideoListDialogFragment subclass. getContext and the layout inflater then serve contexts
 * built on that wrapper.
 */
package com.beldavik.android.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlaylistVideoListDialogFragment
        extends BaseBottomSheetDialogFragment {

    /**
     * Built on the first attach and never cleared, so a later attach keeps the first wrapper.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix = false;
    /**
     * Both onAttach overloads call inject, and this flag stops a second injection.
     */
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only here, so it stays false until the first attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before the call, so an injection that throws is not retried.
            injected = true;
            ((PlaylistVideoListDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectPlaylistVideoListDialogFragment((PlaylistVideoListDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Stays null until attached, unless the getContext fix is disabled.
    @Override
    public Context getContext() {
        // Example: once detached with the fix disabled, super.getContext() is null, yet the
        // wrapper kept from the first attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so super.getContext() is set when the wrapper is built.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // Fails when a kept fragment reattaches to an activity other than the one its wrapper
        // holds.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initComponentContext();
        inject();
    }
}
