/*
 * Wraps BloomNoteTransactionsFragment's context in a component context and injects the fragment's
 * dependencies on attach. initComponentContext builds the wrapper lazily, and inject fills the
 * fields through the component found from this object, guarded so it runs at most once. getContext
 * and the layout inflater both return the same cached wrapper, so code and views see the component
 * context rather than the raw host.
 */
package com.beldavik.android.bloomnote.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bloomnotedetails.BloomNoteTransactionsFragment_GeneratedInjector;

import com.beldavik.android.user.transactions.BaseProductTransactionsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BloomNoteTransactionsFragment extends BaseProductTransactionsFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read together with creating the wrapper, so hasBaseContext is never true while
            // componentContext is null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BloomNoteTransactionsFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBloomNoteTransactionsFragment((BloomNoteTransactionsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Unattached and with the fix enabled, this returns null; with the fix disabled, the
        // cached wrapper outlives detach.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, super.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so the wrapper and injection usually exist already and these two calls do
        // nothing.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Rejects a second attach to a different activity with IllegalStateException; a first
        // attach passes because no wrapper exists yet.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
