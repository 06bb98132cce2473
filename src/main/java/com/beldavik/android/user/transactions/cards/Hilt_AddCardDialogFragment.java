/*
 * Gives the dialog fragment a Hilt-aware context and fills its injected members once it attaches.
 * Either onAttach overload calls super first; initContextWrapper then wraps the host context
 * through FragmentComponentManager, and inject fetches the component from this fragment's
 * GeneratedComponentManager and hands the fragment to the injector. getContext returns that
 * wrapper instead of the host context, and onGetLayoutInflater clones the inflater around a
 * wrapper so inflated views reach the same component.
 */
package com.beldavik.android.user.transactions.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AddCardDialogFragment extends BaseDialogFragment {
    /**
     * Built from the first non-null host context and not cleared here, so a later attach reuses
     * the same wrapper.
     */
    private ContextWrapper contextWrapper;
    private boolean parentContextAvailable;
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run per
     * instance.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a nested call to inject sees true and returns at
            // once.
            injected = true;
            ((cardsinjection.AddCardDialogFragmentInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectAddCardDialogFragment((AddCardDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists, the activity behind it must be this one; a fragment
        // reattached to another activity fails here.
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
