/*
 * Gives the add PIN success bottom sheet its Hilt dependencies on attach, and wraps its context so
 * that lookups reach the fragment's component. The wrapper is built once in initContextWrapper
 * from the host context, after which inject runs; the injected flag keeps that to one time. The
 * same wrapper backs getContext and the cloned layout inflater.
 */
package com.beldavik.android.user.settings.pin;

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

import pin.AddPinSuccessFragmentInjector;

public abstract class Hilt_AddPinSuccessFragment extends BaseBottomSheetDialogFragment {
    /**
     * The wrapper is null until the first attach or getContext call, and it is then reused for the
     * sheet's lifetime.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // This check allows a repeated attach only to the activity the wrapper already points at;
        // a different activity makes it throw IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // When detached, null is returned unless the host flag disabled this fix, in which case
        // the stored wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a fresh component wrapper so that inflated views resolve
        // through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddPinSuccessFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectAddPinSuccessFragment((AddPinSuccessFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
