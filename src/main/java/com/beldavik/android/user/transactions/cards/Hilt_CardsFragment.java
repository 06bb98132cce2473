/*
 * Makes the cards screen fragment resolve its dependencies through Hilt when it attaches to a
 * host. The constructor only passes the layout id on; on attach, initContextWrapper builds a
 * FragmentComponentManager wrapper around the host context and reads the get-context fix flag,
 * then inject asks the generated component for CardsFragmentInjector and injects the fragment.
 * Later, getContext hands out the wrapper and onGetLayoutInflater clones the inflater into a
 * wrapper, so both go through the same component.
 */
package com.beldavik.android.user.transactions.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cardsinjection.CardsFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CardsFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    private boolean parentContextAvailable;
    /**
     * Starts false in the constructor and becomes true on the first inject call; it is not reset
     * here.
     */
    private boolean injected;

    /**
     * The content layout id goes straight to BaseFragment; nothing is injected until attach.
     */
    Hilt_CardsFragment(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // The null check makes repeat calls cheap: the second attach and each getContext reuse
            // the first wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CardsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCardsFragment((CardsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Compares the activity found behind an existing wrapper with the new one, so a fragment
        // moved to a different activity fails instead of keeping the old wrapper.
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
        // Reached only while attached or once the fix flag has been recorded as true, so the
        // wrapper already has a host context to wrap.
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
