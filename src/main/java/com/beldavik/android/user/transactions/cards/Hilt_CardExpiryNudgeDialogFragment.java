/*
 * Wraps the bottom sheet's host context so Hilt can find its component, and injects the sheet's
 * members once on attach. Attaching runs super.onAttach, then initContextWrapper, then inject,
 * which casts this to GeneratedComponentManager, takes its component and passes the sheet to its
 * injector. The contextWrapper, parentContextAvailable and injected fields are set once and shared
 * by attach, getContext and onGetLayoutInflater, so views inflated by the sheet and callers of
 * getContext see the wrapper rather than the raw host context.
 */
package com.beldavik.android.user.transactions.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CardExpiryNudgeDialogFragment extends BaseBottomSheetDialogFragment {
    private ContextWrapper contextWrapper;
    /**
     * True when the get-context fix is disabled; getContext then keeps returning the wrapper after
     * the host context has gone.
     */
    private boolean parentContextAvailable;
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Never reached with a null host context: before any attach getContext returns null
            // early, because the flag is still false.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Flipped first, so a second attach or a nested call skips the injector.
            injected = true;
            ((cardsinjection.CardExpiryNudgeDialogFragmentInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCardExpiryNudgeDialogFragment((CardExpiryNudgeDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before the check so the host context is in place when the wrapper is built.
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A null wrapper means first attach; otherwise the wrapper's activity must equal the new
        // one, or the check fails with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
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
        // Returns null while detached, unless the get-context fix is disabled.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Make sure we don't change the the inflater that's returned.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
