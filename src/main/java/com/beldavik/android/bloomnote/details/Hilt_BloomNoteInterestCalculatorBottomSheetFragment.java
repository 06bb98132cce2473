/*
 * Gives BloomNoteInterestCalculatorBottomSheetFragment a component-backed context and injects its
 * dependencies when it attaches. Both onAttach overloads build the wrapper context once and then
 * call inject, which is guarded so it runs at most once. After that, getContext and
 * onGetLayoutInflater hand out the wrapper instead of the host's plain context. componentContext
 * and hasBaseContext are shared state: the wrapper is made on first use and reused for the
 * fragment's life.
 */
package com.beldavik.android.bloomnote.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bloomnotedetails.BloomNoteInterestCalculatorBottomSheetFragment_GeneratedInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BloomNoteInterestCalculatorBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasBaseContext is set only here, right after the wrapper is created, so whenever it
            // is true componentContext is non-null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BloomNoteInterestCalculatorBottomSheetFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBloomNoteInterestCalculatorBottomSheetFragment((BloomNoteInterestCalculatorBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach both tests hold and null is returned. After detach, the cached wrapper is
        // still returned only if the flag read at creation reported the fix as disabled.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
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
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
