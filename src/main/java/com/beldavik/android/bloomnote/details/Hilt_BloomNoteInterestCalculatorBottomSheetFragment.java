package com.beldavik.android.bloomnote.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bloomnotedetails.BloomNoteInterestCalculatorBottomSheetFragment_GeneratedInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

public abstract class Hilt_BloomNoteInterestCalculatorBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private ContextWrapper componentContext;
    private boolean hasBaseContext = false;
    private boolean injected = false;

    /**
     * Caches componentContext once from super.getContext(). hasBaseContext is only set alongside
     * it, so whenever it is true, componentContext is non-null.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            hasBaseContext = a_2.a(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BloomNoteInterestCalculatorBottomSheetFragment_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectBloomNoteInterestCalculatorBottomSheetFragment((BloomNoteInterestCalculatorBottomSheetFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when super has no context and hasBaseContext was never set true;
        // otherwise the cached wrapper is returned, even after detach.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is set before initComponentContext
        // caches from it.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before initComponentContext, so the check sees the context from an earlier attach
        // and passes on the first one, while it is still null.
        final ContextWrapper componentContext = this.componentContext;
        d_2.d(componentContext == null || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
